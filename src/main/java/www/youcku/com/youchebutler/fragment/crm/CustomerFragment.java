/*
 * Shows a paged, sortable and filterable customer list for one dealType, with sort and filter
 * popups above it. loadData fires two presenter requests. One asks for the sort and filter
 * options, which onParaLoaded turns into sortList and screenList; the other asks for page 1, which
 * onCustomersLoaded puts into the adapter. Picking a sort sets sortKey, and confirming the filter
 * popup rebuilds filters; both reset page to 1 and request again. requestList sends dealType,
 * sortKey, page and every filter entry, and both popup buttons ask for the options again while
 * those are still missing.
 */
package www.youcku.com.youchebutler.fragment.crm;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import unnamed.AppUtils;
import unnamed.CustomerPresenter;
import unnamed.DialogHelper;
import unnamed.LinearLayoutConfig;
import unnamed.LoadingFooterCallback;
import unnamed.ParaCustomerView;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.ScreenAdapter;
import www.youcku.com.youchebutler.adapter.crm.CrmCustomerListAdapter;
import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.CrmCustomerBean;
import www.youcku.com.youchebutler.bean.ParaBean;
import www.youcku.com.youchebutler.bean.ScreenBean;
import www.youcku.com.youchebutler.bean.SortBean;
import www.youcku.com.youchebutler.mvp.MVPLazyLoadFragment;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public class CustomerFragment
    extends MVPLazyLoadFragment<ParaCustomerView, CustomerPresenter>
    implements ParaCustomerView {

  public XRecyclerView recyclerView;
  /**
   * Null until an options reply brings a non-empty order list; while null or empty, the sort
   * button requests options instead of opening.
   */
  public List<SortBean> sortList;
  /**
   * Null until parseScreenParams runs; once set, even to an empty list, the screen button opens
   * the popup instead of requesting.
   */
  public List<ScreenBean> screenList;
  public CrmCustomerListAdapter adapter;
  public int page = 1;
  /**
   * Sent as the order parameter; it stays -1 until a sort entry is picked.
   */
  public String sortKey = "-1";
  /**
   * Null until the filter popup is first confirmed, and rebuilt as a new map on every confirm, so
   * keys not chosen again are dropped.
   */
  public HashMap<String, String> filters;
  public PopupWindow screenPopup;
  public PopupWindow sortPopup;
  /**
   * Sent as organ_is_deal. A value of 1 adds the last-buy-time filter section, and 2 drops the two
   * 成交量 sort entries.
   */
  public int dealType;

  public static CustomerFragment newInstance(int dealType) {

    CustomerFragment fragment = new CustomerFragment();
    fragment.dealType = dealType;

    return fragment;
  }

  @Override public void initData() {
  }

  @Override public void onInvisible() {
  }

  @Override
  public View createView(LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {

    // Returns the layout without looking up any views; views are bound in onCreateView through
    // initView.
    return inflater.inflate(R.layout.fragment_customer, viewGroup, false);
  }

  public void resetPageAndRequest() {

    // Each new sort, filter confirm and initial load goes through here, so the list restarts from
    // the first page.
    page = 1;
    requestList();
  }

  public void dismiss() {

    // Each popup may not exist yet, because it is created only when first shown.
    if (screenPopup != null) {
      screenPopup.dismiss();
    }
    if (sortPopup != null) {
      sortPopup.dismiss();
    }
  }

  @Override public void loadData() {

    // The two requests run independently, so the list may arrive before the options; the first
    // list request uses the default sortKey and no filters.
    requestScreenParams();
    resetPageAndRequest();
  }

  @Override public void onParaLoaded(BaseBean<ParaBean> bean) {

    switch (bean.getStatus()) {
      case 200:
        ParaBean paraBeans = bean.getData();
        if (paraBeans != null) {
          List<ParaBean.KeyValueBean> keyValueBeans = paraBeans.getOrder().getParams();
          // parseSortList runs only for a non-empty order list, and otherwise sortList keeps its
          // old value; parseScreenParams runs for any non-null data.
          if (keyValueBeans != null && keyValueBeans.size() > 0) {
            parseSortList(keyValueBeans);
          }
          parseScreenParams(paraBeans);
        }
        break;
      default:

        ToastUtils.show(getActivity(), bean.getMsg());
        break;
    }
  }

  @Override public void onCustomersLoaded(BaseBean<List<CrmCustomerBean>> bean) {

    // Runs for every status, so the pull and load-more indicators stop whatever the reply is.
    DialogHelper.dismissLoadingDialog();
    recyclerView.refreshComplete();
    switch (bean.getStatus()) {
      case 200:
        // A 200 ends load-more and re-enables it whatever the data; null data is passed to the
        // adapter as it is.
        recyclerView.loadMoreComplete();
        List<CrmCustomerBean> customerBeans = bean.getData();
        recyclerView.setLoadingMoreEnabled(true);
        if (page == 1) {
          adapter.setData(customerBeans);
        } else {
          adapter.appendData(customerBeans);
        }
        break;
      case 144:

        recyclerView.setNoMore(true);
        break;
      case 125:

        // Clears the rows and turns load-more off; a later successful 200 turns it on again.
        adapter.setData(new ArrayList<>());
        recyclerView.setLoadingMoreEnabled(false);
        break;
      default:
        recyclerView.loadMoreComplete();
        // Rolls back the page that loadMore advanced. If page 4 fails, page returns to 3, so the
        // next load-more asks for 4 again.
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
      // page and dealType are restored. dealType is first set in a field by newInstance.
      page = savedInstanceState.getInt("page");
      dealType = savedInstanceState.getInt("dealType");
    }
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_customer, container, false);
    initView(view);
    return view;
  }

  @Override public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    if (outState != null) {
      // page is saved so a recreated fragment keeps its page count, and dealType is saved because
      // newInstance sets it only in a field.
      outState.putInt("page", page);
      outState.putInt("dealType", dealType);
    }
  }

  /**
   * 请求客户列表，附带排序和筛选条件
   */
  public final void requestList() {

    StringBuilder sb = new StringBuilder();
    // The base query carries uid, organ_is_deal, order and page in that order.
    sb.append("https://api.example/Youcarm1/CrmOrganAPI/crm_organ_list");
    sb.append("?uid=");
    sb.append(userId);
    sb.append("&organ_is_deal=");
    sb.append(dealType);
    sb.append("&order=");
    sb.append(sortKey);
    sb.append("&page=");
    sb.append(page);
    if (filters != null) {
      // Each filter becomes &key=value. HashMap iteration order is unspecified, so the order of
      // these pairs can differ between requests. Values are not URL-encoded; a multi-select value
      // goes out as raw text such as 1,3.
      for (String key : filters.keySet()) {
        sb.append("&");
        sb.append(key);
        sb.append("=");
        sb.append(filters.get(key));
      }
    }
    presenter.loadCustomerList(sb.toString());
  }

  /**
   * 请求排序和筛选参数
   */
  public final void requestScreenParams() {

    // The reply comes back through onParaLoaded.
    String baseUrl = "https://api.example/Youcarm1/CrmOrganAPI/organ_list_params_show" + "?uid=" + userId;
    presenter.loadScreenParams(baseUrl);
  }

  /**
   * 把服务端返回的参数转换成筛选项
   */
  public final void parseScreenParams(ParaBean paraData) {

    // Builds up to three sections in the same way: organ_level and last_follow_time whenever they
    // have params, and last_buy_time only for dealType 1. In each item, the shown name comes from
    // the pair's value and the sent value from its key.
    ParaBean.ParaDataBean organLevels = paraData.getOrgan_level();
    List<ParaBean.KeyValueBean> list = organLevels.getParams();
    // Replaced on every call, so an options reply that arrives again discards choices made in the
    // popup.
    screenList = new ArrayList<>();
    if (list != null) {
      ScreenBean screenBean = new ScreenBean();
      screenBean.setKey(organLevels.getKey());
      screenBean.setTitle(organLevels.getName());
      // Type 2 makes the section multi-select; any other type gives single choice.
      screenBean.setMultipleChose("2".equals(organLevels.getType()));
      screenBean.setShowTime(false);
      List<ScreenBean.ScreenItemBean> items = new ArrayList<>();
      for (ParaBean.KeyValueBean s : list) {
        ScreenBean.ScreenItemBean itemBean = new ScreenBean.ScreenItemBean();
        itemBean.setName(s.getValue());
        itemBean.setValue(s.getKey());
        // The 不限 item starts chosen; onReset restores this same state by matching the name.
        if ("不限".equals(s.getValue())) {
          itemBean.setChose(true);
        }
        items.add(itemBean);
      }
      screenBean.setScreenItemBeans(items);
      screenList.add(screenBean);
    }

    ParaBean.ParaDataBean lastFollowTime = paraData.getLast_follow_time();
    list = lastFollowTime.getParams();
    if (list != null) {
      ScreenBean screenBean = new ScreenBean();
      screenBean.setKey(lastFollowTime.getKey());
      screenBean.setTitle(lastFollowTime.getName());
      screenBean.setMultipleChose("2".equals(lastFollowTime.getType()));
      screenBean.setShowTime(false);
      List<ScreenBean.ScreenItemBean> items = new ArrayList<>();
      for (ParaBean.KeyValueBean s : list) {
        ScreenBean.ScreenItemBean itemBean = new ScreenBean.ScreenItemBean();
        itemBean.setName(s.getValue());
        itemBean.setValue(s.getKey());
        if ("不限".equals(s.getValue())) {
          itemBean.setChose(true);
        }
        items.add(itemBean);
      }
      screenBean.setScreenItemBeans(items);
      screenList.add(screenBean);
    }

    // Only dealType 1 gets the third section, so for other values screenList holds at most two.
    if (dealType == 1) {
      ParaBean.ParaDataBean lastBuyTime = paraData.getLast_buy_time();
      list = lastBuyTime.getParams();
      if (list != null) {
        ScreenBean screenBean = new ScreenBean();
        screenBean.setKey(lastBuyTime.getKey());
        screenBean.setTitle(lastBuyTime.getName());
        screenBean.setMultipleChose("2".equals(lastBuyTime.getType()));
        screenBean.setShowTime(false);
        List<ScreenBean.ScreenItemBean> items = new ArrayList<>();
        for (ParaBean.KeyValueBean s : list) {
          ScreenBean.ScreenItemBean itemBean = new ScreenBean.ScreenItemBean();
          itemBean.setName(s.getValue());
          itemBean.setValue(s.getKey());
          if ("不限".equals(s.getValue())) {
            itemBean.setChose(true);
          }
          items.add(itemBean);
        }
        screenBean.setScreenItemBeans(items);
        screenList.add(screenBean);
      }
    }
  }

  /**
   * 把服务端返回的排序参数转换成排序项
   */
  public final void parseSortList(List<ParaBean.KeyValueBean> sortList) {

    // A fresh list on each call means a repeated reply adds no duplicates and marks 默认排序 as chosen
    // again, while sortKey keeps its last value.
    this.sortList = new ArrayList<>();
    for (ParaBean.KeyValueBean keyValueBean : sortList) {

      // dealType 为 2 时不提供按成交量排序
      if (dealType == 2) {
        if ("按成交量正序".equals(keyValueBean.getValue()) || "按成交量倒序".equals(keyValueBean.getValue())) {
          continue;
        }
      }

      SortBean sortBean = new SortBean();
      sortBean.setTitle(keyValueBean.getValue());
      sortBean.setKeyValue(keyValueBean.getKey());
      if ("默认排序".equals(keyValueBean.getValue())) {
        sortBean.setChose(true);
      }
      this.sortList.add(sortBean);
    }
  }

  /**
   * 初始化排序、筛选按钮和客户列表
   */
  public final void initView(View view) {

    if (getActivity() == null) {
      return;
    }
    // Views come from the view passed in, so recyclerView and adapter exist only after
    // onCreateView has run with an attached activity.
    recyclerView = view.findViewById(R.id.recycler_view);
    RelativeLayout sortButton = view.findViewById(R.id.sort_button);
    RelativeLayout screenButton = view.findViewById(R.id.screen_button);
    // Sort handling is in showSortPopup, which also closes an open filter popup.
    sortButton.setOnClickListener(v -> showSortPopup(sortButton, v));
    screenButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        // 关闭已经打开的排序弹窗
        if (sortPopup != null && sortPopup.isShowing()) {
          sortPopup.dismiss();
        }
        // 没有筛选参数的时候去加载
        if (screenList == null) {
          requestScreenParams();
        } else {
          if (screenPopup != null && screenPopup.isShowing()) {
            screenPopup.dismiss();
          } else {
            // A new ScreenAdapter over the same screenList is built each time the popup opens.
            // Earlier choices still show because they are stored in the ScreenBean objects.
            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
            ScreenAdapter adapter = new ScreenAdapter(getActivity(), new LinearLayoutConfig(), screenList);
            Calendar select = Calendar.getInstance();
            select.set(2000, 12, 1);
            adapter.setDate(select.getTime());
            adapters.add(adapter);
            screenPopup = DialogHelper.showRecyclerPopup(getActivity(), screenButton, adapters,
                new DialogHelper.SheetListener() {
                  @Override public void onConfirm() {
                    // The map is rebuilt from every section's current choices. It is replaced
                    // before the time checks below, so it holds these values even when the popup
                    // stays open.
                    filters = new HashMap<>();
                    boolean hasTimeError = false;
                    for (ScreenBean screenBean : screenList) {
                      List<ScreenBean.ScreenItemBean> itemBeans = screenBean.getScreenItemBeans();
                      // In a multi-select section, chosen values are joined with commas and the
                      // trailing comma is cut, so chosen values 1 and 3 give 1,3. If nothing is
                      // chosen, the key is left out.
                      if (screenBean.isMultipleChose()) {
                        StringBuilder sb = new StringBuilder();
                        for (ScreenBean.ScreenItemBean itemBean : itemBeans) {
                          if (itemBean.isChose()) {
                            sb.append(itemBean.getValue());
                            sb.append(",");
                          }
                        }
                        if (sb.length() > 0) {
                          sb.replace(sb.length() - 1, sb.length(), "");
                          filters.put(screenBean.getKey(), sb.toString());
                        }
                      } else {
                        // In a single-choice section, only the first chosen item counts, because
                        // of the break below.
                        for (ScreenBean.ScreenItemBean itemBean : itemBeans) {
                          if (itemBean.isChose()) {
                            // A time section sends start_end built from its two timestamps. A zero
                            // start or end shows a toast and blocks closing, but the loop goes on
                            // and the pair is still put into filters.
                            if (screenBean.isShowTime()) {
                              if (screenBean.getStarTime() == 0) {
                                hasTimeError = true;
                                ToastUtils.show(getActivity(), "请选择开始时间");
                              }
                              if (screenBean.getEndTime() == 0) {
                                hasTimeError = true;
                                ToastUtils.show(getActivity(), "请选择结束时间");
                              }
                              // Each timestamp goes to a yyyy-MM-dd string and back with the same
                              // pattern before the two are joined as start_end.
                              String start = AppUtils.formatTimestampMillis(
                                  screenBean.getStarTime() + "", "yyyy-MM-dd");
                              String end = AppUtils.formatTimestampMillis(
                                  screenBean.getEndTime() + "", "yyyy-MM-dd");
                              start = AppUtils.parseDateToSeconds(start, "yyyy-MM-dd") + "";
                              end = AppUtils.parseDateToSeconds(end, "yyyy-MM-dd") + "";
                              filters.put(screenBean.getKey(), start + "_" + end);
                            } else {
                              filters.put(screenBean.getKey(), itemBean.getValue());
                            }
                            break;
                          }
                        }
                      }
                    }
                    // The popup closes and the list restarts at page 1 only when each chosen time
                    // section had both times set.
                    if (!hasTimeError) {
                      screenPopup.dismiss();
                      resetPageAndRequest();
                    }
                  }

                  @Override public void onReset() {
                    // Resets only the popup's selections to 不限 and clears the times; filters and
                    // the list stay as they are until the next confirm.
                    for (ScreenBean screenBean : screenList) {
                      screenBean.setShowTime(false);
                      screenBean.setStarTime(0);
                      screenBean.setEndTime(0);
                      List<ScreenBean.ScreenItemBean> itemBeans = screenBean.getScreenItemBeans();
                      for (ScreenBean.ScreenItemBean itemBean : itemBeans) {
                        itemBean.setChose("不限".equals(itemBean.getName()));
                      }
                    }
                  }
                });
          }
        }
      }
    });

    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.setPullRefreshEnabled(true); // 设置是否下拉刷新
    View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_loading, null, false);
    footerView.setPadding(0, 14, 1, 39);
    ViewGroup.LayoutParams layoutParams =
        new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    footerView.setLayoutParams(layoutParams);
    recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 10,
        getActivity().getResources().getColor(R.color.backgroundColor)));

    // The footer shows only during a load and switches between the spinner with 正在加载 and the side
    // lines with 已加载完毕.
    recyclerView.setLoadingFooter(footerView, new LoadingFooterCallback() {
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

        // page is changed inside the delayed callback, one second after the gesture, not when the
        // gesture happens.
        new Handler().postDelayed(this::refreshData, 1000);
      }

      @Override public void onLoadMore() {

        new Handler().postDelayed(this::loadMore, 1000);
      }

      private void loadMore() {

        // A failed load rolls this back in onCustomersLoaded.
        page++;
        requestList();
      }

      private void refreshData() {

        page = 1;
        requestList();
      }
    });
    recyclerView.refreshComplete();
    recyclerView.loadMoreComplete();
    // Overrides the layout manager set earlier; this vertical, non-reversed one is the one used.
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
    // Starts with no rows; onCustomersLoaded fills or appends them.
    adapter = new CrmCustomerListAdapter(getActivity(), null);
    recyclerView.setAdapter(adapter);
  }

  /**
   * Closes the filter popup first, and the screen button does the reverse, so the two popups are
   * not open together.
   */
  private void showSortPopup(RelativeLayout sortButton, View v) {

    // 关闭已经打开的筛选弹窗
    if (screenPopup != null && screenPopup.isShowing()) {
      screenPopup.dismiss();
    }
    // 排序，没有排序参数的时候去加载
    if (sortList == null || sortList.size() == 0) {
      requestScreenParams();
    } else {
      // 排序弹窗已打开则关闭，否则打开
      if (sortPopup != null && sortPopup.isShowing()) {
        sortPopup.dismiss();
      } else {
        // The popup hands the picked entry to onSortSelected.
        sortPopup =
            DialogHelper.showSortPopup(getActivity(), sortButton, sortList, (bean) -> this.onSortSelected(bean));
      }
    }
  }

  private void onSortSelected(SortBean bean) {

    // The new key goes out as the order parameter; filters stay as they were, and the list
    // restarts from page 1.
    sortKey = bean.getKeyValue();
    resetPageAndRequest();
  }
}
