/*
 * Serves as the app's main screen: a five-tab host whose tabs and fragments are built only after
 * an app-config request succeeds, followed by a version check and then an announcement fetch.
 * Presenter callbacks drive the chain onCreate → getAppConfig → onConfigResult → initTabs and
 * checkAppVersion → getAnnounceMessage → onAnnounceResult → showAnnounceDialog → setMessageRead →
 * onMessageReadResult. It also routes intents tagged by a fromPage extra to detail screens by
 * account type and message type, and keeps a cart badge in step with server totals, local
 * broadcasts and EventBus events. It also binds an upload service that refills the upload queues
 * from LitePal tables. Fragment fields stay null until initTabs runs, so most methods that use
 * them guard with null checks, and onDestroy releases only what onCreate actually registered.
 */
package www.youcku.com.youchebutler.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.R;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

import unnamed.ActivityStack;
import unnamed.AppUtils;
import unnamed.BitmapUtil;
import unnamed.CarListPresenter;
import unnamed.DialogHelper;
import unnamed.LocalPicManager;
import unnamed.Logger;
import unnamed.MainPresenter;
import unnamed.MainView;
import unnamed.MessageBoxDialog;
import unnamed.PreferenceUtils;
import unnamed.StatusBarUtil;
import unnamed.StringUtils;
import unnamed.TabEntity;
import unnamed.ToastUtils;
import unnamed.UiOptions;
import unnamed.UploadQueue;

import www.youcku.com.youchebutler.activity.crm.CrmClueDetailActivity;
import www.youcku.com.youchebutler.activity.mine.CarPaymentApplyDetailActivity;
import www.youcku.com.youchebutler.activity.mine.CertificateDetailActivity;
import www.youcku.com.youchebutler.activity.mine.InventoryCheckingListActivity;
import www.youcku.com.youchebutler.activity.mine.MoveBAckActivity;
import www.youcku.com.youchebutler.activity.mine.OrderDetailActivity;
import www.youcku.com.youchebutler.activity.mine.OutStatusActivity;
import www.youcku.com.youchebutler.activity.mine.PreSaleOrderDetailActivity;
import www.youcku.com.youchebutler.activity.mine.PriceApplicationDetailActivity;
import www.youcku.com.youchebutler.activity.mine.ReceivableDetailActivity;
import www.youcku.com.youchebutler.activity.mine.RefundDetailActivity;
import www.youcku.com.youchebutler.activity.mine.auction.AuctionOrderDetailActivity;
import www.youcku.com.youchebutler.activity.mine.carinformation.CarSourceInformationActivity;
import www.youcku.com.youchebutler.activity.mine.newcar.NewCarBookingActivity;
import www.youcku.com.youchebutler.activity.mine.newcar.NewCarIntentionDetailActivity;
import www.youcku.com.youchebutler.activity.mine.newcar.NewCarOrderDetailActivity;
import www.youcku.com.youchebutler.bean.AnnounceBean;
import www.youcku.com.youchebutler.bean.ConfigBean;
import www.youcku.com.youchebutler.bean.LocalPicBeans;
import www.youcku.com.youchebutler.bean.LogOutBean;
import www.youcku.com.youchebutler.bean.OffLineTable;
import www.youcku.com.youchebutler.bean.PhotoUpload;
import www.youcku.com.youchebutler.bean.SitePicTable;
import www.youcku.com.youchebutler.broadcast.ScreenChangeReceiver;
import www.youcku.com.youchebutler.databinding.ActivityMainBinding;
import www.youcku.com.youchebutler.fragment.carsource.CarSourceFragment;
import www.youcku.com.youchebutler.fragment.crm.CustomerManageFragment;
import www.youcku.com.youchebutler.fragment.index.IndexFragment;
import www.youcku.com.youchebutler.fragment.mine.MineFragment;
import www.youcku.com.youchebutler.fragment.shopcar.AllShoppingCarFragment;
import www.youcku.com.youchebutler.fragment.shopcar.MyShopCarFragment;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.service.UploadService;

/**
 * Acts as the MainView that receives the presenter's result callbacks below, and as the listener
 * that ScreenChangeReceiver calls through onScreenChanged.
 */
public class MainActivity extends MVPBaseActivity<MainView, MainPresenter> implements MainView, ScreenChangeReceiver.OnScreenChangeListener {
    /**
     * Inflated in onCreate; it stays null when onCreate returns early on a restored state.
     */
    public ActivityMainBinding binding;
    /**
     * Starts at 0, so the first back press always falls outside the two-second window and only
     * shows the toast.
     */
    public long lastBackPressTime;
    public ScreenChangeReceiver screenChangeReceiver;
    public String currentPage;
    /**
     * Raised by onScreenChanged and consumed once in onResume.
     */
    public boolean needsRefresh = false;//需要刷新首页的数据
    /**
     * Each fragment field is assigned in initTabs, so it is null until the config response has
     * arrived.
     */
    public IndexFragment indexFragment;
    public CarSourceFragment carSourceFragment;
    public CustomerManageFragment customerManageFragment;
    /**
     * This class never creates this fragment; onTabItemClick copies it from allShoppingCarFragment
     * on every tab click, so it stays null until the first click.
     */
    public MyShopCarFragment myShopCarFragment;
    public AllShoppingCarFragment allShoppingCarFragment;
    public MineFragment mineFragment;
    public ShopCarRefreshReceiver shopCarReceiver;
    /**
     * Static, so it outlives any single instance; each onCreate that gets past the restore check
     * assigns it again.
     */
    public static LocalBroadcastManager localBroadcastManager;
    /**
     * Filled by initTabs with one entry per tab, in the same order as the fragments it creates.
     */
    public List<TabEntity> tabs = new ArrayList<>(); //存放菜单栏信息（tab文本和图标）
    /**
     * Non-null only after bindUploadService has called bindService, which is how onDestroy decides
     * whether to unbind.
     */
    public ServiceConnection uploadServiceConnection;

    /**
     * Returns a field that may still be null (see myShopCarFragment), so callers check the result.
     */
    public static MyShopCarFragment getShopCarFragment(MainActivity mainActivity) {
        return mainActivity.myShopCarFragment;
    }

    /**
     * Returns null until some MainActivity has run onCreate past the restore check.
     */
    public static LocalBroadcastManager getLocalBroadcastManager() {
        return localBroadcastManager;
    }

    /**
     * Assigned in onConfigResult before initTabs and checkAppVersion run; checkAppVersion reads
     * its upgrade fields, so it must not be called earlier.
     */
    public ConfigBean.DataBean config;

    /**
     * Hands the address to whichever app handles ACTION_VIEW for it; it is the confirm action of
     * the upgrade dialog.
     */
    private void openUrl(String upgradeUrl) {
        Intent intent = new Intent();
        Uri uri = Uri.parse(upgradeUrl);
        intent.setData(uri);
        intent.setAction(Intent.ACTION_VIEW);
        startActivity(intent);
    }

    /**
     * Both setCancelable(false) and setCanceledOnTouchOutside(false) are applied, so only the two
     * buttons close this box: the left one reports the message as read, the right one opens its
     * detail page. data must be non-null because both handlers read its id.
     */
    public final void showAnnounceDialog(String title, String msg, AnnounceBean.DataBean data) {
        MessageBoxDialog dialog = new MessageBoxDialog(this);
        dialog.setTitle(title);
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        dialog.setLeftButton("我知道了", Color.parseColor("#4A90E2"), Typeface.NORMAL, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //标记已读
                markMessageRead(dialog, data, view);
            }
        });


        dialog.setRightButton("查看详情", Color.parseColor("#F88E02"), Typeface.NORMAL, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //查看消息详情
                openMessageDetail(dialog, data, view);
            }
        });

        dialog.show();
    }

    /**
     * Closes the dialog first, then asks the presenter to report the message as read; the reply is
     * handled in onMessageReadResult.
     */
    private void markMessageRead(MessageBoxDialog dialog, AnnounceBean.DataBean data, View view) {
        dialog.dismiss();
        String url = "https://api.example/app/WarehouseAPI/message_is_read?uid=" + userId + "&message_id=" + data.getId();
        presenter.setMessageRead(url);

    }

    /**
     * Closes the dialog and opens the message-detail page in MoveBAckActivity, with uid, message
     * id and form=1 in the query; this path sends no read request from this class.
     */
    private void openMessageDetail(MessageBoxDialog dialog, AnnounceBean.DataBean data, View view) {
        dialog.dismiss();
        //查看消息详情
        String url = "https://api.example/app/WarehouseAPI/message_details?uid=" + userId + "&message_id=" + data.getId() + "&form=1" + "&verification=YOUR_VERIFICATION";
        Intent intent = new Intent(this, MoveBAckActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "消息详情");
        intent.putExtra("refrenshMineFrammentData", true);
        startActivity(intent);
    }

    /**
     * Compares the server version in config with the installed version name and, when the server
     * one is newer, offers its download address in a dialog; then it requests the announcement
     * message. Any exception, such as a null config field or a non-numeric version part, is
     * printed and also skips the announcement request.
     */
    public final void checkAppVersion() {
        try {
            String isForceUpgrade = "";//版本是否强更
            String version_code = "";//版本号
            String url = "";
            String currenVersion = "";//当前版本
            String upgradeContent = "";//版本升级内容
            isForceUpgrade = config.getYCGJ_NEW();
            version_code = config.getYCGJ_ANDROID_VERSION();
            url = config.getYCGJ_URL_ANDROID();
            currenVersion = AppUtils.getVersionName(this);
            upgradeContent = config.getYCGJ_ANDROID_VERSION_REMIND();
            // The reminder text uses ';' as a line separator, so "fix A;fix B" becomes "fix A\nfix
            // B\n" in the dialog body.
            String[] split = upgradeContent.split(";");
            StringBuilder sb = new StringBuilder();
            if (split.length > 0) {
                for (int i = 0; i < split.length; i++) {
                    sb.append(split[i]).append("\n");
                }
            }
            upgradeContent = sb.toString();

            final String finalUrl = url;
            boolean hasNewFlag = false;

            // Plain string inequality is the result kept when either version has fewer than three
            // dot-separated parts; e.g. server "2.0" against installed "1.9.1" gives true because
            // the strings differ.
            hasNewFlag = !version_code.equals(currenVersion);
            String[] oldVersionTemp = version_code.split("\\.");
            String[] newVersionTemp = currenVersion.split("\\.");

            if (null != oldVersionTemp && null != newVersionTemp && oldVersionTemp.length > 2 && newVersionTemp.length > 2) {

                // Packs major.minor.patch as major*10000 + minor*100 + patch: server "1.2.10"
                // gives 10210 and installed "1.2.9" gives 10209, and 10210 > 10209 flags an
                // upgrade; equal or older server versions give false. Parts after the third are
                // ignored.
                int oldVersion = Integer.parseInt(oldVersionTemp[0]) * 10000 + Integer.parseInt(oldVersionTemp[1]) * 100 + Integer.parseInt(oldVersionTemp[2]);

                int newVersion = Integer.parseInt(newVersionTemp[0]) * 10000 + Integer.parseInt(newVersionTemp[1]) * 100 + Integer.parseInt(newVersionTemp[2]);
                hasNewFlag = oldVersion > newVersion;

            }
            if (hasNewFlag) {
                // The lambda captures finalUrl because url is reassigned below for the
                // announcement request and so cannot be captured itself.
                DialogHelper.ConfirmAction confirmAction = () -> openUrl(finalUrl);
                // No dialog appears when the server version is empty or the literal text null. The
                // dialog's cancelable flag is false when YCGJ_NEW is "1", so the prompt cannot be
                // dismissed; any other value lets the user close it.
                if (!"null".equals(version_code) && !"".equals(version_code))
                    DialogHelper.showCancelableDialog(this, "发现新版本，v" + version_code + "来啦！", upgradeContent.toString(), "1".equals(isForceUpgrade) ? false : true, confirmAction);
            }
            // Reuses url for the announcement request; its reply arrives in onAnnounceResult.
            url = "https://api.example/app/WarehouseAPI/get_announce_message?uid=" + userId;
            presenter.getAnnounceMessage(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only raises the flag, so the actual reset of the index filters waits until onResume.
     */
    @Override
    public void onScreenChanged() {
        needsRefresh = true;
    }

    /**
     * 双击退出
     */
    public final void handleBackPress() {
        // Two presses within 2000 ms exit: presses at 10000 and 11500 ms give a tick of 1500, so
        // every activity in ActivityStack is finished and the process ends; a second press at
        // 12500 ms instead gives 2500, shows the toast again and restarts the window.
        long currTime = System.currentTimeMillis();
        long tick = currTime - lastBackPressTime;
        if (tick > 2 * 1000) {
            ToastUtils.show(this, "再按一次退出车管助手");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            ActivityStack.finishAll();
            System.exit(0);
        }
    }

    public String getCurrentPage() {
        return this.currentPage;
    }

    /**
     * Base count set by loadShopCart and then changed in place by onShoppingNumberChanged.
     */
    public int shopCarCount;

    /**
     * Stores the argument in shopCarCount, the base that onShoppingNumberChanged adds to, then
     * requests page 1 of the cart list; the request is skipped when presenter is null.
     */
    public void loadShopCart(int relationship_type) {
        this.shopCarCount = relationship_type;
        String url = "https://api.example/app/NewCarAPI/shopping_cart_list?uid=" + userId + "&page=" + "1";
        if (presenter != null) {
            presenter.getShoppingCartList(url);
        }
    }

    /**
     * Switches the bottom bar to index 1, the CarSourceFragment tab built by initTabs, then
     * selects the given inner tab; the inner selection is skipped while carSourceFragment is still
     * null.
     */
    public void showCarSourcePage(int finichecarjudgments) {
        //切换至车源页面tab
        binding.tabLayout.setCurrentTab(1);
        if (carSourceFragment != null) {
            carSourceFragment.selectTab(finichecarjudgments);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null saved state means the system is recreating this activity; instead of
        // restoring, every activity is finished and the app restarts at WelcomeActivity. Returning
        // here leaves binding, both receivers and the service connection unset, which is why
        // onDestroy checks each one for null.
        if (savedInstanceState != null) {
            ActivityStack.finishAll();
            startActivity(new Intent(this, WelcomeActivity.class));
            return;
        }


        Logger.verbose("onCreate  InstanceState=" + savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // EventBus refuses a second registration of the same subscriber, so the check keeps a
        // repeated onCreate path from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        String fromPage = getIntent().getStringExtra("fromPage");
        Logger.info("友盟", "??" + fromPage + ">>>>>??");
        StatusBarUtil.setStatusBarDarkIcons(this, false);

        // Starts the tab-building chain: tabs appear only after onConfigResult gets a reply whose
        // status is 200.
        String url = "https://api.example/app/UserAPI/get_app_config?uid=" + userId;
        presenter.getAppConfig(url);

        // Registered on the context rather than the local manager, for the SCREEN_RESET action;
        // onDestroy unregisters it.
        screenChangeReceiver = new ScreenChangeReceiver();
        IntentFilter intentFilter = new IntentFilter("com.youchebutler.SCREEN_RESET");
        this.registerReceiver(screenChangeReceiver, intentFilter);
        screenChangeReceiver.setListener(this);

        // Launch intents whose fromPage matches are routed to a detail screen at once; onNewIntent
        // does the same for intents delivered to a running instance.
        if (StringUtils.isNotEmpty(fromPage) && "umeng".equals(fromPage)) {
            handleUmengIntent(getIntent());
        }

        //获取首页的购物车数量
        String cartCountUrl = "https://api.example/app/WarehouseAPI/shopping_cart_index?uid=" + userId;
        // The same total-count request is repeated by ShopCarRefreshReceiver, by result code 135
        // in onActivityResult and by the NEW_CAR_SHOPPING_REFRESH event.
        CarListPresenter.loadTotalCount(cartCountUrl, this);
        // Stored in the static field so other classes can reach it through
        // getLocalBroadcastManager.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);//实例化本地广播

        IntentFilter shopCarFilter = new IntentFilter();
        shopCarFilter.addAction("www.youcku.com.youchebutler.GET_SHOP_CAR");
        shopCarReceiver = new ShopCarRefreshReceiver();
        localBroadcastManager.registerReceiver(shopCarReceiver, shopCarFilter);
        // Binding comes last, after the receivers exist; onDestroy unbinds it.
        bindUploadService();
    }


    /**
     * Reacts to the local GET_SHOP_CAR broadcast the way onActivityResult reacts to result code
     * 135: it refreshes the cart list with an empty intent, then reloads the badge total. The list
     * refresh is skipped while myShopCarFragment is null, which lasts until the first tab click.
     */
    public class ShopCarRefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (getShopCarFragment(MainActivity.this) != null) {
                getShopCarFragment(MainActivity.this).refreshOnResult(135, new Intent());
            }
            //获取首页的购物车数量
            String cartCountUrl = "https://api.example/app/WarehouseAPI/shopping_cart_index?uid=" + userId;
            CarListPresenter.loadTotalCount(cartCountUrl, MainActivity.this);
        }
    }


    /**
     * Routes by account_type first and msg_type second; an absent extra becomes "", which matches
     * no case, so nothing opens. The same msg_type can mean different screens per account type,
     * e.g. "2" opens OutStatusActivity for account 1 but CarPaymentApplyDetailActivity with TYPE 2
     * or 3 for accounts 2 and 3. Most routes forward msg_id to the target.
     */
    public final void handleUmengIntent(Intent intent) {
        String msg_type = "";
        String msg_id = intent.getStringExtra("msg_id");
        String accout_type = "";


        // Defaulting to "" matters because a switch on a null String throws a
        // NullPointerException.
        if (null != intent.getStringExtra("type")) {
            msg_type = intent.getStringExtra("type");
        }
        if (null != intent.getStringExtra("account_type")) {
            accout_type = intent.getStringExtra("account_type");
        }

        if (String.valueOf(1).equals(accout_type)) {
            switch (msg_type) {
                case "1":
                case "9":
                case "22":
                case "44":
                case "45":
                    // Five message types share the order screen, keyed by the order_id extra.
                    Intent orderIntent = new Intent(MainActivity.this, OrderDetailActivity.class);
                    orderIntent.putExtra("order_id", intent.getStringExtra("order_id"));
                    orderIntent.putExtra("msg_id", msg_id);
                    startActivity(orderIntent);
                    break;
                case "4":
                case "5":
                    Intent priceApplicationIntent = new Intent(MainActivity.this, PriceApplicationDetailActivity.class);
                    priceApplicationIntent.putExtra("id", intent.getStringExtra("id"));
                    priceApplicationIntent.putExtra("msg_id", msg_id);
                    startActivity(priceApplicationIntent);
                    break;
                case "10":
                    // For account 1 the transfer id is read from the type_id extra, while accounts
                    // 2 and 3 read it from id.
                    Intent paymentIntent = new Intent(MainActivity.this, CarPaymentApplyDetailActivity.class);
                    paymentIntent.putExtra("transfer_id", intent.getStringExtra("type_id"));
                    paymentIntent.putExtra("TYPE", 1);
                    paymentIntent.putExtra("msg_id", msg_id);
                    startActivity(paymentIntent);
                    break;
                case "6":
                    Intent receivableIntent = new Intent(MainActivity.this, ReceivableDetailActivity.class);
                    receivableIntent.putExtra("id", intent.getStringExtra("id"));
                    receivableIntent.putExtra("msg_id", msg_id);
                    startActivity(receivableIntent);
                    break;
                case "18":
                    Intent inventoryIntent = new Intent(MainActivity.this, InventoryCheckingListActivity.class);
                    inventoryIntent.putExtra("msg_id", msg_id);
                    startActivity(inventoryIntent);
                    break;
                case "2":
                    Intent outStatusIntent = new Intent(MainActivity.this, OutStatusActivity.class);
                    outStatusIntent.putExtra("url_par", intent.getStringExtra("url_par"));
                    outStatusIntent.putExtra("car_id", intent.getStringExtra("car_id"));
                    outStatusIntent.putExtra("car_status", intent.getStringExtra("car_status"));
                    outStatusIntent.putExtra("apply_cars_id", intent.getStringExtra("apply_cars_id"));
                    outStatusIntent.putExtra("msg_id", msg_id);
                    startActivity(outStatusIntent);
                    break;

                // Types 47 and 24 open the same page built from AppUtils.getBaseUrl(); 47 sets
                // refrenshMineFrammentData, while 24 passes msg_id instead.
                case "47":
                    String url = "Admin/PublicM/check_why_login";
                    Intent backendIntent = new Intent(this, MoveBAckActivity.class);
                    backendIntent.putExtra("url", AppUtils.getBaseUrl() + url);
                    backendIntent.putExtra("title", "移动后台");
                    backendIntent.putExtra("refrenshMineFrammentData", true);
                    startActivity(backendIntent);
                    break;

                case "31":
                    // Builds the detail address from msg_id alone, without the form parameter that
                    // openMessageDetail adds.
                    String fuckurl = "https://api.example/app/WarehouseAPI/message_details?uid=" + userId + "&message_id=" + msg_id;
                    Intent messageIntent = new Intent(this, MoveBAckActivity.class);
                    messageIntent.putExtra("url", fuckurl);
                    messageIntent.putExtra("title", "消息详情");
                    messageIntent.putExtra("refrenshMineFrammentData", true);
                    startActivity(messageIntent);
                    break;

                case "17":
                    //新车意向
                    Intent intentionIntent = new Intent(this, NewCarIntentionDetailActivity.class);
                    intentionIntent.putExtra("intention_id", intent.getStringExtra("id"));
                    intentionIntent.putExtra("msg_id", msg_id);
                    startActivity(intentionIntent);
                    break;

                case "16":
                    //新车预定
                    Intent bookingIntent = new Intent(this, NewCarBookingActivity.class);
                    bookingIntent.putExtra("msg_id", msg_id);
                    bookingIntent.putExtra("id", intent.getStringExtra("id"));
                    startActivity(bookingIntent);
                    break;
                case "24":
                    Intent whyLoginIntent = new Intent(this, MoveBAckActivity.class);
                    whyLoginIntent.putExtra("title", "移动后台");
                    whyLoginIntent.putExtra("url", AppUtils.getBaseUrl() + "Admin/PublicM/check_why_login");
                    whyLoginIntent.putExtra("msg_id", msg_id);
                    startActivity(whyLoginIntent);
                    break;
                // Types 49 and 50 pass only order_id; no msg_id is forwarded.
                case "49":
                case "50":
                    String preSaleOrderId = intent.getStringExtra("order_id");
                    Intent preSaleOrderIntent = new Intent(this, PreSaleOrderDetailActivity.class);
                    preSaleOrderIntent.putExtra("order_id", preSaleOrderId);
                    startActivity(preSaleOrderIntent);
                    break;
            }
        } else if (String.valueOf(2).equals(accout_type)) {
            switch (msg_type) {
                case "1":
                case "44":
                case "3":
                case "45":
                    // For account 2, types 1, 3, 44 and 45 open the auction order screen keyed by
                    // the id extra.
                    Intent auctionOrderIntent = new Intent(MainActivity.this, AuctionOrderDetailActivity.class);
                    auctionOrderIntent.putExtra("order_id", intent.getStringExtra("id"));
                    auctionOrderIntent.putExtra("msg_id", msg_id);
                    startActivity(auctionOrderIntent);
                    Logger.info("友盟", intent.getStringExtra("id") + "11111111111111111" + msg_id);
                    break;
                case "12":
                    Intent certificateIntent = new Intent(MainActivity.this, CertificateDetailActivity.class);
                    certificateIntent.putExtra("receipts_id", intent.getStringExtra("id"));
                    certificateIntent.putExtra("msg_id", msg_id);
                    // account_type goes out as an int here, 2, and as 3 in the account 3 branch.
                    certificateIntent.putExtra("account_type", 2);
                    startActivity(certificateIntent);
                    break;

                case "2":
                    Intent paymentIntent = new Intent(MainActivity.this, CarPaymentApplyDetailActivity.class);
                    paymentIntent.putExtra("transfer_id", intent.getStringExtra("id"));
                    paymentIntent.putExtra("msg_id", msg_id);
                    paymentIntent.putExtra("TYPE", 2);
                    startActivity(paymentIntent);
                    break;
                case "8":
                    Intent refundIntent = new Intent(MainActivity.this, RefundDetailActivity.class);
                    refundIntent.putExtra("transfer_id", intent.getStringExtra("id"));
                    refundIntent.putExtra("msg_id", msg_id);
                    refundIntent.putExtra("TYPE", 2);
                    startActivity(refundIntent);
                    break;

                case "18":
                    //车源信息预约
                    Intent carSourceIntent = new Intent(this, CarSourceInformationActivity.class);
                    // This route forwards no msg_id, only the FROM marker.
                    carSourceIntent.putExtra("FROM", "FROM_MESSAGE");
                    startActivity(carSourceIntent);
                    break;
            }
        } else if (String.valueOf(3).equals(accout_type)) {
            switch (msg_type) {
                case "1":
                    Intent newCarOrderIntent = new Intent(MainActivity.this, NewCarOrderDetailActivity.class);
                    newCarOrderIntent.putExtra("order_id", intent.getStringExtra("id"));
                    newCarOrderIntent.putExtra("msg_id", msg_id);
                    startActivity(newCarOrderIntent);
                    break;
                case "13":
                    Intent certificateIntent = new Intent(MainActivity.this, CertificateDetailActivity.class);
                    certificateIntent.putExtra("receipts_id", intent.getStringExtra("id"));
                    certificateIntent.putExtra("msg_id", msg_id);
                    certificateIntent.putExtra("account_type", 3);
                    startActivity(certificateIntent);
                    break;

                case "2":
                    Intent paymentIntent = new Intent(MainActivity.this, CarPaymentApplyDetailActivity.class);
                    paymentIntent.putExtra("transfer_id", intent.getStringExtra("id"));
                    paymentIntent.putExtra("msg_id", msg_id);
                    paymentIntent.putExtra("TYPE", 3);
                    startActivity(paymentIntent);
                    break;
                case "8":
                    Intent refundIntent = new Intent(MainActivity.this, RefundDetailActivity.class);
                    refundIntent.putExtra("transfer_id", intent.getStringExtra("id"));
                    refundIntent.putExtra("msg_id", msg_id);
                    refundIntent.putExtra("TYPE", 3);
                    startActivity(refundIntent);
                    break;
            }
        } else if (String.valueOf(4).equals(accout_type)) {
            switch (msg_type) {
                // Account 4 has two routes: type 51 opens a clue by its id, tagged with fromPage
                // MainActivity, and type 48 opens the message-detail page.
                case "51":
                    String clueid = intent.getStringExtra("id");
                    Intent clueIntent = new Intent(this, CrmClueDetailActivity.class);
                    clueIntent.putExtra("fromPage", "MainActivity");
                    clueIntent.putExtra("clue_id", clueid);
                    clueIntent.putExtra("msg_id", msg_id);
                    startActivity(clueIntent);
                    break;
                case "48":
                    String url = "https://api.example/app/WarehouseAPI/message_details?" +
                            "uid=" + userId + "&message_id=" + msg_id;
                    Intent messageIntent = new Intent(this, MoveBAckActivity.class);
                    messageIntent.putExtra("url", url);
                    messageIntent.putExtra("title", "消息详情");
                    messageIntent.putExtra("refrenshMineFrammentData", true);
                    startActivity(messageIntent);
                    break;
            }
        }
    }


    /**
     * Builds one TabEntity per entry of UiOptions.optionList1, reading resIds1 and resIds2 at the
     * same index, so both icon arrays must be at least as long. Indices 0 to 4 each also create
     * one fragment and store it in the matching field; this order fixes the tab numbers used
     * elsewhere: 1 car source, 2 AllShoppingCarFragment, 4 MineFragment. Only MineFragment
     * receives the config.
     */
    public final void initTabs(ConfigBean.DataBean config) {
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < UiOptions.optionList1.length; i++) {

            TabEntity entity = new TabEntity(UiOptions.optionList1[i], UiOptions.resIds1[i], UiOptions.resIds2[i]);
            tabs.add(entity);
            switch (i) {
                case 0://首页
                    Fragment indexFragment = IndexFragment.newInstance();
                    fragments.add(indexFragment);
                    this.indexFragment = (IndexFragment) indexFragment;
                    break;
                case 1://车源
                    Fragment carResourceFragment = CarSourceFragment.newInstance();
                    fragments.add(this.carSourceFragment = (CarSourceFragment) carResourceFragment);
                    break;
                case 2://采购单
                    Fragment allShoppingCarFragment = AllShoppingCarFragment.newInstance(true);
                    fragments.add(this.allShoppingCarFragment = (AllShoppingCarFragment) allShoppingCarFragment);
                    break;
                case 3://客户管理
                    Fragment customerManageFragment = CustomerManageFragment.newInstance();
                    fragments.add(this.customerManageFragment = (CustomerManageFragment) customerManageFragment);
                    break;
                case 4://我的
                    Fragment mineFragment = MineFragment.newInstance(config);
                    fragments.add(this.mineFragment = (MineFragment) mineFragment);

                    break;
            }
        }
        binding.tabLayout.addOnItemClickListener((v, index) -> onTabItemClick(v, index));
        binding.tabLayout.setTabData(tabs, fragments, R.id.container);
        // Starts on index 0, the IndexFragment.
        binding.tabLayout.setCurrentTab(0);

    }


    /**
     * Runs on every tab click. Leaving tab 1 re-shows the bar through setShopCarVisible(1). It
     * then re-reads myShopCarFragment from allShoppingCarFragment, the only place that field is
     * assigned, and closes its filter popup. On tab 4 it refreshes MineFragment.
     */
    private void onTabItemClick(View view, int index) {
        if (carSourceFragment != null && index != 1) {
            setShopCarVisible(1);
        }
        if (allShoppingCarFragment != null) {
            myShopCarFragment = allShoppingCarFragment.myShopCarFragment;
        }
        if (myShopCarFragment != null) {
            myShopCarFragment.dismissFilterPopup();
        }
        if (index == 4) {
            if (null != mineFragment) {
                mineFragment.refreshData();
            }
        }
    }


    public void setCurrentPage(String page) {
        this.currentPage = page;
    }

    /**
     * Each release is guarded because the early return in onCreate can leave any of these unset.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (null != screenChangeReceiver) {
            unregisterReceiver(screenChangeReceiver);
        }
        if (null != shopCarReceiver) {
            // The static manager is reached only when shopCarReceiver is non-null, which means
            // onCreate assigned the manager before registering it.
            localBroadcastManager.unregisterReceiver(shopCarReceiver);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (uploadServiceConnection != null) {
            unbindService(uploadServiceConnection);
        }
    }

    /**
     * Saves the total under SHOPPING_NUM as an int, with an empty total stored as 0, then shows
     * the badge unless the total is empty or "0". A non-numeric total makes parseInt throw before
     * the badge changes. isadd also reloads the cart list.
     */
    public void updateShopCarBadge(String total, boolean isadd) {
        //购物车角标赋值,全局
        PreferenceUtils.putInt(getContext(), "SHOPPING_NUM", StringUtils.isNotEmpty(total) ? Integer.parseInt(total) : 0);
        if (StringUtils.isNotEmpty(total) && !"0".equals(total)) {
            //显示角标
            binding.secondFrameLayout.setVisibility(View.VISIBLE);
            binding.textView.setText(total);
        } else {
            //不显示角标
            binding.secondFrameLayout.setVisibility(View.GONE);
            binding.textView.setText("0");
        }
        if (isadd) {
            if (myShopCarFragment != null) {
                myShopCarFragment.loadShoppingCart();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared after one refresh, so several screen-reset broadcasts cause one
        // reload.
        if (needsRefresh) {
            // The flag is cleared even when indexFragment is null, so a reset that arrives before
            // the tabs exist is dropped.
            if (indexFragment != null) {
                indexFragment.resetFilters();
            }
            needsRefresh = false;
        }
    }

    /**
     * Takes over only the first key-down of a back press (repeat count 0); repeats from a held key
     * go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            //这里重写返回键
            handleBackPress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 0 hides the bar and the badge text with a slide-out animation; any other value shows them
     * with a slide-in. The visibility checks make repeated calls with the same value do nothing,
     * so the animation does not restart.
     */
    public void setShopCarVisible(int visible) {
        if (visible == 0) {
            if (binding.tabLayout.getVisibility() == View.VISIBLE) {
                binding.tabLayout.setVisibility(View.GONE);
                binding.textView.setVisibility(View.GONE);
                binding.tabLayout.setAnimation(AppUtils.slideOutToBottom());
            }
        } else {
            if (binding.tabLayout.getVisibility() == View.GONE) {
                binding.tabLayout.setAnimation(AppUtils.slideInFromBottom());
                binding.tabLayout.setVisibility(View.VISIBLE);
                binding.textView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Handles intents delivered to this running instance; a null fromPage returns early because a
     * switch on a null String throws. For ShoppingCarFragment it jumps to tab 2 and, 200 ms later,
     * selects the inner page from shopping_type (default 0) through selectShopCarTab, so the
     * selection runs after setCurrentTab(2) has returned.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String fromPage = intent.getStringExtra("fromPage");
        if (null == fromPage) {
            return;
        }
        switch (fromPage) {
            case "umeng":
                handleUmengIntent(intent);
                break;
            case "INDEX":
                binding.tabLayout.setCurrentTab(0);
                break;
            case "ShoppingCarFragment":
                binding.tabLayout.setCurrentTab(2);
                int shopping_type = intent.getIntExtra("shopping_type", 0);
                if (allShoppingCarFragment != null) {
                    binding.tabLayout.postDelayed(() -> selectShopCarTab(shopping_type), 200);
                }
                break;
            default:
                break;
        }

    }


    /**
     * Dispatches on resultCode, not requestCode: 100 and 103 go to IndexFragment, 126 and 135
     * refresh the cart list when data is present, 135 also reloads the badge total even without
     * data, and 143 forwards data to CarSourceFragment. Other codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 100 || resultCode == 103) {
            indexFragment.handleResult(data);
        } else if (resultCode == 126) {
            if (null != data) {
                if (null != myShopCarFragment)
                    myShopCarFragment.refreshOnResult(resultCode, data);
            }
        } else if (resultCode == 135) {
            if (null != data) {
                if (null != myShopCarFragment) {
                    myShopCarFragment.refreshOnResult(resultCode, data);
                }
            }
            String cartCountUrl = "https://api.example/app/WarehouseAPI/shopping_cart_index?uid=" + userId;
            CarListPresenter.loadTotalCount(cartCountUrl, this);
        } else if (resultCode == 143) {
            if (null != carSourceFragment) {
                carSourceFragment.dispatchIntent(data);
            }
        }
    }

    /**
     * Adds the change to shopCarCount in place and shows the new total without a server call; e.g.
     * a base of 3 from loadShopCart and a change of +2 shows 5, then a change of -1 shows 4.
     */
    @Override
    public void onShoppingNumberChanged(int shopping_number) {
        String vmmm = String.valueOf(shopCarCount += shopping_number);
        updateShopCarBadge(vmmm, false);

    }

    /**
     * 启动UploadService并绑定服务
     */
    public void bindUploadService() {
        // Binds with BIND_AUTO_CREATE so the service is created if needed. On connection the
        // binder is stored on application, and then both queues are refilled from the current
        // uid's LitePal rows. Any exception in that work is printed and the rest is skipped.
        Intent intent = new Intent(this, UploadService.class);
        uploadServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                //Activity与Service已成功绑定
                try {
                    Logger.debug("MainActivity", "服务与活动成功绑定");
                    // The cast expects UploadService to return an UploadBinder; any other binder
                    // type throws ClassCastException, which the catch below absorbs.
                    UploadService.UploadBinder binder = (UploadService.UploadBinder) iBinder;
                    application.setUploadBinder(binder);

                    // 获取本地未上传的离线数据， 放进上传队列中
                    UploadQueue uploadQueue = UploadQueue.getInstance();
                    // Only rows whose uid matches the logged-in user are queued.
                    List<OffLineTable> list = LitePal.where("uid = ?", application.getUid()).find(OffLineTable.class);
                    if (null != list && list.size() != 0) {
                        //将数据库中的数据装入单例队列
                        for (OffLineTable offLineTable : list) {
                            String is_normal = offLineTable.getIs_normal();
                            PhotoUpload photoUpload = new PhotoUpload();
                            photoUpload.setId(offLineTable.getTask_id());
                            photoUpload.setIs_prepare(offLineTable.getIs_prepare());
                            photoUpload.setIs_normal(offLineTable.getIs_normal());
                            photoUpload.setImageUrl(offLineTable.getImageUrl());
                            //判断数据是否为空
                            if (StringUtils.isNotEmpty(offLineTable.getRemark())) {
                                photoUpload.setRemark(offLineTable.getRemark());
                            }
                            // A row with an empty is_normal, or one other than "1" or "2", ends
                            // the whole callback. Later rows are not queued and the site-picture
                            // step below is skipped, while rows already enqueued stay queued.
                            if (!StringUtils.isNotEmpty(is_normal)) {
                                // 没有is_normal时无法判断车辆类型
                                ToastUtils.showLong(getApplicationContext(), "数据库内容获取错误，无法上传盘库车辆");
                                return;
                            }
                            // Type "1" rows carry a car id and check flag; type "2" rows carry a
                            // plate number instead.
                            if (is_normal.equals("1")) {
                                photoUpload.setCar_id(offLineTable.getCar_id());
                                photoUpload.setIs_check(offLineTable.getIs_check());

                            } else if (is_normal.equals("2")) {
                                photoUpload.setPlate_number(offLineTable.getPlate_number());
                            } else {
                                ToastUtils.showLong(getApplicationContext(), "数据库内容获取错误，无法上传盘库车辆");
                                return;
                            }
                            uploadQueue.enqueue(photoUpload);
                        }
                    }

                    // 获取本地待上传图片信息，放进本地图片单例队列
                    List<SitePicTable> localPicList = LitePal.where("uid = ?", application.getUid()).find(SitePicTable.class);
                    if (null != localPicList && localPicList.size() != 0) {
                        LocalPicManager localPicManager = LocalPicManager.getInstance();
                        for (SitePicTable table : localPicList) {
                            LocalPicBeans localPicBeans = BitmapUtil.getLocalPicBeans(table.getTask_id());
                            if (null != localPicBeans)
                                localPicManager.markUploaded(localPicBeans);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                //Activity与Service断开连接时回调该方法
                Logger.debug("MainActivity", "服务与活动成功断开");
            }
        };
        bindService(intent, uploadServiceConnection, BIND_AUTO_CREATE); //绑定服务
    }

    /**
     * A 404 shows the object's text as a toast. A 200 builds an AnnounceBean only when the body's
     * status field is also 200, and then shows its title and content in the dialog. Other codes
     * are ignored.
     */
    @Override
    public void onAnnounceResult(int what, Object object) {
        switch (what) {
            case 404:
                ToastUtils.show(this, object.toString());
                break;
            case 200:
                try {
                    JSONObject jsonObject = (JSONObject) object;
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        String result = jsonObject.toString();
                        JsonElement parse = new JsonParser().parse(result);
                        AnnounceBean customerDataBean = new Gson().fromJson(String.valueOf(parse), AnnounceBean.class);
                        AnnounceBean.DataBean list = customerDataBean.getData();
                        // 弹出对话框处理消息
                        showAnnounceDialog(list.getTitle(), list.getContent(), list);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.show(this, "数据获取异常，请稍后再试");
                }
                break;
        }
    }

    /**
     * Only a reply whose status is 200 assigns config and builds the tabs, and config is assigned
     * before checkAppVersion reads it. A 404 or another status leaves the tabs unbuilt, and any
     * exception is shown as a toast with its message.
     */
    @Override
    public void onConfigResult(int what, Object object) {
        switch (what) {
            case 404:
                ToastUtils.show(this, object.toString());
                break;
            case 200:
                try {
                    JSONObject jsonObject = (JSONObject) object;
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        String result = jsonObject.toString();
                        JsonElement parse = new JsonParser().parse(result);
                        ConfigBean customerDataBean = new Gson().fromJson(String.valueOf(parse), ConfigBean.class);
                        ConfigBean.DataBean data = customerDataBean.getData();
                        config = data;
                        initTabs(data);
                        checkAppVersion();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(this, e.getMessage());
                }
                break;
        }
    }

    /**
     * Only success is logged; failures and other codes produce nothing.
     */
    @Override
    public void onMessageReadResult(int what, Object s) {
        switch (what) {
            case 200:
                try {
                    JSONObject jsonObject = (JSONObject) s;
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        Logger.info("ddddddddddddddddddddd", "点击我知道了，弹窗未读消息传给后台成功");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 事件订阅
     * ThreadMode: 在哪个线程接收消息
     *
     * @param loginOverall
     */
    //退出重新登录
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginOutStatus(LogOutBean loginOverall) {
        //账号在其他手机登陆了
        if (300 <= loginOverall.getStatus() && loginOverall.getStatus() <= 399) {
            // Statuses 300 to 399 inclusive mean the account has logged in on another device. The
            // server message replaces the default warning when it is non-empty, and
            // AppUtils.logoutAndRedirect gets that text on the main thread. Other statuses are
            // ignored.
            String currMsg = "该账号已在其他设备登录，如非本人操作，请及时修改密码！";
            if (!StringUtils.isEmpty(loginOverall.getMsg())) {
                currMsg = loginOverall.getMsg();
            }
            AppUtils.logoutAndRedirect(MainActivity.this, currMsg);
        }
    }

    /**
     * Receives every String posted on the default EventBus; only NEW_CAR_SHOPPING_REFRESH reloads
     * the badge total, and any other text is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshShoppingCarNumber(String event) {
        if (event.equals("NEW_CAR_SHOPPING_REFRESH")) {

            String cartCountUrl = "https://api.example/app/WarehouseAPI/shopping_cart_index?uid=" + userId;
            CarListPresenter.loadTotalCount(cartCountUrl, MainActivity.this);
        }
    }


    /**
     * Reached only from the delayed post in onNewIntent, which first checks that
     * allShoppingCarFragment is non-null; it selects the inner ViewPager page by index.
     */
    private void selectShopCarTab(int shopping_type) {
        allShoppingCarFragment.viewPager.setCurrentItem(shopping_type);
    }


}
