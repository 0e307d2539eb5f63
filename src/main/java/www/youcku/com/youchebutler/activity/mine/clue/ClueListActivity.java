/*
 * Shows a paged, pull-to-refresh list of follow-up clues that can be filtered by customer
 * intention, clue type and a date range. onCreate wires the list, its footer and loading listener,
 * requests the first page and the type and intention options from the presenter, and the presenter
 * answers through showClueTypes, showIntentions, onBaseResult and onError. The fields page,
 * intention, typeId, startTime and endTime are the shared query state: each filter handler updates
 * them and then asks listView to refresh, and the onRefresh listener resets page to 1 before
 * reloading. Each filter panel is measured once after its first layout, then hidden, and is later
 * opened by animating its height up from zero; hideAllPanels and taps on the mask close every
 * panel.
 */
package www.youcku.com.youchebutler.activity.mine.clue;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

import unnamed.AppUtils;
import unnamed.ClueListPresenter;
import unnamed.ClueListView;
import unnamed.LoadingFooterCallback;
import unnamed.TimePickerBuilder;
import unnamed.TimePickerView;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.ClueAdapter;
import www.youcku.com.youchebutler.adapter.ClueScreenAdapter;
import www.youcku.com.youchebutler.adapter.ClueTypeScreenAdapter;
import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.ClueBean;
import www.youcku.com.youchebutler.bean.ClueOutBean;
import www.youcku.com.youchebutler.bean.ClueTypeBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public class ClueListActivity extends MVPBaseActivity<ClueListView, ClueListPresenter> implements ClueListView {

    public RecyclerView typeGrid;
    public ImageView dateArrow;
    public TextView endDateText;
    public TextView confirmButton;
    public RecyclerView intentionGrid;
    public TextView typeText;
    public TextView intentionText;
    public View addButton;
    public View searchButton;
    public View backButton;
    /**
     * 1-based page sent with every list request: onRefresh sets it back to 1 and onLoadMore
     * increments it before loading, and onBaseResult uses page == 1 to decide whether to reset the
     * list or finish a refresh.
     */
    public int page = 1;
    public XRecyclerView listView;
    public View maskView;
    public View intentionToggle;
    public View typeToggle;
    public View dateToggle;
    public RelativeLayout datePanel;
    public View startDateLayout;

    public TextView startDateText;
    public View endDateLayout;
    /**
     * Heights recorded by the one-shot global layout listeners and used as the end value of the
     * open animations; they stay 0 until that first layout pass, so a panel opened earlier
     * animates from 0 to 0.
     */
    public int intentionHeight, typeHeight, dateHeight;

    /**
     * Filter values passed to getFollowUpList. An empty string means no filter, which is also what
     * choosing the index-0 entry of a grid restores.
     */
    public String typeId = "";
    public String intention = "";
    /**
     * Epoch-second strings produced by toTimestamp in onSearch, or "" when a date text is empty or
     * cannot be parsed.
     */
    public String startTime = "", endTime = "";

    public ClueAdapter clueAdapter;
    public ClueScreenAdapter intentionAdapter;
    public ClueTypeScreenAdapter typeAdapter;
    public View intentionDivider;
    public View typeDivider;
    public View dateDivider;
    public ImageView intentionArrow;
    public ImageView typeArrow;
    public TextView resetButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clue_list);
        initViews(getWindow().getDecorView());

        clueAdapter = new ClueAdapter(this);
        listView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        listView.setAdapter(clueAdapter);
        listView.setPullRefreshEnabled(true);
        listView.setLoadingMoreEnabled(true);

        // setPadding takes pixels, so this footer spacing does not scale with screen density.
        View footer = LayoutInflater.from(this).inflate(R.layout.release_see_more_footer, null, false);
        footer.setPadding(0, 14, 1, 39);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // The footer is hidden when loading ends and shown while more rows load; once the list
        // reports no more data, the loading text is hidden and the end-of-list lines and text are
        // shown instead.
        listView.setFootView(footer, new LoadingFooterCallback() {
            @Override
            public void onSetNoMore(View footerView, boolean isNoMore) {
                if (isNoMore) {
                    footerView.findViewById(R.id.text_loading).setVisibility(View.GONE);
                    footerView.findViewById(R.id.no_more_line1).setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.no_more_line2).setVisibility(View.VISIBLE);
                    ((TextView) footerView.findViewById(R.id.text_no_more)).setText("已加载完毕");
                }
            }

            @Override
            public void onLoadingMore(View footerView) {
                footerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View footerView) {
                footerView.setVisibility(View.GONE);
            }
        });

        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                ClueListActivity.this.page = 1;
                ClueListActivity.this.loadFollowUpList();
            }

            @Override
            public void onLoadMore() {
                ClueListActivity.this.page++;
                ClueListActivity.this.loadFollowUpList();
            }
        });

        // The first page is requested with every filter still empty, before the type and intention
        // options have arrived.
        loadFollowUpList();
        String clueTypeUrl = "https://api.dealer.example/Carm1/WarehouseTwoAPI/get_clue_type?uid=" + userId;
        String clueIntentionUrl = "https://api.dealer.example/Carm1/WarehouseTwoAPI/get_join_intention_desc?uid=" + userId;
        presenter.getClueType(clueTypeUrl);
        presenter.getIntentionDesc(clueIntentionUrl);
        clueAdapter.setListener(this::onClueItemClick);

        // Must run after initViews, because it uses datePanel, confirmButton and resetButton.
        setupDateFilter();

    }

    /**
     * Clears only the displayed texts; startTime and endTime keep their values until the next
     * confirm, when onSearch turns the empty texts into "".
     */
    private void resetDates(View view) {
        startDateText.setText("");
        endDateText.setText("");
    }

    // Parses a yy-MM-dd date into epoch seconds; returns "" if it cannot be parsed.
    public static String toTimestamp(String date) {
        // Example: "24-03-05" parses to midnight of that day in the default time zone, and
        // getTime() / 1000 turns the milliseconds into seconds. An empty or malformed string makes
        // parse throw ParseException, which is caught and turned into "". With the two-digit yy
        // pattern, SimpleDateFormat places the year within a window of 80 years before and 20
        // years after the current time.
        try {
            SimpleDateFormat sd = new SimpleDateFormat("yy-MM-dd");
            Date d = sd.parse(date);
            return String.valueOf(Objects.requireNonNull(d).getTime() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The only place that builds the list request; it always sends the current page together with
     * all four filter values.
     */
    public final void loadFollowUpList() {
        String url = "https://api.dealer.example/Carm1/WarehouseTwoAPI/get_follow_up_list";
        presenter.getFollowUpList(url, userId, page, intention, typeId, startTime, endTime);
    }

    @Override
    public void showIntentions(List<String> intentionDescriptions) {
        // Inserts the catch-all entry at index 0 of the presenter's list itself, so that list must
        // be mutable; onIntentionSelected treats position 0 as clearing the filter.
        intentionDescriptions.add(0, "不限");
        setupIntentionGrid(intentionDescriptions);
    }

    public final void setupIntentionGrid(List<String> intentionDescriptions) {
        intentionAdapter = new ClueScreenAdapter(this, intentionDescriptions);
        intentionGrid.setLayoutManager(new GridLayoutManager(this, 3));
        intentionGrid.setAdapter(intentionAdapter);

        // Measure the grid height once for the open animation, then hide it.
        intentionGrid.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ClueListActivity.this.intentionHeight = ClueListActivity.this.intentionGrid.getHeight();
                // Removing the listener keeps the first measured height; otherwise every later
                // layout, including each animation frame at an in-between height, would overwrite
                // intentionHeight.
                ClueListActivity.this.intentionGrid.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Hidden only after it has been measured, so it stays out of view until the
                // intention toggle opens it.
                ClueListActivity.this.intentionGrid.setVisibility(View.GONE);
            }
        });
        intentionAdapter.setListener(this::onIntentionSelected);
    }

    /**
     * Looks up every view from the window's decor view and sends each click to onClick; it has to
     * run before any other method touches these fields.
     */
    public final void initViews(View decorView) {
        listView = decorView.findViewById(R.id.id_recycle_follow_up);

        maskView = decorView.findViewById(R.id.mask_view);
        intentionGrid = decorView.findViewById(R.id.intention_grid);
        typeGrid = decorView.findViewById(R.id.type_grid);
        datePanel = decorView.findViewById(R.id.date_panel);
        startDateText = decorView.findViewById(R.id.start_date);
        endDateText = decorView.findViewById(R.id.end_date);
        intentionDivider = decorView.findViewById(R.id.grid_divider);
        typeDivider = decorView.findViewById(R.id.type_divider);
        dateDivider = decorView.findViewById(R.id.date_divider);
        intentionArrow = decorView.findViewById(R.id.intention_arrow);
        typeArrow = decorView.findViewById(R.id.type_arrow);
        dateArrow = decorView.findViewById(R.id.date_arrow);

        resetButton = decorView.findViewById(R.id.tv_reset);
        confirmButton = decorView.findViewById(R.id.tv_confirm);

        typeText = decorView.findViewById(R.id.type_text);
        intentionText = decorView.findViewById(R.id.intention_text);

        addButton = decorView.findViewById(R.id.btn_add);
        searchButton = decorView.findViewById(R.id.search_button);
        backButton = decorView.findViewById(R.id.back_button);

        intentionToggle = decorView.findViewById(R.id.intention_toggle);
        typeToggle = decorView.findViewById(R.id.type_toggle);
        dateToggle = decorView.findViewById(R.id.date_toggle);

        startDateLayout = decorView.findViewById(R.id.layout_start);
        endDateLayout = decorView.findViewById(R.id.layout_end);

        addButton.setOnClickListener(v -> this.onClick(v));
        searchButton.setOnClickListener(v -> this.onClick(v));
        backButton.setOnClickListener(v -> this.onClick(v));
        intentionToggle.setOnClickListener(v -> this.onClick(v));
        typeToggle.setOnClickListener(v -> this.onClick(v));
        dateToggle.setOnClickListener(v -> this.onClick(v));
        maskView.setOnClickListener(v -> this.onClick(v));
        startDateLayout.setOnClickListener(v -> this.onClick(v));
        endDateLayout.setOnClickListener(v -> this.onClick(v));
        // Giving the date panel a click listener makes it consume taps; onClick has no case for
        // it, so they fall to the default branch and do nothing.
        datePanel.setOnClickListener(v -> this.onClick(v));
    }

    /**
     * Switching on R.id values is flagged by lint because resource IDs are not final constants in
     * library modules; the annotation silences that warning.
     */
    @SuppressLint("NonConstantResourceId")
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;

            case R.id.search_button:
                startActivity(new Intent(this, SearchClueActivity.class));
                break;

            case R.id.btn_add:
                // Request code 802 is matched in onActivityResult, which refreshes the list only
                // when the add screen returns RESULT_OK.
                startActivityForResult(new Intent(this, ClueAddActivity.class), 802);
                break;

            case R.id.intention_toggle:
                // resetArrows runs after the panel is shown, so the just-opened panel is VISIBLE
                // and keeps its rotated arrow, while the two panels now GONE get their arrows
                // reset to 0.
                showIntentionPanel();
                resetArrows();
                break;
            case R.id.type_toggle:
                showTypePanel();
                resetArrows();
                break;
            case R.id.date_toggle:
                showDatePanel();
                resetArrows();
                break;

            case R.id.mask_view:
                hideAllPanels();
                break;

            case R.id.layout_start:
                showDatePicker(startDateText);
                break;
            case R.id.layout_end:
                showDatePicker(endDateText);
                break;

            default:
                break;
        }
    }

    /**
     * Only panels that are GONE get their arrow reset; a visible panel keeps its arrow rotated 180
     * to show it is open.
     */
    public final void resetArrows() {
        if (intentionGrid.getVisibility() == View.GONE) intentionArrow.setRotationX(0);
        if (typeGrid.getVisibility() == View.GONE) typeArrow.setRotationX(0);
        if (datePanel.getVisibility() == View.GONE) dateArrow.setRotationX(0);
    }

    public final void hideAllPanels() {
        maskView.setVisibility(View.GONE);
        typeGrid.setVisibility(View.GONE);
        intentionGrid.setVisibility(View.GONE);
        datePanel.setVisibility(View.GONE);

        intentionDivider.setVisibility(View.GONE);
        dateDivider.setVisibility(View.GONE);
        typeDivider.setVisibility(View.GONE);

        // Every panel is GONE at this point, so all three arrows return to their resting rotation.
        resetArrows();
    }

    /**
     * Opens only the intention grid: it shows the mask and this grid's divider, hides the other
     * two panels, grows the grid from 0 to intentionHeight over 500 ms, and flips the arrow. For
     * example, with intentionHeight 300 each frame sets the grid height to a value between 0 and
     * 300.
     */
    public final void showIntentionPanel() {
        ViewGroup.LayoutParams layoutParams = intentionGrid.getLayoutParams();
        maskView.setVisibility(View.VISIBLE);
        intentionGrid.setVisibility(View.VISIBLE);
        typeGrid.setVisibility(View.GONE);
        datePanel.setVisibility(View.GONE);

        intentionDivider.setVisibility(View.VISIBLE);
        dateDivider.setVisibility(View.GONE);
        typeDivider.setVisibility(View.GONE);

        // The same LayoutParams object taken above is changed on every frame and reapplied by
        // animateIntentionPanel.
        ValueAnimator a = ValueAnimator.ofFloat(0, intentionHeight);
        a.setDuration(500);
        a.addUpdateListener(animation -> animateIntentionPanel(layoutParams, animation));
        a.start();
        intentionArrow.setRotationX(180);
    }

    @Override
    public void showClueTypes(List<ClueTypeBean> clueTypeBeans) {
        // When the list is null, the type grid gets no adapter and is never measured, so
        // typeHeight stays 0.
        if (clueTypeBeans != null) {
            // Adds a catch-all entry with type 0 at index 0; onTypeSelected clears the filter for
            // position 0 without reading this bean.
            clueTypeBeans.add(0, new ClueTypeBean(0, "不限"));
            setupTypeGrid(clueTypeBeans);
        }
    }

    /**
     * Same opening sequence as the intention grid, applied to the date panel and dateHeight.
     */
    public final void showDatePanel() {
        ViewGroup.LayoutParams layoutParams = datePanel.getLayoutParams();
        maskView.setVisibility(View.VISIBLE);
        typeGrid.setVisibility(View.GONE);
        intentionGrid.setVisibility(View.GONE);
        datePanel.setVisibility(View.VISIBLE);

        intentionDivider.setVisibility(View.GONE);
        dateDivider.setVisibility(View.VISIBLE);
        typeDivider.setVisibility(View.GONE);

        ValueAnimator a = ValueAnimator.ofFloat(0, dateHeight);
        a.setDuration(500);
        a.addUpdateListener(animation -> animateDatePanel(layoutParams, animation));
        a.start();
        dateArrow.setRotationX(180);
    }

    /**
     * Same opening sequence as the intention grid, applied to the type grid and typeHeight.
     */
    public final void showTypePanel() {
        ViewGroup.LayoutParams layoutParams = typeGrid.getLayoutParams();
        maskView.setVisibility(View.VISIBLE);
        typeGrid.setVisibility(View.VISIBLE);
        intentionGrid.setVisibility(View.GONE);
        datePanel.setVisibility(View.GONE);

        intentionDivider.setVisibility(View.GONE);
        dateDivider.setVisibility(View.GONE);
        typeDivider.setVisibility(View.VISIBLE);

        ValueAnimator a = ValueAnimator.ofFloat(0, typeHeight);
        a.setDuration(500);
        a.addUpdateListener(animation -> animateTypePanel(layoutParams, animation));
        a.start();
        typeArrow.setRotationX(180);
    }


    public final void setupDateFilter() {
        // Measure the panel height once for the open animation, then hide it.
        datePanel.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Recorded once so showDatePanel has a target height; removing the listener stops
                // later layouts and animation frames from overwriting it.
                ClueListActivity.this.dateHeight = ClueListActivity.this.datePanel.getHeight();
                ClueListActivity.this.datePanel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ClueListActivity.this.datePanel.setVisibility(View.GONE);
            }
        });

        // Confirm applies the date range through onSearch; reset only clears the two date texts.
        confirmButton.setOnClickListener(this::onSearch);
        resetButton.setOnClickListener(this::resetDates);
    }

    /**
     * Builds the type grid the same way as the intention grid: three columns, a one-shot height
     * measurement and hide, then the item listener.
     */
    public void setupTypeGrid(List<ClueTypeBean> clueTypeBeans) {
        typeAdapter = new ClueTypeScreenAdapter(this, clueTypeBeans);
        typeGrid.setLayoutManager(new GridLayoutManager(this, 3));
        typeGrid.setAdapter(typeAdapter);

        // Measure the grid height once for the open animation, then hide it.
        typeGrid.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ClueListActivity.this.typeHeight = ClueListActivity.this.typeGrid.getHeight();
                ClueListActivity.this.typeGrid.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ClueListActivity.this.typeGrid.setVisibility(View.GONE);
            }
        });
        typeAdapter.setListener(this::onTypeSelected);
    }

    /**
     * Position 0 clears the type filter and puts the default label back; any other position stores
     * the bean's numeric type as a string, e.g. type 3 gives typeId "3". Data that is not a
     * ClueTypeBean leaves the filter unchanged but still refreshes the list.
     */
    private void onTypeSelected(View itemView, int position, Object data) {
        if (data instanceof ClueTypeBean) {
            if (position == 0) {
                typeId = "";
                typeText.setText("线索类型");
            } else {
                ClueTypeBean clueTypeBean = (ClueTypeBean) data;
                typeId = String.valueOf(clueTypeBean.getType());
                typeText.setText(clueTypeBean.getName());
            }
        }
        listView.refresh();
        hideAllPanels();
    }

    /**
     * Panels are closed before the filter changes; the chosen description text itself becomes the
     * intention value sent to the server.
     */
    private void onIntentionSelected(View itemView, int position, Object data) {
        hideAllPanels();
        if (data instanceof String) {
            if (position == 0) {
                intention = "";
                intentionText.setText("客户意向");
            } else {
                intention = (String) data;
                intentionText.setText(intention);
            }
        }
        listView.refresh();
    }

    /**
     * Reads both date texts and turns them into epoch seconds. The toasts for empty texts do not
     * stop the method, so an empty text goes on to become "".
     */
    private void onSearch(View view) {
        String startDate = startDateText.getText().toString();
        String endDate = endDateText.getText().toString();
        if ("".equals(startDate)) ToastUtils.show(this, "请选择结束时间");
        if ("".equals(endDate)) ToastUtils.show(this, "请选择结束时间");

        // startTime and endTime are assigned before the order check, so they hold the new values
        // even when the check below returns early.
        startTime = toTimestamp(startDate);
        endTime = toTimestamp(endDate);
        // When this check is true, the panel stays open and no refresh happens.
        if (AppUtils.isFirstDateAfter(startDate, endDate)) {
            ToastUtils.show(this, "结束时间不能大于开始时间");
            return;
        }
        listView.refresh();
        hideAllPanels();
    }

    /**
     * Casts data to ClueBean without checking, so the clue adapter must pass a ClueBean here; the
     * clue id and edit flag go to the detail screen as extras.
     */
    private void onClueItemClick(View itemView, int position, Object data) {
        Intent intent = new Intent(ClueListActivity.this, ClueDetailActivity.class);
        ClueBean clueBean = (ClueBean) data;
        intent.putExtra("clueId", clueBean.getId());
        intent.putExtra("is_can_edit", clueBean.getIs_can_edit());
        startActivityForResult(intent, 331);
    }

    @Override
    public void onBaseResult(BaseBean<ClueOutBean> clueBean, int resultCode) {
        switch (resultCode) {
            case 144:
                if (page == 1) clueAdapter.clearData();
                ToastUtils.show(this, clueBean.getMsg());
                listView.setNoMore(true);
                break;
            case 200:
                if (page == 1) {
                    listView.refreshComplete();
                    clueAdapter.updateData(clueBean.getData().getFollow_up_list());
                } else clueAdapter.updateData(clueBean.getData().getFollow_up_list());
                listView.loadMoreComplete();
                break;
            default:
                clueAdapter.clearData();
                ToastUtils.show(this, clueBean.getMsg());
                listView.loadMoreComplete();
                listView.refreshComplete();
                break;
        }
    }

    @Override
    public void onError(int callType, String errorMsg) {
        ToastUtils.show(this, errorMsg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the add-clue request code is handled here; other codes just pass through to the
        // superclass.
        switch (requestCode) {
            case 802:
                if (resultCode == RESULT_OK) listView.refresh();
                break;
        }
    }

    /**
     * ValueAnimator.ofFloat yields a Float, which the cast truncates to whole pixels (149.7
     * becomes 149); setLayoutParams then requests a new layout at that height.
     */
    private void animateTypePanel(ViewGroup.LayoutParams layoutParams, ValueAnimator animation) {
        layoutParams.height = (int) ((float) (animation.getAnimatedValue()));
        typeGrid.setLayoutParams(layoutParams);
        typeGrid.invalidate();
    }

    private void animateDatePanel(ViewGroup.LayoutParams layoutParams, ValueAnimator animation) {
        layoutParams.height = (int) ((float) (animation.getAnimatedValue()));
        datePanel.setLayoutParams(layoutParams);
        datePanel.invalidate();
    }

    private void animateIntentionPanel(ViewGroup.LayoutParams layoutParams, ValueAnimator animation) {
        layoutParams.height = (int) ((float) (animation.getAnimatedValue()));
        intentionGrid.setLayoutParams(layoutParams);
        intentionGrid.invalidate();
    }

    /**
     * dateHolder is created fresh for each picker, so it is non-null only after onDateSelected ran
     * for this picker; otherwise cancel leaves whatever showDateText last wrote.
     */
    public static void restoreDateText(Date[] dateHolder, TextView dateText, View v) {
        if (dateHolder[0] != null) dateText.setText(AppUtils.formatDate(dateHolder[0]));
    }

    /**
     * Called on submit: writes the chosen date to the text and keeps it in the one-element holder
     * that the cancel listener reads.
     */
    public static void onDateSelected(TextView dateText, Date[] dateHolder, Date date, View v) {
        dateText.setText(AppUtils.formatDate(date));
        dateHolder[0] = date;
    }

    /**
     * Called on every wheel change, so the text previews the date before it is confirmed.
     */
    public static void showDateText(TextView dateText, Date date) {
        dateText.setText(AppUtils.formatDate(date));
    }

    /**
     * Opens a year/month/day picker for the given text. The range runs from a fixed lower bound to
     * the current moment, both in GMT+8, with the current moment selected first. Calendar.set
     * changes only the date fields, so the lower bound keeps the current time of day. The
     * one-element array lets the lambdas share the confirmed date.
     */
    public final void showDatePicker(TextView dateText) {
        Date[] dateHolder = new Date[]{null};
        Calendar startDate = Calendar.getInstance();
        startDate.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        startDate.set(2000, Calendar.FEBRUARY, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        TimePickerView pickerView = new TimePickerBuilder(
                ClueListActivity.this, (date, v) -> onDateSelected(dateText, dateHolder, date, v))
                .setTimeSelectChangeListener(date -> showDateText(dateText, date))
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .isCyclic(true)
                .setCancelColor(Color.parseColor("#3E90FF"))
                .setSubmitColor(Color.parseColor("#3E90FF"))
                .setBgColor(Color.parseColor("#FFFFFF"))
                .setTitleBgColor(Color.parseColor("#f9f9f9"))
                .setRangDate(startDate, endDate)
                .setDate(selectedDate)
                .addOnCancelClickListener(v -> restoreDateText(dateHolder, dateText, v))
                .build();
        // The layout and window tweaks apply only when a dialog is returned. pickerView.show() runs
        // either way.
        Dialog mDialog = pickerView.getDialog();
        // The layout and window changes apply only when the builder returns a dialog; show() runs
        // in either case.
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            // Makes the picker content span the full width at the bottom of the dialog, with a
            // white background and 25-pixel side padding.
            pickerView.getDialogContainerLayout().setLayoutParams(params);
            pickerView.getDialogContainerLayout().setBackgroundColor(Color.WHITE);
            pickerView.getDialogContainerLayout().setPadding(25, 0, 25, 0);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_show_out_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                // The dim amount is in the range 0 to 1, so 0.1 only slightly darkens the screen
                // behind the picker.
                dialogWindow.setDimAmount(0.1f);
            }
        }
        pickerView.show();
    }
}
