/*
 * Shows the paged follow-up records for one organId in a pull-to-refresh list. newInstance stores
 * organId in a field, and onCreate takes it back from saved state. requestList builds the query
 * from userId, organId and page, then hands it to the presenter. onFollowUpLoaded takes the result
 * and does one of four things: replaces the rows on page 1, appends on later pages, marks the end
 * or clears the list, or rolls page back on failure. Refresh and load-more change page first and
 * request one second later, so page is the state that the listener, the request and the result
 * share.
 */
package www.youcku.com.youchebutler.fragment.crm;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CustomerFollowUpPresenter;
import unnamed.CustomerFollowUpView;
import unnamed.DialogHelper;
import unnamed.LoadingFooterCallback;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.crm.CrmCustomerFollowUpAdapter;
import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.CrmFollowUpRecordBean;
import www.youcku.com.youchebutler.mvp.MVPLazyLoadFragment;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public class CustomerFollowUpFragment
    extends MVPLazyLoadFragment<CustomerFollowUpView, CustomerFollowUpPresenter>
    implements CustomerFollowUpView {

  /**
   * Bound in onCreateView and set up by initView; it stays null before the view exists, hence the
   * check in stopRefreshing.
   */
  public XRecyclerView recyclerView;
  public CrmCustomerFollowUpAdapter adapter;
  /**
   * 1-based page index sent with each request: reset to 1 on refresh, incremented on load-more,
   * and lowered again when a later page fails.
   */
  public int page = 1;
  /**
   * Not kept in the arguments Bundle; it survives recreation only through onSaveInstanceState and
   * onCreate.
   */
  public String organId;

  public static CustomerFollowUpFragment newInstance(String organId) {

    CustomerFollowUpFragment fragment = new CustomerFollowUpFragment();
    fragment.organId = organId;

    return fragment;
  }

  @Override public void initData() {
  }

  @Override public void onInvisible() {

  }

  @Override
  public View createView(LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {

    // Returns the same layout as onCreateView but binds no views; recyclerView is looked up only
    // in onCreateView.
    return inflater.inflate(R.layout.fragment_customer_follow_up, viewGroup, false);
  }

  public void stopRefreshing() {

    // Guarded because this can be called before onCreateView has bound the list.
    if (recyclerView != null) {
      recyclerView.cancelRefresh();
    }
  }

  @Override public void loadData() {

    // Requests whatever page is current, which is 1 on first load.
    requestList();
  }

  @Override public void onFollowUpLoaded(BaseBean<List<CrmFollowUpRecordBean>> bean) {

    // The loading dialog and the refresh indicator are ended for every status, before the branch.
    DialogHelper.dismissLoadingDialog();
    recyclerView.refreshComplete();
    switch (bean.getStatus()) {
      case 200:

        List<CrmFollowUpRecordBean> records = bean.getData();
        // A 200 with null data leaves the rows and the load-more footer as they were.
        if (records != null) {
          recyclerView.loadMoreComplete();
          // Page 1 replaces the rows and turns load-more back on, which undoes the disable done in
          // the 125 branch.
          if (page == 1) {
            adapter.setFollowUpRecords(records);
            recyclerView.setLoadingMoreEnabled(true);
          } else {
            adapter.addFollowUpRecords(records);
          }
        }
        break;
      case 144:

        recyclerView.setNoMore(true);
        break;
      case 125:

        // Empties the list and turns load-more off; it comes back on only when a later page-1
        // reply succeeds.
        adapter.setFollowUpRecords(new ArrayList<CrmFollowUpRecordBean>());
        recyclerView.setLoadingMoreEnabled(false);
        break;
      default:
        recyclerView.loadMoreComplete();
        // Undoes the increment from onLoadMore so the next attempt asks for the same page. If page
        // 3 fails, page goes back to 2 and the next load-more requests 3 again. Page 1 is never
        // lowered.
        if (page > 1) {
          page--;
        }
        ToastUtils.show(getActivity(), bean.getMsg());
        break;
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (savedInstanceState != null) {
      // Restores organId, which lives only in a field and would otherwise be lost when the
      // fragment is recreated.
      organId = savedInstanceState.getString("organId");
    }
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_customer_follow_up, container, false);
    recyclerView = view.findViewById(R.id.follow_up_recycler_view);
    initView();
    return view;
  }

  @Override public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);

    if (outState != null) {
      outState.putString("organId", organId);
    }
  }

  /**
   * 请求跟进记录列表
   */
  public final void requestList() {

    // Values are appended as they are, with no URL encoding; a null organId would be appended as
    // the text null.
    StringBuilder sb = new StringBuilder();
    sb.append("https://api.example/Youcarm1/CrmOrganAPI/organ_follow_list");
    sb.append("?uid=");
    sb.append(userId);
    sb.append("&organ_id=");
    sb.append(organId);
    sb.append("&page=");
    sb.append(page);
    presenter.loadFollowUpList(sb.toString());
  }

  /**
   * 初始化列表、加载底部视图和刷新监听
   */
  public final void initView() {

    // Without an activity nothing below runs, so the list gets no adapter, footer or listener.
    if (getActivity() == null) {
      return;
    }
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.setPullRefreshEnabled(true);

    View footerLayout = LayoutInflater.from(getActivity()).inflate(R.layout.item_loading, null, false);
    footerLayout.setPadding(0, 14, 1, 39);
    ViewGroup.LayoutParams layoutParams =
        new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    footerLayout.setLayoutParams(layoutParams);
    recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(),
        LinearLayoutManager.VERTICAL, 10, getActivity().getResources().getColor(R.color.backgroundColor)));

    // The footer is visible only while a page loads. onSetNoMore switches it between the spinner
    // with 正在加载 and the end state with the side lines and 已加载完毕.
    recyclerView.setLoadingFooter(footerLayout, new LoadingFooterCallback() {

      @Override public void onLoadingMore(View footer) {
        footer.setVisibility(View.VISIBLE);
      }

      @Override public void onLoadMoreComplete(View footer) {
        footer.setVisibility(View.GONE);
      }

      @Override public void onSetNoMore(View footer, boolean isLoadAll) {
        if (isLoadAll) {
          footer.findViewById(R.id.loading).setVisibility(View.GONE);
          footer.findViewById(R.id.line_left).setVisibility(View.VISIBLE);
          footer.findViewById(R.id.line_right).setVisibility(View.VISIBLE);
          ((TextView) footer.findViewById(R.id.footer_text)).setText("已加载完毕");
        } else {
          footer.findViewById(R.id.loading).setVisibility(View.VISIBLE);
          footer.findViewById(R.id.line_left).setVisibility(View.GONE);
          footer.findViewById(R.id.line_right).setVisibility(View.GONE);
          ((TextView) footer.findViewById(R.id.footer_text)).setText("正在加载");
        }
      }
    });

    recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

      @Override public void onRefresh() {

        // page is reset at once, but the request runs one second later through a Handler on the
        // calling thread's looper.
        page = 1;
        new Handler().postDelayed(this::refreshData, 1000);
      }

      @Override public void onLoadMore() {

        // Incremented before the delayed request, so requestList reads the new page; a failure
        // rolls it back in onFollowUpLoaded.
        page++;
        new Handler().postDelayed(this::loadMore, 1000);
      }

      private void loadMore() {

        CustomerFollowUpFragment.this.requestList();
      }

      private void refreshData() {

        CustomerFollowUpFragment.this.requestList();
      }
    });

    recyclerView.refreshComplete();
    recyclerView.loadMoreComplete();
    // Replaces the layout manager set above; this vertical, non-reversed one is the one the list
    // ends up with.
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
    // Starts with no records; onFollowUpLoaded fills it.
    adapter = new CrmCustomerFollowUpAdapter(getActivity(), null);
    recyclerView.setAdapter(adapter);
  }
}
