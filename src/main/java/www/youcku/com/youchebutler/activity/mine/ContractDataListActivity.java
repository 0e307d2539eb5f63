/*
 * Lists three offline documents for an organization, the franchise contract, the batch alliance
 * contract and the authorization agreement, each row showing its upload status. onCreate reads
 * organ_id and requests the list. showResult parses the response into contractData and the three
 * status strings, which onClick then uses to choose between starting an upload and opening a
 * viewer page. Uploads go through a bottom popup that launches the camera or album, and
 * onActivityResult sends the picked photos to the edit screen chosen by pickType. Any return from
 * an edit or viewer screen (request code 144) reloads the list.
 */
package www.youcku.com.youchebutler.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AlbumLauncher;
import unnamed.ContractDataListPresenter;
import unnamed.DensityUtil;
import unnamed.DialogHelper;
import unnamed.IContractView;
import unnamed.Logger;
import unnamed.PermissionDialogUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.ContractDataListBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

/**
 * <pre>
 *     desc   : 线下资料（合同）列表页面
 * </pre>
 */
public class ContractDataListActivity extends MVPBaseActivity<IContractView, ContractDataListPresenter> implements IContractView, View.OnClickListener {

    /**
     * Organization id from the launching intent; sent with the list request and passed on to every
     * edit and viewer page.
     */
    public String organId;
    public TextView titleText;
    public RelativeLayout franchiserLayout;
    public RelativeLayout batchLayout;
    public RelativeLayout authLayout;
    /**
     * Null until the first successful list response; onClick refuses to act while it is null.
     */
    public ContractDataListBean contractData;
    public TextView franchiserStatusView, batchStatusView, authStatusView;
    // 选择 上传类型
    public int pickType;

    /**
     * Raw status texts from the server; the value 未上传 (not uploaded) is what routes a row click to
     * the photo picker instead of a viewer page.
     */
    public String franchiserStatus, batchStatus, authStatus;
    public final ExecutorService executor = new ThreadPoolExecutor(
            5, // 核心线程数
            6, // 最大线程数
            0L, // 空闲线程存活时间
            TimeUnit.SECONDS, // 时间单位
            new PriorityBlockingQueue() // 任务队列
    );

    /**
     * Looks views up from the decor view, so it must run after setContentView; it also registers
     * this activity as click handler for the three rows.
     */
    public final void initViews(View rootView) {
        titleText = rootView.findViewById(R.id.tv_title);
        franchiserLayout = rootView.findViewById(R.id.rl_franchiser);
        batchLayout = rootView.findViewById(R.id.rl_batch_organ);
        authLayout = rootView.findViewById(R.id.rl_auth_pact);
        franchiserStatusView = rootView.findViewById(R.id.tv_franchiser_status);
        batchStatusView = rootView.findViewById(R.id.tv_batch_organ_status);
        authStatusView = rootView.findViewById(R.id.tv_auth_pact_status);
        franchiserLayout.setOnClickListener(this);
        batchLayout.setOnClickListener(this);
        authLayout.setOnClickListener(this);
    }

    /**
     * Shows the loading dialog, which showResult dismisses, then requests the list with the
     * current user id and organId as query parameters.
     */
    public final void loadContractList() {
        DialogHelper.showLoadingDialog(this);
        String url = "https://www.carlot.example/Youcarm1/OfflineDoc/offline_document_list" + "?uid=" + userId + "&organ_id=" +  organId;
        presenter.loadContractList(url);
        Logger.debug("dddddddddddddddd", url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_data_list);
        View rootView = this.getWindow().getDecorView();
        initViews(rootView);
        titleText.setText("线下资料上传/查看");
        // organ_id must be read before loadContractList, which puts it into the request URL.
        organId = getIntent().getStringExtra("organ_id");
        loadContractList();
        bindClickListeners();
    }

    public final void bindClickListeners() {
        franchiserLayout.setOnClickListener(this);
        batchLayout.setOnClickListener(this);
        authLayout.setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Clicks before a successful load stop here, since every branch below reads contractData.
        if (contractData == null) {
            ToastUtils.show(this, "没啥数据");
            return;
        }
        switch (view.getId()) {
            case R.id.rl_franchiser:
                // While the authorization row is visible and is_auth is 0, the franchise and batch
                // rows are locked; when that row is hidden because have_auth_pact was 0, this lock
                // does not apply.
                if (StringUtils.isNotEmpty(contractData.getData().getIs_auth()) && "0".equals(contractData.getData().getIs_auth()) && authLayout.getVisibility() == View.VISIBLE) {
                    ToastUtils.show(this, "授权协议未生效，请跟进客户重新上传；加盟部审核后才可查看");
                    return;
                }

                // A not-uploaded status starts an upload, storing pickType 0 because the photos
                // come back later in onActivityResult with no link to this row. An uploaded
                // contract with a number opens its viewer; anything else, such as an empty status,
                // shows an error.
                if (StringUtils.isNotEmpty(franchiserStatus) && "未上传".equals(franchiserStatus)) {
                    // 展示图片选择器
                    pickType = 0;
                    showPickerPopup();
                } else if (StringUtils.isNotEmpty(franchiserStatus) && StringUtils.isNotEmpty(contractData.getData().getFranchiser().getContract_number())) {
                    openContractPage(FranchiseContractShowActivity.class, contractData.getData().getFranchiser().getContract_number());
                } else {
                    ToastUtils.show(this, "加盟合同状态获取失败");
                }
                break;
            case R.id.rl_batch_organ:
                if (StringUtils.isNotEmpty(contractData.getData().getIs_auth()) && "0".equals(contractData.getData().getIs_auth()) && authLayout.getVisibility() == View.VISIBLE) {
                    ToastUtils.show(this, "授权协议未生效，请跟进客户重新上传；加盟部审核后才可查看");
                    return;
                }
                // Same routing as the franchise row, with pickType 1 leading to the batch alliance
                // edit screen.
                if (StringUtils.isNotEmpty(batchStatus) && "未上传".equals(batchStatus)) {
                    // 展示图片选择器
                    pickType = 1;
                    showPickerPopup();
                } else if (StringUtils.isNotEmpty(batchStatus) && StringUtils.isNotEmpty(contractData.getData().getBatch_organ().getContract_number())) {
                    openContractPage(BatchAllianceShowActivity.class, contractData.getData().getBatch_organ().getContract_number());
                } else {
                    ToastUtils.show(this, "批盟合同状态获取失败");
                }

                break;
            case R.id.rl_auth_pact:
                // The authorization row has no upload path; it only opens its viewer when both a
                // status and a contract number are present.
                if (StringUtils.isNotEmpty(authStatus) && StringUtils.isNotEmpty(contractData.getData().getAuth_pact().getContract_number())) {
                    openContractPage(AuthorizationShowActivity.class, contractData.getData().getAuth_pact().getContract_number());
                } else {
                    ToastUtils.show(this, "授权协议状态获取失败");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a full-width bottom popup 250 dp tall offering camera, gallery and cancel, with the
     * export button and its divider hidden. The window is dimmed to 0.7 alpha while it shows, and
     * the dismiss listener restores full opacity, so every way of closing it, touching outside
     * included, undoes the dimming.
     */
    public final void showPickerPopup() {
        // 创建弹出窗口内容
        @SuppressLint("InflateParams") View rootView = LayoutInflater.from(this).inflate(R.layout.activity_setting_admin, null);
        @SuppressLint("InflateParams") View popView = View.inflate(this, R.layout.layout_popup_bottom, null);

        Button camera = popView.findViewById(R.id.camera);
        Button gallery = popView.findViewById(R.id.gallery);
        Button bt_cancel = popView.findViewById(R.id.bt_cancel);
        Button exportButton = popView.findViewById(R.id.exportButton);
        View view = popView.findViewById(R.id.view_bt_cancel);
        exportButton.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        // 弹出窗口实例化
        int screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        int dynamicHeight = DensityUtil.dp2px(this, 250.0F);  // 动态设置高度
        PopupWindow popupWindow = new PopupWindow(popView, screenWidth, dynamicHeight);

        // 设置点击事件
        View.OnClickListener itemsOnClick = v -> onPickerItemClick(popupWindow, v);
        camera.setOnClickListener(itemsOnClick);
        gallery.setOnClickListener(itemsOnClick);
        bt_cancel.setOnClickListener(itemsOnClick);

        // 设置弹出窗口动画
        popupWindow.setAnimationStyle(R.style.main_menu_photo_anim);
        // 设置背景透明度
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.7f;
        getWindow().setAttributes(params);

        popupWindow.setOutsideTouchable(true);
        // 设置焦点
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.START, 0, 0);

        // 弹出窗体消失时还原透明度
        popupWindow.setOnDismissListener(this::restoreWindowAlpha);
    }

    /**
     * Every choice, cancel included, dismisses the popup and so triggers restoreWindowAlpha.
     * Camera and album each ask for their permission first and launch only on grant, using request
     * codes 1 and 2, which onActivityResult handles together.
     */
    private void onPickerItemClick(PopupWindow popupWindow, View view) {
        int id = view.getId();
        switch (id) {
            case R.id.camera:
                PermissionDialogUtils.requestPermission(this, android.Manifest.permission.CAMERA, new PermissionDialogUtils.Callback() {

                    @Override
                    public void onGranted() {
                        AlbumLauncher.openCamera(ContractDataListActivity.this, 1);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.show(ContractDataListActivity.this, "您拒绝了相机权限，无法打开相机");
                    }
                });

                break;
            case R.id.gallery:
                PermissionDialogUtils.requestPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE, new PermissionDialogUtils.Callback() {

                    @Override
                    public void onGranted() { AlbumLauncher.openAlbum(ContractDataListActivity.this, 5, 2); }

                    @Override
                    public void onDenied() {
                        ToastUtils.show(ContractDataListActivity.this, "您拒绝了存储权限,无法打开相册");
                    }
                });
                break;
            default:
                break;
        }
        popupWindow.dismiss();
    }

    /**
     * Resets window alpha to 1, undoing the 0.7 dim set in showPickerPopup.
     */
    private void restoreWindowAlpha() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1f;
        getWindow().setAttributes(params);
    }

    @Override
    public void showResult(int httpCode, Object message) {
        DialogHelper.dismissLoadingDialog();
        // A non-200 HTTP code shows the message text as is; a 200 reply still needs status 200 in
        // its body before it is parsed.
        if (httpCode != 200) {
            ToastUtils.show(this, message.toString());
        } else {
            try {
                JSONObject json = new JSONObject(message.toString());
                int status = json.getInt("status");
                if (status == 200) {
                    // The org.json object is converted to a Gson tree and mapped onto
                    // ContractDataListBean. The chained getters below require data and its
                    // franchiser, batch_organ and auth_pact records in every successful response.
                    JsonParser parser = new JsonParser();
                    // 将JSON转换为JsonObject
                    JsonObject jsonObject = parser.parse(json.toString()).getAsJsonObject();
                    Gson gson = new Gson();
                    contractData = gson.fromJson(jsonObject, ContractDataListBean.class);
                    franchiserStatus =  contractData.getData().getFranchiser().getStatus();
                    batchStatus = contractData.getData().getBatch_organ().getStatus();
                    authStatus =  contractData.getData().getAuth_pact().getStatus();
                    // Each status label takes one color for 未上传 and grey for any other non-empty
                    // status; an empty status leaves the color unchanged.
                    if (StringUtils.isNotEmpty(franchiserStatus) && "未上传".equals(franchiserStatus)) {
                        franchiserStatusView.setTextColor(Color.parseColor("#E15F5D"));
                    } else if (StringUtils.isNotEmpty(franchiserStatus)) {
                        franchiserStatusView.setTextColor(Color.parseColor("#999999"));
                    }
                    if (StringUtils.isNotEmpty(batchStatus) && "未上传".equals(batchStatus)) {
                        batchStatusView.setTextColor(Color.parseColor("#E15F5D"));
                    } else if (StringUtils.isNotEmpty(batchStatus)) {
                        batchStatusView.setTextColor(Color.parseColor("#999999"));
                    }
                    if (StringUtils.isNotEmpty(authStatus) && "未上传".equals(authStatus)) {
                        authStatusView.setTextColor(Color.parseColor("#E15F5D"));
                    } else if (StringUtils.isNotEmpty(authStatus)) {
                        authStatusView.setTextColor(Color.parseColor("#999999"));
                    }
                    // have_auth_pact 0 hides the authorization row, while any other value, empty
                    // included, shows it; this visibility also decides whether the is_auth lock in
                    // onClick applies.
                    if (StringUtils.isNotEmpty(contractData.getData().getHave_auth_pact()) && "0".equals(contractData.getData().getHave_auth_pact())) {
                        authLayout.setVisibility(View.GONE);
                    } else {
                        authLayout.setVisibility(View.VISIBLE);
                    }
                    franchiserStatusView.setText(franchiserStatus);
                    batchStatusView.setText(batchStatus);
                    authStatusView.setText(authStatus);
                } else {
                    ToastUtils.show(this, message.toString());
                }
            } catch (JSONException e) {
                // Malformed JSON or a missing status field ends here with a generic toast.
                ToastUtils.show(this, "数据有误");
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
            case 2:
                // Result code 0 is a cancelled capture or pick, and a null intent likewise leaves
                // nothing to process.
                if (resultCode == 0) {
                    return;
                }
                if (data == null) {
                    return;
                }
                try {
                    // 获取图片 地址集合
                    ArrayList uris = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                    if (uris != null && uris.size() > 0) {
                        Intent intent = null;
                        // pickType from the last row click selects the edit screen, and franchise
                        // uploads also carry the franchiser's guarantee member data. Any other
                        // value leaves intent null and nothing starts.
                        switch (pickType) {
                            case 0:
                                intent = new Intent(ContractDataListActivity.this, FranchiseContractEditActivity.class);
                                intent.putExtra("guarantee_member_data", (Serializable) contractData.getData().getFranchiser().getGuarantee_member_data());
                                break;
                            case 1:
                                intent = new Intent(ContractDataListActivity.this, BatchAllianceContractEditActivity.class);
                                break;
                        }
                        if (intent != null) {
                            intent.putParcelableArrayListExtra("photoList", uris);
                            intent.putExtra("organ_id", organId);
                            intent.putExtra("custom_money", contractData.getData().getBalance());
                            // Request code 144 ties the edit screen's return to the list reload
                            // below.
                            startActivityForResult(intent, 144);
                        }
                    }
                } catch (Exception e) {
                    // Any failure while building the intent, such as a missing nested record,
                    // shows its message.
                    ToastUtils.show(this, e.getMessage());
                }
                break;
            case 144:
                // Returning from any edit or viewer page reloads the list whatever its result
                // code, so statuses reflect the latest upload.
                loadContractList();
                break;
        }
    }

    /**
     * Shared launcher for the viewer pages: besides the contract number it sends the franchiser's
     * guarantee data, organId and the balance as custom_money for every page, and uses request
     * code 144 so the list refreshes on return.
     */
    public final void openContractPage(Class aClass, String contractNo) {
        Intent intent = new Intent(this, aClass);
        intent.putExtra("contract_number", contractNo);
        intent.putExtra("guarantee_member_data", (Serializable) contractData.getData().getFranchiser().getGuarantee_member_data());
        intent.putExtra("organ_id", organId);
        intent.putExtra("custom_money", contractData.getData().getBalance());
        startActivityForResult(intent, 144);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sets result code 144 with an empty intent for the screen that started this one.
        setResult(144, new Intent());
    }

}
