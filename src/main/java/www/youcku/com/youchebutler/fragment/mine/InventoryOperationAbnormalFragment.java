/*
 * Shows a paged list of vehicle exceptions for one task, optionally filtered by the search text
 * held in the host activity. Pull-to-refresh sets page to 1 and load-more increments it, and both
 * call requestData. Results come back through onCarListLoaded on success or through onListResult
 * with an error code. The shared page field works the same way as in the other list: above 1 the
 * rows are appended, at 1 they replace the list, and after a failure it is stepped back. The
 * activity's excpCountView badge shows the total from each successful response.
 */
package www.youcku.com.youchebutler.fragment.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import unnamed.DialogHelper;
import unnamed.InventoryOperationPresenter;
import unnamed.InventoryOperationView;
import unnamed.LoadingFooterCallback;
import unnamed.StringUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.InventoryOperationActivity;
import www.youcku.com.youchebutler.adapter.InventoryOperationAbnormalAdapter;
import www.youcku.com.youchebutler.bean.InventoryOperationAbnormalBean;
import www.youcku.com.youchebutler.mvp.MVPBaseFragment;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public class InventoryOperationAbnormalFragment extends MVPBaseFragment<InventoryOperationView, InventoryOperationPresenter> implements InventoryOperationView {
	public XRecyclerView recyclerView;
	public LinearLayout emptyView;
	public InventoryOperationActivity taskActivity;
	public InventoryOperationAbnormalAdapter adapter;
	public String taskId;
	public int page = 1;
	public String url;

	/**
	 * The task id and host activity are stored on fields, and the arguments Bundle stays empty.
	 * Both must be set before the view is created, because initView starts the first request.
	 */
	public static InventoryOperationAbnormalFragment newInstance(InventoryOperationActivity taskActivity, String taskId) {
		InventoryOperationAbnormalFragment pickCar = new InventoryOperationAbnormalFragment();
		Bundle args = new Bundle();
		pickCar.taskId = taskId;
		pickCar.taskActivity = taskActivity;
		pickCar.setArguments(args);
		return pickCar;
	}

	/**
	 * The results for this screen arrive through onCarListLoaded, so this callback does nothing.
	 */
	@Override
	public void onCheckSubmitted(int code, Object responseBody) {

	}

	@Override
	public void onListResult(int errorCode, String errorMsg) {
		DialogHelper.dismissLoadingDialog();
		// Both load-more and the refresh spinner are completed here, whatever the code.
		recyclerView.loadMoreComplete();
		recyclerView.refreshComplete();
		// With code 144, only the no-more state is set. With code 125, the list is cleared or an
		// empty adapter is created, and the empty view is shown. With any other code, the page
		// increment is undone and the message is shown as a toast: a failed move from page 3 to 4
		// leaves page at 3.
		if (144 == errorCode) {
			//当前页无数据
			recyclerView.setNoMore(true);
		} else if (125 == errorCode) {
			//展示空布局
			if (adapter == null) {
				adapter = new InventoryOperationAbnormalAdapter(getActivity(), null);
				recyclerView.setAdapter(adapter);
			} else {
				adapter.setItems(null);
				adapter.notifyDataSetChanged();
			}
			{
				// The badge is reset to "0" only while search text is present.
				if (taskActivity != null && StringUtils.isNotEmpty(taskActivity.getInputText())) {
					taskActivity.setBadgeCount("0", taskActivity.excpCountView);
				}
			}
			recyclerView.refreshComplete();
			recyclerView.loadMoreComplete();
			emptyView.setVisibility(View.VISIBLE);
		} else {
			if (page > 1) {
				page--;
			}
			ToastUtils.show(getActivity(), errorMsg);
		}
	}

	public final void initView(View root) {
		recyclerView = root.findViewById(R.id.recycler_view);
		emptyView = root.findViewById(R.id.empty_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView.setPullRefreshEnabled(true);
		recyclerView.setLoadingMoreEnabled(true);
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_xrecyclerview_head, null, false);
		view.setPadding(0, 14, 1, 39);
		view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
		recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 10,
				ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.common_background)));
		recyclerView.setFootView(view, new LoadingFooterCallback() {
			@Override
			public void onSetNoMore(View view, boolean normal) {
				//正在加载的状态切换
				if (normal) {
					view.findViewById(R.id.progress).setVisibility(View.GONE);
					view.findViewById(R.id.meet_end_icon).setVisibility(View.VISIBLE);
					view.findViewById(R.id.meet_end_view).setVisibility(View.VISIBLE);
					((TextView) view.findViewById(R.id.load_more_text)).setText("已加载完毕");
				} else {
					view.findViewById(R.id.progress).setVisibility(View.VISIBLE);
					view.findViewById(R.id.meet_end_icon).setVisibility(View.GONE);
					view.findViewById(R.id.meet_end_view).setVisibility(View.GONE);
					((TextView) view.findViewById(R.id.load_more_text)).setText("正在加载");
				}
			}

			@Override
			public void onLoadingMore(View view) {
				view.setVisibility(View.VISIBLE);
			}

			@Override
			public void onLoadMoreComplete(View view) {
				view.setVisibility(View.GONE);
			}
		});
		recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				page = 1;
				requestData();
			}

			@Override
			public void onLoadMore() {
				page++;
				requestData();
			}
		});
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
		// This first refresh fires onRefresh, which sets page to 1 and sends the first request
		// while the view is being built.
		recyclerView.refresh();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The URL and task id are restored from the "url" and "id" keys written by
		// onSaveInstanceState.
		if (savedInstanceState != null) {
			this.url = savedInstanceState.getString("url");
			this.taskId = savedInstanceState.getString("id");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_inventory_operation, container, false);
		initView(view);
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("InventoryOperationAbnormalFragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("InventoryOperationAbnormalFragment");
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			outState.putString("url", url);
			outState.putString("id", taskId);
		}
	}

	//一.重新查询盘库操作卡车异常确认数据
	public final void requestData() {
		DialogHelper.showLoadingDialog(getActivity());
		// The URL field is reassigned on every request, so this endpoint replaces any value
		// restored in onCreate.
		url = "https://warehouse.example/api/WarehouseTwoAPI/my_task_car_exceptions";
		HashMap<String, String> map = new HashMap<>();
		map.put("uid", userId);
		map.put("page", page + "");
		map.put("id", taskId + "");
		// Keywords are sent only when the activity's input text is not empty. Otherwise the
		// request lists all exceptions for the task.
		if (taskActivity != null && StringUtils.isNotEmpty(taskActivity.getInputText())) {
			map.put("keywords", taskActivity.getInputText());
		}
		presenter.loadTaskCarList(url, map);
	}

	//二.刷新列表
	public void refresh() {
		try {
			// A refresh happens only once initView has assigned the list. Any exception is
			// ignored.
			if (recyclerView != null) {
				recyclerView.refresh();
			}
		} catch (Exception e) {
			
		}
	}

	@Override
	public void onCarListLoaded(int code, Object responseBody) {
		DialogHelper.dismissLoadingDialog();
		recyclerView.loadMoreComplete();
		recyclerView.refreshComplete();
		recyclerView.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.INVISIBLE);
		try {
			// The body is parsed with Gson, and its data.data list is shown. The first result
			// creates the adapter. After that, page above 1 appends, and page 1 replaces the list
			// and clears the no-more flag.
			InventoryOperationAbnormalBean result = new Gson().fromJson(responseBody.toString(), InventoryOperationAbnormalBean.class);
			List<InventoryOperationAbnormalBean.DataBeanX.DataBean> list = result.getData().getData();
			if (adapter == null) {
				adapter = new InventoryOperationAbnormalAdapter(getActivity(), list);
				recyclerView.setAdapter(adapter);
			} else {
				if (page > 1) {
					adapter.addItems(list);
					adapter.notifyDataSetChanged();
				} else {
					recyclerView.setNoMore(false);
					adapter.setItems(list);
					adapter.notifyDataSetChanged();
				}
			}
			// The badge takes the response's total, not the number of rows on screen. Any
			// exception during parsing or updating is printed, and this badge update is then
			// skipped.
			taskActivity.setBadgeCount(result.getData().getTotal(), taskActivity.excpCountView);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
