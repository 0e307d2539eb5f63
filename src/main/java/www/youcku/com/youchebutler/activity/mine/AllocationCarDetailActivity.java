/*
 * Lists the cars passed in the car_info_list intent extra, with pull-to-refresh and load-more
 * turned off, or inflates an empty placeholder when that extra is missing or empty. onCreate
 * inflates the binding and sets the title before calling initRecyclerView, which depends on the
 * binding.
 */
package www.youcku.com.youchebutler.activity.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.AllocationCarDetailAdapter;
import www.youcku.com.youchebutler.databinding.ActivityAllocationCarDetailBinding;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;

/**
 * 分配车辆详情
 */

public class AllocationCarDetailActivity extends MVPBaseActivity {

    public ViewStub emptyViewStub;
    public AllocationCarDetailAdapter adapter;
    public ActivityAllocationCarDetailBinding binding;

    public final void initRecyclerView() {
        // The stub is found with findViewById rather than through the binding.
        emptyViewStub = findViewById(R.id.id_empty_viewStub);
        // The divider adds a 10-unit gap in the app background colour between vertical items.
        RecyclerViewDivider divider = new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL
                , 10, ContextCompat.getColor(this, R.color.app_background));
        binding.recyclerView.addItemDecoration(divider);
        //禁止刷新
        binding.recyclerView.setPullRefreshEnabled(false);
        binding.recyclerView.setLoadingMoreEnabled(false);

        View head = LayoutInflater.from(this).inflate(R.layout.allocation_car_detail_shop_info_layout, null, false);
        head.setPadding(0, 14, 1, 39);
        head.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The extra is cast to a raw List and handed to the adapter unchanged; null and an empty
        // list both lead to the placeholder.
        List carInfoList = (List) getIntent().getSerializableExtra("car_info_list");
        if (carInfoList == null || carInfoList.size() == 0) {
            try {
                // ViewStub.inflate works only while the stub still has a parent; a second call
                // throws, and the catch then just makes the stub visible.
                emptyViewStub.inflate();
            } catch (Exception e) {
                emptyViewStub.setVisibility(View.VISIBLE);
            }
        } else {
            // The adapter is created only when there are items, so an empty screen has no adapter
            // set.
            adapter = new AllocationCarDetailAdapter(this, carInfoList);
            binding.recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAllocationCarDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.topLayoutBinding.titleText.setText("分配车辆详情");
        initRecyclerView();
    }

}
