/*
 * Shows franchisees as cards; tapping a card's detail row opens MerchantActivity for that item's
 * organ_id. Binding trims the register time to its first space-separated part and styles the
 * follower tag by its text. It also switches the name label for individual users and shows how
 * many days a store has had nothing remaining. setData and addData change the list without calling
 * any notify method.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.StringUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.MerchantActivity;
import www.youcku.com.youchebutler.bean.FranchiseesBean;

public class FranchiseesAdapter extends RecyclerView.Adapter<FranchiseesAdapter.ViewHolder> {

    /**
     * getItemCount treats null as an empty list.
     */
    public List<FranchiseesBean.DataBean> data;
    public final Context context;

    public FranchiseesAdapter(Context context, List<FranchiseesBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    private void startMerchantActivity(FranchiseesBean.DataBean item, View view) {
        // The Intent carries only the item's organ_id, under the key "organ_id".
        Intent intent = new Intent(context, MerchantActivity.class);
        intent.putExtra("organ_id", item.getOrgan_id());
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout_ attributes on the XML root are not applied
        // to the row.
        View view = View.inflate(context, R.layout.activity_my_franchisee, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FranchiseesBean.DataBean item = data.get(position);
        try {
            // Keeps the text before the first space, so "yyyy-MM-dd HH:mm:ss" becomes
            // "yyyy-MM-dd". If the time is null the exception is only logged, and the view keeps
            // the text it had.
            String registerTime = item.getOrgan_register_time().split(" ")[0];
            holder.registerTimeView.setText("注册时间:" + registerTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.titleView.setText(item.getRole_desc());
        //主跟进人/次跟进人/跟进人标签设置
        if (StringUtils.isNotEmpty(item.getFollow_desc()) && "主跟进人".equals(item.getFollow_desc())) {
            // The main follower (主跟进人) gets the blue tag background and blue text.
            holder.tagView.setText(item.getFollow_desc());
            holder.tagView.setBackgroundResource(R.drawable.tag_blue_single);
            holder.tagView.setTextColor(Color.parseColor("#79A1D2"));
        } else if (StringUtils.isNotEmpty(item.getFollow_desc()) && "次跟进人".equals(item.getFollow_desc())) {
            // The secondary follower (次跟进人) gets the green tag.
            holder.tagView.setText(item.getFollow_desc());
            holder.tagView.setBackgroundResource(R.drawable.tag_green_single);
            holder.tagView.setTextColor(Color.parseColor("#78C2A5"));
        } else if (StringUtils.isNotEmpty(item.getFollow_desc())) {
            // Any other non-empty follower text uses the same green style as 次跟进人.
            holder.tagView.setText(item.getFollow_desc());
            holder.tagView.setBackgroundResource(R.drawable.tag_green_single);
            holder.tagView.setTextColor(Color.parseColor("#78C2A5"));
        } else {
            // Empty follower text clears both the text and the background so a recycled row drops
            // its old tag; the text color stays as last set.
            holder.tagView.setText("");
            holder.tagView.setBackgroundResource(0);
        }
        // Individual users (个人用户) get an empty organisation name and the label "姓名:". All other
        // items show the organisation name with the label "法人姓名:".
        if (!"个人用户".equals(item.getOrgan_name())) {
            holder.organNameView.setText(item.getOrgan_name());
            holder.legalNameView.setText("法人姓名:");
        } else {
            holder.legalNameView.setText("姓名:");
            holder.organNameView.setText("");
        }
        holder.contactView.setText(item.getOrgan_contact());
        holder.telView.setText(item.getOrgan_tel());
        //处理空仓
        if (item.getUnremaining_num() == 0) {
            // The vacancy text appears only when nothing remains; for example, diff_days 45 gives
            // "(空仓时长45天)".
            holder.vacancyView.setVisibility(View.VISIBLE);
            holder.vacancyView.setText("(空仓时长" + item.getDiff_days() + "天)");
            // 30 is the threshold: 29 days keeps the current color and 30 turns it red.
            if (item.getDiff_days() >= 30)
                holder.vacancyView.setTextColor(Color.RED);
        } else {
            holder.vacancyView.setVisibility(View.GONE);
        }
        //进入详情
        holder.detailRow.setOnClickListener(view -> {
            // The lambda captures this bind's item and each rebind replaces the listener, so a
            // recycled row opens its current item.
            startMerchantActivity(item, view);
        });
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    public void addData(List<FranchiseesBean.DataBean> data) {
        // Appends into the current list object, so it must be mutable and not null.
        this.data.addAll(data);
    }

    public void setData(List<FranchiseesBean.DataBean> data) {
        // Stores the given reference itself; nothing is copied.
        this.data = data;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView tagView;
        public TextView registerTimeView;
        public ImageView logoView;
        public View divider;
        public TextView organNameView;
        public LinearLayout organNameRow;
        public TextView contactView;
        public LinearLayout contactRow;
        public TextView telView;
        public LinearLayout telRow;
        public TextView addressView;
        public TextView vacancyView;
        public LinearLayout vacancyRow;
        public TextView roleView;
        public LinearLayout roleRow;
        public TextView remarkView;
        public TextView remarkTextView;
        public LinearLayout remarkRow;
        public RelativeLayout topRow;
        public RelativeLayout detailRow;
        public TextView legalNameView;

        /**
         * Looks up all of the card's views once, at creation, so binding does no view searching.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            tagView = itemView.findViewById(R.id.tv_tag);
            registerTimeView = itemView.findViewById(R.id.tv_register_time);
            logoView = itemView.findViewById(R.id.iv_logo);
            divider = itemView.findViewById(R.id.view_divider);
            organNameView = itemView.findViewById(R.id.organ_name_text);
            organNameRow = itemView.findViewById(R.id.organ_name_row);
            contactView = itemView.findViewById(R.id.tv_contact);
            contactRow = itemView.findViewById(R.id.contact_row);
            telView = itemView.findViewById(R.id.tv_phone);
            telRow = itemView.findViewById(R.id.tel_row);
            addressView = itemView.findViewById(R.id.address_text);
            vacancyView = itemView.findViewById(R.id.vacancy_text);
            vacancyRow = itemView.findViewById(R.id.vacancy_row);
            roleView = itemView.findViewById(R.id.tv_desc);
            roleRow = itemView.findViewById(R.id.desc_row);
            remarkView = itemView.findViewById(R.id.tv_remark);
            remarkTextView = itemView.findViewById(R.id.remark_text);
            remarkRow = itemView.findViewById(R.id.remark_row);
            topRow = itemView.findViewById(R.id.rl_top);
            detailRow = itemView.findViewById(R.id.detail_row);
            legalNameView = itemView.findViewById(R.id.tv_organ_legal_name);
        }
    }
}
