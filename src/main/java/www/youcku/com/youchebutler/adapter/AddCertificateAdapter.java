/*
 * Adapter for certificate detail rows. It keeps the context and a list of AddCertificateBean,
 * reports one row per list entry (zero for a null list) and inflates item_add_certificate_detail
 * for each row. The three-argument constructor forwards to the four-argument one with LayoutParams
 * of full width and a height of 300 pixels. The holder gathers each row's seven layouts, labels,
 * inputs, value texts and two images.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.AddCertificateBean;

public class AddCertificateAdapter extends RecyclerView.Adapter<AddCertificateAdapter.AddCertificateViewHolder> {

    public final Context context;
    public List<AddCertificateBean> list;

    public AddCertificateAdapter(Context context, LayoutHelper layoutHelper, List<AddCertificateBean> data) {
        this(context, layoutHelper, new RecyclerView
                .LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 300), data);

    }

    @Override
    public void onBindViewHolder(AddCertificateViewHolder holder, int position) {

    }

    @Override
    public AddCertificateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so RecyclerView adds the row itself.
        return new AddCertificateViewHolder (LayoutInflater.from(context).inflate(R.layout.item_add_certificate_detail, parent, false));
    }

    @Override
    public int getItemCount() {
        return this.list == null ? 0 : this.list.size();
    }

    /**
     * Field suffixes do not follow the view ids. labelText1 to labelText5 read label2 to label6.
     * inputEdit1 and inputEdit2 read value2 and value3, but inputEdit3 reads value7. valueText1 to
     * valueText4 read value2, value3, value5 and value6, and imageView2 reads layout_6. Go by the
     * id, not the field name, when changing the layout.
     */
    public static class AddCertificateViewHolder extends RecyclerView.ViewHolder {

        /**
         * rowLayout1 to rowLayout7 map directly to the layout_1 to layout_7 ids, unlike the other
         * fields.
         */
        public RelativeLayout rowLayout1;
        public RelativeLayout rowLayout2;
        public RelativeLayout rowLayout3;
        public RelativeLayout rowLayout4;
        public RelativeLayout rowLayout5;
        public RelativeLayout rowLayout6;
        public TextView titleText;
        public TextView labelText1;
        public TextView labelText2;
        public TextView labelText3;
        public TextView labelText4;
        public TextView labelText5;
        public EditText inputEdit1;
        public EditText inputEdit2;
        public TextView valueText1;
        public TextView valueText2;
        public TextView valueText3;
        public ImageView imageView1;
        public RelativeLayout rowLayout7;
        public ImageView imageView2;
        public EditText inputEdit3;
        public TextView valueText4;

        public AddCertificateViewHolder(View view) {
            super(view);

            rowLayout1 = view.findViewById(R.id.rl_add_certificate_detail_layout_1);
            rowLayout2 = view.findViewById(R.id.rl_add_certificate_detail_layout_2);
            rowLayout3 = view.findViewById(R.id.rl_add_certificate_detail_layout_3);
            rowLayout4 = view.findViewById(R.id.rl_add_certificate_detail_layout_4);
            rowLayout5 = view.findViewById(R.id.rl_add_certificate_detail_layout_5);
            rowLayout6 = view.findViewById(R.id.rl_add_certificate_detail_layout_6);
            rowLayout7 = view.findViewById(R.id.rl_add_certificate_detail_layout_7);
            titleText = view.findViewById(R.id.tv_item_add_certificate_detail_layout_1);
            labelText1 = view.findViewById(R.id.tv_item_add_certificate_detail_label2);
            labelText2 = view.findViewById(R.id.tv_item_add_certificate_detail_label3);
            labelText3 = view.findViewById(R.id.tv_item_add_certificate_detail_label4);
            labelText4 = view.findViewById(R.id.tv_item_add_certificate_detail_label5);
            labelText5 = view.findViewById(R.id.tv_item_add_certificate_detail_label6);
            inputEdit1 = view.findViewById(R.id.et_item_add_certificate_detail_value2);
            inputEdit2 = view.findViewById(R.id.et_item_add_certificate_detail_value3);
            inputEdit3 = view.findViewById(R.id.et_item_add_certificate_detail_value7);
            valueText1 = view.findViewById(R.id.tv_item_add_certificate_detail_value2);
            valueText2 = view.findViewById(R.id.tv_item_add_certificate_detail_value3);
            valueText3 = view.findViewById(R.id.tv_item_add_certificate_detail_value5);
            valueText4 = view.findViewById(R.id.tv_item_add_certificate_detail_value6);
            imageView1 = view.findViewById(R.id.iv_item_add_certificate_detail_layout_1);
            imageView2 = view.findViewById(R.id.iv_item_add_certificate_detail_layout_6);
        }
    }

    /**
     * Stores the context and the caller's list reference; later changes to that list show in the
     * rows once the adapter is notified.
     */
    public AddCertificateAdapter(Context context, LayoutHelper layoutHelper, @NonNull RecyclerView.LayoutParams lp, List<AddCertificateBean> data) {
        this.context = context;
        this.list = data;
    }
}
