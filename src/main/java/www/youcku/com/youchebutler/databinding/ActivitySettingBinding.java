/*
 * Wraps the settings layout. Its root is a ConstraintLayout with twenty-three required children:
 * three ImageViews, seven RelativeLayout rows, a StatusBarHeightView, a Switch, ten TextViews and
 * a plain View. Both inflate methods build the tree and call bind, which looks up each child by ID
 * in a fixed order and casts it to its field type. A missing child ends binding with a
 * NullPointerException naming its resource entry, and a child of the wrong type ends it with a
 * ClassCastException. The constructor only stores what bind found.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.view.StatusBarHeightView;

/**
 * {@link ActivitySettingBinding} 的视图绑定类。
 */
public final class ActivitySettingBinding implements ViewBinding {
    /**
     * bind casts the passed view to ConstraintLayout, so a layout whose top element is another
     * type fails with ClassCastException, not with the missing-view NullPointerException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final ImageView avatarIcon;

    @NonNull
    public final RelativeLayout accountRow;

    @NonNull
    public final RelativeLayout cacheRow;

    @NonNull
    public final RelativeLayout feedbackRow;

    @NonNull
    public final RelativeLayout aboutRow;

    @NonNull
    public final RelativeLayout updateRow;

    @NonNull
    public final RelativeLayout privacyRow;

    @NonNull
    public final RelativeLayout logoutRow;

    /**
     * StatusBarHeightView is a project view class; a view carrying the status_bar ID must be that
     * class or a subclass to pass the cast in bind.
     */
    @NonNull
    public final StatusBarHeightView statusBar;

    @NonNull
    public final Switch switchToggle;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView versionText;

    @NonNull
    public final TextView cacheText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView phoneText;

    @NonNull
    public final TextView emailText;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView noticeText;

    @NonNull
    public final TextView tipText;

    /**
     * Typed as a plain View, so bind accepts any widget with the divider ID and needs no cast for
     * it.
     */
    @NonNull
    public final View divider;

    /**
     * The twenty-three children follow the root by position. Ten consecutive TextView parameters
     * and seven RelativeLayout parameters mean a swapped argument still compiles, so any change
     * here and in bind's final call must keep the same order.
     */
    public ActivitySettingBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView leftIcon,
            @NonNull ImageView rightIcon,
            @NonNull ImageView avatarIcon,
            @NonNull RelativeLayout accountRow,
            @NonNull RelativeLayout cacheRow,
            @NonNull RelativeLayout feedbackRow,
            @NonNull RelativeLayout aboutRow,
            @NonNull RelativeLayout updateRow,
            @NonNull RelativeLayout privacyRow,
            @NonNull RelativeLayout logoutRow,
            @NonNull StatusBarHeightView statusBar,
            @NonNull Switch switchToggle,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView versionText,
            @NonNull TextView cacheText,
            @NonNull TextView nameText,
            @NonNull TextView phoneText,
            @NonNull TextView emailText,
            @NonNull TextView addressText,
            @NonNull TextView noticeText,
            @NonNull TextView tipText,
            @NonNull View divider) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.avatarIcon = avatarIcon;
        this.accountRow = accountRow;
        this.cacheRow = cacheRow;
        this.feedbackRow = feedbackRow;
        this.aboutRow = aboutRow;
        this.updateRow = updateRow;
        this.privacyRow = privacyRow;
        this.logoutRow = logoutRow;
        this.statusBar = statusBar;
        this.switchToggle = switchToggle;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.versionText = versionText;
        this.cacheText = cacheText;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.emailText = emailText;
        this.addressText = addressText;
        this.noticeText = noticeText;
        this.tipText = tipText;
        this.divider = divider;
    }

    /**
     * 返回此绑定的根视图。
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * 使用给定的 {@link LayoutInflater} 创建 {@link ActivitySettingBinding} 的新实例。
     */
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params derived from a parent and
        // is not attached anywhere.
        return inflate(inflater, null, false);
    }

    /**
     * 使用给定的 {@link LayoutInflater} 创建 {@link ActivitySettingBinding} 的新实例，并可选地
     * 将其作为子项添加到 {@code parent}。
     */
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent gives the root matching layout params, while false keeps the layout root,
        // not parent, as the return value handed to bind. attachToParent true with a null parent
        // throws at addView.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 将视图绑定到 {@link ActivitySettingBinding}。
     * <p>
     * 此方法需要所有视图都存在于 {@code rootView} 中，并且具有正确的赋值 ID。
     * 如果视图缺失，则会抛出 NullPointerException，并指明缺失视图的 ID。
     *
     * @param rootView 含子视图（待绑定视图）的根视图
     * @return 新的绑定视图
     */
    @NonNull
    public static ActivitySettingBinding bind(@NonNull View rootView) {
        // 依次查找各子视图，任一缺失时跳出并报告其 ID
        int id = R.id.left_icon;
        // Each lookup first writes its ID into id, so a break leaves id naming the first missing
        // child. For example, if logout_row is absent, nine lookups succeed and the tenth fails,
        // id holds R.id.logout_row, and the thirteen later children (status bar, switch, ten
        // texts, divider) are never searched.
        missingId: {
            ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = R.id.right_icon;
            ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            id = R.id.avatar_icon;
            ImageView avatarIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarIcon == null) {
                break missingId;
            }

            id = R.id.account_row;
            RelativeLayout accountRow = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (accountRow == null) {
                break missingId;
            }

            id = R.id.cache_row;
            RelativeLayout cacheRow = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (cacheRow == null) {
                break missingId;
            }

            id = R.id.feedback_row;
            RelativeLayout feedbackRow = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (feedbackRow == null) {
                break missingId;
            }

            id = R.id.about_row;
            RelativeLayout aboutRow = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (aboutRow == null) {
                break missingId;
            }

            id = R.id.update_row;
            RelativeLayout updateRow = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (updateRow == null) {
                break missingId;
            }

            id = R.id.privacy_row;
            RelativeLayout privacyRow = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (privacyRow == null) {
                break missingId;
            }

            id = R.id.logout_row;
            RelativeLayout logoutRow = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (logoutRow == null) {
                break missingId;
            }

            // The lookup result must be a StatusBarHeightView or a subclass; any other type throws
            // ClassCastException here instead of reaching the null branch.
            id = R.id.status_bar;
            StatusBarHeightView statusBar = (StatusBarHeightView) ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            // The cast targets the framework android.widget.Switch, so a view of another switch
            // class passes only if it extends that class.
            id = R.id.switch_toggle;
            Switch switchToggle = (Switch) ViewBindings.findChildViewById(rootView, id);
            if (switchToggle == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.version_text;
            TextView versionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (versionText == null) {
                break missingId;
            }

            id = R.id.cache_text;
            TextView cacheText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cacheText == null) {
                break missingId;
            }

            id = R.id.name_text;
            TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.phone_text;
            TextView phoneText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (phoneText == null) {
                break missingId;
            }

            id = R.id.email_text;
            TextView emailText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emailText == null) {
                break missingId;
            }

            id = R.id.address_text;
            TextView addressText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (addressText == null) {
                break missingId;
            }

            id = R.id.notice_text;
            TextView noticeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noticeText == null) {
                break missingId;
            }

            id = R.id.tip_text;
            TextView tipText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // Reached only after all twenty-three lookups return non-null; the root cast assumes
            // the layout's top element is a ConstraintLayout.
            return new ActivitySettingBinding((ConstraintLayout) rootView, leftIcon, rightIcon,
                    avatarIcon, accountRow, cacheRow, feedbackRow, aboutRow, updateRow,
                    privacyRow, logoutRow, statusBar, switchToggle, titleText,
                    subtitleText, versionText, cacheText, nameText, phoneText, emailText,
                    addressText, noticeText, tipText, divider);
        }
        // Reached only through break. getResourceName turns the numeric ID into a
        // package:type/entry string, and throws Resources.NotFoundException if rootView's
        // resources do not know the ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
