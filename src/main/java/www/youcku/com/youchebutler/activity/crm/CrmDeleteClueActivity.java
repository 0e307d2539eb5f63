/*
 * Lets the user delete a clue or customer after typing a reason, then returns to the list screen
 * the user came from. The record arrives as the clueDetailBean extra and the originating screen's
 * name as the fromPage extra. fromPage decides both which delete endpoint submitDelete calls and
 * where showDeleteResult navigates after success. The click handler checks the reason and the clue
 * id before submitDelete sends uid, clue_id and remark to the presenter, which reports back
 * through showDeleteResult.
 */
package www.youcku.com.youchebutler.activity.crm;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import unnamed.DeleteClucPresenter;
import unnamed.DeleteClueView;
import unnamed.DialogHelper;
import unnamed.StringUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.MainActivity;
import www.youcku.com.youchebutler.activity.mine.MessageCenterActivity;
import www.youcku.com.youchebutler.bean.CrmClueDetailBean;
import www.youcku.com.youchebutler.bean.CrmRefreshBean;
import www.youcku.com.youchebutler.databinding.ActivityCrmDeleteClueBinding;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

/**
 * 删除线索/客户界面
 */
public class CrmDeleteClueActivity extends MVPBaseActivity<DeleteClueView, DeleteClucPresenter> implements DeleteClueView {

    private CrmClueDetailBean clueDetailBean;   //线索详情
    private String fromPage; //记录从哪个页面跳转过去的

    private ActivityCrmDeleteClueBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCrmDeleteClueBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A missing extra only shows a toast. The screen stays open, and the id check in onClick
        // stops any delete.
        clueDetailBean = getIntent().getParcelableExtra("clueDetailBean");
        if (clueDetailBean == null) {
            ToastUtils.show(this, "客户信息获取失败");
        } else {
            // Null fields are shown as empty text.
            if (clueDetailBean.getData() != null) {
                binding.textView3.setText(StringUtils.nullToEmpty(clueDetailBean.getData().getMobile()));
                binding.textView2.setText(StringUtils.nullToEmpty(clueDetailBean.getData().getReal_name()));
                binding.textView1.setText(StringUtils.nullToEmpty(clueDetailBean.getData().getCorporate_name()));
                binding.textView5.setText(StringUtils.nullToEmpty(clueDetailBean.getData().getRemark()));
            }
        }
        // fromPage must match one of the names checked in submitDelete; otherwise no request is
        // sent.
        fromPage = getIntent().getStringExtra("fromPage");

        initListeners();
    }

    private void initListeners() {
        // Only textView8 gets the click handler here, and onClick itself dispatches on the view
        // id.
        binding.textView8.setOnClickListener(this::onClick);
        binding.inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Scrolls down by one full view height before each edit so the end of the form
                // stays in sight while typing. ScrollView clamps the offset to its content.
                binding.scrollView.scrollBy(0, binding.scrollView.getHeight());
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the reason's character count with at least two digits: 7 becomes "07", and
                // 12 stays "12".
                int length = editable.toString().length();
                if (length < 10) {
                    binding.textView6.setText("0" + length);
                } else {
                    binding.textView6.setText(length + "");
                }
            }
        });
    }

    //点击事件
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.textView14:
                finish();
                break;
            case R.id.activity_after_sale_registration_apply_textView8:
                // The reason must be non-empty and the record must carry an id. Either failure
                // shows a toast and sends nothing.
                if (StringUtils.isTextEmpty(binding.inputEdit)) {
                    ToastUtils.show(this, "请输入删除理由");
                    return;
                }
                if (clueDetailBean == null || clueDetailBean.getData() == null || StringUtils.isEmpty(clueDetailBean.getData().getId())) {
                    ToastUtils.show(this, "参数clue_id获取失败");
                    return;
                }
                //请求接口
                submitDelete();
                break;
        }

    }

    //请求删除接口
    private void submitDelete() {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", userId);
        params.put("clue_id", clueDetailBean.getData().getId());
        // remark carries the typed reason.
        params.put("remark", StringUtils.getText(binding.inputEdit));

        // Six origins use del_clue: the clue list and its search, the waiting list and its search,
        // the message centre, and the home screen. The two high-seas origins use high_seas_del.
        // Any other or missing fromPage only shows a toast.
        if (StringUtils.isNotEmpty(fromPage) && (fromPage.equals("CrmCluesActivity") || fromPage.equals("CrmSearchClueActivity") || fromPage.equals("CrmWaitingClueActivity") || fromPage.equals("CrmSearchClueOrCustomerActivity") || fromPage.equals("MessageCenterActivity") || fromPage.equals("MainActivity"))) {
            presenter.requestDelete("https://api.example/crm/CrmClueAPI/del_clue", params);
        } else if (StringUtils.isNotEmpty(fromPage) && (fromPage.equals("CrmCluesHighSeaActivity") || fromPage.equals("CrmSearchClueHighSeasActivity"))) {
            //公海客户
            presenter.requestDelete("https://api.example/crm/CrmClueAPI/high_seas_del", params);
        } else {
            ToastUtils.show(this, "删除失败，界面来源未知");
        }
    }

    //删除结果
    @Override
    public void showDeleteResult(int status, Object o) {
        // Dismisses the loading dialog regardless of status.
        DialogHelper.dismissLoadingDialog();
        if (status == 200) {
            ToastUtils.show(this, "删除成功！");
            // On success, each origin pair maps back to its list screen, started with
            // FLAG_ACTIVITY_CLEAR_TOP. That flag removes the screens stacked above that activity
            // if it is already in the task. The message-centre and home origins also post
            // CrmRefreshBean(3) on the default EventBus before navigating.
            if (StringUtils.isNotEmpty(fromPage) && (fromPage.equals("CrmCluesActivity") || fromPage.equals("CrmSearchClueActivity"))) {
                Intent intent = new Intent(this, CrmCluesActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else if (StringUtils.isNotEmpty(fromPage) && (fromPage.equals("CrmWaitingClueActivity") || fromPage.equals("CrmSearchClueOrCustomerActivity"))) {
                Intent intent = new Intent(this, CrmWaitingClueActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else if (StringUtils.isNotEmpty(fromPage) && (fromPage.equals("CrmCluesHighSeaActivity") || fromPage.equals("CrmSearchClueHighSeasActivity"))) {
                Intent intent = new Intent(this, CrmCluesHighSeaActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else if (StringUtils.isNotEmpty(fromPage) && fromPage.equals("MessageCenterActivity")) {
                EventBus.getDefault().post(new CrmRefreshBean(3));
                //关闭当前界面，加载消息界面
                Intent intent = new Intent(this, MessageCenterActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else if (StringUtils.isNotEmpty(fromPage) && fromPage.equals("MainActivity")) {
                EventBus.getDefault().post(new CrmRefreshBean(3));
                //关闭当前界面，加载首页
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            // Closes this screen on every successful delete, including when no branch above
            // matched.
            finish();
        } else {
            // On failure, o is shown as the error text and the screen stays open.
            ToastUtils.show(this, o.toString());
        }

    }

}
