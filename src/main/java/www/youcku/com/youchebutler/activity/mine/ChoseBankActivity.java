/*
 * Shows a searchable list of bank names fetched from a server and returns the one the user taps to
 * the calling screen. onCreate binds the views, wires the search controls and asks the presenter
 * for the list; the presenter answers through showResult, which keeps a master copy of the names
 * and builds a clickable adapter over a second, filterable list. Typing in the search box
 * re-filters that second list in place from the master copy without another request. Tapping a row
 * ends the activity with result code 118 and the name under the extra "BANK_NAME".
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
import www.youcku.com.youchebutler.adapter.BankAdapter;
import www.youcku.com.youchebutler.bean.BankBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

public class ChoseBankActivity extends MVPBaseActivity<OrderDataView, ChoseBankPresenter> implements OrderDataView {

    public RecyclerView mBankLv;
    public LinearLayout mEmptyLl;
    public RelativeLayout mModeRl;
    public ImageView mSearchImg;
    public LinearLayout mSearchLl;
    public EditText mSearchEt;
    /**
     * Rows currently shown; the adapter built in showResult holds this same list, so searchBanks
     * filters it in place.
     */
    public List<String> bankNames;
    /**
     * Unfiltered copy of the server's names that every search starts from; it stays null until a
     * successful response carries a data list.
     */
    public List<String> allBankNames;
    public BankAdapter bankAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_bank);
        // Must run before the listener setup below, which dereferences the view fields it assigns.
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
                // Fires on every edit, including deletions, so the list follows the raw text
                // untrimmed; clearing the box matches every non-null name again.
                searchBanks(s.toString());
            }
        });
        // The loading dialog is dismissed at the top of showResult whatever tag comes back.
        DialogHelper.showLoadingDialog(ChoseBankActivity.this);
        String url = "https://www.carservice.example/Youcarm1/WarehouseAPI/bank_search?uid=" + userId;
        presenter.requestBank(url, token);
    }

    private void onSearchButtonClick(View v) {
        // Both stay null until a response with at least one name arrives, so before that the
        // button only shows a "no data" toast.
        if (bankNames == null || bankAdapter == null) {
            ToastUtils.show(this, "没有数据");
        } else {
            mModeRl.setVisibility(View.GONE);
            mSearchLl.setVisibility(View.VISIBLE);
            hideKeyboard();
        }
    }


    /**
     * Refilters the shown list from allBankNames by substring match and switches between the list
     * and the empty view. If no data has loaded yet it only shows the empty view. When the adapter
     * exists it receives the filtered list through setItems; otherwise a plain adapter is made and
     * attached here.
     */
    public final void searchBanks(String text) {
        if (allBankNames == null) {
            mBankLv.setVisibility(View.GONE);
            mEmptyLl.setVisibility(View.VISIBLE);
            return;
        }
        // Cleared rather than replaced because the adapter and the row click handler read this
        // same list object.
        bankNames.clear();
        for (String bank : allBankNames) {
            // A null entry is kept only for an empty query: with names ["A bank", null], text ""
            // keeps both, text "A" keeps only "A bank".
            if (bank != null ? bank.contains(text) : text.isEmpty()) {
                bankNames.add(bank);
            }
        }
        if (bankNames.size() > 0) {
            mBankLv.setVisibility(View.VISIBLE);
            mEmptyLl.setVisibility(View.GONE);
            if (bankAdapter == null) {
                bankAdapter = new BankAdapter(this, bankNames);
                mBankLv.setAdapter(bankAdapter);
            } else {
                bankAdapter.setItems(bankNames);
            }
        } else {
            mBankLv.setVisibility(View.GONE);
            mEmptyLl.setVisibility(View.VISIBLE);
        }
    }

    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled; other actions return false so the default
        // handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String query = mSearchEt.getText().toString().trim();
            // A blank or all-space query neither hides the keyboard nor filters, but the action is
            // still reported as handled.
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
                            // Reparses the JSON text with Gson to get the typed bean, since the
                            // presenter hands over a JSONObject.
                            BankBean bankBean = new Gson().fromJson(String.valueOf(object), BankBean.class);
                            if (bankBean != null) {
                                bankNames = bankBean.getData();
                                if (bankNames != null) {
                                    // Copied into a new list so that filtering, which clears
                                    // bankNames, never empties the master copy.
                                    allBankNames = new ArrayList<>();
                                    allBankNames.addAll(bankNames);
                                }
                                // An empty or missing list leaves the RecyclerView and empty view
                                // as they were and creates no adapter.
                                if (bankNames != null && bankNames.size() > 0) {
                                    mBankLv.setVisibility(View.VISIBLE);
                                    mBankLv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                                    // Subclassed so every bound row gets a click listener that
                                    // returns the tapped name.
                                    bankAdapter = new BankAdapter(ChoseBankActivity.this, bankNames) {
                                        @Override
                                        public void onBindViewHolder(BusinessViewHolder holder, int position) {
                                            super.onBindViewHolder(holder, position);
                                            holder.itemView.setOnClickListener(v -> selectBank(position, v));
                                        }

                                        private void selectBank(int position, View v) {
                                            Intent it = new Intent();
                                            // Reads from the live filtered list, so the position
                                            // matches what the row shows after a search.
                                            String name = ChoseBankActivity.this.bankNames.get(position);
                                            if (name == null) {
                                                return;
                                            }
                                            it.putExtra("BANK_NAME", name);
                                            // The caller gets result code 118 with the name; a
                                            // null entry is ignored and the screen stays open.
                                            ChoseBankActivity.this.setResult(118, it);
                                            ChoseBankActivity.this.finish();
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
                    // A missing "status" or "msg" field lands here, and the screen stays as it
                    // was.
                    e.printStackTrace();
                }
                break;
            case 404:
                ToastUtils.show(this, object.toString());
                break;
        }
    }

    /**
     * Looks up every widget by id from the decor view; it has to run before any other method
     * touches these fields.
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
