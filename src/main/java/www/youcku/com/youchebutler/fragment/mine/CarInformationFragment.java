/*
 * Shows a paged list of car information records for one status, with pull-to-refresh, load-more
 * and deletion of a row after the user confirms it. loadData and refreshData call reloadData,
 * which builds the list URL from status and page and hands it to the presenter. Results come back
 * to onDataResult as a CarInformationBean. Their rows are kept in the fragment's dataList and
 * shown by an anonymous CarInformationAdapter subclass that links each row's action hint to a
 * confirm dialog. Confirming stores the row in pendingDeletes under its position and asks the
 * presenter to delete it. onDeleteResult takes that entry out again and, on 200, removes the row
 * from dataList. page and status are saved across recreation.
 */
package www.youcku.com.youchebutler.fragment.mine;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import unnamed.CarInformationPresenter;
import unnamed.CarInformationView;
import unnamed.DialogHelper;
import unnamed.LoadingFooterCallback;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.CarInformationAdapter;
import www.youcku.com.youchebutler.bean.CarInformationBean;
import www.youcku.com.youchebutler.mvp.MVPLazyLoadFragment;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public class CarInformationFragment extends MVPLazyLoadFragment<CarInformationView, CarInformationPresenter> implements CarInformationView {
  /**
   * One-based page number. In onDataResult, page 1 replaces the rows and any higher page appends
   * them.
   */
  public int page = 1;
  /**
   * Sent as status in the list URL. It is set by newInstance and restored in onCreate.
   */
  public int status;
  /**
   * The fragment's own copy of the rows. The adapter is built on this list, and deletes remove
   * the confirmed row from it.
   */
  public ArrayList<CarInformationBean.DataBean> dataList;
  /**
   * Rows waiting for a delete reply, keyed by the position they were bound at. A second confirm at
   * the same position before the reply comes replaces the earlier entry.
   */
  private final Map<Integer, CarInformationBean.DataBean> pendingDeletes = new HashMap<>();
  public XRecyclerView recyclerView;
  public CarInformationAdapter adapter;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_car_information_2, container, false);
    recyclerView = view.findViewById(R.id.rv_car_information);
    initRecyclerView();
    return view;
  }

  @Override
  public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_car_information_2, container, false);
  }

  public final void initRecyclerView() {
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.setPullRefreshEnabled(true);
    recyclerView.setLoadingMoreEnabled(true);
    View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.xrecyclerview_footer, null, false);
    rootView.setPadding(0, 14, 1, 39);
    RecyclerView.LayoutParams layoutParams =
      new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    rootView.setLayoutParams(layoutParams);
    recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL,
      10, ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.hong2)));
    recyclerView.addFootView(rootView, new LoadingFooterCallback() {
      @Override
      public void onSetNoMore(View rootView, boolean isCompleted) {
        if (isCompleted) {
          rootView.findViewById(R.id.progressBar).setVisibility(View.GONE);
          rootView.findViewById(R.id.iv_arrow).setVisibility(View.VISIBLE);
          rootView.findViewById(R.id.iv_line).setVisibility(View.VISIBLE);
          ((TextView) rootView.findViewById(R.id.tv_text)).setText("已加载完毕");
        } else {
          rootView.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
          rootView.findViewById(R.id.iv_arrow).setVisibility(View.GONE);
          rootView.findViewById(R.id.iv_line).setVisibility(View.GONE);
          ((TextView) rootView.findViewById(R.id.tv_text)).setText("正在加载");
        }
      }

      @Override
      public void onLoadingMore(View rootView) {
        rootView.setVisibility(View.VISIBLE);
      }

      @Override
      public void onLoadMoreComplete(View rootView) {
        rootView.setVisibility(View.GONE);
      }
    });
    // Both callbacks wait 1000 ms, then set page to 1 or raise it by one, and call reloadData.
    recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
      @Override
      public void onRefresh() {
        new Handler().postDelayed(this::reloadFirstPage, 1000);
      }

      @Override
      public void onLoadMore() {
        new Handler().postDelayed(this::loadMore, 1000);
      }

      private void reloadFirstPage() {
        page = 1;
        reloadData();
      }

      private void loadMore() {
        page++;
        reloadData();
      }
    });
    recyclerView.refreshComplete();
    recyclerView.loadMoreComplete();
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
  }

  @Override
  public void onDataResult(int code, Object data) {
    DialogHelper.dismissLoadingDialog();
    recyclerView.refreshComplete();
    // Ends the load-more footer on errors too, so a failed load-more doesn't keep it spinning.
    recyclerView.loadMoreComplete();
    switch (code) {
      case 200:
        CarInformationBean dataBean = (CarInformationBean) data;
        List<CarInformationBean.DataBean> dataList = dataBean.getData();
        if (dataList != null) {
          // A new wired subclass is built when there is no adapter yet or when the plain adapter
          // from case 125 is in place. Once the anonymous subclass is set, its class no longer
          // equals CarInformationAdapter, so later results take the else branch.
          if (adapter == null || adapter.getClass() == CarInformationAdapter.class) {
            // A fresh list is filled from the response so the adapter and the fragment share one
            // list object, which deletes then change.
            this.dataList = new ArrayList<>();
            this.dataList.addAll(dataList);
            adapter = new CarInformationAdapter(getActivity(), this.dataList) {
              @Override
              public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                if (CarInformationFragment.this.dataList != null && CarInformationFragment.this.dataList.size() != 0) {
                  // Rows outside dataList's range get no delete listener. An empty or null list
                  // skips the wiring entirely.
                  if (position < 0 || position >= CarInformationFragment.this.dataList.size()) {
                    return;
                  }
                  // The click listener keeps the position from bind time. This is why
                  // onDeleteResult redraws the whole list rather than a single row.
                  if (holder instanceof ViewHolder) {
                    ((ViewHolder) holder).tvActionHint.setOnClickListener((v) -> confirmDelete(position, v));
                  }
                }
              }

              private void confirmDelete(int position, View view) {
                // The row is read when the hint is tapped, so the dialog names the store at that
                // position.
                final CarInformationBean.DataBean data = CarInformationFragment.this.dataList.get(position);
                DialogHelper.showCenteredConfirmDialog(CarInformationFragment.this.getActivity(), "温馨提醒",
                  "确认删除车源方：" + data.getStore_name(),
                  "取消", "确定", new DialogHelper.ChoiceListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                      // Records the row under its position so onDeleteResult removes that same row.
                      CarInformationFragment.this.pendingDeletes.put(position, data);
                      // The position is passed along so the reply can be matched to the
                      // pendingDeletes entry. The row's id is the one deleted.
                      presenter.deleteInformation(position,
                        "https://api.example/app/AuctionAPI/client_information_detele", userId, data.getId());
                    }
                  });
              }
            };
            recyclerView.setAdapter(adapter);
            recyclerView.loadMoreComplete();
          } else {
            if (page == 1) {
              // The same list object is cleared and refilled, so the wired adapter's reads through
              // CarInformationFragment.this.dataList still see the current rows.
              this.dataList.clear();
              this.dataList.addAll(dataList);
              adapter.setData(this.dataList);
            } else {
              recyclerView.loadMoreComplete();
              // Later pages go to addData with the response list itself.
              adapter.addData(dataList);
            }
            adapter.notifyDataSetChanged();
          }
        } else {
          // A 200 response without a data list only shows a toast and leaves the rows as they are.
          ToastUtils.show(getActivity(), "无法获取数据");
        }
        break;
      default:
        // Any other code shows data's string form in a toast. page is left as it is.
        ToastUtils.show(getActivity(), data.toString());
        break;
      case 144:
        // Puts the footer into its finished state.
        recyclerView.setNoMore(true);
        break;
      case 125:
        // A fresh empty list replaces dataList. With no adapter yet, a plain adapter without
        // delete links is set, and the next 200 swaps it for the wired subclass because of the
        // class check above.
        this.dataList = new ArrayList<>();
        if (adapter == null) {
          adapter = new CarInformationAdapter(getActivity(), this.dataList);
          recyclerView.setAdapter(adapter);
        } else {
          adapter.setData(this.dataList);
          adapter.notifyDataSetChanged();
        }
        break;
    }
  }

  public final void reloadData() {
    // userId comes from the base class. Each value is appended to the query as it is.
    String url = "https://api.example/app/AuctionAPI/client_information_list?uid=" + userId + "&status=" + status
      + "&from=1&page=" + page;
    presenter.fetchInformationList(url);
  }

  public static CarInformationFragment newInstance(int status) {
    // The arguments bundle stays empty. status goes straight onto the field, and onCreate restores
    // it from saved state.
    CarInformationFragment fragment = new CarInformationFragment();
    Bundle args = new Bundle();
    fragment.status = status;
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void initData() {
  }

  @Override
  public void loadData() {
    DialogHelper.showLoadingDialog(getActivity());
    reloadData();
  }

  /**
   * Reloads the current page directly, with no delay and no reset of page. Nothing happens before
   * the view exists.
   */
  public void refreshData() {
    if (recyclerView != null) {
      reloadData();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Reads the keys "status" and "page" that onSaveInstanceState writes, so the two must stay in
    // step.
    if (savedInstanceState != null) {
      status = savedInstanceState.getInt("status");
      page = savedInstanceState.getInt("page");
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onInvisible() {

  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    if (outState != null) {
      outState.putInt("status", status);
      outState.putInt("page", page);
    }
  }

  @Override
  public void onDeleteResult(int code, int position, String msg) {
    ToastUtils.show(getActivity(), msg);
    // Non-200 codes only show msg. On 200 the row recorded for that position is removed and the
    // whole list redrawn, which also refreshes the positions bound to later rows.
    CarInformationBean.DataBean item = pendingDeletes.remove(position);
    if (code == 200) {
      // item is null when no entry was recorded for that position. In that case nothing is
      // removed, but the list is still redrawn.
      if (dataList != null && item != null) {
        dataList.remove(item);
      }
      if (adapter != null) {
        adapter.notifyDataSetChanged();
      }
    }
  }
}
