/*
 * Shows one clue, fetched by the id in the intent, together with its type name. From here the user
 * can open the follow-up history, call the contact, write a follow-up or edit the clue. The detail
 * and the type list are requested at startup and can arrive in either order, so both
 * showClueDetail and showClueTypes call updateClueType. An is_can_edit extra of "1" enables
 * editing and calling. After the follow-up writer (request 333) or the editor (request 348)
 * returns RESULT_OK, the detail is requested again.
 */
package www.youcku.com.youchebutler.activity.mine.clue;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.List;

import unnamed.ClueDetailView;
import unnamed.CluePresenter;
import unnamed.AppUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.ClueDetailBean;
import www.youcku.com.youchebutler.bean.ClueTypeBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

/**
 * 线索详情
 */
public class ClueDetailActivity extends MVPBaseActivity<ClueDetailView, CluePresenter> implements ClueDetailView {

    public TextView nameView;
    public TextView phoneView;
    public TextView wechatView;
    public TextView companyView;
    public TextView cityView;
    public TextView clueTypeView;
    public TextView consultTimeView;
    public TextView followUpStatusView;
    public TextView joinIntentionView;
    public TextView followUpTimeView;
    public TextView addUserView;
    public TextView followUpNameView;
    public TextView secondFollowUpNameView;
    public TextView followUpContentView;
    public TextView followHistoryButton;
    public FrameLayout editContainer;
    public View backView;
    public View editButton;
    public TextView callButton;
    public View editHint;
    public ImageView editIcon;
    public List<ClueTypeBean> clueTypes;
    /**
     * The latest detail from the presenter. It is null until the first reply, so the history and
     * call actions wait for it.
     */
    public ClueDetailBean clueDetail;
    /**
     * The is_can_edit extra. Only the exact string "1" grants editing and calling.
     */
    public String canEditFlag;
    public String clueId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clue_detail);
        initViews(this.getWindow().getDecorView());
        clueId = getIntent().getStringExtra("clueId");
        canEditFlag = getIntent().getStringExtra("is_can_edit");
        // In edit mode the hint and icon are hidden and calling is offered.
        if ("1".equals(canEditFlag)) {
            editHint.setVisibility(View.GONE);
            editIcon.setVisibility(View.GONE);
            callButton.setVisibility(View.VISIBLE);
        } else {
            // In read-only mode the container is disabled below. A disabled view does not perform
            // clicks, so the follow-up writer cannot be opened from it.
            editIcon.setVisibility(View.VISIBLE);
            editHint.setVisibility(View.VISIBLE);
            // 只查看跟进
            editContainer.setEnabled(false);
            callButton.setVisibility(View.GONE);
        }

        requestClueDetail();
        // Requested alongside the detail; its reply goes to showClueTypes.
        presenter.requestClueTypes("https://api.example/app/WarehouseTwoAPI/get_clue_type?uid=" + userId);
    }

    public final void requestClueDetail() {
        // Without a clueId extra nothing is requested and the fields stay empty. The same call
        // reloads the detail after a child screen saves.
        if (clueId != null) {
            presenter.requestClueDetail("https://api.example/app/WarehouseTwoAPI/business_clue_detail", clueId, userId);
        }
    }

    public final void initViews(View view) {
        nameView = view.findViewById(R.id.clue_detail_name);
        phoneView = view.findViewById(R.id.clue_detail_phone);
        wechatView = view.findViewById(R.id.clue_detail_wechat);
        companyView = view.findViewById(R.id.clue_detail_company);
        cityView = view.findViewById(R.id.add_clue_city);
        clueTypeView = view.findViewById(R.id.add_clue_type);
        consultTimeView = view.findViewById(R.id.clue_detail_consult_time);
        followUpStatusView = view.findViewById(R.id.clue_detail_follow_status);
        joinIntentionView = view.findViewById(R.id.clue_detail_join_intention);
        followUpTimeView = view.findViewById(R.id.clue_detail_follow_time);
        addUserView = view.findViewById(R.id.clue_detail_add_user);
        followUpNameView = view.findViewById(R.id.clue_detail_follow_name);
        secondFollowUpNameView = view.findViewById(R.id.clue_detail_second_follow_name);
        followUpContentView = view.findViewById(R.id.clue_detail_follow_content);
        followHistoryButton = view.findViewById(R.id.follow_history_button);
        editContainer = view.findViewById(R.id.clue_edit_container);
        editIcon = view.findViewById(R.id.clue_edit_icon);
        editHint = view.findViewById(R.id.clue_edit_hint);
        callButton = view.findViewById(R.id.clue_call);

        backView = view.findViewById(R.id.back_button);
        editButton = view.findViewById(R.id.clue_add);

        backView.setOnClickListener(this::onClick);
        editButton.setOnClickListener(this::onClick);
        followHistoryButton.setOnClickListener(this::onClick);
        editContainer.setOnClickListener(this::onClick);
        callButton.setOnClickListener(this::onClick);
    }

    @Override
    public void showClueTypes(List<ClueTypeBean> clueTypes) {
        // Types may arrive before or after the detail. updateClueType does nothing until both are
        // present.
        this.clueTypes = clueTypes;
        updateClueType();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both child screens trigger a reload only when they return RESULT_OK. A cancel leaves the
        // shown data unchanged.
        if ((requestCode == 333 || requestCode == 348) && resultCode == RESULT_OK) {
            requestClueDetail();
        }
    }

    @SuppressLint("NonConstantResourceId")
    public final void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.follow_history_button:
                // History and call need the loaded detail, so taps are ignored until it arrives.
                if (clueDetail == null) {
                    break;
                }
                intent = new Intent(this, FollowHistoryActivity.class);
                intent.putExtra("clueId", clueDetail.getId());
                startActivity(intent);
                break;
            case R.id.back_button:
                finish();
                break;
            case R.id.clue_call:
                if (clueDetail == null) {
                    break;
                }
                startActivity(AppUtils.createCallIntent(clueDetail.getPhone()));
                break;
            case R.id.clue_edit_container:
                // The detail is passed even if it has not arrived yet, in which case the extra is
                // null.
                intent = new Intent(this, WriteFollowHistoryActivity.class);
                intent.putExtra("clueDetailBean", clueDetail);
                startActivityForResult(intent, 333);
                break;
            // Opens ClueAddActivity with the current detail, which puts that screen in edit mode.
            // Without the "1" flag the tap is ignored.
            case R.id.clue_add:
                // 条件允许，则可编辑
                if ("1".equals(canEditFlag)) {
                    intent = new Intent(this, ClueAddActivity.class);
                    intent.putExtra("clueDetailBean", clueDetail);
                    startActivityForResult(intent, 348);
                }
                break;
            default:
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showClueDetail(ClueDetailBean bean, int requestCode) {
        // Stored before updateClueType runs, so the type name can be resolved if the type list is
        // already here.
        clueDetail = bean;

        nameView.setText(bean.getName());
        phoneView.setText(bean.getPhone());
        // Only an exact empty string becomes "--" here and in the checks below. Any other value
        // goes to setText as given.
        if ("".equals(bean.getWechat_number())) {
            wechatView.setText("--");
        } else {
            wechatView.setText(bean.getWechat_number());
        }
        companyView.setText(bean.getCorporate_name());

        // A province named 直辖市 shows the city alone. Other provinces show province and city joined
        // with no separator.
        if ("直辖市".equals(bean.getProvince())) {
            cityView.setText(bean.getCity());
        } else {
            cityView.setText(bean.getProvince() + bean.getCity());
        }

        updateClueType();
        consultTimeView.setText(bean.getConsult_time());
        if ("".equals(bean.getFollow_up_status())) {
            followUpStatusView.setText("--");
        } else {
            followUpStatusView.setText(bean.getFollow_up_status());
        }

        if ("".equals(bean.getJoin_intention())) {
            joinIntentionView.setText("--");
        } else {
            joinIntentionView.setText(bean.getJoin_intention());
        }

        if ("".equals(bean.getFollow_up_time())) {
            followUpTimeView.setText("--");
        } else {
            followUpTimeView.setText(bean.getFollow_up_time());
        }
        addUserView.setText(bean.getAdd_user_name());

        if ("".equals(bean.getFollow_up_name())) {
            followUpNameView.setText("--");
        } else {
            followUpNameView.setText(bean.getFollow_up_name());
        }

        if ("".equals(bean.getSecond_follow_up_name())) {
            secondFollowUpNameView.setText("--");
        } else {
            secondFollowUpNameView.setText(bean.getSecond_follow_up_name());
        }

        if ("".equals(bean.getFollow_up_content())) {
            followUpContentView.setText("--");
        } else {
            followUpContentView.setText(bean.getFollow_up_content());
        }

        // The button label carries the follow-up count from the detail.
        followHistoryButton.setText("跟进记录（" + bean.getFollow_num() + ")");
    }

    /**
     * Shows the name of the first type whose number, as a string, equals the clue's clue_type.
     * With no match, or before both the list and the detail are present, the view keeps its
     * current text.
     */
    public final void updateClueType() {
        if (clueTypes != null && clueDetail != null) {
            for (int i = 0; i < clueTypes.size(); i++) {
                if (clueDetail.getClue_type().equals(String.valueOf(clueTypes.get(i).getType()))) {
                    if ("".equals(clueDetail.getClue_type())) {
                        clueTypeView.setText("--");
                    } else {
                        clueTypeView.setText(clueTypes.get(i).getName());
                    }
                    break;
                }
            }
        }
    }
}
