/*
 * Binds the bid car price detail layout to 30 typed fields. inflate builds
 * R.layout.activity_bid_car_price_detail and hands the root to bind, which looks up 29 child views
 * by id in a fixed order. bind wraps two included layouts in CarImgItemLayoutBinding and
 * CarDetailTopBinding and passes everything to the constructor. Lookups are nested so each one
 * depends on every earlier one succeeding, and id is set before each lookup, so a failure reports
 * the first missing view. Several field names differ from the ids they come from, so the id in
 * bind is the key to check when editing the layout.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.iwgang.countdownview.CountdownView;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.view.MaxRecyclerView;

public final class ActivityBidCarPriceDetailBinding implements ViewBinding {
    /**
     * Taken from R.id.activity_bid_car_price_detail_linearLayout.
     */
    @NonNull
    public final LinearLayout bottomBar;
    @NonNull
    public final TextView bidText;
    /**
     * Taken from R.id.rl_content, unlike contentB, contentC and contentD, whose ids match their
     * names.
     */
    @NonNull
    public final RelativeLayout contentA;
    @NonNull
    public final RelativeLayout contentB;
    @NonNull
    public final RelativeLayout contentC;
    @NonNull
    public final RelativeLayout contentD;
    /**
     * A CountdownView from the cn.iwgang.countdownview library, found by R.id.countdown.
     */
    @NonNull
    public final CountdownView countdown;
    @NonNull
    public final TextView countText;
    /**
     * detailText1 to detailText4 come from R.id.tv_kilo_title, tv_kilo_value, tv_my_price and
     * tv_my_price_title, in that order. detailText5 to detailText10 use ids equal to their names.
     */
    @NonNull
    public final TextView detailText1;
    /**
     * Sits second in the declaration list, yet it is the last view bind looks up.
     */
    @NonNull
    public final TextView detailText10;
    @NonNull
    public final TextView detailText2;
    @NonNull
    public final TextView detailText3;
    @NonNull
    public final TextView detailText4;
    @NonNull
    public final TextView detailText5;
    @NonNull
    public final TextView detailText6;
    @NonNull
    public final TextView detailText7;
    @NonNull
    public final TextView detailText8;
    @NonNull
    public final TextView detailText9;
    /**
     * Found by R.id.img_count_time, while imageView2 uses R.id.imageView2.
     */
    @NonNull
    public final ImageView imageView1;
    @NonNull
    public final ImageView imageView2;
    /**
     * Binding for the include with R.id.view, made by calling CarImgItemLayoutBinding.bind on that
     * view.
     */
    @NonNull
    public final CarImgItemLayoutBinding imgItem;
    @NonNull
    public final TextView infoText;
    /**
     * Taken from R.id.tv_guide_price.
     */
    @NonNull
    public final TextView noteText;
    @NonNull
    public final RelativeLayout rootView;
    /**
     * A MaxRecyclerView found by R.id.activity_bid_car_price_detail_recyclerView. It is the first
     * lookup in bind, so a layout lacking it fails before any other view is checked.
     */
    @NonNull
    public final MaxRecyclerView recyclerView;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView timeText;
    /**
     * From R.id.activity_bid_car_price_detail_titleText.
     */
    @NonNull
    public final TextView titleText;
    /**
     * Binding for the include with R.id.carDetailTop, built by CarDetailTopBinding.bind.
     */
    @NonNull
    public final CarDetailTopBinding topDetail;
    @NonNull
    public final TextView priceText;

    /**
     * Parameters arrive in bind's lookup order with rootView first, which differs from the field
     * order. Seventeen of them are TextViews, so a swap among those compiles silently and points
     * fields at the wrong views.
     */
    public ActivityBidCarPriceDetailBinding(@NonNull RelativeLayout rootView, @NonNull MaxRecyclerView recyclerView, @NonNull CarImgItemLayoutBinding imgItem, @NonNull CountdownView countdown, @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull LinearLayout bottomBar, @NonNull RelativeLayout contentA, @NonNull RelativeLayout contentB, @NonNull CarDetailTopBinding topDetail, @NonNull RelativeLayout contentC, @NonNull RelativeLayout contentD, @NonNull NestedScrollView scrollView, @NonNull TextView titleText, @NonNull TextView priceText, @NonNull TextView timeText, @NonNull TextView bidText, @NonNull TextView countText, @NonNull TextView infoText, @NonNull TextView noteText, @NonNull TextView detailText1, @NonNull TextView detailText2, @NonNull TextView detailText3, @NonNull TextView detailText4, @NonNull TextView detailText5, @NonNull TextView detailText6, @NonNull TextView detailText7, @NonNull TextView detailText8, @NonNull TextView detailText9, @NonNull TextView detailText10) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.imgItem = imgItem;
        this.countdown = countdown;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.bottomBar = bottomBar;
        this.contentA = contentA;
        this.contentB = contentB;
        this.topDetail = topDetail;
        this.contentC = contentC;
        this.contentD = contentD;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.priceText = priceText;
        this.timeText = timeText;
        this.bidText = bidText;
        this.countText = countText;
        this.infoText = infoText;
        this.noteText = noteText;
        this.detailText1 = detailText1;
        this.detailText2 = detailText2;
        this.detailText3 = detailText3;
        this.detailText4 = detailText4;
        this.detailText5 = detailText5;
        this.detailText6 = detailText6;
        this.detailText7 = detailText7;
        this.detailText8 = detailText8;
        this.detailText9 = detailText9;
        this.detailText10 = detailText10;
    }

    /**
     * Returns the RelativeLayout given to the constructor, which bind takes from the inflated
     * root.
     */
    @Override
    // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityBidCarPriceDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout params are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBidCarPriceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater. The root is added to the parent
        // afterwards, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_bid_car_price_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind does the view checks, so a layout inflated here that lacks a required id fails
        // before inflate returns.
        return bind(root);
    }

    @NonNull
    public static ActivityBidCarPriceDetailBinding bind(@NonNull View rootView) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.activity_bid_car_price_detail_recyclerView;
        // Lookups run top to bottom through 29 ids, and reaching the return needs every one of
        // them to be non-null.
        MaxRecyclerView recyclerView = (MaxRecyclerView) ViewBindings.findChildViewById(rootView, R.id.activity_bid_car_price_detail_recyclerView);
        if (recyclerView != null) {
            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, R.id.view);
            if (view != null) {
                // The image include is bound as soon as its view is found, before countdown is
                // looked up.
                CarImgItemLayoutBinding imgItem = CarImgItemLayoutBinding.bind(view);
                id = R.id.countdown;
                CountdownView countdown = (CountdownView) ViewBindings.findChildViewById(rootView, R.id.countdown);
                if (countdown != null) {
                    id = R.id.img_count_time;
                    ImageView imageView1 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_count_time);
                    if (imageView1 != null) {
                        id = R.id.imageView2;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView2);
                        if (imageView2 != null) {
                            id = R.id.activity_bid_car_price_detail_linearLayout;
                            LinearLayout bottomBar = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.activity_bid_car_price_detail_linearLayout);
                            if (bottomBar != null) {
                                id = R.id.rl_content;
                                RelativeLayout contentA = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_content);
                                if (contentA != null) {
                                    id = R.id.contentB;
                                    RelativeLayout contentB = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.contentB);
                                    if (contentB != null) {
                                        id = R.id.carDetailTop;
                                        // The car detail top include is found as a plain View and
                                        // then wrapped, the same way as the image include above.
                                        View view2 = ViewBindings.findChildViewById(rootView, R.id.carDetailTop);
                                        if (view2 != null) {
                                            CarDetailTopBinding topDetail = CarDetailTopBinding.bind(view2);
                                            id = R.id.contentC;
                                            RelativeLayout contentC = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.contentC);
                                            if (contentC != null) {
                                                id = R.id.contentD;
                                                RelativeLayout contentD = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.contentD);
                                                if (contentD != null) {
                                                    id = R.id.scrollView;
                                                    NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.scrollView);
                                                    if (scrollView != null) {
                                                        id = R.id.activity_bid_car_price_detail_titleText;
                                                        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.activity_bid_car_price_detail_titleText);
                                                        if (titleText != null) {
                                                            id = R.id.priceText;
                                                            TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, R.id.priceText);
                                                            if (priceText != null) {
                                                                id = R.id.timeText;
                                                                TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, R.id.timeText);
                                                                if (timeText != null) {
                                                                    id = R.id.bidText;
                                                                    TextView bidText = (TextView) ViewBindings.findChildViewById(rootView, R.id.bidText);
                                                                    if (bidText != null) {
                                                                        id = R.id.countText;
                                                                        TextView countText = (TextView) ViewBindings.findChildViewById(rootView, R.id.countText);
                                                                        if (countText != null) {
                                                                            // For example, if every view through countText
                                                                            // exists but infoText does not, id is R.id.infoText
                                                                            // when the nesting unwinds. The message names
                                                                            // infoText, and tv_guide_price and the later ids are
                                                                            // never searched.
                                                                            id = R.id.infoText;
                                                                            TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, R.id.infoText);
                                                                            if (infoText != null) {
                                                                                id = R.id.tv_guide_price;
                                                                                // This lookup and the next four use ids unlike their
                                                                                // field names: tv_guide_price feeds noteText, then
                                                                                // the tv_kilo and tv_my_price ids feed detailText1
                                                                                // to detailText4.
                                                                                TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_guide_price);
                                                                                if (noteText != null) {
                                                                                    id = R.id.tv_kilo_title;
                                                                                    TextView detailText1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_kilo_title);
                                                                                    if (detailText1 != null) {
                                                                                        id = R.id.tv_kilo_value;
                                                                                        TextView detailText2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_kilo_value);
                                                                                        if (detailText2 != null) {
                                                                                            id = R.id.tv_my_price;
                                                                                            TextView detailText3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_my_price);
                                                                                            if (detailText3 != null) {
                                                                                                id = R.id.tv_my_price_title;
                                                                                                TextView detailText4 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_my_price_title);
                                                                                                if (detailText4 != null) {
                                                                                                    id = R.id.detailText5;
                                                                                                    TextView detailText5 = (TextView) ViewBindings.findChildViewById(rootView, R.id.detailText5);
                                                                                                    if (detailText5 != null) {
                                                                                                        id = R.id.detailText6;
                                                                                                        TextView detailText6 = (TextView) ViewBindings.findChildViewById(rootView, R.id.detailText6);
                                                                                                        if (detailText6 != null) {
                                                                                                            id = R.id.detailText7;
                                                                                                            TextView detailText7 = (TextView) ViewBindings.findChildViewById(rootView, R.id.detailText7);
                                                                                                            if (detailText7 != null) {
                                                                                                                id = R.id.detailText8;
                                                                                                                TextView detailText8 = (TextView) ViewBindings.findChildViewById(rootView, R.id.detailText8);
                                                                                                                if (detailText8 != null) {
                                                                                                                    id = R.id.detailText9;
                                                                                                                    TextView detailText9 = (TextView) ViewBindings.findChildViewById(rootView, R.id.detailText9);
                                                                                                                    if (detailText9 != null) {
                                                                                                                        id = R.id.detailText10;
                                                                                                                        TextView detailText10 = (TextView) ViewBindings.findChildViewById(rootView, R.id.detailText10);
                                                                                                                        if (detailText10 != null) {
                                                                                                                            // rootView is cast to RelativeLayout only after all
                                                                                                                            // children are found. A root of another type fails
                                                                                                                            // here with ClassCastException rather than the
                                                                                                                            // NullPointerException below.
                                                                                                                            return new ActivityBidCarPriceDetailBinding((RelativeLayout) rootView, recyclerView, imgItem, countdown, imageView1, imageView2, bottomBar, contentA, contentB, topDetail, contentC, contentD, scrollView, titleText, priceText, timeText, bidText, countText, infoText, noteText, detailText1, detailText2, detailText3, detailText4, detailText5, detailText6, detailText7, detailText8, detailText9, detailText10);
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached by falling out of any failed check. getResourceName turns the last id tried into
        // its resource name for the message, so callers of bind get a NullPointerException that
        // names the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
