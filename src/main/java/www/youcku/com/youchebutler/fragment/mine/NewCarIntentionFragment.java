/*
 * Lists new-car intention records page by page in a pull-to-refresh list with a custom load-more
 * footer. initViews sets up the list and listener, and showList starts the first refresh. The
 * listener sets the shared page counter and calls loadData, which passes the paged url to the
 * presenter. Results come back through onIntentionResult, which either fills or extends the
 * adapter, flags the end of the data, or shows the empty layout. A failed request or an unparsable
 * reply rolls the page counter back, so the next load-more retries the same page.
 */
package www.youcku.com.youchebutler.fragment.mine;

import android.annotation.SuppressLint;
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
import unnamed.NewCarIntentionPresenter;
import unnamed.NewCarIntentionView;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.NewCarIntentionAdapter;
import www.youcku.com.youchebutler.application.YouCeKuApplication;
import www.youcku.com.youchebutler.bean.NewCarIntentionBean;
import www.youcku.com.youchebutler.mvp.MVPBaseFragment;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public class NewCarIntentionFragment extends MVPBaseFragment<NewCarIntentionView, NewCarIntentionPresenter> implements NewCarIntentionView {

    public Context context;
    public String url;
    public int page = 1;
    public int type;
    public XRecyclerView recyclerView;
    public NewCarIntentionAdapter adapter;
    public LinearLayout emptyLayout;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param context the context the fragment uses
     * @return A newInstance fragment instance.
     */
    public static NewCarIntentionFragment newInstance(Context context, String url, int type) {
        // The fields are assigned directly, and the arguments bundle stays empty. Only url
        // survives recreation, through onSaveInstanceState and onCreate.
        NewCarIntentionFragment fragment = new NewCarIntentionFragment();
        Bundle args = new Bundle();
        fragment.url = url;
        fragment.context = context;
        fragment.type = type;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Guarded on recyclerView, which initViews sets together with emptyLayout. refresh() leads
     * into the listener's onRefresh, which loads page 1.
     */
    public void showList() {
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            recyclerView.refresh();
        }
    }

    /**
     * The page parameter is joined with '&', so the url needs an existing query part. For example,
     * "…?id=7" with page 2 gives "…?id=7&page=2".
     */
    public void loadData() {
        presenter.loadNewCarIntention(url + "&page=" + page);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The saved url takes priority over the one given to newInstance once the fragment is
        // recreated.
        if (bundle != null) {
            url = bundle.getString("url");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_car_intention, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Matches onPageStart in onResume under the same name, so analytics times each visible
        // period of this screen.
        MobclickAgent.onPageEnd("NewCarIntentionFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("NewCarIntentionFragment");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("url", url);
    }

    @Override
    public void onIntentionResult(int type, Object value) {
        switch (type) {
            case 404:
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
                // A failed load-more is undone. For example, if page 4 fails, page goes back to 3,
                // and the next onLoadMore asks for 4 again.
                if (page > 1) page--;
                ToastUtils.show(YouCeKuApplication.getAppContext(), value.toString());
                break;
            case 200:
                try {
                    JSONObject jsonObject = (JSONObject) value;
                    int status = jsonObject.getInt("status");
                    // Status 200 loads rows, 144 turns on the footer's no-more state, and 125
                    // hides the list behind the empty layout. Other statuses toast the "msg"
                    // field.
                    switch (status) {
                        case 200:
                            recyclerView.refreshComplete();
                            recyclerView.loadMoreComplete();
                            emptyLayout.setVisibility(View.INVISIBLE);
                            recyclerView.setVisibility(View.VISIBLE);
                            Gson gson = new Gson();
                            // The reply's text is parsed by Gson into the bean, relying on its
                            // field names matching the JSON keys.
                            NewCarIntentionBean newCarIntention = gson.fromJson(String.valueOf(value), NewCarIntentionBean.class);
                            if (newCarIntention != null) {
                                List<NewCarIntentionBean.DataBean> data = newCarIntention.getData();
                                if (data != null && data.size() > 0) {
                                    // Page 1 replaces the rows, creating and attaching the adapter
                                    // on the first load. Higher pages are added through addData,
                                    // but only when an adapter exists. Empty or null data changes
                                    // nothing.
                                    if (page == 1) {
                                        if (adapter == null) {
                                            adapter = new NewCarIntentionAdapter(getActivity(), data);
                                            recyclerView.setAdapter(adapter);
                                        } else adapter.setData(data);
                                    } else {
                                        if (adapter != null) {
                                            adapter.addData(data);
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
                    // Unlike a successful reply, a reply without a valid "status" also rolls back
                    // a load-more page, so it is retried on the next load-more.
                    if (page > 1) page--;
                    e.printStackTrace();
                    ToastUtils.show(context, e.getMessage());
                }
                break;
        }
    }

    @SuppressLint("WrongConstant")
    public final void initViews(View view) {
        // The context is not restored after recreation, so the activity is used when newInstance
        // did not supply one.
        if (context == null) {
            context = getActivity();
        }

        recyclerView = view.findViewById(R.id.recyclerView);
        emptyLayout = view.findViewById(R.id.empty);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setPullRefreshEnabled(true);//下拉刷新
        recyclerView.setLoadingMoreEnabled(true);//上拉加载更多

        // The footer is inflated with no parent, so explicit RecyclerView layout params give it
        // full width and wrap-content height.
        View loadMoreView = LayoutInflater.from(context).inflate(R.layout.view_load_more, null, false);
        loadMoreView.setPadding(0, 14, 1, 39);
        loadMoreView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        recyclerView.setFootView(loadMoreView, new LoadingFooterCallback() {
            @Override
            public void onSetNoMore(View loadMoreView, boolean noMore) {
                // The no-more state switches the footer from the spinner with "loading" text to
                // the end-of-list image and text, and back again when it is cleared.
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
                // Page is reset before the delayed load, so that the reply is treated as page 1
                // and replaces the existing rows.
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
                // The page is raised before the request and lowered again in onIntentionResult if
                // the request fails.
                page++;
                loadData();
            }

            private void reload() {
                loadData();
            }
        });

        // Resets both loading indicators before showList triggers the first refresh.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();

        // This replaces the earlier layout manager, so a vertical, non-reversed layout is what the
        // list finally uses.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        showList();
    }

}
