/*
 * Lets the user search cars for an organisation named in the intent and pick one or more, then
 * returns the picks to the caller. onCreate builds a RecyclerView in code, puts it inside a
 * pull-to-refresh layout, focuses the search box and runs an empty search at once. searchCars
 * sends each query to the presenter with the stored token. onMatchCarsResult parses the JSON reply
 * and installs a new adapter each time. Tapping a row toggles its check flag and recolours the
 * confirm button, and confirming returns the checked cars under "chose_list".
 */
package www.youcku.com.youchebutler.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.SearchMatchCarPresenter;
import unnamed.SearchMatchCarView;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.SearchMatchCarAdapter;
import www.youcku.com.youchebutler.bean.SearchMatchCarBean;
import www.youcku.com.youchebutler.databinding.ActivitySearchMatchcarBinding;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;
import www.youcku.com.youchebutler.view.RefreshLayout;

public class SearchMatchCarActivity extends MVPBaseActivity<SearchMatchCarView, SearchMatchCarPresenter> implements SearchMatchCarView {
    public RecyclerView recyclerView;
    /**
     * Replaced by every successful reply, and possibly null if the reply has no order_car_data.
     * toggleCarCheck and submitSelection read their check flags from this list.
     */
    public List<SearchMatchCarBean.OrderCarDataBean> carList;
    /**
     * Filled by submitSelection from the checked entries of carList just before they are returned
     * to the caller.
     */
    public List<SearchMatchCarBean.OrderCarDataBean> checkedCars = new ArrayList<>();
    public String organId;
    public ActivitySearchMatchcarBinding binding;
    public AnimationDrawable animator;
    /**
     * The last header state shown by onRefreshScroll (0, 1 or 2). It lets the header text and
     * animation update only when the state changes.
     */
    public int refreshState = 0;

    /**
     * Without an organ_id nothing is sent and a toast is shown. Otherwise the empty-result layout
     * is hidden and the progress bar shown. The condition is URI-encoded into the query after uid
     * and organ_id, so "a b" becomes condition=a%20b, and the initial empty search sends an empty
     * condition.
     */
    public final void searchCars(String condition) {
        if (StringUtils.isEmpty(organId)) {
            ToastUtils.show(this, "organ_id 获取失败");
            return;
        }
        binding.secondLayout.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
        String url = "https://www.dealer.example/Youcarm1/WarehouseTwoAPI/ehi_unpaid_order_cars?uid=" + userId + "&organ_id=" + organId + "&condition=" + Uri.encode(condition);
        presenter.requestData(url, token);
    }

    public final void initRecyclerView() {
        // The list is created in code rather than taken from the layout. attachRecyclerView must
        // run after this method, because it hands this field to the refresh layout.
        recyclerView = new RecyclerView(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, 1, 1, ContextCompat.getColor(this, R.color.line_gray)));
        binding.searchEdit.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
    }

    /**
     * A blank query consumes the search key without sending a request. Otherwise the keyboard is
     * hidden and the trimmed text is searched.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String condition = binding.searchEdit.getText().toString().trim();
            if ("".equals(condition)) {
                return true;
            }
            InputMethodManager manager = (InputMethodManager) binding.searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            searchCars(condition);
            return true;
        }
        return false;
    }

    public final void initRefresh() {
        binding.refreshLayout.setHeaderLayout(R.layout.refresh_header);
        binding.refreshLayout.setReboundAnimationDuration(1000);
        binding.refreshLayout.setOnScrollListener((headerView, scrollY, maxRefreshHeight, maxOverScrollHeight, currentOffset, dragging)
                -> onRefreshScroll(headerView, scrollY, maxRefreshHeight, maxOverScrollHeight, currentOffset, dragging));
        binding.refreshLayout.setOnRefreshListener(new RefreshLayout.RefreshListener() {
            @Override
            public void onRefreshing(View headerView) {
                TextView statue = headerView.findViewById(R.id.tv_status);
                statue.setText("正在刷新数据中...");
            }

            @Override
            public void onRefreshFinished(View headerView) {
                TextView statue = headerView.findViewById(R.id.tv_status);
                statue.setText("刷新完成");
            }

            @Override
            public void onRefresh() {
                // Waits one second on the current thread's looper, then re-runs the search with
                // whatever is in the box now. The header stops when onMatchCarsResult calls
                // stopRefreshing.
                new Handler().postDelayed(() -> refreshData(), 1000);
            }

            private void refreshData() {
                SearchMatchCarActivity.this.searchCars(SearchMatchCarActivity.this.binding.searchEdit.getText().toString().trim());
            }
        });
    }

    /**
     * Acts only when currentOffset is zero or negative and dragging is false. The thresholds are
     * the max heights scaled by scrollY. For example, with scrollY 2, maxRefreshHeight 50,
     * maxOverScrollHeight 100 and currentOffset -150: 150 is below 200 but above 100, so the state
     * is 1.
     */
    private void onRefreshScroll(View headerView, int scrollY, float maxRefreshHeight, float maxOverScrollHeight, int currentOffset, boolean dragging) {
        if (currentOffset <= 0 && !dragging) {
            // 2: pulled past the release threshold, 1: past the refresh threshold, 0: otherwise
            int state;
            float offset = Math.abs(currentOffset);
            if (offset >= maxOverScrollHeight * scrollY) {
                state = 2;
            } else if (offset > scrollY * maxRefreshHeight) {
                state = 1;
            } else {
                state = 0;
            }
            // Stopping on an unchanged state means the animation start and the text update happen
            // once per transition, not on every scroll event.
            if (state == refreshState) {
                return;
            }
            refreshState = state;
            ImageView animatorView = headerView.findViewById(R.id.frame_animator);
            // The frame view's background must be an AnimationDrawable, or this cast throws. A
            // null background simply skips the start.
            animator = (AnimationDrawable) animatorView.getBackground();
            if (animator != null) {
                animator.start();
            }
            TextView statue = headerView.findViewById(R.id.tv_status);
            switch (refreshState) {
                case 0:
                case 1:
                    statue.setText("下拉可以刷新");
                    break;
                case 2:
                    statue.setText("松开立即刷新");
                    break;
            }
        }
    }

    public final void attachRecyclerView() {
        binding.refreshLayout.setContent(recyclerView);
    }

    public final void initSearchFocus() {
        binding.searchEdit.setFocusable(true);
        binding.searchEdit.setFocusableInTouchMode(true);
        binding.searchEdit.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void onMatchCarsResult(int requestCode, Object object) {
        // Both the pull-to-refresh spinner and the progress bar stop whatever code comes back.
        binding.refreshLayout.stopRefreshing();
        binding.progressBar.setVisibility(View.GONE);
        switch (requestCode) {
            case 200:
                Gson gson = new Gson();
                // The reply object is read as its string form. A null parse result leaves every
                // view as it was.
                SearchMatchCarBean bean = gson.fromJson(String.valueOf(object), SearchMatchCarBean.class);
                if (bean == null) {
                    break;
                }
                carList = bean.getOrder_car_data();
                // An empty or missing list hides both the list and the confirm button and shows
                // the no-result layout.
                if (carList == null || carList.size() <= 0) {
                    binding.refreshLayout.setVisibility(View.GONE);
                    binding.secondLayout.setVisibility(View.VISIBLE);
                    binding.thirdText.setVisibility(View.GONE);
                } else {
                    binding.secondLayout.setVisibility(View.GONE);
                    binding.refreshLayout.setVisibility(View.VISIBLE);
                    binding.thirdText.setVisibility(View.VISIBLE);
                    // A fresh adapter is built on each reply, so the checks made on the previous
                    // list are not carried over.
                    SearchMatchCarAdapter adapter = new SearchMatchCarAdapter(SearchMatchCarActivity.this, carList);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    adapter.setListener(carListBean -> toggleCarCheck(adapter, carListBean));
                }
                break;
            case 125:
                // This code is handled the same way as an empty list.
                binding.refreshLayout.setVisibility(View.GONE);
                binding.thirdText.setVisibility(View.GONE);
                binding.secondLayout.setVisibility(View.VISIBLE);
                break;
            default:
                ToastUtils.show(this, object.toString());
                break;
        }
    }

    /**
     * Flips the tapped car's flag and redraws the list. It then scans carList for any checked car:
     * if one is found the confirm button turns bright yellow with dark text, otherwise it turns
     * muted.
     */
    private void toggleCarCheck(SearchMatchCarAdapter adapter, SearchMatchCarBean.OrderCarDataBean carListBean) {
        if (carListBean.isCheck()) {
            carListBean.setCheck(false);
            adapter.notifyDataSetChanged();
        } else {
            carListBean.setCheck(true);
            adapter.notifyDataSetChanged();
        }
        boolean hasChecked = false;
        for (int i = 0; i < carList.size(); i++) {
            if (carList.get(i).isCheck()) {
                hasChecked = true;
                break;
            }
        }
        if (hasChecked) {
            binding.thirdText.setBackgroundColor(Color.parseColor("#FEDC01"));
            binding.thirdText.setTextColor(Color.parseColor("#333333"));
        } else {
            binding.thirdText.setBackgroundColor(Color.parseColor("#F2E381"));
            binding.thirdText.setTextColor(Color.parseColor("#BCB05C"));
        }
    }

    public final void initConfirmClick() {
        binding.thirdText.setOnClickListener(v -> submitSelection(v));
    }

    /**
     * Adds every checked car in carList to checkedCars. If none are checked a toast asks for a
     * selection. Otherwise the list is put in the intent as Serializable under "chose_list", the
     * result code is set to 0, and the screen closes.
     */
    private void submitSelection(View v) {
        for (int i = 0; i < carList.size(); i++) {
            if (carList.get(i).isCheck()) {
                checkedCars.add(carList.get(i));
            }
        }
        if (checkedCars == null || checkedCars.size() == 0) {
            ToastUtils.show(SearchMatchCarActivity.this, "请先选择车辆");
        } else {
            Intent intent = new Intent();
            intent.putExtra("chose_list", (Serializable) checkedCars);
            setResult(0, intent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be set first, because every init method below reads views through it.
        binding = ActivitySearchMatchcarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        organId = getIntent().getStringExtra("organ_id");
        initRecyclerView();
        initRefresh();
        attachRecyclerView();
        initSearchFocus();
        initConfirmClick();
        // The screen loads once straight away with an empty condition, before the user types
        // anything.
        searchCars("");
    }
}
