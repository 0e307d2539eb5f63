/*
 * Searches pre-sale orders for the organisation named in the intent and shows the results in one
 * fragment inside a ViewPager. The search key calls search, which creates the fragment and its
 * adapter on the first non-blank query. Later queries ask that same fragment to reload with the
 * new condition. If there is no network when the screen opens, a toast is shown and the search key
 * is never wired up.
 */
package www.youcku.com.youchebutler.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.NetworkUtil;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youchebutler.fragment.mine.PreSaleOrderFragment;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

public class SearchPreSaleOrderActivity extends MVPBaseActivity {
    public ViewPager viewPager;
    public EditText searchEdit;
    public String organId;
    /**
     * Null until the first search; after that it is reused for every query.
     */
    public PreSaleOrderFragment fragment;

    public final void initViews(View decorView) {
        viewPager = decorView.findViewById(R.id.vp_days_order);
        searchEdit = decorView.findViewById(R.id.edit_search);
    }

    /**
     * Blank queries are consumed without searching; otherwise the keyboard is hidden first.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String condition = searchEdit.getText().toString().trim();
            if ("".equals(condition)) {
                return true;
            }
            InputMethodManager manager = (InputMethodManager) searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            search(condition);
            return true;
        }
        return false;
    }

    /**
     * On the first call this builds a one-fragment list created with 0, organId and the condition,
     * and installs it in the pager. Later calls skip creation and pass the new condition to the
     * existing fragment.
     */
    public final void search(String condition) {
        if (fragment == null) {
            List<Fragment> fragmentList = new ArrayList<>();
            fragment = PreSaleOrderFragment.create(0, organId, condition);
            fragmentList.add(fragment);
            TabFragmentPagerAdapter pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
            viewPager.setAdapter(pagerAdapter);
        } else {
            fragment.refreshWithCondition(condition);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_search_pre_sale_order);
        View decorView = getWindow().getDecorView();
        initViews(decorView);
        organId = getIntent().getStringExtra("organ_id");
        searchEdit.setHint("输入商家信息/车牌号/车架号/车型等关键字");
        // The network check comes before the listener is attached, so with no connection at start
        // the search key does nothing for the life of this screen.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showNoNetwork(this);
            return;
        }
        searchEdit.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
    }
}
