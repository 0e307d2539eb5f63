/*
 * Builds the filter form in code as one vertical stack of four edit fields, kept in step with a
 * shared CrmBusinessTopBean. Watchers attached when the holder is created pass each field's
 * trimmed text to the matching bean setter. Binding copies the getters back into the fields.
 * Because setText fires those watchers, every bind also writes the trimmed values back into the
 * bean.
 */
package www.youcku.com.youchebutler.adapter.crm;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import unnamed.DensityUtil;

import www.youcku.com.youchebutler.bean.CrmBusinessTopBean;

/**
 * The text filters at the top of the business screen: merchant name, contact, phone and plate.
 * What is typed goes straight into the bean; a rebind shows what the bean holds, so a reset of the
 * bean clears the fields.
 */
public class ScreenBusinessTopAdapter extends DelegateAdapter.Adapter<ScreenBusinessTopAdapter.TopViewHolder> {
    public final Context context;
    public final LayoutHelper layoutHelper;
    /**
     * The instance the caller passed in; every edit made here lands in it.
     */
    public final CrmBusinessTopBean topBean;

    public ScreenBusinessTopAdapter(Context context, LayoutHelper layoutHelper, CrmBusinessTopBean topBean) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.topBean = topBean;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // Always exactly one row: the whole form.
        return 1;
    }

    @NonNull
    @Override
    public TopViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = DensityUtil.dp2px(context, 12);
        // Horizontal padding is 12dp, and vertical padding is half of that by integer division. If
        // dp2px gives 36, top and bottom get 18; if it gives 27, they get 13.
        layout.setPadding(padding, padding / 2, padding, padding / 2);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TopViewHolder holder = new TopViewHolder(layout);
        // Fields stack in creation order: name, contact, phone, plate. Only the phone field uses
        // the phone input type.
        holder.organNameEdit = field(layout, "商家名称", InputType.TYPE_CLASS_TEXT);
        holder.organContactEdit = field(layout, "联系人", InputType.TYPE_CLASS_TEXT);
        holder.organTelEdit = field(layout, "联系电话", InputType.TYPE_CLASS_PHONE);
        holder.carPlateEdit = field(layout, "车牌号", InputType.TYPE_CLASS_TEXT);
        // Watchers are added once per holder, here rather than in onBindViewHolder, so rebinding
        // never stacks extra watchers.
        holder.organNameEdit.addTextChangedListener(new Watcher(text -> topBean.setOrganName(text)));
        holder.organContactEdit.addTextChangedListener(new Watcher(text -> topBean.setOrganContact(text)));
        holder.organTelEdit.addTextChangedListener(new Watcher(text -> topBean.setOrganTel(text)));
        holder.carPlateEdit.addTextChangedListener(new Watcher(text -> topBean.setCarPlate(text)));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull TopViewHolder holder, int position) {
        // Each setText fires that field's watcher, so the bean gets its own value back trimmed: "
        // A1 " is stored as "A1".
        holder.organNameEdit.setText(topBean.getOrganName());
        holder.organContactEdit.setText(topBean.getOrganContact());
        holder.organTelEdit.setText(topBean.getOrganTel());
        holder.carPlateEdit.setText(topBean.getCarPlate());
    }

    /**
     * Creates one full-width, single-line, 14sp field with the given hint and input type, and
     * appends it to layout.
     */
    private EditText field(LinearLayout layout, String hint, int inputType) {
        EditText edit = new EditText(context);
        edit.setHint(hint);
        edit.setSingleLine(true);
        edit.setInputType(inputType);
        edit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        edit.setTextColor(Color.parseColor("#333333"));
        layout.addView(edit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return edit;
    }

    /**
     * Lets each watcher hand its text to a different bean setter through a lambda.
     */
    private interface TextSink {
        void accept(String text);
    }

    private static class Watcher implements TextWatcher {
        private final TextSink sink;

        Watcher(TextSink sink) {
            this.sink = sink;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only the final text is used, trimmed; the other two callbacks do nothing.
            sink.accept(s.toString().trim());
        }
    }

    public static class TopViewHolder extends RecyclerView.ViewHolder {
        /**
         * The constructor leaves these null; onCreateViewHolder sets them right after
         * construction, before any bind.
         */
        public EditText organNameEdit, organContactEdit, organTelEdit, carPlateEdit;

        public TopViewHolder(@NonNull LinearLayout itemView) {
            super(itemView);
        }
    }
}
