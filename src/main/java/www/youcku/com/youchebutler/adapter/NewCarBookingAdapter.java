/*
 * Turns a list of new-car booking records into RecyclerView rows. Each row shows the booking time,
 * a contact or intention status label, the model name, an optional price, the member's name and
 * phone, the city, the unit count and a thumbnail. onCreateViewHolder inflates the row and
 * ViewHolder caches its views. onBindViewHolder fills those views from the record at the position
 * and wires two click handlers: the detail area opens a detail screen with the whole record, and
 * the call button asks for confirmation and then the CALL_PHONE permission before dialing. setData
 * swaps in a new list, appendData adds to the current one, and both redraw every row.
 */
package www.youcku.com.youchebutler.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.DialogHelper;
import unnamed.AmountUtils;
import unnamed.AppUtils;
import unnamed.HtmlUtil;
import unnamed.PermissionDialogUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.newcar.BookingContractDetailActivity;
import www.youcku.com.youchebutler.bean.NewCarBookingBean;

public class NewCarBookingAdapter extends RecyclerView.Adapter<NewCarBookingAdapter.ViewHolder> {

    /**
     * Used to inflate rows, load images, start activities and show dialogs. callMember casts it to
     * FragmentActivity, so the call button needs this to be a FragmentActivity.
     */
    public final Context context;
    /**
     * Held by reference rather than copied. setData replaces it and appendData adds to it in
     * place. It may be null, and getItemCount then reports no rows.
     */
    public List<NewCarBookingBean.DataBean> bookingList;


    public NewCarBookingAdapter(Context context, List<NewCarBookingBean.DataBean> bookingList) {
        this.context = context;
        this.bookingList = bookingList;
    }

    /**
     * {@link RecyclerView.ViewHolder} 的子类，用于保存和复用视图。
     */

    public static class ViewHolder extends RecyclerView.ViewHolder {
        //预约时间
        public TextView addTimeText;
        //预约状态
        public TextView contactStatusText;
        //内容Layout
        public RelativeLayout contentLayout;
        //图片
        public ImageView picImage;
        //车型名称
        public TextView typeNameText;
        //车型售价:有售价就展示
        public TextView priceText;
        //底部的Layout
        public RelativeLayout bottomLayout;
        //追加Layout
        public RelativeLayout actionLayout;
        //追加按钮的图片
        public ImageView actionImage;
        //追加按钮的内容
        public TextView actionText;
        //预约人
        public TextView memberText;
        //预约台数
        public TextView bookingNumText;
        //预约城市
        public TextView cityText;
        //预约详情Layout
        public RelativeLayout detailLayout;
        //拨打
        public TextView callButton;

        /**
         * Looks up every row view once by id, so each later bind reuses the cached references
         * instead of searching the layout again.
         */
        public ViewHolder(View view) {
            super(view);
            addTimeText = view.findViewById(R.id.item_new_car_booking_add_time);
            contactStatusText = view.findViewById(R.id.item_new_car_booking_status);
            contentLayout = view.findViewById(R.id.item_new_car_booking_content_layout);
            picImage = view.findViewById(R.id.item_new_car_booking_image);
            typeNameText = view.findViewById(R.id.item_new_car_booking_type_name_text);
            priceText = view.findViewById(R.id.item_car_sale_price);
            bookingNumText = view.findViewById(R.id.item_new_car_booking_num_text);
            cityText = view.findViewById(R.id.item_new_car_booking_city_text);
            bottomLayout = view.findViewById(R.id.item_new_car_booking_bottom_layout);
            actionLayout = view.findViewById(R.id.item_new_car_booking_action_layout);
            actionImage = view.findViewById(R.id.item_new_car_booking_action_image);
            actionText = view.findViewById(R.id.item_new_car_booking_action_text);
            memberText = view.findViewById(R.id.item_new_car_booking_member_text);
            callButton = view.findViewById(R.id.item_new_car_booking_detail_call);
            detailLayout = view.findViewById(R.id.item_new_car_booking_detail_layout);
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView can lay out before any data
        // arrives.
        if (bookingList == null) {
            return 0;
        }
        return bookingList.size();
    }

    /**
     * Adds the new records to the end of the list that is already held, then redraws the whole
     * list rather than only the new range.
     */
    public void appendData(List<NewCarBookingBean.DataBean> bookingList) {
        this.bookingList.addAll(bookingList);
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // Declared final so both click listeners below capture the record that this bind shows.
        final NewCarBookingBean.DataBean bean = bookingList.get(position);
        //预约时间
        holder.addTimeText.setText(bean.getAdd_time());
        String isContactDesc = bean.getIs_contact_desc();
        String isIntentionDesc = bean.getIs_intention_desc();
        // Picks the status label from two descriptions. "待联系" and "待审核" both show "待联系" in red.
        // "已联系" shows "有意向" in blue only when the intention text is exactly that, and "无意向" in
        // grey otherwise. Any other contact text is shown unchanged in grey.
        if (StringUtils.isNotEmpty(isContactDesc) && "待联系".equals(isContactDesc)) {
            holder.contactStatusText.setText("待联系");
            holder.contactStatusText.setTextColor(Color.parseColor("#F83330"));
        } else if (StringUtils.isNotEmpty(isContactDesc) && "待审核".equals(isContactDesc)) {
            holder.contactStatusText.setText("待联系");
            holder.contactStatusText.setTextColor(Color.parseColor("#F83330"));
        } else if (StringUtils.isNotEmpty(isContactDesc) && "已联系".equals(isContactDesc)) {
            if (StringUtils.isNotEmpty(isIntentionDesc) && "有意向".equals(isIntentionDesc)) {
                holder.contactStatusText.setText("有意向");
                holder.contactStatusText.setTextColor(Color.parseColor("#78A2D2"));
            } else {
                holder.contactStatusText.setText("无意向");
                holder.contactStatusText.setTextColor(Color.parseColor("#666666"));
            }
        } else {
            holder.contactStatusText.setText(isContactDesc);
            holder.contactStatusText.setTextColor(Color.parseColor("#666666"));
        }
        holder.typeNameText.setText(bean.getType_name());
        //售价
        String show_sale_price = bean.getShow_sale_price();
        // Stays empty unless a usable sale price arrives, and an empty value later hides the price
        // view.
        String price = "";
        try {
            // Wraps the amount in HTML: for example "12.5" becomes a big bold 12.5 followed by a
            // small 万. An exception thrown by the amount check leaves the price empty.
            if (show_sale_price != null && (!AmountUtils.isEmpty(show_sale_price))) {
                price = "<font  <b><big>" + show_sale_price + "</big></b><small>万</small></font>";
            }
        } catch (Exception e) {
        }
        if (StringUtils.isEmpty(price) || AmountUtils.isEmpty(price)) { //没传入价格，隐藏价格控件
            holder.priceText.setVisibility(View.GONE);
        } else { //传入价格，使用默认价格样式
            holder.priceText.setVisibility(View.VISIBLE);
            holder.priceText.setText(HtmlUtil.fromHtml(price));
        }
        //预约人/电话
        if (StringUtils.isNotEmpty(bean.getMember_name())) {
            holder.memberText.setText(bean.getMember_name() + " - " + bean.getMember_tel());
        } else {
            holder.memberText.setText(bean.getMember_tel());
        }

        //预约城市
        holder.cityText.setText("预约城市：" + bean.getCity_name());
        //预约台数
        holder.bookingNumText.setText("预约台数：" + bean.getNum() + "台");
        // Listeners are set again on every bind because holders are recycled, so a click always
        // acts on the record currently shown in that row.
        holder.detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBookingDetail(bean, v);
            }
        });
        holder.callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callMember(bean, v);
            }
        });
        // The placeholder image stays visible until Glide finishes loading the picture or if the
        // load fails.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.item_car_default);
        String pic = bean.getPic();

        // Drops everything from the "?OSSAccessKeyId" query onward, so "car.jpg?OSSAccessKeyId=k"
        // loads as "car.jpg". A URL without that marker is left unchanged.
        String[] split = pic.split("\\?OSSAccessKeyId");
        if (split.length > 0) {
            pic = split[0];
        }

        Glide.with(context).applyDefaultRequestOptions(options).load(pic)
                .into(holder.picImage);
    }


    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent so layout params resolve correctly, but with attachToRoot false
        // because RecyclerView attaches rows itself.
        View root = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.item_new_car_booking, parent, false);
        return new ViewHolder(root);
    }

    /**
     * Replaces the held reference with the caller's list, so later changes to that list show up
     * after the next refresh.
     */
    public void setData(List<NewCarBookingBean.DataBean> dataBeans) {
        this.bookingList = dataBeans;
        notifyDataSetChanged();
    }

    /**
     * Sends the whole record under "booking_detail_bean" together with its is_contact value under
     * "has_contract".
     */
    private void openBookingDetail(NewCarBookingBean.DataBean bean, View v) {
        Intent intent = new Intent(context, BookingContractDetailActivity.class);
        intent.putExtra("booking_detail_bean", bean);
        intent.putExtra("has_contract", bean.getIs_contact());
        context.startActivity(intent);
    }

    /**
     * 拨打会员电话
     */
    private void callMember(NewCarBookingBean.DataBean bean, View v) {

        // Shows the member's phone as the dialog message. Cancel does nothing, and only Confirm
        // goes on to the permission request.
        DialogHelper.showCenteredConfirmDialog(context, "呼叫?", bean.getMember_tel(),
                "取消", "呼叫", new DialogHelper.ChoiceListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        // Asks for the permission only after the user confirms. onGranted starts a
                        // dial intent for the same phone number, and onDenied shows a toast
                        // instead.
                        PermissionDialogUtils.requestPermission((FragmentActivity) context, Manifest.permission.CALL_PHONE, new PermissionDialogUtils.Callback() {
                            @Override
                            public void onGranted() {
                                Intent intent = AppUtils.createCallIntent(bean.getMember_tel());
                                context.startActivity(intent);
                            }

                            @Override
                            public void onDenied() {
                                ToastUtils.show(context, "您拒绝了拨号权限，无法拨打号码");
                            }
                        });
                    }
                });
    }
}
