/*
 * Shows one merchant's details. The organ_id extra starts a detail request through the presenter,
 * onMerchantDetail stores the returned MerchantBean in merchant, and fillViews copies its names,
 * contacts, order counts, balances and charges into the views. The role description decides
 * whether the contact row is labelled as a user name or a legal-person name. The follow-up rows
 * are shown only when both follow-up names are non-empty. The shared onClick switch handles going
 * back, a confirmed and permission-checked call to the merchant's phone, and opening order lists
 * that are given the same organ_id.
 */
package www.youcku.com.youchebutler.activity.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import unnamed.AppUtils;
import unnamed.DialogHelper;
import unnamed.MerchantPresenter;
import unnamed.MerchantView;
import unnamed.PermissionDialogUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.auction.AuctionOrderActivity;
import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.MerchantBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

/**
 * 商家管理页面
 */
public class MerchantActivity extends MVPBaseActivity<MerchantView, MerchantPresenter> implements MerchantView {
    public ConstraintLayout layoutRealname;
    public TextView tvOrganName;
    public TextView tvRealname;
    public TextView tvOrganTel;
    public TextView tvRegisterTime;
    public TextView tvLastLoginTime;
    public TextView tvUnfinishOrderSummary;
    public TextView tvNewCarOrderSummary;
    public TextView tvAuctionOrderSummary;
    public TextView tvOrganBalance;
    public TextView tvAuctionBalance;
    public TextView tvNewCarBalance;
    public ConstraintLayout layoutFollowUp;
    public ConstraintLayout layoutSecondFollowUp;
    public TextView tvFollowUpName;
    public TextView tvSecondFollowUpName;
    public View btnBack;
    public TextView tvCallPhone;
    public View btnMyOrder;
    public View btnNewCarOrder;
    public View btnAuctionOrder;
    public ConstraintLayout layoutFreeDepositOrderType1;
    public TextView tvEscCharge;
    public TextView tvAuctionCharge;
    public ConstraintLayout layoutFreeDepositOrderType2;
    public View dividerFollowUp;
    public View dividerSecondFollowUp;
    public TextView tvContactLabel;

    /**
     * Null until the first detail result arrives. It is set in onMerchantDetail and read by
     * fillViews and by the call dialog.
     */
    public MerchantBean merchant;

    /**
     * Taken from the "organ_id" extra. It is sent with the detail request and passed to every
     * order screen opened from onClick.
     */
    public String organId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant);

        View decorView = getWindow().getDecorView();
        initViews(decorView);

        organId = getIntent().getStringExtra("organ_id");
        // Without an organ_id no request is made, so the views keep their layout defaults and
        // merchant stays null.
        if (organId != null) {
            loadDetail();
        }
    }

    /**
     * Looks views up from the decor view, so it must run after setContentView. Otherwise every
     * lookup finds nothing.
     */
    public final void initViews(View decorView) {
        tvCallPhone = decorView.findViewById(R.id.tvCallPhone);
        tvOrganName = decorView.findViewById(R.id.tvOrganName);
        tvRealname = decorView.findViewById(R.id.tvRealname);
        tvOrganTel = decorView.findViewById(R.id.tvOrganTel);
        tvRegisterTime = decorView.findViewById(R.id.tvRegisterTime);
        tvLastLoginTime = decorView.findViewById(R.id.tvLastLoginTime);
        tvUnfinishOrderSummary = decorView.findViewById(R.id.tvUnfinishOrderSummary);
        tvNewCarOrderSummary = decorView.findViewById(R.id.tvNewCarOrderSummary);
        tvAuctionOrderSummary = decorView.findViewById(R.id.tvAuctionOrderSummary);
        tvOrganBalance = decorView.findViewById(R.id.tvOrganBalance);
        tvAuctionBalance = decorView.findViewById(R.id.tvAuctionBalance);
        tvNewCarBalance = decorView.findViewById(R.id.tvNewCarBalance);
        tvFollowUpName = decorView.findViewById(R.id.tvFollowUpName);
        tvSecondFollowUpName = decorView.findViewById(R.id.tvSecondFollowUpName);
        tvContactLabel = decorView.findViewById(R.id.tvContactLabel);

        layoutRealname = decorView.findViewById(R.id.layoutRealname);
        layoutFollowUp = decorView.findViewById(R.id.layoutFollowUp);
        layoutSecondFollowUp = decorView.findViewById(R.id.layoutSecondFollowUp);

        dividerFollowUp = decorView.findViewById(R.id.dividerFollowUp);
        dividerSecondFollowUp = decorView.findViewById(R.id.dividerSecondFollowUp);

        btnBack = decorView.findViewById(R.id.btnBack);
        btnMyOrder = decorView.findViewById(R.id.btnMyOrder);
        btnNewCarOrder = decorView.findViewById(R.id.btnNewCarOrder);
        btnAuctionOrder = decorView.findViewById(R.id.btnAuctionOrder);

        layoutFreeDepositOrderType1 = decorView.findViewById(R.id.layoutFreeDepositOrderType1);
        tvEscCharge = decorView.findViewById(R.id.tvEscCharge);
        tvAuctionCharge = decorView.findViewById(R.id.tvAuctionCharge);

        layoutFreeDepositOrderType2 = decorView.findViewById(R.id.layoutFreeDepositOrderType2);


        // All seven clickable views go to the one onClick switch, which tells them apart by view
        // id.
        btnBack.setOnClickListener(v -> onClick(v));
        btnMyOrder.setOnClickListener(v -> onClick(v));
        btnNewCarOrder.setOnClickListener(v -> onClick(v));
        btnAuctionOrder.setOnClickListener(v -> onClick(v));
        layoutFreeDepositOrderType1.setOnClickListener(v -> onClick(v));
        layoutFreeDepositOrderType2.setOnClickListener(v -> onClick(v));
        tvCallPhone.setOnClickListener(v -> onClick(v));
    }

    public final void loadDetail() {
        String api = "https://www.car-manager.example/Youcarm1/WarehouseTwoAPI/organ_manage_detail";
        // userId and presenter come from MVPBaseActivity. onMerchantDetail is the MerchantView
        // callback that takes a detail result.
        presenter.getOrganDetail(api, userId, organId);
    }

    /**
     * Needs merchant to be set, since every getter is called on it directly. The lint suppression
     * covers the texts built by concatenation below.
     */
    @SuppressLint("SetTextI18n")
    public final void fillViews() {
        // A null role description goes to the else branch, because equals is called on the
        // literal.
        String roleDesc = merchant.getRole_desc();
        // 根据角色显示不同信息
        if ("个人用户".equals(roleDesc)) {
            // 个人用户
            tvContactLabel.setText("用户姓名");
            layoutRealname.setVisibility(View.GONE);
            tvRealname.setText(merchant.getRealname()); // 在姓名位置填充真实姓名
        } else {
            // 其他角色
            tvContactLabel.setText("法人姓名");
            layoutRealname.setVisibility(View.VISIBLE);
            tvRealname.setText(merchant.getOrgan_contact()); // 填充法人姓名
        }

        // 检查跟进人字段
        String followUpName = merchant.getFollow_up_name();
        String secondFollowUp = merchant.getSecond_follow_up();
        // Both names must differ from the empty string. Only "" is compared, so a null from either
        // getter still counts as present.
        boolean hasFollowUp = !"".equals(followUpName) && !"".equals(secondFollowUp);

        // These four views are only ever switched to VISIBLE here. When the test fails they keep
        // whatever visibility the layout gives them.
        if (hasFollowUp) {
            layoutFollowUp.setVisibility(View.VISIBLE);
            dividerFollowUp.setVisibility(View.VISIBLE);
            dividerSecondFollowUp.setVisibility(View.VISIBLE);
            layoutSecondFollowUp.setVisibility(View.VISIBLE);
            tvFollowUpName.setText(followUpName);
            tvSecondFollowUpName.setText(secondFollowUp);
        }
        tvOrganTel.setText(merchant.getOrgan_tel());
        tvRegisterTime.setText(merchant.getOrgan_register_time());
        tvLastLoginTime.setText(merchant.getLast_login_time());

        // For an unfinished count of "3" and a finished count of "12", this reads 待结清3单/已结清12单.
        tvUnfinishOrderSummary.setText("待结清" + merchant.getUnfinish_order_num() + "单/已结清" + merchant.getFinish_order_num() + "单");
        // Any count string other than exactly "0", including an empty or null one, turns the
        // summary orange. Colors are only set here, never reset.
        if (!"0".equals(merchant.getUnfinish_order_num())) {
            tvUnfinishOrderSummary.setTextColor(ContextCompat.getColor(MerchantActivity.this, R.color.orange));
        }
        if (!"0".equals(merchant.getUnfinish_new_car_order_num())) {
            tvNewCarOrderSummary.setTextColor(ContextCompat.getColor(MerchantActivity.this, R.color.orange));
        }
        if (!"0".equals(merchant.getUnfinish_auction_order_num())) {
            tvAuctionOrderSummary.setTextColor(ContextCompat.getColor(MerchantActivity.this, R.color.orange));
        }

        // Texts for the new-car and auction summaries are set after their colors. The two are
        // independent, so the order does not matter.
        tvNewCarOrderSummary.setText("待结清" + merchant.getUnfinish_new_car_order_num() + "单/已结清" + merchant.getFinish_new_car_order_num() + "单");
        tvAuctionOrderSummary.setText("待结清" + merchant.getUnfinish_auction_order_num() + "单/已结清" + merchant.getFinish_auction_order_num() + "单");

        // The amount string is shown as given with 元 appended; "1500.00" reads 1500.00元.
        tvOrganBalance.setText(merchant.getOrgan_balance() + "元");
        tvNewCarBalance.setText(merchant.getNew_car_balace() + "元");
        tvAuctionBalance.setText(merchant.getAuction_balance() + "元");
        tvOrganName.setText(merchant.getOrgan_name());

        // The charge strings are shown as returned, with no unit added.
        tvEscCharge.setText(merchant.getEsc_charge());
        tvAuctionCharge.setText(merchant.getAuction_charge());

    }

    @Override
    public void onMerchantDetail(BaseBean<MerchantBean> baseBean) {
        // fillViews reads every shown value from this field, so the assignment must come first.
        merchant = baseBean.getData();
        fillViews();
    }

    /**
     * Switching on R ids raises the NonConstantResourceId lint warning, which the annotation
     * silences.
     */
    @SuppressLint("NonConstantResourceId")
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.tvCallPhone:
                // Until a detail result has been stored, a tap on the call button does nothing.
                if (merchant == null) {
                    return;
                }
                // The dialog shows the phone number as its message. Cancel only closes it.
                DialogHelper.showCenteredConfirmDialog(this, "呼叫?", merchant.getOrgan_tel(), "取消", "呼叫", new DialogHelper.ChoiceListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        // The number is checked only after the user confirms, so the dialog
                        // appears even when the number is empty.
                        if (StringUtils.isEmpty(merchant.getOrgan_tel())) {
                            ToastUtils.show(MerchantActivity.this, "电话号码获取失败");
                            return;
                        }
                        String permission = Manifest.permission.CALL_PHONE;
                        // The call starts only once CALL_PHONE is granted. The number is read from
                        // merchant again at that moment.
                        PermissionDialogUtils.requestPermission(MerchantActivity.this, permission, new PermissionDialogUtils.Callback() {
                            @Override
                            public void onGranted() {
                                Intent intent = AppUtils.createCallIntent(merchant.getOrgan_tel());
                                startActivity(intent);
                            }

                            @Override
                            public void onDenied() {
                                ToastUtils.show(MerchantActivity.this, "您拒绝了电话权限，无法拨打电话");
                            }
                        });
                    }
                });
                break;
            case R.id.btnMyOrder: // 我的订单
                // The three order lists each get organ_id and the same fromPage value.
                Intent myOrderIntent = new Intent(this, MyOrderActivity.class);
                myOrderIntent.putExtra("organ_id", organId);
                myOrderIntent.putExtra("fromPage", "FranchiseesActivity");
                startActivity(myOrderIntent);
                break;
            case R.id.btnNewCarOrder: // 入库新车订单
                Intent newCarOrderIntent = new Intent(this, InGarageNewCarOrderActivity.class);
                newCarOrderIntent.putExtra("organ_id", organId);
                newCarOrderIntent.putExtra("fromPage", "FranchiseesActivity");
                startActivity(newCarOrderIntent);
                break;
            case R.id.btnAuctionOrder: // 拍卖订单
                Intent auctionOrderIntent = new Intent(this, AuctionOrderActivity.class);
                auctionOrderIntent.putExtra("organ_id", organId);
                auctionOrderIntent.putExtra("fromPage", "FranchiseesActivity");
                startActivity(auctionOrderIntent);
                break;
            case R.id.layoutFreeDepositOrderType1: // 免押订单
                // The two free-deposit entries open the same screen and differ only in order_type,
                // "1" here and "2" below. They send no fromPage.
                Intent freeDepositOrderIntent1 = new Intent(this, FreeDepositCarOrderActivity.class);
                freeDepositOrderIntent1.putExtra("organ_id", organId);
                freeDepositOrderIntent1.putExtra("order_type", "1");
                startActivity(freeDepositOrderIntent1);
                break;
            case R.id.layoutFreeDepositOrderType2: // 免押订单
                Intent freeDepositOrderIntent2 = new Intent(this, FreeDepositCarOrderActivity.class);
                freeDepositOrderIntent2.putExtra("organ_id", organId);
                freeDepositOrderIntent2.putExtra("order_type", "2");
                startActivity(freeDepositOrderIntent2);
                break;
        }
    }
}
