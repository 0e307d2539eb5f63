/*
 * Shows a paged list of auction orders for one order type and organ id, with pull-to-refresh and
 * load-more. loadData shows a loading dialog and calls reloadOrders, which builds the list URL and
 * hands it to the presenter. The presenter answers through onDataResult, which parses the JSON
 * into beans, turns remaining times into end times, and then creates the adapter, replaces its
 * rows on page 1 or appends them on later pages. The page field is shared state: refresh sets it
 * to 1, load-more raises it, a failed later page lowers it again, and it is saved with the type
 * and organ id.
 */
package www.youcku.com.youchebutler.fragment.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import unnamed.DialogHelper;
import unnamed.LoadingFooterCallback;
import unnamed.AuctionOrderPresenter;
import unnamed.AuctionOrderView;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.AuctionOrderOutsideAdapter;
import www.youcku.com.youchebutler.bean.AuctionOrderBean;
import www.youcku.com.youchebutler.mvp.MVPLazyLoadFragment;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public class AuctionOrderFragment extends MVPLazyLoadFragment<AuctionOrderView, AuctionOrderPresenter> implements AuctionOrderView {
  /**
   * One-based page number that is sent in the URL; onDataResult treats page 1 as a replace and any
   * higher page as an append.
   */
  public int page = 1;
  /**
   * Sent as order_type in the URL and handed to the adapter when it is first built.
   */
  public int orderType;
  public String organId;
  /**
   * Stays null until the first 200 response and is reused after that, so later results go through
   * setOrders or addOrders.
   */
  public AuctionOrderOutsideAdapter adapter;

  public LinearLayout emptyLayout;
  public XRecyclerView recyclerView;

  /**
   * The arguments bundle stays empty; the order type and organ id go straight onto fields, and
   * onCreate restores the order type and organ id from saved state.
   */
  public static AuctionOrderFragment newInstance(int order_type, String organId) {
    AuctionOrderFragment fragment = new AuctionOrderFragment();
    Bundle args = new Bundle();
    fragment.orderType = order_type;
    fragment.organId = organId;
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Reads the keys "type", "page" and "organ_id" that onSaveInstanceState writes, so the two
    // must stay in step.
    if (savedInstanceState != null) {
      orderType = savedInstanceState.getInt("type");
      page = savedInstanceState.getInt("page");
      organId = savedInstanceState.getString("organ_id");
    }
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    if (outState != null) {
      outState.putInt("type", orderType);
      outState.putInt("page", page);
      outState.putString("organ_id", organId);
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // The views are bound before initRecyclerView runs, because that method uses recyclerView
    // straight away.
    View view = inflater.inflate(R.layout.fragment_auction_order, container, false);
    emptyLayout = view.findViewById(R.id.empty_layout);
    recyclerView = view.findViewById(R.id.recycler_view);
    initRecyclerView();
    return view;
  }

  @Override
  public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_auction_order, container, false);
  }

  @SuppressLint("WrongConstant")
  public final void initRecyclerView() {
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.setPullRefreshEnabled(true);
    recyclerView.setLoadingMoreEnabled(true);
    // Footer view with fixed pixel padding, shown below the rows while a load-more runs.
    View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.xrecyclerview_footer, null, false);
    rootView.setPadding(0, 14, 1, 39);
    RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    rootView.setLayoutParams(layoutParams);
    // Divider of thickness 10 in color hong2. requireNonNull throws if the fragment has no
    // activity at this point.
    recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL,
      10, ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.hong2)));
    // onSetNoMore switches the footer between its finished look (arrow and line) and its loading
    // look (spinner). The other two callbacks show the footer during load-more and hide it
    // afterwards.
    recyclerView.addFootView(rootView, new LoadingFooterCallback() {
      @Override
      public void onSetNoMore(View view, boolean isComplete) {
        if (isComplete) {
          view.findViewById(R.id.progressBar).setVisibility(View.GONE);
          view.findViewById(R.id.iv_arrow).setVisibility(View.VISIBLE);
          view.findViewById(R.id.iv_line).setVisibility(View.VISIBLE);
          ((TextView) view.findViewById(R.id.tv_text)).setText("已加载完毕");
        } else {
          view.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
          view.findViewById(R.id.iv_arrow).setVisibility(View.GONE);
          view.findViewById(R.id.iv_line).setVisibility(View.GONE);
          ((TextView) view.findViewById(R.id.tv_text)).setText("正在加载");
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
    // Both callbacks wait 1000 ms on a Handler of the calling thread's looper before they change
    // page and reload. The method references point at the listener's own helpers, which change the
    // fragment's page field.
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
        reloadOrders();
      }

      private void loadMore() {
        page++;
        reloadOrders();
      }
    });
    // Clears any refresh or load-more state before the first request is made.
    recyclerView.refreshComplete();
    recyclerView.loadMoreComplete();
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
  }

  @Override
  public void onDataResult(int code, Object data) {
    // Runs for every response code, so the loading dialog, refresh spinner and load-more footer
    // end on errors and empty results too.
    DialogHelper.dismissLoadingDialog();
    recyclerView.refreshComplete();
    recyclerView.loadMoreComplete();
    switch (code) {
      case 200:
        try {
          JSONObject json = (JSONObject) data;
          // The org.json object is re-parsed through Gson's JsonParser so Gson can map it onto
          // AuctionOrderBean. A cast failure or a parse error falls into the catch below, which
          // shows a toast.
          final JsonObject orderListJson = new JsonParser().parse(json.toString()).getAsJsonObject();
          Gson gson = new Gson();
          AuctionOrderBean orderBean = gson.fromJson(orderListJson, AuctionOrderBean.class);
          List<AuctionOrderBean.OrderDataBean> orderList = orderBean.getOrder_data();
          emptyLayout.setVisibility(View.INVISIBLE);
          recyclerView.setVisibility(View.VISIBLE);
          // Turn the remaining seconds into an absolute end time in milliseconds
          for (AuctionOrderBean.OrderDataBean item : orderList) {
            // For example, "90" seconds read at 1,000,000 ms becomes "1090000", stored back as a
            // string.
            item.setOrder_remaining_time(System.currentTimeMillis() + Long.parseLong(item.getOrder_remaining_time()) * 1000 + "");
          }
          // The first success builds the adapter whatever the page is. After that, page 1 replaces
          // the rows and any other page appends them.
          if (adapter == null) {
            adapter = new AuctionOrderOutsideAdapter(getActivity(), orderType, orderList);
            recyclerView.setAdapter(adapter);
          } else {
            if (page == 1) {
              adapter.setOrders(orderList);
            } else {
              recyclerView.loadMoreComplete();
              adapter.addOrders(orderList);
            }
          }
        } catch (Exception e) {
          ToastUtils.show(getActivity(), "数据解析出错");
          e.printStackTrace();
        }
        break;
      case 125:
        // Shows the empty layout and hides the list. The adapter's rows are not changed.
        emptyLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        break;
      case 144:
        // Puts the footer into its finished state. page is not lowered here.
        recyclerView.setNoMore(true);
        break;
      default:
        // Any other code shows data's string form in a toast, and a failed load-more page is
        // asked for again next time.
        if (page > 1) {
          // For example, a load-more that raised page from 2 to 3 and then failed sets it back to
          // 2, so the next load-more asks for page 3 again.
          page--;
        }
        ToastUtils.show(getActivity(), data + "");
        break;
    }
  }

  public final void reloadOrders() {
    // userId comes from the base class. Each value is appended to the query as it is.
    String url = "https://api.example/app/AuctionAPI/order_list?uid=" + userId + "&order_type=" + orderType
      + "&from=1&page=" + page + "&organ_id=" + organId;
    presenter.fetchOrderList(url);
  }

  @Override
  public void initData() {

  }

  @Override
  public void loadData() {
    // The dialog is dismissed in onDataResult whatever code comes back.
    DialogHelper.showLoadingDialog(getActivity());
    reloadOrders();
  }

  /**
   * Goes through the pull-to-refresh path, so onRefresh runs: a 1000 ms delay, then page 1.
   * Nothing happens before the view has been created.
   */
  public void refreshData() {
    if (recyclerView != null)
      recyclerView.refresh();
  }

  @Override
  public void onInvisible() {

  }
}
