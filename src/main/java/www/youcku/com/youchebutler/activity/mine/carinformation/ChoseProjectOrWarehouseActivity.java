/*
 * Lets the user search for one project or warehouse and hands the chosen row back to the calling
 * screen. onCreate reads the "type" extra into searchType, sets the hint, sends a first search
 * with an empty key and focuses the input. Every search goes through requestSearch to the
 * presenter, and the presenter answers through onProjectsResult, which either builds the list or
 * shows the empty state. searchType is shared by the hint, the empty text, the row labels and the
 * result intent. Tapping a row returns result code 151 with id, type and name extras and closes
 * the screen.
 */
package www.youcku.com.youchebutler.activity.mine.carinformation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChoseProjectOrWarehousePresenter;
import unnamed.ChoseProjectOrWarehouseView;
import unnamed.StringUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.adapter.ChoseProjectOrWarehouseAdapter;
import www.youcku.com.youchebutler.bean.ProjectAndWarehouseBean;
import www.youcku.com.youchebutler.databinding.ActivityChoseProjectOrWarehouseBinding;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

/**
 * @DoWhat 选择项目或者仓库的界面
 */
public class ChoseProjectOrWarehouseActivity extends MVPBaseActivity<ChoseProjectOrWarehouseView, ChoseProjectOrWarehousePresenter> implements ChoseProjectOrWarehouseView {
    /**
     * Assigned in onCreate before any other method runs, and every view access below goes through
     * it.
     */
    public ActivityChoseProjectOrWarehouseBinding binding;
    /**
     * 搜索类型
     */
    public String searchType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated and set before searchType is read, because the early return
        // below still leaves a visible screen.
        binding = ActivityChoseProjectOrWarehouseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        //获取搜索类型
        Intent intent = getIntent();
        // Only the exact, case-sensitive values "project" and "warehoues" change hints, labels and
        // empty text; any other non-empty value keeps the layout defaults.
        searchType = intent.getStringExtra("type");
        //搜索类型为空
        if (StringUtils.isEmpty(searchType)) {
            ToastUtils.show(this, "搜索类型获取失败");
            // Returning here skips the first request, the focus call and the editor listener, so
            // the screen shows only the toast and the bare layout.
            return;
        }
        //项目搜索
        if (StringUtils.isNotEmpty(searchType)) {
            if ("project".equals(searchType)) {
                binding.etSearch.setHint("请输入项目名称/供应商名称/主跟进人");
                //仓库搜索
            } else if ("warehoues".equals(searchType)) {
                binding.etSearch.setHint("请输入仓库名称/外部负责人名称/手机号码/仓库地址");
            }
        }
        // The first request is sent before the user types anything, using an empty key.
        requestSearch("");
        focusSearchInput();

        // Only the keyboard's search action starts a new request; see onSearchEditorAction.
        binding.etSearch.setOnEditorActionListener((v, actionId, event) -> onSearchEditorAction(v, actionId, event));
    }

    /**
     * 请求搜索信息
     */
    public final void requestSearch(String searchKey) {
        // The loading view stays up until onProjectsResult hides it.
        binding.loadingView.setVisibility(View.VISIBLE);
        // userId and token are not declared here, so they come from the base activity. For
        // example, type "project" and key "abc" give a query ending in type=project&key=abc.
        String url = "https://api.example/carm1/AuctionAPI/get_project_and_warehouse?uid=" + userId + "&type=" + searchType
                + "&key=" + searchKey;
        presenter.loadProjects(url, token);
    }

    /**
     * 显示为空的背景
     */
    public final void showEmptyState() {
        // An unknown searchType leaves tvEmpty with whatever text it already had.
        binding.recyclerView.setVisibility(View.GONE);
        binding.llEmpty.setVisibility(View.VISIBLE);
        //项目搜索
        if (StringUtils.isNotEmpty(searchType)) {
            if ("project".equals(searchType)) {
                binding.tvEmpty.setText("没有搜索到你要查找的供应商信息");
                //仓库搜索
            } else if ("warehoues".equals(searchType)) {
                binding.tvEmpty.setText("没有搜索到你要查找的仓库信息");
            }
        }
    }

    /**
     * 输入框聚焦状态
     */
    public final void focusSearchInput() {
        //设置可获得焦点
        binding.etSearch.setFocusable(true);
        // Focus in touch mode is needed so that requestFocus takes effect when the user is
        // touching the screen.
        binding.etSearch.setFocusableInTouchMode(true);
        //请求获得焦点
        binding.etSearch.requestFocus();
        //调用系统输入法
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Runs as the presenter's callback for loadProjects; code carries the transport result and
     * result carries the body.
     */
    @Override
    public void onProjectsResult(int code, Object result) {
        // Hidden first so it clears on every response; codes other than 200 and 404 change nothing
        // else.
        binding.loadingView.setVisibility(View.GONE);
        switch (code) {
            case 200:
                try {
                    // For code 200 the result is cast to JSONObject; "status" inside the body
                    // selects the branch, and a missing status throws into the catch below.
                    JSONObject jsonObject = ((JSONObject) result);
                    switch (jsonObject.getInt("status")) {
                        case 200:
                            // The whole body is converted through its string form into the bean.
                            ProjectAndWarehouseBean projectAndWarehouseBean = new Gson().fromJson(String.valueOf(result), ProjectAndWarehouseBean.class);
                            // A null bean changes nothing, so any earlier list stays on screen.
                            if (projectAndWarehouseBean != null) {
                                List<ProjectAndWarehouseBean.DataBean> data = projectAndWarehouseBean.getData();
                                // A missing or empty data list shows the empty state instead.
                                if (data != null && data.size() > 0) {
                                    binding.recyclerView.setVisibility(View.VISIBLE);
                                    binding.llEmpty.setVisibility(View.GONE);
                                    // Each successful result sets a new layout manager and
                                    // adapter, replacing any earlier list outright.
                                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                                    // The subclass rewrites the row labels after the base binding,
                                    // so its text wins over whatever the base adapter set.
                                    ChoseProjectOrWarehouseAdapter adapter = new ChoseProjectOrWarehouseAdapter(this, data) {
                                        @Override
                                        public void onBindViewHolder(ProjectOrWarehouseViewHolder holder, int position) {
                                            super.onBindViewHolder(holder, position);
                                            //项目搜索
                                            if (StringUtils.isNotEmpty(searchType)) {
                                                if ("project".equals(searchType)) {
                                                    holder.codeView.setText("项目名称:");
                                                    holder.nameView.setText(data.get(position).getName());
                                                    holder.addressView.setText("所属供应商:");
                                                    holder.contactView.setText(data.get(position).getCompany_name());
                                                    holder.remarkView.setText("跟进人：");
                                                    holder.countView.setText(data.get(position).getFollower_name());
                                                    // Each branch sets the visibility of typeView and
                                                    // statusView explicitly, because recycled holders
                                                    // keep whatever state the previous row left.
                                                    holder.typeView.setVisibility(View.GONE);
                                                    holder.statusView.setVisibility(View.GONE);
                                                    //仓库搜索
                                                } else if ("warehoues".equals(searchType)) {
                                                    holder.codeView.setText("仓库名称:");
                                                    holder.nameView.setText(data.get(position).getName());
                                                    holder.addressView.setText("仓库地址:");
                                                    holder.contactView.setText(data.get(position).getAddress());
                                                    holder.remarkView.setText("外部负责人：");
                                                    holder.countView.setText(data.get(position).getCurator_else());
                                                    holder.typeView.setVisibility(View.VISIBLE);
                                                    holder.statusView.setVisibility(View.VISIBLE);
                                                    // In warehouse mode typeView holds getTel_else,
                                                    // while statusView is shown with no text set here.
                                                    holder.typeView.setText(data.get(position).getTel_else());
                                                }
                                            }
                                            // The listener is set on every bind so that a recycled
                                            // holder reports its current position.
                                            holder.itemView.setOnClickListener(view -> onItemClick(data, position, view));
                                        }

                                        private void onItemClick(List<ProjectAndWarehouseBean.DataBean> list, int position, View view) {
                                            ProjectAndWarehouseBean.DataBean bean = list.get(position);
                                            Intent intent = new Intent();
                                            // A null row returns without setting a result, so the
                                            // screen stays open.
                                            if (null == bean) {
                                                return;
                                            }
                                            intent.putExtra("id", bean.getId());
                                            intent.putExtra("type", searchType);
                                            intent.putExtra("name", bean.getName());
                                            // The caller must check result code 151 to read the
                                            // id, type and name extras.
                                            ChoseProjectOrWarehouseActivity.this.setResult(151, intent);
                                            ChoseProjectOrWarehouseActivity.this.finish();
                                        }
                                    };
                                    binding.recyclerView.setAdapter(adapter);
                                } else {
                                    showEmptyState();
                                }
                            }
                            break;

                        default:
                            showEmptyState();
                            // A non-200 status clears the list and shows the server's "msg" text.
                            ToastUtils.show(this, jsonObject.getString("msg"));
                            break;

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showEmptyState();
                    ToastUtils.show(this, e.getMessage());
                }
                break;

            // For 404 the result's string form is shown as the message.
            case 404:
                showEmptyState();
                ToastUtils.show(this, result.toString());
                break;

        }
    }

    /**
     * Returns true to consume the search action, and false for any other action so default
     * handling continues.
     */
    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String searchKey = binding.etSearch.getText().toString().trim();
            //搜索框为空
            if ("".equals(searchKey)) {
                return true;
            }
            InputMethodManager imm = (InputMethodManager) binding.etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is closed through the focused view's window token before the new
            // request starts.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            requestSearch(searchKey);
            return true;
        }
        return false;
    }
}
