/*
 * Shows a paged list of price applications loaded from a url given at creation, and lets the user
 * ignore applications in a batch or one at a time. loadPage appends the page number to that url
 * and sends it through the presenter, and onRequestResult builds a new adapter for page 1 or
 * appends later pages. When listType is 1, each successful response adds the ids of items with
 * audit status "1" and no message to selectedIds and points the external ignore button at a
 * confirmation dialog. Confirming the dialog, or tapping a list item, goes to ignoreItems. That
 * method calls the ignore endpoint and removes the ignored items from the list on success. Page
 * views are reported to Umeng analytics in onResume and onPause.
 */
package www.youcku.com.youchebutler.fragment.mine;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DialogHelper;
import unnamed.LoadingFooterCallback;
import unnamed.PriceApplicationPresenter;
import unnamed.PriceApplicationView;
import unnamed.StringUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.PriceApplicationAdapter;
import www.youcku.com.youchebutler.bean.PriceApplicationBean;
import www.youcku.com.youchebutler.mvp.MVPBaseFragment;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public class PriceApplicationFragment extends MVPBaseFragment<PriceApplicationView, PriceApplicationPresenter> implements PriceApplicationView {

    /**
     * The url already has a query string, because loadPage appends "&page=" to it.
     */
    public String url;
    public int page = 1;
    /**
     * Only value 1 enables gathering ignorable ids and the batch ignore button.
     */
    public int listType;
    public Context context;
    public PriceApplicationAdapter adapter;
    public XRecyclerView recyclerView;
    public FrameLayout emptyView;
    //，分隔要忽略的申请id
    public ArrayList selectedIds = new ArrayList();
    /**
     * A view outside this fragment, supplied by newInstance or found in the activity, whose click
     * handler is replaced on each qualifying response.
     */
    public TextView ignoreButton;

    public PriceApplicationFragment() {

    }

    /**
     * @param url        列表请求链接
     * @param listType   列表类型
     * @param textView   忽略button
     */
    public static PriceApplicationFragment newInstance(Context context, String url, int listType, TextView textView) {
        // The values go into fields, and the arguments Bundle stays empty.
        PriceApplicationFragment fragment = new PriceApplicationFragment();
        Bundle args = new Bundle();
        fragment.url = url;
        fragment.context = context;
        fragment.listType = listType;
        fragment.ignoreButton = textView;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // url and listType survive recreation. context and ignoreButton come from newInstance
            // alone, and fall back to the activity and its right title text in initViews.
            url = savedInstanceState.getString("url");
            listType = savedInstanceState.getInt("listType");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_price_application, container, false);
        initViews(view);
        return view;
    }

    public final void initViews(View view) {
        if (context == null) {
            // getActivity is available here because this runs from onCreateView.
            context = getActivity();
        }
        if (ignoreButton == null) {
            ignoreButton = getActivity().findViewById(R.id.public_right_tv);
        }

        recyclerView = view.findViewById(R.id.recycler_view_price);
        emptyView = view.findViewById(R.id.fl_null);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        View responseView = LayoutInflater.from(context).inflate(R.layout.layout_loading_more, null, false);
        responseView.setPadding(0, 14, 1, 39);
        responseView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

        recyclerView.addItemDecoration(new RecyclerViewDivider(
                getActivity(), LinearLayoutManager.VERTICAL, 6, ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.gray_ef)));

        recyclerView.setFootView(responseView, new LoadingFooterCallback() {
            @Override
            public void onSetNoMore(View footerView, boolean end) {
                if (end) {
                    footerView.findViewById(R.id.progressBar).setVisibility(View.GONE);
                    footerView.findViewById(R.id.img_line_left).setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.img_line_right).setVisibility(View.VISIBLE);
                    ((TextView) footerView.findViewById(R.id.tv_status)).setText("已加载完毕");
                } else {
                    footerView.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.img_line_left).setVisibility(View.GONE);
                    footerView.findViewById(R.id.img_line_right).setVisibility(View.GONE);
                    ((TextView) footerView.findViewById(R.id.tv_status)).setText("正在加载");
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
            public void onLoadMore() {
                // Load-more requests right away, while refresh waits 100 ms.
                page++;
                loadPage();
            }

            @Override
            public void onRefresh() {
                page = 1;
                // The ids are gathered again from the first page, so audited ones are not sent.
                selectedIds.clear();
                new Handler().postDelayed(() -> loadPage(), 100);
            }
        });

        // Replaces the layout manager set earlier in this method.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        // Runs last, after the footer and loading listener are in place.
        refresh();
    }

    public void loadPage(){
        // For example, a url ending "?uid=5" with page 2 requests "?uid=5&page=2". The token is
        // inherited from the base fragment.
        presenter.requestList(url + "&page=" + page, token);
    }

    public void refresh() {
        if (recyclerView != null) {
            recyclerView.refresh();
        }
    }

    @Override
    public void onRequestResult(int key, Object data) {
        // The outer key is the transport result: 200 carries a JSONObject, 404 carries a message,
        // and any other key is ignored.
        switch (key) {
            case 200:
                JSONObject object = (JSONObject) data;
                try {
                    // The inner "status" field is the server's own result code.
                    switch (object.getInt("status")) {
                        case 200:
                            recyclerView.refreshComplete();
                            recyclerView.loadMoreComplete();
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);

                            // The same response is parsed again into the bean through its JSON
                            // text.
                            PriceApplicationBean bean = new Gson().fromJson(String.valueOf(data), PriceApplicationBean.class);
                            if (bean != null) {
                                List<PriceApplicationBean.DataBean> datas = bean.getData();
                                List<PriceApplicationBean.DataBean> ignorableItems = new ArrayList<>();

                                // An item is ignorable only when its audit status is "1" and its
                                // message is empty.
                                if (listType == 1 && datas != null && datas.size() != 0) {
                                    for (int i = 0; i < datas.size(); i++) {
                                        if ("1".equals(datas.get(i).getAudit_status()) && StringUtils.isEmpty(datas.get(i).getMsg())) {
                                            selectedIds.add(datas.get(i).getApp_price_id());
                                            ignorableItems.add(datas.get(i));
                                        }
                                    }
                                    // This is set again on every such response. The dialog
                                    // therefore works on the latest response's list and ignorable
                                    // items, while selectedIds holds every id gathered since the
                                    // last refresh.
                                    ignoreButton.setOnClickListener(view -> {
                                        showIgnoreDialog(datas, ignorableItems, view);
                                    });
                                }

                                if (datas != null && datas.size() > 0) {
                                    // Page 1 builds a new adapter, so earlier rows are dropped.
                                    // Its item click handler works on this first page's datas
                                    // list.
                                    if (page == 1) {

                                        adapter = new PriceApplicationAdapter(getActivity(), datas, listType);
                                        recyclerView.setAdapter(adapter);

                                        adapter.setOnItemClickListener(position -> {
                                            ignoreOne(datas, position);
                                        });

                                    } else {
                                        // Later pages are appended only if a page-1 adapter
                                        // already exists.
                                        if (adapter != null) {
                                            adapter.appendData(datas);
                                        }
                                    }
                                }
                            }

                            break;
                        // 125 means no results: an adapter with a null list replaces the current
                        // one, and the empty view is shown.
                        case 125:
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.VISIBLE);
                            PriceApplicationAdapter emptyAdapter = new PriceApplicationAdapter(getActivity(), null, listType);
                            recyclerView.setAdapter(emptyAdapter);
                            recyclerView.refreshComplete();
                            recyclerView.loadMoreComplete();
                            break;
                        case 144:
                            // 144 marks the end of the list; refresh and load-more are not marked
                            // complete in this branch.
                            recyclerView.setNoMore(true);
                            break;
                        default:
                            ToastUtils.show(getActivity(), object.getString("msg"));
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 404:
                // A transport error ends both loading states and shows the message text.
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
                ToastUtils.show(getActivity(), data.toString());
                break;
            default:
                break;
        }
    }

    private void showIgnoreDialog(List<PriceApplicationBean.DataBean> datas, List<PriceApplicationBean.DataBean> ignorableItems, View view) {
        DialogHelper.showCenteredConfirmDialog(context, "提示", "忽略已失效的价格申请", "取消", "确定", new DialogHelper.ChoiceListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                // Sends every id gathered since the last refresh, but removes only the latest
                // response's ignorable items from the local lists.
                ignoreItems(datas, ignorableItems, selectedIds.toString());
            }
        });
    }

    private void ignoreOne(List<PriceApplicationBean.DataBean> datas, int position) {
        // Any position outside datas shows "数据有误" and sends no request.
        if (position >= 0 && position < datas.size()) {
            PriceApplicationBean.DataBean dataBean = datas.get(position);
            List<PriceApplicationBean.DataBean> ignoreItems = new ArrayList<>();
            ignoreItems.add(dataBean);

            // A one-element list gives the same bracketed text as the batch path, such as "[12]".
            ArrayList s = new ArrayList();
            s.add(dataBean.getApp_price_id());
            ignoreItems(datas, ignoreItems, s.toString());
        } else {
            ToastUtils.show(getActivity(), "数据有误");
        }
    }

    public final void ignoreItems(List<PriceApplicationBean.DataBean> datas, List<PriceApplicationBean.DataBean> ignorableItems,
                             String selectedIds) {
        // The loading dialog is dismissed at the start of the request callback, whatever the
        // result.
        DialogHelper.showLoadingDialog(getActivity());
        // selectedIds is the list text, such as "[12, 15]", placed directly into the query string.
        String url = "https://api.example/Youcarm1/WarehouseAPI/price_application_ignore?uid=" + userId + "&app_price_id_arr="
                + selectedIds;

        // A key of 200 carries a JSONObject. Any other key shows data's text as a toast.
        presenter.requestIgnore(url, token, (key, data) -> {
            DialogHelper.dismissLoadingDialog();
            if (key == 200) {
                try {
                    JSONObject jsonObject = (JSONObject) data;
                    if (jsonObject.getInt("status") == 200) {
                        // On success the ignored items leave the local list and the adapter's list,
                        // which holds every loaded page (datas may be only the latest page). An
                        // emptied list hides the list view and shows the empty view instead of
                        // updating the adapter.
                        datas.removeAll(ignorableItems);
                        List<PriceApplicationBean.DataBean> shown = adapter.dataList;
                        shown.removeAll(ignorableItems);
                        if (shown.size() == 0) {
                            recyclerView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            adapter.setData(shown);
                        }
                    } else {
                        ToastUtils.show(getActivity(), jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtils.show(getActivity(), data.toString());
            }

        });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only url and listType are saved; these are the values onCreate reads back.
        outState.putString("url", url);
        outState.putInt("listType", listType);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are reported under the same name, pairing onResume with onPause.
        MobclickAgent.onPageStart("PriceApplicationFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PriceApplicationFragment");
    }

}
