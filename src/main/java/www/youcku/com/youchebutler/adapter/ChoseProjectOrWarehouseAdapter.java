/*
 * Lists project or warehouse entries from a list fixed at construction. Each row is inflated
 * through view binding, and its numbered text views are exposed as holder fields named by role.
 * The count follows the size of the list it was given, and a null list gives no rows. The binding
 * field holds only the most recently inflated row.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import www.youcku.com.youchebutler.bean.ProjectAndWarehouseBean;
import www.youcku.com.youchebutler.databinding.ChoseProjectOrWarehouseItemBinding;

public class ChoseProjectOrWarehouseAdapter extends RecyclerView.Adapter<ChoseProjectOrWarehouseAdapter.ProjectOrWarehouseViewHolder> {

    public final Context context;
    /**
     * Overwritten by every onCreateViewHolder call, so it refers to whichever row was created
     * last, not to any particular position.
     */
    public ChoseProjectOrWarehouseItemBinding binding;
    /**
     * The reference is never replaced and there are no append methods, so changes can only come
     * through the caller's own list object.
     */
    public final List<ProjectAndWarehouseBean.DataBean> dataList;

    public ChoseProjectOrWarehouseAdapter(Context context, List<ProjectAndWarehouseBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public void onBindViewHolder(ProjectOrWarehouseViewHolder holder, int position) {

        // Positions outside the list return early, before anything reads the list.
        if (dataList == null || position < 0
                || position >= dataList.size()) return;
    }

    @Override
    public ProjectOrWarehouseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater from = LayoutInflater.from(context);

        binding = ChoseProjectOrWarehouseItemBinding.inflate(from, parent, false);

        return new ProjectOrWarehouseViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public static class ProjectOrWarehouseViewHolder extends RecyclerView.ViewHolder{

        public TextView nameView;
        public TextView codeView;
        public TextView contactView;
        public TextView addressView;
        public TextView typeView;
        public TextView countView;
        public TextView remarkView;
        public TextView statusView;

        public ProjectOrWarehouseViewHolder(ChoseProjectOrWarehouseItemBinding binding) {
            super(binding.getRoot());

            // The numbered binding ids are not in display order. This mapping is the only place
            // that ties each id to its role, so layout changes must be matched here.
            nameView = binding.textView1;
            codeView = binding.textView2;
            addressView = binding.textView8;
            contactView = binding.textView7;
            typeView = binding.textView5;
            countView = binding.textView6;

            remarkView = binding.textView3;
            statusView = binding.textView4;
        }
    }
}
