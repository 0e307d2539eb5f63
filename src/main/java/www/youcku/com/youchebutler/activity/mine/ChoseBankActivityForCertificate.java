/*
 * Shows a searchable list of banks from a server and returns the chosen bank's name to the calling
 * screen. onCreate binds the views, wires the search controls and asks the presenter for the list;
 * the presenter answers through showResult, which keeps an unfiltered copy of the bank beans and
 * builds a clickable adapter over a second list. Typing filters that second list in place by bank
 * name, matching against the copy, with no new request. Tapping a row finishes with result code
 * 118 and the row's bank name under "BANK_NAME".
 */
package www.youcku.com.youchebutler.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.OrderDataView;
import unnamed.ChoseBankPresenter;
import unnamed.DialogHelper;
import unnamed.ToastUtils;
import unnamed.KeyboardUtil;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.BankAdapterForCertificate;
import www.youcku.com.youchebutler.bean.BankBeanForCertificate;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

public class ChoseBankActivityForCertificate extends MVPBaseActivity<OrderDataView, ChoseBankPresenter> implements OrderDataView {

    public RecyclerView mBankLv;
    public LinearLayout mEmptyLl;
    public RelativeLayout mModeRl;
    public ImageView mSearchImg;
    public LinearLayout mSearchLl;
    public EditText mSearchEt;
    /**
     * Beans currently shown; the adapter from showResult holds this same list, so searchBanks
     * filters it in place.
     */
    public List<BankBeanForCertificate.DataBean> bankList;
    /**
     * Unfiltered beans every search starts from; null until a status-200 reply is parsed, then at
     * least an empty list.
     */
    public List<BankBeanForCertificate.DataBean> allBankList;
    public BankAdapterForCertificate bankAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_bank);
        // Must come before the listener wiring below, which uses the fields it assigns.
        initViews(getWindow().getDecorView());
        mSearchImg.setOnClickListener(this::onSearchButtonClick);
        mSearchEt.setOnEditorActionListener(this::onSearchEditorAction);
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on each edit with the untrimmed text, so the list tracks the box live; an
                // empty box restores every bean whose name is non-null.
                searchBanks(s.toString());
            }
        });
        // showResult closes this dialog first thing, for any tag.
        DialogHelper.showLoadingDialog(ChoseBankActivityForCertificate.this);
        String url = "https://www.carservice.example/Youcarm1//WarehouseTwoAPI/get_bank_list?uid=" + userId;
        presenter.requestBank(url, token);
    }

    private void onSearchButtonClick(View v) {
        // Until a reply with at least one bank has built the adapter, the button only toasts "no
        // data".
        if (bankList == null || bankAdapter == null) {
            ToastUtils.show(this, "没有数据");
        } else {
            mModeRl.setVisibility(View.GONE);
            mSearchLl.setVisibility(View.VISIBLE);
            hideKeyboard();
        }

    }


    /**
     * Rebuilds the shown list from allBankList by substring match on each bean's bank name, then
     * shows either the list or the empty view. With no data loaded it only shows the empty view.
     * An existing adapter is given the filtered list via setItems; otherwise a plain adapter is
     * created and attached here.
     */
    public final void searchBanks(String text) {
        if (allBankList == null) {
            mBankLv.setVisibility(View.GONE);
            mEmptyLl.setVisibility(View.VISIBLE);
            return;
        }
        // Cleared instead of replaced because the adapter and its click handler keep a reference
        // to this list.
        bankList.clear();
        for (BankBeanForCertificate.DataBean bank : allBankList) {
            // A bean with a null name matches only an empty query: for names ["A bank", null], ""
            // keeps both and "A" keeps the first.
            if (bank.getBank_name() != null ? bank.getBank_name().contains(text) : text.isEmpty()) {
                bankList.add(bank);
            }
        }
        if (bankList.size() > 0) {
            mBankLv.setVisibility(View.VISIBLE);
            mEmptyLl.setVisibility(View.GONE);
            if (bankAdapter == null) {
                bankAdapter = new BankAdapterForCertificate(this, bankList);
                mBankLv.setAdapter(bankAdapter);
            } else {
                bankAdapter.setItems(bankList);
            }
        } else {
            mBankLv.setVisibility(View.GONE);
            mEmptyLl.setVisibility(View.VISIBLE);
        }
    }

    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is consumed; any other action returns false and gets
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String query = mSearchEt.getText().toString().trim();
            // A blank query skips hiding the keyboard and filtering but still counts as handled.
            if (!"".equals(query)) {
                //隐藏输入法
                InputMethodManager imm = (InputMethodManager) mSearchEt.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                searchBanks(query);
            }
            return true;
        }
        return false;
    }

    @Override
    public void showResult(int tag, Object object) {
        DialogHelper.dismissLoadingDialog();
        switch (tag) {
            case 200:
                try {
                    JSONObject jsonObject = (JSONObject) object;
                    int status = jsonObject.getInt("status");
                    switch (status) {
                        case 200:
                            // The JSONObject is turned back into text so Gson can map it onto the
                            // typed bean.
                            BankBeanForCertificate bankBeanForCertificate = new Gson().fromJson(String.valueOf(object), BankBeanForCertificate.class);
                            if (bankBeanForCertificate != null) {
                                bankList = bankBeanForCertificate.getDataBeans();
                                // Made even when the data list is missing, so after any status-200
                                // reply searches run against an empty list rather than the null
                                // branch.
                                allBankList = new ArrayList<>();
                                if (bankList != null) {
                                    allBankList.addAll(bankList);
                                }
                                // With no beans, no adapter is made and the views keep their
                                // current visibility.
                                if (bankList != null && bankList.size() > 0) {
                                    mBankLv.setVisibility(View.VISIBLE);
                                    mBankLv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                                    // Subclassed so each bound row gets a click listener that
                                    // sends back that row's bank name.
                                    bankAdapter = new BankAdapterForCertificate(ChoseBankActivityForCertificate.this, bankList) {
                                        @Override
                                        public void onBindViewHolder(BusinessViewHolder holder, int position) {
                                            super.onBindViewHolder(holder, position);
                                            holder.itemView.setOnClickListener(v -> selectBank(position, v));
                                        }

                                        private void selectBank(int position, View v) {
                                            Intent it = new Intent();
                                            // Taken from the live filtered list, so the index
                                            // lines up with the row shown after a search.
                                            String name = ChoseBankActivityForCertificate.this.bankList.get(position).getBank_name();
                                            if (name == null) {
                                                return;
                                            }
                                            it.putExtra("BANK_NAME", name);
                                            // Result code 118 carries the name back; a bean with a
                                            // null name is ignored and the screen stays open.
                                            ChoseBankActivityForCertificate.this.setResult(118, it);
                                            ChoseBankActivityForCertificate.this.finish();
                                        }
                                    };
                                    mBankLv.setAdapter(bankAdapter);
                                }
                            }
                            break;
                        default:
                            ToastUtils.show(this, jsonObject.getString("msg"));
                            break;
                    }
                } catch (JSONException e) {
                    // A missing "status" or "msg" ends up here and leaves the screen unchanged.
                    e.printStackTrace();
                }
                break;
            case 404:
                ToastUtils.show(this, object.toString());
                break;
        }
    }

    /**
     * Assigns every widget from the decor view; it must run before any other method touches these
     * fields.
     */
    public final void initViews(View view) {
        mBankLv = view.findViewById(R.id.bank_lv);
        mEmptyLl = view.findViewById(R.id.empty_ll);
        mModeRl = view.findViewById(R.id.model_rl);
        mSearchImg = view.findViewById(R.id.search_img);
        mSearchLl = view.findViewById(R.id.search_ll);
        mSearchEt = view.findViewById(R.id.search_et);
    }

    public final void hideKeyboard() {
        KeyboardUtil.hideKeyboard(this, mSearchEt);
    }
}
