/*
 * Builds RecyclerView rows for a list of Poi search results, inflating one CrmAddressItemBinding
 * per entry. The constructor keeps the given list by reference in the public pois field. A caller
 * that changes that list must notify the adapter itself.
 */
package www.youcku.com.youchebutler.adapter.crm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.lbssearch.httpresponse.Poi;

import java.util.List;

import www.youcku.com.youchebutler.databinding.CrmAddressItemBinding;

public class CrmAddressAdapter extends RecyclerView.Adapter<CrmAddressAdapter.CrmAddressViewHolder> {
    public final Context context;
    public List<Poi> pois;

    public CrmAddressAdapter(Context context, List<Poi> pois) {
        this.context = context;
        this.pois = pois;
    }

    @NonNull
    @Override
    public CrmAddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CrmAddressItemBinding binding = CrmAddressItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CrmAddressViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull CrmAddressViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, with no placeholder row.
        if (pois == null || pois.size() == 0) {
            return 0;
        }
        return pois.size();
    }

    public static class CrmAddressViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so bind code can reach the row's views directly instead of calling findViewById.
         */
        public CrmAddressItemBinding binding;
        public CrmAddressViewHolder(CrmAddressItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
