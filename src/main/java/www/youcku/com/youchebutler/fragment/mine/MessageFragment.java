/*
 * Shows one category of messages, chosen by the "type" argument, in a paged list with
 * pull-to-refresh and load-more. Every load goes through loadMessages, which asks the presenter
 * for the current page and shows a loading dialog. The presenter answers through onResult,
 * onFailure or onError, and each of these closes that dialog. The page field is shared by all of
 * these: refresh resets it to 1, load-more raises it, and a failed load-more lowers it again.
 * Opening an unread message marks it read and reports back through onActivityResult.
 */
package www.youcku.com.youchebutler.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;

import unnamed.MessagePresenter;
import unnamed.MessageView;
import unnamed.DialogHelper;
import unnamed.ToastUtils;
import unnamed.LoadingFooterCallback;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.MoveBAckActivity;
import www.youcku.com.youchebutler.adapter.MsgCenterAdapter;
import www.youcku.com.youchebutler.bean.Message;
import www.youcku.com.youchebutler.mvp.MVPBaseFragment;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

/**
 * 消息
 */

public class MessageFragment extends MVPBaseFragment<MessageView, MessagePresenter> implements MessageView {
    public XRecyclerView recyclerView;
    public ViewStub emptyViewStub;
    public MsgCenterAdapter adapter;
    /**
     * Category read from the "type" argument in initViews and sent as the type parameter of every
     * list request.
     */
    public int messageType;
    /**
     * One-based page of the current request; 1 means the response replaces the adapter's list,
     * anything higher means it is appended.
     */
    public int page = 1;

    /**
     * Puts the category in the arguments bundle so it survives re-creation; initViews reads it
     * back under the same "type" key.
     */
    public static MessageFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initViews runs here rather than in onCreateView because it looks up child views in the
        // finished view.
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    public final void initViews(View view) {
        Bundle arguments = getArguments();
        // Throws NullPointerException at once if the fragment was made without arguments, e.g. by
        // a plain constructor instead of newInstance.
        Objects.requireNonNull(arguments);
        messageType = arguments.getInt("type");

        recyclerView = view.findViewById(R.id.xRecyclerView);
        emptyViewStub = view.findViewById(R.id.empty_layout);

        adapter = new MsgCenterAdapter(getActivity());

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);

        // Inflated with a null parent, so the layout root's own layout params are not applied; the
        // next lines set padding and full-width params by hand.
        final View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.recycler_loading_footer_view, null, false);
        footerView.setPadding(0, 14, 1, 39);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

        // Only the isShow case is handled: the footer swaps the loading view for the two bell
        // images and the "all loaded" text.
        recyclerView.setFootView(footerView, new LoadingFooterCallback() {
            @Override
            public void onSetNoMore(View view, boolean isShow) {
                if (isShow) {
                    view.findViewById(R.id.load_view).setVisibility(View.GONE);
                    view.findViewById(R.id.load_bell_imageView).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.load_bell_bottom_image_view).setVisibility(View.VISIBLE);
                    TextView footerText = view.findViewById(R.id.footer_text);
                    footerText.setText("已加载完毕");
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

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // refreshData runs two seconds later on the main thread, and page is reset to 1
                // only when it fires.
                new Handler().postDelayed(() -> refreshData(), 2000);
            }

            @Override
            public void onLoadMore() {
                // page is raised at once, before the delayed load, so the request two seconds
                // later asks for the next page. If that load fails, onFailure or onError lower it
                // again. Example: from page 1 a load-more asks for page 2, and on failure page
                // returns to 1.
                page++;
                new Handler().postDelayed(() -> loadMoreData(), 2000);
            }

            private void loadMoreData() {
                loadMessages();
            }

            private void refreshData() {
                page = 1;
                loadMessages();
            }
        });

        adapter.setOnclickListener((messageId, message) -> openMessageDetail(messageId, message));
        // The first load asks for page 1 directly, without the list's refresh animation.
        loadMessages();
    }

    /**
     * Builds the detail URL from the user id and message id and opens it in MoveBAckActivity. An
     * unread message (status "0") is started for result with request code 1, and its status is set
     * to "1" right after, so onActivityResult can redraw it as read. A read message is started
     * without a result.
     */
    private void openMessageDetail(String messageId, Message message) {
        String url = "https://api.example/app/WarehouseAPI/message_details?" + "uid=" + userId + "&" + "message_id=" + messageId + "&verification=" + "VERIFICATION_KEY";
        Intent intent = new Intent(getActivity(), MoveBAckActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "消息详情");
        if ("0".equals(message.getStatus())) {
            startActivityForResult(intent, 1);
            message.setStatus("1");
        } else {
            startActivity(intent);
        }
    }

    public void loadMessages() {
        // userId and token are not declared here; they come from the MVPBaseFragment parent.
        String url = "https://api.example/app/WarehouseAPI/message_center?" + "uid=" + userId + "&page=" + page + "&type=" + messageType;
        presenter.requestMessageCenter(url, token);
        // The dialog shown here is dismissed by onResult, onFailure or onError, whichever the
        // presenter calls.
        DialogHelper.showLoadingDialog(getActivity());
    }

    @Override
    public void onFailure(String error) {
        DialogHelper.dismissLoadingDialog();
        // A failed load-more gives back the page that onLoadMore took, so the next load-more asks
        // for the same page again; page 1 is never lowered.
        if (page > 1) {
            page--;
        }
        // Both completion calls are made because this callback does not know whether a refresh or
        // a load-more failed.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        ToastUtils.show(getActivity(), error);
    }

    @Override
    public void onError(String error) {
        DialogHelper.dismissLoadingDialog();
        // Same recovery as onFailure: lower page only above 1, end both list animations, then show
        // the error text.
        if (page > 1) {
            page--;
        }
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        ToastUtils.show(getActivity(), error);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is used only by openMessageDetail for unread messages. The adapter is
        // redrawn so the item's new "1" status shows, and the host activity's result is set to 113
        // with an empty intent.
        if (requestCode == 1) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if (getActivity() != null) {
                getActivity().setResult(113, new Intent());
            }
        }
    }

    @Override
    public void onResult(int code, Object data) {
        DialogHelper.dismissLoadingDialog();
        // Every code closes the dialog first; codes other than 200, 125 and 144 do nothing more.
        switch (code) {
            case 200: {
                JSONArray jsonArray = (JSONArray) data;
                Gson gson = new Gson();
                List<Message> messages = new ArrayList<>();

                // The org.json array is printed to text and parsed again with Gson's JsonParser so
                // each element can be mapped to Message.
                JsonArray msgArray = new JsonParser().parse(jsonArray.toString()).getAsJsonArray();
                for (JsonElement element : msgArray) {
                    Message message = gson.fromJson(element, Message.class);
                    messages.add(message);
                }

                // Undoes the empty state left by an earlier code 125, so the list is visible again
                // when data returns.
                if (emptyViewStub.getVisibility() == View.VISIBLE) {
                    emptyViewStub.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }

                // Page 1 replaces the list and clears any no-more state; later pages append.
                // Example: a refresh with 20 items shows 20, and a load-more for page 2 with 20
                // more shows 40.
                if (page == 1) {
                    recyclerView.setNoMore(false);
                    adapter.setMessages(messages);
                    adapter.notifyDataSetChanged();
                    recyclerView.refreshComplete();
                } else {
                    adapter.addMessages(messages);
                    adapter.notifyDataSetChanged();
                }
                // Called on both branches so the load-more footer is hidden whichever kind of load
                // this was.
                recyclerView.loadMoreComplete();
                break;
            }
            case 125:
                // Code 125 hides the list and shows the empty layout from the stub.
                recyclerView.setVisibility(View.GONE);
                // A ViewStub can be inflated only once. The stub's setVisibility inflates it the
                // first time and marks the stub visible, and later applies to the view already
                // inflated.
                try {
                    emptyViewStub.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    emptyViewStub.setVisibility(View.VISIBLE);
                }
                break;

            case 144: {
                // Code 144 only switches the footer to its end state; the adapter's items stay as
                // they were.
                recyclerView.setNoMore(true);
                break;
            }
        }
    }

    @Override
    public void onSettingSuccess() {
        // Reloads with the current page value, not page 1, then confirms with a toast.
        loadMessages();
        ToastUtils.show(getActivity(), "设置成功");
    }
}
