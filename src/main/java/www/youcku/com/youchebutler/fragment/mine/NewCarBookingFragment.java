/*
 * Shows a paged list of new-car booking records in a pull-to-refresh, load-more list and feeds it
 * from a presenter. initViews wires the list, footer and loading listener, then showList triggers
 * the first refresh. Each refresh or load-more sets the shared page counter and calls loadData,
 * which asks the presenter for that page. The presenter answers through onValueChanged, which
 * replaces or appends rows, marks the end of the list, or shows the empty layout. The page counter
 * is the only state that links requests to responses, so it must be correct before each call to
 * loadData.
 */
package www.youcku.com.youchebutler.fragment.mine;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LoadingFooterCallback;
import unnamed.NewCarBookingPresenter;
import unnamed.ToastUtils;
import unnamed.NewCarBookingView;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.NewCarBookingAdapter;
import www.youcku.com.youchebutler.application.YouCeKuApplication;
import www.youcku.com.youchebutler.bean.NewCarBookingBean;
import www.youcku.com.youchebutler.mvp.MVPBaseFragment;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public class NewCarBookingFragment extends MVPBaseFragment<NewCarBookingView, NewCarBookingPresenter> implements NewCarBookingView {

    public Context context;
    public String url;
    public int page = 1;
    public int type;
    public XRecyclerView recyclerView;
    public NewCarBookingAdapter adapter;
    public LinearLayout emptyLayout;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param context the context the fragment uses
     * @return A newInstance fragment instance.
     */
    public static NewCarBookingFragment newInstance(Context context, String url, int type) {
        // The url, context and type values are set directly on the fields rather than put into the
        // arguments bundle. Of these, only url is saved and restored through onSaveInstanceState
        // and onCreate.
        NewCarBookingFragment fragment = new NewCarBookingFragment();
        Bundle args = new Bundle();
        fragment.url = url;
        fragment.context = context;
        fragment.type = type;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing until initViews has set recyclerView, because emptyLayout is assigned at the
     * same point. refresh() hands control to the loading listener installed in initViews, which
     * starts the page-1 load.
     */
    public void showList() {
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            recyclerView.refresh();
        }
    }

    /**
     * The url must already hold a query string, because the page is appended with '&'. For
     * example, "…?uid=5" with page 3 becomes "…?uid=5&page=3".
     */
    public void loadData() {
        presenter.loadNewCarBooking(url + "&page=" + page);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // After the fragment is recreated, this replaces any url with the one saved in
        // onSaveInstanceState.
        if (bundle != null) {
            url = bundle.getString("url");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_car_booking, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume under the same page name, so analytics counts each
        // visible period of this screen.
        MobclickAgent.onPageEnd("NewCarBookingFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("NewCarBookingFragment");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("url", url);
    }

    public final void initViews(View view) {
        // The context is not saved across recreation, so it falls back to the host activity when
        // newInstance was not the path that set it.
        if (context == null) {
            context = getActivity();
        }

        recyclerView = view.findViewById(R.id.recyclerView);
        emptyLayout = view.findViewById(R.id.empty);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setPullRefreshEnabled(true);//下拉刷新
        recyclerView.setLoadingMoreEnabled(true);//上拉加载更多

        // The footer is inflated without a parent, so it has no layout params of its own; the next
        // lines give it full width and wrap-content height.
        View loadMoreView = LayoutInflater.from(context).inflate(R.layout.view_load_more, null, false);
        loadMoreView.setPadding(0, 14, 1, 39);
        loadMoreView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        recyclerView.setFootView(loadMoreView, new LoadingFooterCallback() {
            @Override
            public void onSetNoMore(View loadMoreView, boolean noMore) {
                // Swaps the spinner and "loading" text for the end-of-list image and text, or back
                // again, when the list's no-more state changes.
                if (noMore) {
                    loadMoreView.findViewById(R.id.progress_view).setVisibility(View.GONE);
                    loadMoreView.findViewById(R.id.img_no_more).setVisibility(View.VISIBLE);
                    loadMoreView.findViewById(R.id.tv_no_more).setVisibility(View.VISIBLE);
                    ((TextView) loadMoreView.findViewById(R.id.tv_loading)).setText("已加载完毕");
                } else {
                    loadMoreView.findViewById(R.id.progress_view).setVisibility(View.VISIBLE);
                    loadMoreView.findViewById(R.id.img_no_more).setVisibility(View.GONE);
                    loadMoreView.findViewById(R.id.tv_no_more).setVisibility(View.GONE);
                    ((TextView) loadMoreView.findViewById(R.id.tv_loading)).setText("正在加载");
                }
            }

            @Override
            public void onLoadingMore(View loadMoreView) {
                loadMoreView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View loadMoreView) {
                loadMoreView.setVisibility(View.GONE);
            }
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                // The reset must happen before the delayed load, so that onValueChanged sees page
                // 1 and replaces the rows instead of appending.
                page = 1;
                //refresh data here
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        reload();
                    }
                }, 100);// 0.1秒后执行Runnable中的run方法
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request. If the request fails, the 404 branch of
                // onValueChanged lowers it again.
                page++;
                loadData();
            }

            private void reload() {
                loadData();
            }
        });

        // Clears any refresh or load-more indicator state before the first real refresh.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();

        // This second layout manager replaces the one set above, so a vertical, non-reversed
        // layout is the one that stays in effect.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        showList();
    }

    @Override
    public void onValueChanged(int type, Object value) {
        // The outer code separates a response that arrived (200, value is a JSONObject) from a
        // failure (404, value is shown as a message).
        switch (type) {
            case 200:
                try {
                    JSONObject jsonObject = (JSONObject) value;
                    int status = jsonObject.getInt("status");
                    // A reply of 200 fills the list, 144 marks that no more pages exist, and 125
                    // swaps the list for the empty layout. Any other status shows the server's
                    // "msg" text.
                    switch (status) {
                        case 200:
                            recyclerView.refreshComplete();
                            recyclerView.loadMoreComplete();
                            emptyLayout.setVisibility(View.INVISIBLE);
                            recyclerView.setVisibility(View.VISIBLE);
                            Gson gson = new Gson();
                            // Gson re-parses the JSONObject's text form into the bean, so field
                            // names in the bean must match the JSON keys.
                            NewCarBookingBean newCarBooking = gson.fromJson(String.valueOf(value), NewCarBookingBean.class);
                            if (newCarBooking != null) {
                                List<NewCarBookingBean.DataBean> data = newCarBooking.getData();
                                // A null or empty data list leaves the current rows untouched.
                                if (data != null && data.size() > 0) {
                                    // On page 1 the rows are replaced, and the adapter is created
                                    // on the first load. Later pages are appended, but only when
                                    // an adapter already exists from a page-1 load.
                                    if (page == 1) {
                                        if (adapter == null) {
                                            adapter = new NewCarBookingAdapter(getActivity(), data);
                                            recyclerView.setAdapter(adapter);
                                        } else adapter.setData(data);
                                    } else {
                                        if (adapter != null) {
                                            adapter.appendData(data);
                                        }
                                    }
                                }
                            }
                            break;
                        case 144:
                            recyclerView.setNoMore(true);
                            break;
                        case 125:
                            recyclerView.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                            break;
                        default:
                            ToastUtils.show(context, jsonObject.getString("msg"));
                            break;
                    }
                } catch (JSONException e) {
                    // A missing or mistyped "status" or "msg" lands here. The page counter is left
                    // as it is.
                    e.printStackTrace();
                    ToastUtils.show(context, e.getMessage());
                }
                break;
            case 404:
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
                // The page is rolled back so the next load-more asks for the same page again. For
                // example, if page 3 fails, page drops to 2, and the next onLoadMore makes it 3
                // again. Page 1 is never lowered below 1.
                if (page > 1) {
                    page--;
                }
                // The application context is used here, so the toast does not depend on this
                // fragment's context field.
                ToastUtils.show(YouCeKuApplication.getAppContext(), value.toString());
                break;
        }
    }
}
