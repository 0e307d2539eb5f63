/*
 * Shows FollowUserBean entries in a RecyclerView, one row per user with the real name and phone
 * joined by a space, and passes taps on a row's item layout to an optional OnItemClickListener.
 * The adapter owns its list: it starts empty, and replaceUsers copies new entries into it and
 * redraws every row. The click handler reads the listener field when the tap happens, so
 * setListener can be called before or after rows are bound.
 */
package www.youcku.com.youchebutler.adapter.club;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.OnItemClickListener;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.FollowUserBean;

public class FollowUserAdapter extends RecyclerView.Adapter<FollowUserAdapter.FollowUserViewHolder> {
    public final Context context;
    /**
     * Created in the constructor and changed in place only by replaceUsers; the field is public,
     * so getItemCount still guards against null.
     */
    public List<FollowUserBean> users;
    public OnItemClickListener listener;

    public FollowUserAdapter(Context context) {
        this.context = context;
        users = new ArrayList<>();
    }


    @Override
    public int getItemCount() {
        if (users == null) return 0;
        else return users.size();
    }

    @Override
    public void onBindViewHolder(@NonNull FollowUserViewHolder holder, int position) {
        // String concatenation turns a null name or phone into the text "null", e.g. name "Li" and
        // tel null shows "Li null".
        holder.infoText.setText(users.get(position).getRealname() + " " + users.get(position).getTel());
        // The position captured here is the bind-time position; replaceUsers redraws every row, so
        // it stays in step with the list.
        holder.itemLayout.setOnClickListener(v -> onItemClick(position, v));
    }

    private void onItemClick(int position, View v) {
        if (listener != null) {
            listener.onItemClick(v, position, users.get(position));
        }
    }

    @NonNull
    @Override
    public FollowUserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FollowUserViewHolder(LayoutInflater.from(context).inflate(R.layout.follow_user_item_layout, parent, false));
    }

    /**
     * Copies the entries instead of keeping the caller's list, so later changes to that list do
     * not reach the adapter; clearing first means the result holds only the new users.
     */
    public void replaceUsers(List<FollowUserBean> users) {
        this.users.clear();
        this.users.addAll(users);
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public class FollowUserViewHolder extends RecyclerView.ViewHolder {
        public TextView infoText;
        public RelativeLayout itemLayout;
        public FollowUserViewHolder(@NonNull View itemView) {
            super(itemView);
            infoText = itemView.findViewById(R.id.info_text);
            itemLayout = itemView.findViewById(R.id.item_layout);
        }
    }
}
