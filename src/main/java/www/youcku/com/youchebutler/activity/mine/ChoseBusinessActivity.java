/*
 * Lets the user search for businesses by keyword and returns the one they tap to the calling
 * screen. Nothing loads on open: the keyboard is raised, and pressing search sends the trimmed
 * query through the presenter, with the URL shaped by the launching intent's extras. The reply
 * reaches onBusinessListResult, which builds a clickable adapter. A tap stores the row in
 * selectedBusiness. When the caller is the order-confirmation page with an add type, the server
 * must first approve the business and onCheckBusinessOrderResult returns it; otherwise it returns
 * at once. Both routes finish with result code 116.
 */
package www.youcku.com.youchebutler.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChoseBusinessView;
import unnamed.ChoseBusinessPresenter;
import unnamed.StringUtils;
import unnamed.DialogHelper;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.BusinessAdapter;
import www.youcku.com.youchebutler.bean.BusinessBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

public class ChoseBusinessActivity extends MVPBaseActivity<ChoseBusinessView, ChoseBusinessPresenter>
                                            implements ChoseBusinessView {

    public RecyclerView mRecyclerView;
    public TextView mError;
    public LinearLayout mNocontent;
    public EditText mSearchEt;
    public ProgressBar mCircleBar;
    /**
     * Set by a row tap before any check request is sent; onCheckBusinessOrderResult reads it to
     * build the result.
     */
    public BusinessBean.DataBean selectedBusiness;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_business);

        // Must run before focusSearchInput and the listener wiring, which use the fields it
        // assigns.
        initViews(getWindow().getDecorView());
        focusSearchInput();
        mSearchEt.setOnEditorActionListener(this::onSearchEditorAction);

    }

    @Override
    public void onCheckBusinessOrderResult(int tag, Object object) {
        switch (tag) {
            case 200:
                Intent it = new Intent();
                if (selectedBusiness == null) {
                    return;
                }
                it.putExtra("BUSINESS_NAME", selectedBusiness.getMember_info());
                it.putExtra("BUSINESS_ID", selectedBusiness.getOrgan_id());
                it.putExtra("MEMBER_ID", selectedBusiness.getMember_id());
                setResult(116, it);
                finish();
                break;
            default:
                DialogHelper.showSimpleDialog(ChoseBusinessActivity.this, Gravity.CENTER,
                        "温馨提示", object.toString(), "我知道了");
                break;
        }
    }

    @Override
    public void onBusinessListResult(int tag, Object object) {
        if (mError.getVisibility() == View.VISIBLE) {
            mError.setVisibility(View.GONE);
        }
        mCircleBar.setVisibility(View.GONE);
        switch (tag) {
            case 200:
                try {
                    JSONObject jsonObject = (JSONObject) object;
                    int status = jsonObject.getInt("status");
                    switch (status) {
                        case 200:
                            // The JSONObject is turned back into text so Gson can map it onto the
                            // typed bean.
                            BusinessBean businessBean = new Gson().fromJson(String.valueOf(object), BusinessBean.class);
                            if (businessBean != null) {
                                List<BusinessBean.DataBean> businessBeanlist = businessBean.getData();
                                if (businessBeanlist != null && businessBeanlist.size() > 0) {
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    mNocontent.setVisibility(View.GONE);
                                    mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                                    // A new adapter replaces the old one on every successful
                                    // search, and each bound row gets a click handler tied to this
                                    // result list.
                                    www.youcku.com.youchebutler.adapter.BusinessAdapter businessAdapter = new www.youcku.com.youchebutler.adapter.BusinessAdapter(this, businessBeanlist) {
                                        @Override
                                        public void onBindViewHolder(BusinessViewHolder holder, int position) {
                                            super.onBindViewHolder(holder, position);
                                            holder.itemView.setOnClickListener(v -> onItemClick(businessBeanlist, position, v));
                                        }

                                        private void onItemClick(List<BusinessBean.DataBean> businessBeanlist,int position,View v){
                                            ChoseBusinessActivity.this.selectedBusiness = businessBeanlist.get(position);
                                            // The check request is used only when "fromPage" is
                                            // exactly "ConfirmOrderActivity" and "add_type" is
                                            // non-empty. Every other launch returns the business
                                            // directly.
                                            String fromPage = getIntent().getStringExtra("fromPage");
                                            if (StringUtils.isNotEmpty(fromPage) && "ConfirmOrderActivity".equals(fromPage)
                                                    && StringUtils.isNotEmpty(getIntent().getStringExtra("add_type"))) {
                                                Map<String, String> map = new HashMap<>();
                                                map.put("uid", userId);
                                                map.put("organ_id", ChoseBusinessActivity.this.selectedBusiness.getOrgan_id());
                                                if (StringUtils.isNotEmpty(getIntent().getStringExtra("add_type"))) {
                                                    // Maps the caller's add type to the server's type
                                                    // code: "1" sends "6", "2" sends "1", "3" sends "4".
                                                    // Any other value sends the request without a "type"
                                                    // entry.
                                                    switch (getIntent().getStringExtra("add_type")) {
                                                        case "1":
                                                            map.put("type", "6");
                                                            break;
                                                        case "2":
                                                            map.put("type", "1");
                                                            break;
                                                        case "3":
                                                            map.put("type", "4");
                                                            break;
                                                    }
                                                }
                                                // The screen stays open here until
                                                // onCheckBusinessOrderResult gets the answer.
                                                presenter.checkBusinessOrder("https://www.carservice.example/Youcarm1/WarehouseTwoAPI/check_business_order", map);
                                            } else {
                                                Intent it = new Intent();
                                                if (ChoseBusinessActivity.this.selectedBusiness == null) {
                                                    return;
                                                }
                                                it.putExtra("BUSINESS_NAME", ChoseBusinessActivity.this.selectedBusiness.getMember_info());
                                                it.putExtra("BUSINESS_ID", ChoseBusinessActivity.this.selectedBusiness.getOrgan_id());
                                                it.putExtra("MEMBER_ID", ChoseBusinessActivity.this.selectedBusiness.getMember_id());
                                                // Only this direct path adds "BALANCE" to the
                                                // result.
                                                it.putExtra("BALANCE", ChoseBusinessActivity.this.selectedBusiness.getBalance());
                                                setResult(116, it);
                                                finish();
                                            }
                                        }
                                    };
                                    mRecyclerView.setAdapter(businessAdapter);
                                } else {
                                    mRecyclerView.setVisibility(View.GONE);
                                    mNocontent.setVisibility(View.VISIBLE);
                                }
                            }
                            break;
                        case 601:
                            // Status 601 shows the no-content view, then falls into the default
                            // branch, which toasts the server's "msg".
                            mRecyclerView.setVisibility(View.GONE);
                            mNocontent.setVisibility(View.VISIBLE);
                            // falls through to show the message as well
                        default:
                            ToastUtils.show(this, jsonObject.getString("msg"));
                            break;
                    }
                } catch (JSONException e) {
                    // A missing "status" or "msg" lands here; the spinner is already hidden but
                    // the list keeps its previous state.
                    e.printStackTrace();
                }
                break;
            case 404:
                ToastUtils.show(this, object.toString());
                break;
        }
    }

    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action triggers a request; other actions return false for
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String query = mSearchEt.getText().toString().trim();
            // A blank query sends nothing, but the action is still consumed so the keyboard stays
            // as is.
            if (!"".equals(query)) {
                // 隐藏输入法
                InputMethodManager imm = (InputMethodManager) mSearchEt.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                requestBusinessList(query);
            }
            return true;
        }
        return false;
    }

    public final void initViews(View view) {
        mNocontent = view.findViewById(R.id.no_content);
        mSearchEt = view.findViewById(R.id.search_et);
        mCircleBar = view.findViewById(R.id.circle_bar);
        mRecyclerView = view.findViewById(R.id.business_name_rv);
        mError = view.findViewById(R.id.tv_error);
    }

    /**
     * Shows the spinner and builds the member search URL from the user id and the query. An
     * "from_add_certificate" extra takes precedence and adds transfer=1. Failing that, a
     * "new_cars" extra adds new_cars=1. With neither, no flag is added. The spinner is hidden in
     * onBusinessListResult.
     */
    public final void requestBusinessList(String combination) {
        mCircleBar.setVisibility(View.VISIBLE);
        String url;
        String transferUrl = getIntent().getStringExtra("from_add_certificate");
        String newCars = getIntent().getStringExtra("new_cars");
        if (StringUtils.isNotEmpty(transferUrl)) {
            url = "https://www.carservice.example/Youcarm1/WarehouseAPI/selecting_members?" +
                    "uid=" + userId +
                    "&combination=" + combination +
                    "&transfer=1";
        } else if (StringUtils.isNotEmpty(newCars)) {
            url = "https://www.carservice.example/Youcarm1/WarehouseAPI/selecting_members?" +
                    "uid=" + userId +
                    "&combination=" + combination +
                    "&new_cars=1";
        } else {
            url = "https://www.carservice.example/Youcarm1/WarehouseAPI/selecting_members?" +
                    "uid=" + userId +
                    "&combination=" + combination;
        }
        presenter.getBusinessList(url, token);
    }

    /**
     * Makes the search box focusable and focused and asks the window to show the soft keyboard, so
     * the user can type at once.
     */
    public final void focusSearchInput() {
        mSearchEt.setFocusable(true);
        mSearchEt.setFocusableInTouchMode(true);
        // 请求获取焦点
        mSearchEt.requestFocus();
        // 显示输入法
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }
}
