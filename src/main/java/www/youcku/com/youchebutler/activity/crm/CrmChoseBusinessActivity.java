/*
 * Shows the user's customers page by page, filtered by an optional keyword. loadList builds the
 * list query from page and keyword and passes it to the presenter while a loading dialog is up.
 * onCustomersLoaded is the presenter's answer: it replaces the rows on page 1, appends them on
 * later pages, marks the end of the list, clears it, or toasts the message. Pull to refresh and
 * the search key reset page to 1 before loading; load-more advances it first.
 */
package www.youcku.com.youchebutler.activity.crm;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import unnamed.CustomerPresenter;
import unnamed.DialogHelper;
import unnamed.KeyboardUtil;
import unnamed.ParaCustomerView;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.adapter.crm.CrmChoseBusinessAdapter;
import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.CrmCustomerBean;
import www.youcku.com.youchebutler.bean.ParaBean;
import www.youcku.com.youchebutler.databinding.ActivityCrmSearchCustomerBinding;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

/**
 * 选择拜访客户: a searchable list of the user's customers. The adapter returns the tapped one
 * (BUSINESS_ID, BUSINESS_NAME, result code 116) and closes the screen.
 */
public class CrmChoseBusinessActivity extends MVPBaseActivity<ParaCustomerView, CustomerPresenter> implements ParaCustomerView {

    public ActivityCrmSearchCustomerBinding binding;
    /**
     * 1-based page of the last request. onCustomersLoaded reads it to choose between replacing and
     * appending rows.
     */
    public int page = 1;
    /**
     * Trimmed search text. When it is empty, no keyword parameter is sent.
     */
    public String keyword = "";
    public CrmChoseBusinessAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCrmSearchCustomerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.viewTop.title.setText("选择客户");
        binding.xRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.xRecycler.setPullRefreshEnabled(true);
        binding.xRecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadList();
            }

            @Override
            public void onLoadMore() {
                page++;
                loadList();
            }
        });
        // Starts with no rows; the first loadList answer fills it.
        adapter = new CrmChoseBusinessAdapter(this, null);
        binding.xRecycler.setAdapter(adapter);
        binding.input.setOnEditorActionListener(this::onSearchAction);
        loadList();
    }

    /**
     * Only the keyboard's search action is handled; returning false leaves other actions to the
     * default handling. A new search restarts at page 1, so its answer replaces the old rows.
     */
    private boolean onSearchAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        keyword = binding.input.getText().toString().trim();
        page = 1;
        loadList();
        KeyboardUtil.hideKeyboard(this);
        return true;
    }

    public final void loadList() {
        // organ_is_deal is always sent with the same value. userId comes from MVPBaseActivity.
        StringBuilder url = new StringBuilder("https://www.autocrm.example/Api1/CrmOrganAPI/crm_organ_list")
                .append("?uid=").append(userId)
                .append("&organ_is_deal=3")
                .append("&page=").append(page);
        if (!TextUtils.isEmpty(keyword)) {
            // Uri.encode percent-escapes the keyword so spaces, & or Chinese text cannot break the
            // query; for example, "a b" is sent as a%20b.
            url.append("&keyword=").append(Uri.encode(keyword));
        }
        DialogHelper.showLoadingDialog(this);
        presenter.loadCustomerList(url.toString());
    }

    @Override
    public void onParaLoaded(BaseBean<ParaBean> paraData) {
    }

    @Override
    public void onCustomersLoaded(BaseBean<List<CrmCustomerBean>> customerData) {
        // The dialog and both XRecyclerView spinners are ended before the status is checked, so
        // every answer, error or not, stops the loading indicators.
        DialogHelper.dismissLoadingDialog();
        binding.xRecycler.refreshComplete();
        binding.xRecycler.loadMoreComplete();
        switch (customerData.getStatus()) {
            case 200:
                // page still holds the value the request was built with, so page 1 replaces the
                // list and later pages append to it.
                if (page == 1) {
                    adapter.replaceBeans(customerData.getData());
                } else {
                    adapter.appendBeans(customerData.getData());
                }
                break;
            // 144 means no further page exists. The shown rows stay and load-more stops.
            case 144:
                binding.xRecycler.setNoMore(true);
                break;
            // 125 empties the list.
            case 125:
                adapter.replaceBeans(null);
                break;
            default:
                ToastUtils.show(this, customerData.getMsg());
        }
    }
}
