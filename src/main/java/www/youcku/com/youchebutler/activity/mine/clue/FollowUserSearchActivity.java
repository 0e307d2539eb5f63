/*
 * Lets the user look up a follow-up person and hands the chosen one back to whoever started this
 * screen. Pressing send, done or Enter on the keyboard passes the typed keyword to the presenter.
 * The presenter answers through showFollowUsers, which refreshes the adapter and the empty notice.
 * Tapping a row puts that FollowUserBean under the "data" extra with RESULT_OK and closes the
 * screen; WriteFollowHistoryActivity reads that extra in onActivityResult.
 */
package www.youcku.com.youchebutler.activity.mine.clue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.FollowUserPresenter;
import unnamed.FollowUserView;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.club.FollowUserAdapter;
import www.youcku.com.youchebutler.bean.FollowUserBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

/**
 * 跟进人搜索
 */

public class FollowUserSearchActivity extends MVPBaseActivity<FollowUserView, FollowUserPresenter> implements FollowUserView {
    public EditText searchEdit;
    public TextView searchButton;
    public TextView emptyTextView;
    public ViewStub emptyViewStub;
    public XRecyclerView recyclerView;
    public FollowUserAdapter followUserAdapter;
    /**
     * Holds the latest search result. showFollowUsers replaces its contents, and updateEmptyView
     * uses its size to decide whether to show the empty notice.
     */
    public List<FollowUserBean> followUsers;
    /**
     * Records that the ViewStub has been inflated, because a ViewStub can be inflated only once.
     * Later empty results just make it visible again.
     */
    public boolean emptyViewInflated;

    public final void bindViews(View root) {
        recyclerView = root.findViewById(R.id.rv_businessList);
        searchEdit = root.findViewById(R.id.et_search);
        emptyViewStub = root.findViewById(R.id.view_stub);
        searchButton = root.findViewById(R.id.tv_wi_content);
    }

    public final void setupList() {
        followUsers = new ArrayList<>();
        followUserAdapter = new FollowUserAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(FollowUserSearchActivity.this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(followUserAdapter);
        // Only FollowUserBean items are returned. Any other data object is ignored and the screen
        // stays open.
        followUserAdapter.setListener((view, position, data) -> {
            if (data instanceof FollowUserBean) {
                Intent intent = new Intent();
                FollowUserBean userBean = (FollowUserBean) data;
                intent.putExtra("data", userBean);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        searchEdit.setHint("请输入姓名/手机号匹配渠道");
        //监听软键盘事件
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // IME actions usually arrive with a null KeyEvent, so the Enter check guards against
            // null. It fires on key down only, not again on key up.
            if ((actionId == EditorInfo.IME_ACTION_SEND) ||
                    (actionId == EditorInfo.IME_ACTION_DONE)
                    || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                String keyword = searchEdit.getText().toString();
                // The raw text is sent untrimmed. searchUsers URL-encodes it, so spaces or symbols
                // stay inside the keyword parameter.
                searchUsers(keyword);

            }
            // Returning false leaves the event unconsumed, so the keyboard's default handling
            // still runs.
            return false;
        });

        // This button closes the screen without setting a result, so the caller receives
        // RESULT_CANCELED.
        searchButton.setOnClickListener(v -> finish());


    }

    public final void updateEmptyView() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state, which hides it after a search
        // started from the keyboard.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        if (followUsers.size() == 0) {
            // Once inflated, a ViewStub passes setVisibility on to the view that replaced it. So
            // the same stub reference both shows and hides the empty notice.
            if (emptyViewInflated)
                emptyViewStub.setVisibility(View.VISIBLE);
            else {
                emptyViewStub.inflate();
                emptyViewInflated = true;
                // The notice's TextView exists only after inflation, so it is looked up and its
                // text set here, once.
                emptyTextView = findViewById(R.id.tv_hour);
                emptyTextView.setText("没有搜索到你要查找的跟进人");
            }
        } else {
            emptyViewStub.setVisibility(View.GONE);
        }
    }

    public final void searchUsers(String keyword) {
        //跟进人
        presenter.getFollowUserList("https://api.example/app/WarehouseTwoAPI/get_user_list?uid=" + userId + "&keyword=" + Uri.encode(keyword));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_user_search);
        bindViews(getWindow().getDecorView());
        setupList();
    }

    @Override
    public void showFollowUsers(List<FollowUserBean> users) {
        // Clearing before adding makes the list mirror only the newest response, never an
        // accumulation of earlier searches.
        followUsers.clear();
        followUsers.addAll(users);
        followUserAdapter.replaceUsers(followUsers);
        updateEmptyView();
    }
}
