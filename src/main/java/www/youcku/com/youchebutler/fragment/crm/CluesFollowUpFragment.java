/*
 * Shows a paged list of CRM clues for one status, with pull-to-refresh, load-more and a search
 * entry. loadClues sends uid, status, page and size to the presenter. showFollowUpResult then
 * turns the reply code into a UI change: an empty list, a no-more footer, a first page that
 * replaces the rows, a later page that is appended, or a toast. The page field is the shared
 * state: refresh and resetAndLoad set it to 1, load-more increments it before sending, and a
 * failed reply steps it back. The adapter is created by the first reply that reaches it and reused
 * afterwards.
 */
package www.youcku.com.youchebutler.fragment.crm;

import android.content.Context;
import android.content.Intent;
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

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import unnamed.CluesFollowUpListPresenter;
import unnamed.CluesFollowUpListView;
import unnamed.DialogHelper;
import unnamed.LoadingFooterCallback;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.crm.CrmSearchClueActivity;
import www.youcku.com.youchebutler.adapter.CrmClueListAdapter;
import www.youcku.com.youchebutler.bean.CluesFollowUpListBean;
import www.youcku.com.youchebutler.databinding.FragmentCluesBinding;
import www.youcku.com.youchebutler.mvp.MVPBaseFragment;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

/**
 * 线索跟进
 *
 */
public class CluesFollowUpFragment extends MVPBaseFragment<CluesFollowUpListView, CluesFollowUpListPresenter> implements CluesFollowUpListView {

    /**
     * Set by newInstance or, after recreation, to the host activity; used as the Intent context
     * when opening search.
     */
    public Context context;
    /**
     * Status filter sent with each request and forwarded to the search screen; kept across
     * recreation through the saved state.
     */
    public int status;
    /**
     * One-based number of the page being requested; loadNextPage and the default branch of
     * showFollowUpResult are where it moves.
     */
    public int page = 1;
    public int size = 20;
    /**
     * Holds only the rows of the most recent successful page, not the whole list on screen.
     */
    public List<CluesFollowUpListBean.DataBean> clueList;
    public CrmClueListAdapter adapter;
    public FragmentCluesBinding binding;

    public CluesFollowUpFragment() {
        // Required empty public constructor
    }

    /**
     * status and context are plain fields, not arguments, so they are set only on this path; the
     * framework does not restore them, so status is saved in state and context is taken from the
     * host again.
     */
    public static CluesFollowUpFragment newInstance(Context context, int status) {
        CluesFollowUpFragment fragment = new CluesFollowUpFragment();
        fragment.status = status;
        fragment.context = context;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter starts empty after recreation, so the list reloads from page 1.
        if (savedInstanceState != null) {
            page = 1;
            status = savedInstanceState.getInt("status");
            context = getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCluesBinding.inflate(getLayoutInflater());
        initViews();
        // The first request uses whatever page holds now, which is 1 after a restore.
        loadClues();
        return binding.getRoot();
    }

    /**
     * Returns early, leaving the list unconfigured, when the fragment has no activity. Otherwise
     * it sets up the divider, a custom footer, the refresh and load-more listeners and the search
     * click.
     */
    public final void initViews() {
        if (getActivity() == null) {
            return;
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setPullRefreshEnabled(true);
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_tiny_xrecyclerview_footer, null, false);
        footerView.setPadding(0, 14, 1, 39);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        binding.recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 10, getActivity().getResources().getColor(R.color.bg_app)));
        // The callback swaps the footer between its loading look and its end-of-list look, which
        // appears once setNoMore(true) is called.
        binding.recyclerView.setFootView(footerView, new LoadingFooterCallback() {
            @Override
            public void onSetNoMore(View view, final boolean showNoMoreTips) {
                if (showNoMoreTips) {
                    view.findViewById(R.id.tinyXRecyclerViewFooter1).setVisibility(View.GONE);
                    view.findViewById(R.id.icGoodJobForCrm).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tvGoodJobForCrm).setVisibility(View.VISIBLE);

                    TextView tvNoMore = view.findViewById(R.id.tinyXRecyclerViewFooter2);
                    tvNoMore.setText("已加载完毕");
                } else {
                    view.findViewById(R.id.tinyXRecyclerViewFooter1).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.icGoodJobForCrm).setVisibility(View.GONE);
                    view.findViewById(R.id.tvGoodJobForCrm).setVisibility(View.GONE);
                    TextView tvNoMore = view.findViewById(R.id.tinyXRecyclerViewFooter2);
                    tvNoMore.setText("正在加载");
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
        binding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The no-argument Handler is bound to the thread running this callback, so the
                // reload runs there one second later.
                new Handler().postDelayed(this::reloadFirstPage, 1000);

            }

            private void reloadFirstPage() {
                page = 1;
                loadClues();
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(this::loadNextPage, 1000);
            }

            private void loadNextPage() {
                // The counter advances before the request is sent. showFollowUpResult reads it to
                // choose between append and replace.
                page++;
                loadClues();
            }
        });
        binding.recyclerView.refreshComplete();
        binding.recyclerView.loadMoreComplete();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        binding.searchLayout.setOnClickListener((v) -> startSearchActivity(v));
    }

    private void startSearchActivity(View v) {
        Intent intent = new Intent(context, CrmSearchClueActivity.class);
        intent.putExtra("status", status);
        startActivity(intent);
    }

    /**
     * Each call sends one request for the current page and status, with every value as a string;
     * userId comes from the base fragment.
     */
    public final void loadClues() {
        HashMap params = new HashMap<>();
        params.put("uid", userId);
        params.put("status", status + "");
        params.put("page", page + "");
        params.put("size", size + "");
        presenter.loadFollowUps("https://api.crm.example/Youcarm1/CrmClueAPI/clue_list", params);
    }

    /**
     * Every reply first dismisses the loading dialog and ends both list indicators, so no spinner
     * stays on whatever the outcome.
     */
    @Override
    public void showFollowUpResult(int what, Object regObj) {
        DialogHelper.dismissLoadingDialog();
        binding.recyclerView.refreshComplete();
        binding.recyclerView.loadMoreComplete();
        switch (what) {
            // Code 125 shows an empty list, replacing any rows already on screen.
            case 125:
                List<CluesFollowUpListBean.DataBean> list = new ArrayList<>();
                if (adapter == null) {
                    adapter = new CrmClueListAdapter(getActivity(), "CrmCluesActivity", list);
                    binding.recyclerView.setAdapter(adapter);
                } else {
                    adapter.setClues(list);
                    adapter.notifyDataSetChanged();
                }

                break;
            // Code 144 only marks the end of the data; the rows already shown stay.
            case 144:
                binding.recyclerView.setNoMore(true);
                break;
            case 200:
                try {
                    JSONObject jsonObject = (JSONObject) regObj;
                    Gson gson = new Gson();
                    CluesFollowUpListBean cluesFollowUpList = gson.fromJson(String.valueOf(jsonObject), CluesFollowUpListBean.class);
                    clueList = cluesFollowUpList.getData();
                    // Load-more is switched on again for each good reply, even after an earlier
                    // end-of-data mark.
                    binding.recyclerView.setLoadingMoreEnabled(true);
                    if (adapter == null) {
                        adapter = new CrmClueListAdapter(getActivity(), "CrmCluesActivity", clueList);
                        binding.recyclerView.setAdapter(adapter);

                    } else {
                        // A first page replaces the rows and a later page is appended, so with
                        // full pages of 20 the list holds 40 rows after page 2.
                        if (page == 1) {
                            adapter.setClues(clueList);
                        } else {
                            adapter.addClues(clueList);
                        }
                    }
                    binding.recyclerView.loadMoreComplete();
                } catch (Exception json) {
                    // A reply that is not a JSONObject or that Gson cannot map gives this toast
                    // and leaves the list and page as they were.
                    ToastUtils.show(getActivity(), "数据解析出错");
                    json.printStackTrace();
                }
                break;
            default:
                // Undoes the advance made by load-more so the next attempt asks for the same page
                // again: a failed page 3 sets page back to 2, and the next load-more asks for 3.
                // Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                ToastUtils.show(getActivity(), regObj.toString());

                break;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putInt("page", page);
            outState.putInt("status", status);
        }
    }

    /**
     * Lets the host restart the list from the first page with the current status, without the
     * one-second delay of pull-to-refresh.
     */
    public void resetAndLoad() {
        this.page = 1;
        this.loadClues();
    }
}
