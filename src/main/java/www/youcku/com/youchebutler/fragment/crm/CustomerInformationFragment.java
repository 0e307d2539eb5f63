/*
 * Shows one CRM customer's detail record in a lazy-load fragment. The detail bean comes in through
 * newInstance or setCustomerDetail. onCreateView inflates the layout and calls bindViews, which
 * looks up each TextView and, if a bean is already present, calls fillViews to copy the bean's
 * getters into those views. fillViews reads every view field and the bean, so it needs bindViews
 * to have run and customerDetail to be non-null. The lazy-load hooks inherited from the base class
 * are left empty.
 */
package www.youcku.com.youchebutler.fragment.crm;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.CrmCustomerDetailBean;
import www.youcku.com.youchebutler.mvp.MVPLazyLoadFragment;

public class CustomerInformationFragment extends MVPLazyLoadFragment {

    /**
     * All of these stay null until bindViews runs, and fillViews writes to every one of them.
     */
    public TextView lastUsed,lastBuy,betweenDays,balance,ycpBalance,organStatus,businessAddress,followUp,
            organAddress,saleCarsType,invitor,secondFollowUp,regTime,remark,secondFollowUpLabel;
    /**
     * Held only as a field: newInstance puts nothing into the fragment's arguments.
     */
    public CrmCustomerDetailBean customerDetail;

    /**
     * A null bean is accepted; it only means bindViews skips fillViews and the views keep their
     * layout defaults until setCustomerDetail is called.
     */
    public static CustomerInformationFragment newInstance(CrmCustomerDetailBean customerDetail){
        CustomerInformationFragment fragment = new CustomerInformationFragment();
        fragment.customerDetail = customerDetail;
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_customer_information,container,false);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onInvisible() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView  = inflater.inflate(R.layout.fragment_customer_information,container,false);
        // bindViews ends by calling fillViews when customerDetail is set, so this is the first
        // place customerDetail is dereferenced.
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public final void bindViews(View v) {
        lastUsed = v.findViewById(R.id.tv_last_used);
        lastBuy = v.findViewById(R.id.tv_last_buy);
        betweenDays = v.findViewById(R.id.tv_between_days);
        balance = v.findViewById(R.id.tv_balance);
        ycpBalance = v.findViewById(R.id.tv_ycp_balance);
        organStatus = v.findViewById(R.id.tv_organ_status);
        businessAddress = v.findViewById(R.id.tv_business_address);
        organAddress = v.findViewById(R.id.tv_organ_address);
        saleCarsType = v.findViewById(R.id.tv_sale_cars_type);
        invitor = v.findViewById(R.id.tv_invitor);
        followUp = v.findViewById(R.id.tv_follow_up);
        secondFollowUp = v.findViewById(R.id.tv_second_follow_up);
        secondFollowUpLabel = v.findViewById(R.id.tv_second_follow_up_label);
        regTime = v.findViewById(R.id.tv_reg_time);
        remark = v.findViewById(R.id.tv_remark);

        if (customerDetail != null) {
            fillViews();
        }
    }

    /**
     * Copies each getter straight into its view, so a null value leaves that field blank. The day
     * count gets the 天 suffix; for example, a between-days value of 15 shows as "15天".
     */
    public final void fillViews() {
        lastUsed.setText(customerDetail.getLast_used());
        lastBuy.setText(customerDetail.getLast_buy());
        betweenDays.setText(customerDetail.getBetween_days() + "天");
        balance.setText(customerDetail.getBalance());
        ycpBalance.setText(customerDetail.getYcp_balance());
        organStatus.setText(customerDetail.getOrgan_status());
        businessAddress.setText(customerDetail.getBusiness_address());
        organAddress.setText(customerDetail.getOrgan_address());
        saleCarsType.setText(customerDetail.getSale_cars_type());
        invitor.setText(customerDetail.getInvitor());
        followUp.setText(customerDetail.getFollow_up());
        //第二跟进人没有时隐藏
        if (TextUtils.isEmpty(customerDetail.getSecond_follow_up())) {
            secondFollowUp.setVisibility(View.GONE);
            secondFollowUpLabel.setVisibility(View.GONE);
        } else {
            secondFollowUp.setVisibility(View.VISIBLE);
            secondFollowUpLabel.setVisibility(View.VISIBLE);
            secondFollowUp.setText(customerDetail.getSecond_follow_up());
        }
        regTime.setText(customerDetail.getReg_time());
        remark.setText(customerDetail.getRemark());
    }

    /**
     * Replaces the bean and redraws immediately, so the views must already have been bound by
     * onCreateView.
     */
    public void setCustomerDetail(CrmCustomerDetailBean customerDetail) {
        this.customerDetail = customerDetail;
        fillViews();
    }
}
