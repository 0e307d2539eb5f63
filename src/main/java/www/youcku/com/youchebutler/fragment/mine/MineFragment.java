/*
 * Shows the signed-in user's profile and a four-column grid of entries to the user's screens,
 * built from the config passed through newInstance. refreshData asks the presenter for user info
 * and message counts, and for the activity and price-application counts when those features are
 * on. The presenter answers through the show* callbacks, which store the values in fields and set
 * badges on grid entries that initItems added under the same titles. A change of avatar runs pick
 * (request 2), then crop (request 3), then upload, then a reload of user info. A return from
 * request 1, or a local broadcast from another screen, triggers refreshData again.
 */
package www.youcku.com.youchebutler.fragment.mine;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.MinePresenter;
import unnamed.MineView;
import unnamed.StringUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.CarPaymentApplyActivity;
import www.youcku.com.youchebutler.activity.mine.CertificateActivity;
import www.youcku.com.youchebutler.activity.mine.CityCarActivity;
import www.youcku.com.youchebutler.activity.mine.ClipPictureActivity;
import www.youcku.com.youchebutler.activity.mine.FranchiseesActivity;
import www.youcku.com.youchebutler.activity.mine.InventoryCheckingListActivity;
import www.youcku.com.youchebutler.activity.mine.MessageCenterActivity;
import www.youcku.com.youchebutler.activity.mine.MyDataStatisticsActivity;
import www.youcku.com.youchebutler.activity.mine.MyOrderActivity;
import www.youcku.com.youchebutler.activity.mine.MyWarehouseActivity;
import www.youcku.com.youchebutler.activity.mine.PersonalActivity;
import www.youcku.com.youchebutler.activity.mine.PreSaleOrderActivity;
import www.youcku.com.youchebutler.activity.mine.PriceApplicationActivity;
import www.youcku.com.youchebutler.activity.mine.ReceivablesActivity;
import www.youcku.com.youchebutler.activity.mine.RefundActivity;
import www.youcku.com.youchebutler.activity.mine.ReportPlatformActivity;
import www.youcku.com.youchebutler.activity.mine.SearchSubscriberActivity;
import www.youcku.com.youchebutler.activity.mine.SettingActivity;
import www.youcku.com.youchebutler.activity.mine.VehicleControlCentreActivity;
import www.youcku.com.youchebutler.activity.mine.YCKStudyActivity;
import www.youcku.com.youchebutler.activity.mine.activity.ActivityListActivity;
import www.youcku.com.youchebutler.activity.mine.clue.ClueListActivity;
import www.youcku.com.youchebutler.activity.mine.price.CarPriceActivity;
import www.youcku.com.youchebutler.adapter.MineAdapter;
import www.youcku.com.youchebutler.bean.ConfigBean;
import www.youcku.com.youchebutler.bean.MineGridItem;
import www.youcku.com.youchebutler.mvp.MVPBaseFragment;

/**
 * 我的: the user's name, role and avatar, and a grid of entries to the user's screens. The
 * entries the app config switches off ("1" is on) are left out.
 */
public class MineFragment extends MVPBaseFragment<MineView, MinePresenter> implements MineView {
    /** Other screens send "www.youcku.com.youchebutler.LOCAL_BROADCAST" here to refresh the counts. */
    public static LocalBroadcastManager localBroadcastManager;

    /**
     * Read from the arguments in onCreateView; when it is null, isOpen gets null for every flag,
     * so no optional entry is shown and no optional count is fetched.
     */
    public ConfigBean.DataBean config;
    public ImageView headImage;
    public TextView nameText;
    public TextView roleText;
    public MineAdapter adapter;
    /**
     * Backs the grid; the titles double as keys, matched by openItem's switch and by setBadge, so
     * a renamed title has to change in all three places.
     */
    public List<MineGridItem> items;
    /**
     * Registered in onCreateView and unregistered in onDestroyView, so it only refreshes while a
     * view exists.
     */
    public BroadcastReceiver refreshReceiver;

    // 个人信息，打开个人资料页时带上
    public String head;
    public String name;
    public String role;
    public String tel;
    public String positionName;
    // 消息数，打开消息中心时带上
    public String count;
    public String unReadPolicyMsg;
    public String unReadSystemMsg;

    /**
     * Null until a MineFragment has created its view, since onCreateView assigns it.
     */
    public static LocalBroadcastManager getLocalBroadcastManager() {
        return localBroadcastManager;
    }

    /**
     * The config is stored as a Serializable under "config", the key onCreateView reads it back
     * from, so it survives the fragment being recreated.
     */
    public static MineFragment newInstance(ConfigBean.DataBean config) {
        Bundle args = new Bundle();
        args.putSerializable("config", config);
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Reads what newInstance stored; the fragment has to be made through newInstance for these
        // arguments to be present.
        config = (ConfigBean.DataBean) getArguments().getSerializable("config");
        headImage = view.findViewById(R.id.iv_mine_head);
        nameText = view.findViewById(R.id.tv_mine_name);
        roleText = view.findViewById(R.id.tv_mine_role);
        RecyclerView recyclerView = view.findViewById(R.id.rv_mine);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new MineAdapter(getContext());
        // Every grid tap goes to openItem, which picks the screen from the tapped entry's title.
        adapter.setListener((v, position, data) -> openItem((MineGridItem) data));
        recyclerView.setAdapter(adapter);
        // Must come after the adapter is created, because initItems ends by handing the list to
        // the adapter.
        initItems();

        headImage.setOnClickListener(this::pickHead);
        view.findViewById(R.id.ll_mine_user).setOnClickListener(this::openPersonal);

        localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshData();
            }
        };
        // The action string must match the one the sending screens broadcast, or refreshData is
        // never called.
        localBroadcastManager.registerReceiver(refreshReceiver, new IntentFilter("www.youcku.com.youchebutler.LOCAL_BROADCAST"));
        refreshData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView; without it, broadcasts would keep calling
        // refreshData for a view that is gone.
        localBroadcastManager.unregisterReceiver(refreshReceiver);
    }

    /**
     * Builds the entries in a fixed order, with ten optional entries placed among eleven fixed
     * ones. Example: if only CLUE_OPEN is "1", the grid holds the 11 fixed entries plus 客户线索, 12
     * in all; with every flag on it holds 21.
     */
    public final void initItems() {
        items = new ArrayList<>();
        items.add(new MineGridItem("消息中心", android.R.drawable.ic_dialog_email));
        items.add(new MineGridItem("我的订单", android.R.drawable.ic_menu_agenda));
        items.add(new MineGridItem("预售订单", android.R.drawable.ic_menu_my_calendar));
        items.add(new MineGridItem("我的仓库", android.R.drawable.ic_menu_myplaces));
        if (isOpen(config == null ? null : config.getIS_YCGJ_VMCENTER_ARR())) {
            items.add(new MineGridItem("车控中心", android.R.drawable.ic_menu_mapmode));
        }
        if (isOpen(config == null ? null : config.getIS_YCGJ_INVENTORY_ARR())) {
            items.add(new MineGridItem("盘库", android.R.drawable.ic_menu_sort_by_size));
        }
        items.add(new MineGridItem("合格证", android.R.drawable.ic_menu_info_details));
        items.add(new MineGridItem("应收款", android.R.drawable.ic_menu_recent_history));
        items.add(new MineGridItem("车款申请", android.R.drawable.ic_menu_send));
        items.add(new MineGridItem("退款", android.R.drawable.ic_menu_revert));
        if (isOpen(config == null ? null : config.getIS_YCGJ_FRANCHISEE_ARR())) {
            items.add(new MineGridItem("加盟商", android.R.drawable.ic_menu_manage));
        }
        if (isOpen(config == null ? null : config.getAPLY_PRICE_OPEN())) {
            items.add(new MineGridItem("价格申请", android.R.drawable.ic_menu_today));
        }
        if (isOpen(config == null ? null : config.getYCGJ_QUOTE_CAR())) {
            items.add(new MineGridItem("车辆报价", android.R.drawable.ic_menu_view));
        }
        if (isOpen(config == null ? null : config.getMACTIVITIES_OPEN())) {
            items.add(new MineGridItem("活动", R.mipmap.mine_pulse_icon));
        }
        if (isOpen(config == null ? null : config.getYCGJ_CITY_CAR())) {
            items.add(new MineGridItem("同城车源", android.R.drawable.ic_menu_compass));
        }
        if (isOpen(config == null ? null : config.getCLUE_OPEN())) {
            items.add(new MineGridItem("客户线索", android.R.drawable.ic_menu_call));
        }
        if (isOpen(config == null ? null : config.getSTA_DATA_OPEN())) {
            items.add(new MineGridItem("数据统计", android.R.drawable.ic_menu_sort_alphabetically));
        }
        if (isOpen(config == null ? null : config.getYCGJ_ELP())) {
            items.add(new MineGridItem("学习", android.R.drawable.ic_menu_help));
        }
        items.add(new MineGridItem("订阅", android.R.drawable.ic_menu_search));
        items.add(new MineGridItem("举报平台", android.R.drawable.ic_menu_report_image));
        items.add(new MineGridItem("设置", android.R.drawable.ic_menu_preferences));
        adapter.setItems(items);
    }

    /**
     * Only the exact string "1" counts as on; null, "", "0" or "1 " are all off.
     */
    public static boolean isOpen(String flag) {
        return "1".equals(flag);
    }

    /**
     * Maps a tapped title to its screen; any title without a case, which is only 设置 among
     * initItems' titles, opens SettingActivity. The message centre is handled separately because
     * it carries the counts from the last showMineInfo, which are null before the first response.
     */
    private void openItem(MineGridItem item) {
        Class<?> target;
        switch (item.getItem()) {
            case "消息中心":
                Intent intent = new Intent(getContext(), MessageCenterActivity.class);
                intent.putExtra("count", count);
                intent.putExtra("unReadPolicyMsg", unReadPolicyMsg);
                intent.putExtra("unReadSystemMsg", unReadSystemMsg);
                // Request code 1 makes onActivityResult call refreshData when the message centre
                // closes.
                startActivityForResult(intent, 1);
                return;
            case "我的订单":
                target = MyOrderActivity.class;
                break;
            case "预售订单":
                target = PreSaleOrderActivity.class;
                break;
            case "我的仓库":
                target = MyWarehouseActivity.class;
                break;
            case "车控中心":
                target = VehicleControlCentreActivity.class;
                break;
            case "盘库":
                target = InventoryCheckingListActivity.class;
                break;
            case "合格证":
                target = CertificateActivity.class;
                break;
            case "应收款":
                target = ReceivablesActivity.class;
                break;
            case "车款申请":
                target = CarPaymentApplyActivity.class;
                break;
            case "退款":
                target = RefundActivity.class;
                break;
            case "加盟商":
                target = FranchiseesActivity.class;
                break;
            case "价格申请":
                target = PriceApplicationActivity.class;
                break;
            case "车辆报价":
                target = CarPriceActivity.class;
                break;
            case "活动":
                target = ActivityListActivity.class;
                break;
            case "同城车源":
                target = CityCarActivity.class;
                break;
            case "客户线索":
                target = ClueListActivity.class;
                break;
            case "数据统计":
                target = MyDataStatisticsActivity.class;
                break;
            case "学习":
                target = YCKStudyActivity.class;
                break;
            case "订阅":
                target = SearchSubscriberActivity.class;
                break;
            case "举报平台":
                target = ReportPlatformActivity.class;
                break;
            default:
                target = SettingActivity.class;
                break;
        }
        // Launched without a request code, so returning from these screens does not refresh
        // anything.
        startActivity(new Intent(getContext(), target));
    }

    private void openPersonal(View view) {
        // Passes the profile values from the last showUserInfo, which are null until that response
        // arrives; request code 1 refreshes on return.
        Intent intent = new Intent(getContext(), PersonalActivity.class);
        intent.putExtra("head", head);
        intent.putExtra("name", name);
        intent.putExtra("role", role);
        intent.putExtra("tel", tel);
        intent.putExtra("position_name", positionName);
        startActivityForResult(intent, 1);
    }

    // 换头像：从相册选图，裁剪后上传
    private void pickHead(View view) {
        // Request code 2; onActivityResult sends the picked image on to cropping.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes whatever the result code is, so backing out of the message centre still
        // updates the counts.
        if (requestCode == 1) {
            // 消息中心里标了已读，或个人资料页换了头像
            refreshData();
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            // Request code 3; the crop screen's result carries a file path for the upload.
            Intent intent = new Intent(getContext(), ClipPictureActivity.class);
            intent.putExtra("uri", data.getData());
            startActivityForResult(intent, 3);
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK && data != null) {
            // On success, showUploadSuccess reloads the user info so the new avatar shows.
            presenter.uploadAvatar("https://api.example/app/UserAPI/head_upload", userId, token, new File(data.getStringExtra("path")));
        }
    }

    /**
     * 刷新个人信息、消息数和角标
     */
    public void refreshData() {
        // The broadcast receiver and activity results can call this before a presenter is
        // attached; in that case nothing is requested.
        if (presenter == null) {
            return;
        }
        presenter.loadUserInfo("https://api.example/app/WarehouseAPI/get_user_info?uid=" + userId, userId);
        presenter.loadMineInfo("https://api.example/app/WarehouseAPI/message_count?uid=" + userId, userId);
        // Gated by the same flags as initItems, so a count is only fetched for an entry that is in
        // the grid.
        if (isOpen(config == null ? null : config.getMACTIVITIES_OPEN())) {
            presenter.loadUnreadCount("https://api.example/app/ActivityAPI/get_activity_list", userId, null, null);
        }
        if (isOpen(config == null ? null : config.getAPLY_PRICE_OPEN())) {
            presenter.loadApplicationPriceCount("https://api.example/app/WarehouseAPI/application_price_count?uid=" + userId);
        }
    }

    @Override
    public void showUserInfo(Object data) {
        // Expects a JSONObject holding "user_info"; without it, the shown profile and stored
        // fields stay unchanged.
        JSONObject info = ((JSONObject) data).optJSONObject("user_info");
        if (info == null) {
            return;
        }
        head = info.optString("head");
        name = info.optString("realname");
        role = info.optString("role");
        tel = info.optString("tel");
        positionName = info.optString("position_name");
        nameText.setText(name);
        // Example: role "销售" with position "经理" shows "销售 | 经理"; with an empty position only "销售"
        // shows.
        roleText.setText(StringUtils.isEmpty(positionName) ? role : role + " | " + positionName);
        // An empty head URL leaves the current image in place instead of clearing it.
        if (StringUtils.isNotEmpty(head)) {
            Glide.with(this).load(head).into(headImage);
        }
    }

    @Override
    public void showLoadError(String msg) {
        ToastUtils.show(getContext(), msg);
    }

    @Override
    public void showMineInfo(Object data) {
        JSONObject counts = ((JSONObject) data).optJSONObject("data");
        if (counts == null) {
            return;
        }
        // Missing counts become "0"; these strings are only used as extras for the message centre.
        count = counts.optString("count", "0");
        unReadPolicyMsg = counts.optString("unReadPolicyMsg", "0");
        unReadSystemMsg = counts.optString("unReadSystemMsg", "0");
        // optInt gives 0 when "count" is missing or not a number, and setBadge treats 0 as no
        // badge.
        setBadge("消息中心", counts.optInt("count"));
    }

    @Override
    public void showMineInfoError(String msg) {
        ToastUtils.show(getContext(), msg);
    }

    @Override
    public void showUnreadCount(int count) {
        setBadge("活动", count);
    }

    @Override
    public void showApplicationPriceCount(int count) {
        setBadge("价格申请", count);
    }

    /** A count of 0 hides the entry's badge. */
    public final void setBadge(String item, int count) {
        // Linear search by title that updates every entry with that title; if the feature is off
        // and the entry is absent, nothing matches, but the adapter is still given the list.
        for (MineGridItem gridItem : items) {
            if (gridItem.getItem().equals(item)) {
                gridItem.setUnReadMsg(count);
            }
        }
        // Hands the whole list back to the adapter so the changed badge is drawn.
        adapter.setItems(items);
    }

    @Override
    public void showUploadSuccess(String msg) {
        ToastUtils.show(getContext(), msg);
        presenter.loadUserInfo("https://api.example/app/WarehouseAPI/get_user_info?uid=" + userId, userId);
    }

    @Override
    public void showUploadError(String msg) {
        ToastUtils.show(getContext(), msg);
    }
}
