/*
 * Shows a paged list of inventory-check tasks in an XRecyclerView, taken from the server through
 * the presenter when status is nonzero or from local LitePal InventoryTable rows when status is 0.
 * Pull-to-refresh sets page to 1 and load-more increments it, and both call loadData. Remote
 * results come back through onDataLoaded or showCheckError, and both end by asking the host
 * activity to reload its task counts. The shared page field decides the outcome: above 1 the new
 * rows are appended, at 1 they replace the list, and after a failed request it is stepped back.
 * EventBus upload-state events, received between onCreateView and onDestroyView, rebuild the local
 * list for status 0 or trigger a refresh otherwise.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import unnamed.DialogHelper;
import unnamed.InventoryCheckingPresenter;
import unnamed.InventoryCheckingView;
import unnamed.LoadingFooterCallback;
import unnamed.ToastUtils;
import unnamed.UploadStateEvent;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.InventoryCheckingListActivity;
import www.youcku.com.youchebutler.adapter.InventoryCheckingListAdapter;
import www.youcku.com.youchebutler.bean.InventoryCheckingListBean;
import www.youcku.com.youchebutler.bean.InventoryTable;
import www.youcku.com.youchebutler.mvp.MVPBaseFragment;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public class InventoryCheckingListFragment extends MVPBaseFragment<InventoryCheckingView, InventoryCheckingPresenter> implements InventoryCheckingView {
	public XRecyclerView recyclerView;
	public LinearLayout emptyView;
	public InventoryCheckingListActivity taskActivity;
	public InventoryCheckingListAdapter adapter;
	public int page = 1;
	public String url;
	public int status;
	public InventoryCheckingListBean result;

	/**
	 * The URL, status and host activity are stored directly on fields, and the arguments Bundle
	 * stays empty. Call this before the view is created, because initView starts the first load
	 * using these fields.
	 */
	public static InventoryCheckingListFragment newInstance(String taskUrl, int status, InventoryCheckingListActivity taskActivity) {
		InventoryCheckingListFragment listFragment = new InventoryCheckingListFragment();
		Bundle bundle = new Bundle();
		listFragment.url = taskUrl;
		listFragment.status = status;
		listFragment.setArguments(bundle);
		listFragment.taskActivity = taskActivity;
		return listFragment;
	}

	@Override
	public void showInventoryError(String msg) {
	}

	/**
	 * Both spinners are completed before parsing, so they stop even when parsing fails. The
	 * response text is parsed with Gson, and its data.data list goes to showList. Any parse or
	 * null-access exception is printed and the list stays as it was, but the task counts are still
	 * reloaded.
	 */
	@Override
	public void onDataLoaded(int code, Object responseBody) {
		DialogHelper.dismissLoadingDialog();
		recyclerView.loadMoreComplete();
		recyclerView.refreshComplete();
		recyclerView.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.INVISIBLE);
		try {
			//盘库任务列表数据
			String inventoryJson = responseBody.toString();
			result = new Gson().fromJson(inventoryJson, InventoryCheckingListBean.class);
			List<InventoryCheckingListBean.DataBeanX.DataBean> list = result.getData().getData();
			showList(list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		taskActivity.loadTaskCount();
	}

	@Override
	public void onSubmitResult(Object responseBody) {
	}

	@Override
	public void showCheckError(int errorCode, String errorMsg) {
		DialogHelper.dismissLoadingDialog();
		recyclerView.loadMoreComplete();
		recyclerView.refreshComplete();
		// With code 144, only the no-more state is set. With code 125, the list is cleared,
		// creating an adapter with null data if none exists yet, and the empty view is shown. With
		// any other code, the page increment is undone so the next load-more asks for the same
		// page again: a failed move from page 2 to 3 leaves page at 2. A refresh stays at 1.
		if (144 == errorCode) {
			//当前页无数据
			recyclerView.setNoMore(true);
		} else if (125 == errorCode) {
			//展示空布局
			if (adapter == null) {
				adapter = new InventoryCheckingListAdapter(taskActivity, null, status);
				recyclerView.setAdapter(adapter);
			} else {
				adapter.setData(null);
				adapter.notifyDataSetChanged();
			}
			emptyView.setVisibility(View.VISIBLE);
		} else {
			if (page > 1) {
				page--;
			}
			ToastUtils.show(getActivity(), errorMsg);
		}
		taskActivity.loadTaskCount();
	}

	@Override
	public void showInventoryList(int code, Object responseBody) {
	}

	/**
	 * The first result creates and attaches the adapter whatever the page. Later results are
	 * appended when page is above 1. On page 1 they replace the data and clear the no-more flag,
	 * so load-more works again after a refresh.
	 */
	public final void showList(List<InventoryCheckingListBean.DataBeanX.DataBean> list) {
		if (adapter == null) {
			adapter = new InventoryCheckingListAdapter(taskActivity, list, status);
			recyclerView.setAdapter(adapter);
		} else {
			if (page > 1) {
				adapter.appendData(list);
				adapter.notifyDataSetChanged();
			} else {
				recyclerView.setNoMore(false);
				adapter.setData(list);
				adapter.notifyDataSetChanged();
			}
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
		// When normal is true, the footer hides the progress bar and shows the end icon and end
		// text. When it is false, it shows the progress bar and the loading text instead.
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
				loadData();
			}

			@Override
			public void onLoadMore() {
				// The page is raised before the request, so the error path in showCheckError is
				// what rolls it back on failure.
				page++;
				loadData();
			}
		});
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
		// Calling refresh fires onRefresh, so the first loadData runs while the view is still
		// being built. This is why the view fields must already be assigned above.
		recyclerView.refresh();
		// Holders of view type 0 that the RecyclerView recycles are handed to the adapter's
		// removeExpiredHolder. A failed cast or removal is printed and ignored.
		recyclerView.setRecyclerListener(holder -> releaseViewHolder(holder));
	}

	private void releaseViewHolder(RecyclerView.ViewHolder holder) {
		int viewType = holder.getItemViewType();
		if (viewType == 0) {
			if (adapter != null) {
				try {
					adapter.removeExpiredHolder((InventoryCheckingListAdapter.ViewHolder) holder);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			this.url = savedInstanceState.getString("url");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_inventory_checking_task, container, false);
		initView(view);
		// This registration is paired with the unregister in onDestroyView, so events reach the
		// fragment only while its views exist.
		EventBus.getDefault().register(this);
		return view;
	}

	@Override
	public void onDestroyView() {
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (adapter != null) {
			// The adapter's timer is stopped only if an adapter was ever created.
			adapter.stopTimer();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("InventoryCheckingListFragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("InventoryCheckingListFragment");
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			// The URL is saved under the "url" key, which onCreate reads back.
			outState.putString("url", url);
		}
	}

	//一.加载的数据
	public final void loadData() {
		// Status 0 reads tasks from the local database and never calls the server. For any other
		// status, no request is made if presenter is null.
		if (status == 0) {
			loadLocalData();
		} else {
			if (presenter != null) {
				DialogHelper.showLoadingDialog(getActivity());
				// All request values are sent as strings: uid, the current page number and the
				// status.
				HashMap<String, String> map = new HashMap<>();
				map.put("uid", userId);
				map.put("page", page + "");
				map.put("status", status + "");
				presenter.loadInventoryCheck(url, map);
			}
		}
	}

	//二.加载本地数据
	public final void loadLocalData() {
		// Rows are filtered by the application's current uid. Each row is copied into a list bean
		// with its task_id as the id and a countdown of "0". When rows exist, a new adapter always
		// replaces the old one.
		List<InventoryTable> tableList = LitePal.where("uid = ?", application.getUid()).find(InventoryTable.class);
		if (tableList != null && tableList.size() != 0) {
			List<InventoryCheckingListBean.DataBeanX.DataBean> list = new ArrayList<>();
			for (InventoryTable table : tableList) {
				InventoryCheckingListBean.DataBeanX.DataBean dataBean = new InventoryCheckingListBean.DataBeanX.DataBean();
				dataBean.setAddress(table.getAddress());
				dataBean.setAdd_time(table.getAdd_time());
				dataBean.setEffect_range(table.getEffect_range());
				dataBean.setLat(table.getLat());
				dataBean.setLng(table.getLng());
				dataBean.setId(table.getTask_id());
				dataBean.setWarehouse_name(table.getWarehouse_name());
				dataBean.setCountdown("0");
				list.add(dataBean);
			}
			adapter = new InventoryCheckingListAdapter(taskActivity, list, status);
			recyclerView.setAdapter(adapter);
			// The local list has no paging, so both gestures are switched off. When zero rows are
			// found, the list is cleared and the empty view is shown.
			disableRefresh(); //禁止刷新
		} else {
			if (adapter == null) {
				adapter = new InventoryCheckingListAdapter(taskActivity, null, status);
				recyclerView.setAdapter(adapter);
			} else {
				adapter.setData(null);
				adapter.notifyDataSetChanged();
			}
			disableRefresh(); //禁止刷新
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 禁止刷新
	 */
	public final void disableRefresh() {
		// The refresh and load-more states are completed as well as disabled, because
		// loadLocalData runs inside onRefresh and would otherwise leave the header spinning.
		recyclerView.setPullRefreshEnabled(false);
		recyclerView.setLoadingMoreEnabled(false);
		recyclerView.refreshComplete();
		recyclerView.loadMoreComplete();
	}

	//三.刷新列表
	public void finishRefresh() {
		try {
			// A refresh happens only for remote lists, because lists with status 0 have
			// pull-to-refresh disabled. Any exception is ignored.
			if (recyclerView != null && status != 0) {
				recyclerView.refresh();
			}
		} catch (Exception e) {
			
		}
	}

	//四.监听上传状态改变
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void uploadStateChangedEventBus(final UploadStateEvent event) {
		if (event == null) {
			return;
		}
		// On an uploaded or refresh state, a status-0 list is rebuilt from the local rows in the
		// same way as in loadLocalData. The pending-upload badge is then set to the row count, so
		// 3 rows show "3", and zero rows show "0" with the empty view. On a refresh state for any
		// other status, the server list is reloaded instead.
		if ((event.getState().equals(event.uploadedState) || event.getState().equals(event.refreshState)) && status == 0) {
			//加载本地数据
			List<InventoryTable> tableList = LitePal.where("uid = ?", application.getUid()).find(InventoryTable.class);
			if (tableList != null && tableList.size() != 0) {
				List<InventoryCheckingListBean.DataBeanX.DataBean> list = new ArrayList<>();
				for (InventoryTable table : tableList) {
					InventoryCheckingListBean.DataBeanX.DataBean dataBean = new InventoryCheckingListBean.DataBeanX.DataBean();
					dataBean.setAddress(table.getAddress());
					dataBean.setAdd_time(table.getAdd_time());
					dataBean.setEffect_range(table.getEffect_range());
					dataBean.setLat(table.getLat());
					dataBean.setLng(table.getLng());
					dataBean.setId(table.getTask_id());
					dataBean.setWarehouse_name(table.getWarehouse_name());
					dataBean.setCountdown("0");
					list.add(dataBean);
				}
				adapter.setData(list);
				taskActivity.setBadgeCount(tableList.size() + "", taskActivity.pendingUploadView);
			} else {
				adapter.setData(null);
				recyclerView.refreshComplete();
				recyclerView.loadMoreComplete();
				emptyView.setVisibility(View.VISIBLE);
				taskActivity.setBadgeCount("0", taskActivity.pendingUploadView);
			}
			adapter.notifyDataSetChanged();
			// Both gestures are switched off again because the rebuilt list is still local.
			recyclerView.setPullRefreshEnabled(false);
			recyclerView.setLoadingMoreEnabled(false);
		} else if (event.getState().equals(event.refreshState)) {
			finishRefresh();
		}
	}
}
