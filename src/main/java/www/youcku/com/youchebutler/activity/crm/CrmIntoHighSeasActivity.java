/*
 * Moves a clue into the public pool together with a written reason. onCreate shows the clue passed
 * in under "clueDetailBean", then wires the submit view and a character counter on inputEdit.
 * onClick checks the reason and the clue id, after which submitIntoHighSeas sends uid, clue_id and
 * remark through the presenter. On a 200 reply the screen posts a CrmRefreshBean on EventBus and
 * returns to CrmCluesActivity.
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

import unnamed.StringUtils;
import unnamed.DialogHelper;
import unnamed.ToastUtils;
import unnamed.CrmIntoHighSeasView;
import unnamed.CrmIntoHighSeasPresenter;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.CrmClueDetailBean;
import www.youcku.com.youchebutler.bean.CrmRefreshBean;
import www.youcku.com.youchebutler.databinding.ActivityCrmIntoHighSeasBinding;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

/**
 * 放入公海
 */
public class CrmIntoHighSeasActivity extends MVPBaseActivity<CrmIntoHighSeasView, CrmIntoHighSeasPresenter> implements CrmIntoHighSeasView {

    //布局文件
    public ActivityCrmIntoHighSeasBinding mBinding;
    //线索详情实体
    public CrmClueDetailBean clueDetail;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //加载布局文件
        mBinding = ActivityCrmIntoHighSeasBinding.inflate(getLayoutInflater());
        View view = mBinding.getRoot();
        setContentView(view);

        //获取上个页面传递过来的实体
        Intent intent = getIntent();
        clueDetail = intent.getParcelableExtra("clueDetailBean");
        // Unlike the allocation screen, this does not return on a missing extra. The listeners are
        // still bound, so onClick must check clueDetail for null again before submitting.
        if (clueDetail == null) {
            ToastUtils.show(this, "客户信息获取失败");
        } else if (clueDetail.getData() != null) {
            mBinding.textView3.setText(StringUtils.nullToEmpty(clueDetail.getData().getMobile()));
            mBinding.textView2.setText(StringUtils.nullToEmpty(clueDetail.getData().getReal_name()));
            mBinding.textView1.setText(StringUtils.nullToEmpty(clueDetail.getData().getCorporate_name()));
            mBinding.textView5.setText(StringUtils.nullToEmpty(clueDetail.getData().getRemark()));
        }
        //点击事件
        bindListeners();
    }

    @Override
    public void onIntoHighSeasResult(int code, Object returnObj) {
        //关闭圆圈
        DialogHelper.dismissLoadingDialog();
        // On failure the screen stays open and the typed reason is kept, so the user can retry.
        if (code != 200) {
            ToastUtils.show(this, returnObj.toString());
            return;
        }
        ToastUtils.show(this, "操作成功！");
        //通知刷新，回到线索列表页面
        CrmRefreshBean bean = new CrmRefreshBean(3);
        EventBus.getDefault().post(bean);
        Intent intent = new Intent(this, CrmCluesActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    //放入公海接口调用
    public final void submitIntoHighSeas() {
        // This is reached only from onClick after the reason and clue_id checks, so clueDetail and
        // its data are non-null here.
        HashMap map = new HashMap<>();
        map.put("uid", userId);
        map.put("clue_id", clueDetail.getData().getId());
        map.put("remark", StringUtils.getText(mBinding.inputEdit));
        String url = "https://crm.example/api/CrmClueAPI/into_high_seas";
        presenter.intoHighSeas(url, map);
    }

    public final void bindListeners() {
        mBinding.textView8.setOnClickListener(this::onClick);
        mBinding.inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Before each edit the scroll view scrolls down by its own height, keeping the
                // growing input in view.
                mBinding.scrollView.scrollBy(0, mBinding.scrollView.getHeight());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // The counter is padded to two digits: 5 characters show "05", and 12 show "12".
                int size = s.toString().length();
                if (size < 10) {
                    mBinding.textView7.setText("0" + size);
                } else {
                    mBinding.textView7.setText(size + "");
                }
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.mineTopLayout:
                finish();
                break;
            case R.id.activity_after_sale_registration_apply_textView8:
                // The reason is checked before the clue id, so an empty reason is reported first
                // even when the clue data is also missing.
                if (StringUtils.isTextEmpty(mBinding.inputEdit)) {
                    ToastUtils.show(this, "请输入放弃理由");
                    return;
                }
                if (clueDetail == null || clueDetail.getData() == null
                        || StringUtils.isEmpty(clueDetail.getData().getId())) {
                    ToastUtils.show(this, "参数clue_id获取失败");
                    return;
                }
                submitIntoHighSeas();
                break;
            default:
        }
    }

}
