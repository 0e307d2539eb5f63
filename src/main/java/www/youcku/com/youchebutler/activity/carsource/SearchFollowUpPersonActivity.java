/*
 * Lets the user search for a secondary follow-up person by name or phone and returns the chosen
 * person to the screen that opened it. A search action, pull-to-refresh or load-more all go
 * through requestList, which builds a paged URL from pageNumber and the trimmed query and hands it
 * to presenter.load; onRequestResult then branches on the JSON status to show rows, an empty view
 * or a no-more footer. pageNumber and shownList are shared state: pageNumber is reset to 1 for a
 * new search or refresh and incremented for load-more, and shownList is replaced or extended to
 * match. currentUserName, read from preferences or fetched from the server, is checked on item
 * click so the user cannot pick themselves.
 */
package www.youcku.com.youchebutler.activity.carsource;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LoadingFooterCallback;
import unnamed.DialogHelper;
import unnamed.OkHttpClientManager;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.SearchFollowUpPersonView;
import unnamed.SearchFollowUpPersonPresenter;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.SearchFellowUpPersonAdapter;
import www.youcku.com.youchebutler.bean.FellowUpPersonBean;
import www.youcku.com.youchebutler.bean.UserInfo;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public class SearchFollowUpPersonActivity extends MVPBaseActivity<SearchFollowUpPersonView, SearchFollowUpPersonPresenter>
        implements SearchFollowUpPersonView {

    public XRecyclerView recyclerView;
    public EditText searchInput;
    public ViewStub emptyStub;
    public ProgressBar progressBar;
    public TextView emptyText;
    /**
     * One-based page sent to the server; onRequestResult reads it to decide whether a 200 response
     * replaces or extends the list.
     */
    public int pageNumber = 1;
    public SearchFellowUpPersonAdapter adapter;
    public String currentUserName;
    /**
     * Rows from every page loaded for the current query; item clicks index into this list by
     * adapter position.
     */
    private final List<FellowUpPersonBean.DataBean> shownList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search2);
        // Must run after setContentView, because the views are looked up in the inflated layout.
        initView(getWindow().getDecorView());

        searchInput.setHint("请输入次跟进人姓名/手机号");

        // 设置下拉刷新样式
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(25);
        // 添加底部布局
        View inflate = LayoutInflater.from(SearchFollowUpPersonActivity.this)
                .inflate(R.layout.layout_load_more_footer2, null, false);
        inflate.setPadding(0, 14, 1, 39);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        inflate.setLayoutParams(layoutParams);
        // The footer switches between a spinner with "正在加载" and two divider lines with "已加载完毕"
        // depending on the no-more flag.
        recyclerView.addFootView(inflate, new LoadingFooterCallback() {
            @Override
            public void onLoadingMore(View view) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSetNoMore(View view, boolean b) {
                if (b) {
                    view.findViewById(R.id.load_more_progress_bar).setVisibility(View.GONE);
                    view.findViewById(R.id.load_more_line_left).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.load_more_line_right).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.load_more_textview)).setText("已加载完毕");
                } else {
                    view.findViewById(R.id.load_more_progress_bar).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.load_more_line_left).setVisibility(View.GONE);
                    view.findViewById(R.id.load_more_line_right).setVisibility(View.GONE);
                    ((TextView) view.findViewById(R.id.load_more_textview)).setText("正在加载");
                }
            }

            @Override
            public void onLoadMoreComplete(View view) {
                view.setVisibility(View.GONE);
            }
        });

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Example: after two load-mores pageNumber is 3; refresh sets it back to 1, so the
                // next 200 response clears shownList instead of appending.
                pageNumber = 1;
                requestList(searchInput.getText().toString().trim());
            }

            @Override
            public void onLoadMore() {
                pageNumber++;
                // Uses whatever text is in the box now, so the next page follows the current text
                // even if search was not pressed again.
                requestList(searchInput.getText().toString().trim());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The list stays hidden until a status 200 response makes it visible.
        recyclerView.setVisibility(View.INVISIBLE);

        searchInput.setOnEditorActionListener((v, i, event) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                String s = searchInput.getText().toString().trim();
                // 判断是否有输入
                if ("".equals(s)) {
                    // An empty query consumes the search key without sending a request.
                    return true;
                }
                // 隐藏软键盘
                InputMethodManager imm = (InputMethodManager) searchInput.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(SearchFollowUpPersonActivity.this.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                pageNumber = 1;
                // Hidden while the new first page loads; the status 200 branch shows it again.
                recyclerView.setVisibility(View.GONE);

                requestList(s);

                return true;
            }
            return false;
        });
        focusSearchInput();

        // 获取当前登录人的用户信息数据
        SharedPreferences sp = getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
        currentUserName = sp.getString("USER_NAME", "");
        if (StringUtils.isEmpty(currentUserName)) {
            loadCurrentUserInfo();
        }
    }

    // 初始化控件
    public final void initView(View view) {
        recyclerView = view.findViewById(R.id.search_recycler);
        searchInput = view.findViewById(R.id.search_input);
        emptyStub = view.findViewById(R.id.empty_stub);
        progressBar = view.findViewById(R.id.search_progress);
        emptyText = view.findViewById(R.id.empty_stub_title);
    }

    // 获取数据
    public final void requestList(String s) {
        // Hides any empty view left from an earlier 125 or 601 response before the new request
        // starts.
        if (emptyStub != null) {
            emptyStub.setVisibility(View.GONE);
        }
        progressBar.setVisibility(View.VISIBLE);
        String url = "https://api.carsource.example/WarehouseAPI/selecting_users?uid=" + userId + "&page="
                + pageNumber + "&combination=" + s;
        presenter.load(url);
    }

    // 显示数据
    @Override
    public void onRequestResult(int responseCode, Object responseMessage) {
        // Clears every loading indicator before branching, so the error and empty paths don't
        // leave spinners running.
        progressBar.setVisibility(View.GONE);
        recyclerView.refreshComplete();
        emptyText.setVisibility(View.GONE);
        DialogHelper.dismissLoadingDialog();
        if (responseCode != 200) {
            // Non-200 HTTP codes only show the message text; the list and pageNumber are left as
            // they were.
            ToastUtils.show(this, responseMessage.toString());
            return;
        }

        try {
            // On code 200 the response object is expected to be a JSONObject; getInt throws
            // JSONException if "status" is absent.
            JSONObject jsonObject = (JSONObject) responseMessage;
            int status = jsonObject.getInt("status");
            switch (status) {
                case 125: // 显示空页面并隐藏列表
                    try {
                        // A ViewStub can be inflated only once; a second inflate throws, and the
                        // catch then makes the already inflated view visible again.
                        emptyStub.inflate();
                    } catch (Exception e) {
                        emptyStub.setVisibility(View.VISIBLE);
                    }
                    recyclerView.setVisibility(View.GONE);
                    break;
                case 200: // 获取搜索的数据
                    try {
                        // The org.json object is serialized and reparsed into a Gson tree so it
                        // can be mapped onto FellowUpPersonBean.
                        JsonParser jsonParser = new JsonParser();
                        String jsonStr = jsonObject.toString();
                        JsonElement parse = jsonParser.parse(jsonStr);
                        JsonObject json = parse.getAsJsonObject();
                        Gson gson = new Gson();
                        FellowUpPersonBean fellowUpPersonBean = gson.fromJson(json, FellowUpPersonBean.class);
                        List<FellowUpPersonBean.DataBean> dataList = fellowUpPersonBean.getData();
                        // On page 1, or before any adapter exists, the previous rows are dropped;
                        // for page 2 onward the new rows are appended, e.g. 20 plus 20 gives 40
                        // entries.
                        if (adapter == null || pageNumber == 1) {
                            shownList.clear();
                        }
                        if (dataList != null) {
                            shownList.addAll(dataList);
                        }
                        recyclerView.setVisibility(View.VISIBLE);

                        // 创建适配器
                        if (adapter == null) {
                            // Built once from the first page; later pages reach it through
                            // setDataList or addData, and each bound row gets a click handler.
                            adapter = new SearchFellowUpPersonAdapter(this, dataList) {
                                @Override
                                public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
                                    super.onBindViewHolder(holder, position);
                                    holder.itemView.setOnClickListener(view -> {
                                        // The position captured at bind time is used as an index
                                        // into shownList, not into the adapter's own list.
                                        onItemClick(shownList, position, view);
                                    });
                                }
                            };
                            recyclerView.setAdapter(adapter);
                        } else {
                            if (pageNumber == 1) {
                                adapter.setDataList(dataList);
                            } else {
                                recyclerView.loadMoreComplete();
                                adapter.addData(dataList);
                            }
                            adapter.notifyDataSetChanged();
                        }
                        // Called on every successful parse, so the load-more footer is finished
                        // even on page 1.
                        recyclerView.loadMoreComplete();
                    } catch (Exception e) {
                        ToastUtils.show(this, "数据解析出错");
                        e.printStackTrace();
                    }
                    break;
                case 144: // 没有更多数据
                    // The footer callback then switches to the finished text.
                    recyclerView.setNoMore(true);
                    break;
                case 601: // 显示空页面
                    // Unlike 125, this shows the empty view without hiding the list.
                    try {
                        emptyStub.inflate();
                    } catch (Exception e) {
                        emptyStub.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    // Any other status shows the server's "msg"; if that key is missing, getString
                    // throws and the catch below shows the exception message.
                    ToastUtils.show(this, jsonObject.getString("msg"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.show(this, e.getMessage());
        }
    }

    // 获取焦点并弹出软键盘
    public final void focusSearchInput() {
        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
        searchInput.requestFocus();
        // Together with the focus request, this makes the soft keyboard show as soon as the screen
        // opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    // 从后台获取用户信息
    public final void loadCurrentUserInfo() {
        String userInfoUrl = "https://api.carsource.example/WarehouseAPI/get_user_info?uid=" + userId;
        // Asynchronous; the result only updates the in-memory name and is not written back to
        // preferences.
        OkHttpClientManager.get(userInfoUrl, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request error, Exception e) {
                // A network failure leaves the name empty, which later blocks selection with a
                // toast.
                currentUserName = "";
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    // Only status 200 yields a name; any other status clears it.
                    if (status == 200) {
                        // 成功获取到用户信息，保存当前登录人姓名
                        JsonParser parser = new JsonParser();
                        JsonElement parse = parser.parse(jsonObject.toString());
                        JsonObject json = parse.getAsJsonObject();
                        Gson gson = new Gson();
                        UserInfo userInfo = gson.fromJson(json, UserInfo.class);
                        UserInfo.UserInfoBean infoBean = userInfo.getUser_info();
                        // The real name is what onItemClick compares against each row's
                        // getRealname.
                        currentUserName = infoBean.getRealname();
                    } else {
                        currentUserName = "";
                    }
                } catch (JSONException e) {
                    currentUserName = "";
                }
            }
        });
    }

    // item 点击事件
    private void onItemClick(List<FellowUpPersonBean.DataBean> dataList, int position, View view) {
        // Without a known current user there is nothing to compare against, so the selection is
        // refused.
        if (StringUtils.isEmpty(currentUserName)) {
            ToastUtils.showLong(SearchFollowUpPersonActivity.this, "当前登录人获取失败");
        } else if (StringUtils.isNotEmpty(currentUserName) &&
                currentUserName.equals(dataList.get(position).getRealname())) {
            ToastUtils.showLong(SearchFollowUpPersonActivity.this, "次跟进人不能是本人，请选择其他销售人员");
        } else {
            Intent intent = new Intent();
            intent.putExtra("second_curator_id", dataList.get(position).getId());
            intent.putExtra("user_info", dataList.get(position).getUser_info());
            // Returns the row's id as "second_curator_id" and its user info to the caller under
            // result code 138, then closes the screen.
            setResult(138, intent);
            finish();
        }
    }

}
