/*
 * Lets the user fill in or edit a franchise contract: up to five contract photos, one
 * guarantee-letter photo per guarantor, payment details and optional courier details. onCreate
 * binds views, then either fills the form from an existing contract or loads photos passed in the
 * intent. docPics and guaranteePics are the shared state; camera and album results and the delete
 * dialog change them, then the adapters get a new item count and refresh. Photo processing runs on
 * the executor and posts UI work back to the main thread. submitContract validates everything and
 * hands it to the presenter, which answers through onSubmitResult and onContractResult.
 */
package www.youcku.com.youchebutler.activity.mine;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.UiOptions;
import unnamed.BitmapUtil;
import unnamed.BackgroundTask;
import unnamed.LayoutUtils;
import unnamed.FranchiseContractView;
import unnamed.OptionsPicker;
import unnamed.OptionsPickerBuilder;
import unnamed.OptionsPickerView;
import unnamed.TimePickerBuilder;
import unnamed.FranchiseContractPresenter;
import unnamed.AlbumLauncher;
import unnamed.GridLayoutConfig;
import unnamed.StringUtils;
import unnamed.AmountInputFilter;
import unnamed.DensityUtil;
import unnamed.DialogHelper;
import unnamed.ToastUtils;
import unnamed.KeyboardUtil;
import unnamed.AmountUtils;
import unnamed.HtmlUtil;
import unnamed.BitmapUtils;
import unnamed.ClipboardUtil;
import unnamed.LinearLayoutConfig;
import unnamed.AppUtils;
import unnamed.PermissionDialogUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.carsource.CarImageListActivity;
import www.youcku.com.youchebutler.adapter.ContractPicGridLayoutAdapter;
import www.youcku.com.youchebutler.bean.ContractDataListBean;
import www.youcku.com.youchebutler.bean.CycleBean;
import www.youcku.com.youchebutler.bean.FranchiseContractPicBean;
import www.youcku.com.youchebutler.bean.FranchiseContractShowBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.MaxRecyclerView;

/**
 * Serves as its own click listener for the pickers and the submit button, and as the
 * FranchiseContractView that the presenter calls back. userId, token and presenter are not
 * declared here and come from MVPBaseActivity.
 */
public class FranchiseContractEditActivity extends MVPBaseActivity<FranchiseContractView, FranchiseContractPresenter> implements View.OnClickListener, FranchiseContractView {

    /**
     * Image decoding and compression tasks run here. Because PriorityBlockingQueue is unbounded,
     * ThreadPoolExecutor never grows past its five core threads, so the maximum of six is never
     * reached and extra tasks wait in the queue.
     */
    public final ExecutorService executor = new ThreadPoolExecutor(5, 6, 0L, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>());
    /**
     * Chooses how a picked photo becomes an upload file: when true the bitmap is decoded from the
     * photo's Uri and saved to a temp file, otherwise the file at the photo's path is compressed
     * into the cache directory.
     */
    public final boolean Device = Build.VERSION.SDK_INT >= 29;//API 29 及以上为真

    /**
     * Read from the organ_id extra. The pay-type picker, both date pickers and submitContract
     * refuse to go on while it is empty, and onSubmitResult passes it to the next screen.
     */
    public String organId;
    /**
     * Holds at most five photos, with pic_field doc_1 to doc_5, plus a trailing entry whose
     * pic_field is add and whose url is empty; the grid shows that entry as the add tile while
     * there is room.
     */
    public final ArrayList<FranchiseContractPicBean> docPics = new ArrayList<>();//合同照片
    /**
     * Null until initGuaranteeList finds at least one guarantor; after that it has one entry per
     * guaranteeMembers entry, in the same order. A non-null value therefore also means
     * guaranteeMembers is non-null and non-empty.
     */
    public List<FranchiseContractPicBean> guaranteePics;//担保函图片集
    /**
     * Guarantors from the intent. Their count sets how many guarantee-letter photos are required,
     * and the list is forwarded to the show screen after a successful submit.
     */
    public List<ContractDataListBean.DataBean.FranchiserBean.GuaranteeMemberDataBean> guaranteeMembers;
    /**
     * Used to serialize docPics to JSON text so the code can search that text for a pic_field
     * value.
     */
    public final Gson gson = new Gson();
    /**
     * Only photos whose url contains http are recorded here; local files simply leave docPics.
     * submitContract hands this list to the presenter together with docPics.
     */
    public final ArrayList<FranchiseContractPicBean> deletedDocPics = new ArrayList<>();//被删除的合同照片
    /**
     * Non-null only when the intent carries an existing contract. It selects the detail path in
     * onCreate and supplies the guarantee-letter urls when initGuaranteeList is called with 1.
     */
    public FranchiseContractShowBean contractShowBean;
    public final ArrayList<FranchiseContractPicBean> deletedGuaranteePics = new ArrayList<>();//被删除的担保函照片
    /**
     * Set from the intent or from onContractResult, and shown with a ¥ prefix only when non-empty.
     */
    public String balance;
    public TextView payNumberLabel;
    public TextView payTypeView;
    /**
     * Stays 0 until it is set from the picker or the loaded contract; submitContract sends it as
     * pay_type.
     */
    public int payType;//付款方式 1 银行卡 2支付宝 3微信
    public EditText payerNameInput;//付款人
    public EditText bankAccountInput;//账号
    public TextView payTimeView;
    public EditText leagueFeeInput;
    public EditText expressNameInput;
    public EditText expressNoInput;
    public EditText acceptNameInput;
    public TextView preArriveTimeView;
    public EditText remarkInput;
    public TextView titleView;
    public TextView balanceView;
    public TextView submitButton;
    public MaxRecyclerView picRecyclerView;
    /**
     * Index in docPics of the tile last tapped or of the photo whose delete button was tapped;
     * confirmDeletePic removes the entry at this index.
     */
    public int picIndex;
    /**
     * Index of the guarantor tile last tapped. The camera and album results for request codes 3
     * and 4 write the new photo into guaranteePics at this index, so it links the tap to the
     * result.
     */
    public int guaranteeIndex;
    public LinearLayout guaranteeContainer;
    public LinearLayout guaranteeSection;
    public RecyclerView guaranteePicRecycler;
    /**
     * Rebuilt by each initDocPicGrid call. Its item count is fixed when it is created, so any
     * later change to docPics must be followed by setItemCount and then notifyDataSetChanged.
     */
    public ContractPicGridLayoutAdapter contractPicAdapter;
    public ContractPicGridLayoutAdapter guaranteeAdapter;
    /**
     * Uri of the last guarantee photo processed; BitmapUtils.decodeUri reads it when Device is
     * true.
     */
    public Uri photoUri;
    /**
     * Uri of the last contract photo processed, read the same way for contract photos.
     */
    public Uri cameraUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.end_sale_contract);

        // Every view field is assigned here, so this has to run before bindListeners,
        // readIntentExtras and both loading paths, which all dereference those fields.
        bindViews(getWindow().getDecorView());
        titleView.setText("加盟合同详情");

        KeyboardUtil.init(this);
        bindListeners();
        // readIntentExtras sets contractShowBean, so it must come before the branch below.
        readIntentExtras();

        // Editing an existing contract fills the form from contractShowBean; a new contract starts
        // from the photos passed in the intent. Only the edit path recolors the submit button
        // here; on the other path that happens later as fields change.
        if (contractShowBean != null) {
            loadContractDetail();
            refreshSubmitState();
        } else {
            loadPhotosFromIntent();
        }
    }

    public final void bindViews(View rootView) {
        payNumberLabel = rootView.findViewById(R.id.tv_number);
        payTypeView = rootView.findViewById(R.id.tv_pay_type);
        payerNameInput = rootView.findViewById(R.id.edit_payer);
        bankAccountInput = rootView.findViewById(R.id.edit_account);
        payTimeView = rootView.findViewById(R.id.tv_pay_time);
        leagueFeeInput = rootView.findViewById(R.id.edit_league_fee);
        expressNameInput = rootView.findViewById(R.id.edit_express_name);
        expressNoInput = rootView.findViewById(R.id.edit_express_no);
        acceptNameInput = rootView.findViewById(R.id.edit_receiver);
        preArriveTimeView = rootView.findViewById(R.id.tv_arrive_time);
        remarkInput = rootView.findViewById(R.id.edit_remark);
        titleView = rootView.findViewById(R.id.public_title_text);
        balanceView = rootView.findViewById(R.id.tv_money);
        submitButton = rootView.findViewById(R.id.submit_order);
        picRecyclerView = rootView.findViewById(R.id.rv_pic_info);
        guaranteeContainer = rootView.findViewById(R.id.tg_member);
        guaranteeSection = rootView.findViewById(R.id.ll_guarantee_info);
        guaranteePicRecycler = rootView.findViewById(R.id.rv_pic_guaran_info);
    }

    public final void bindListeners() {
        submitButton.setOnClickListener(this);
        payTypeView.setOnClickListener(this);
        payTimeView.setOnClickListener(this);
        preArriveTimeView.setOnClickListener(this);

        // One watcher is shared by the six text inputs, and any edit recolors the submit button.
        // The remark input is not watched; submitContract treats it as optional.
        TextWatcher inputWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshSubmitState();
            }
        };

        bankAccountInput.addTextChangedListener(inputWatcher);
        payerNameInput.addTextChangedListener(inputWatcher);
        leagueFeeInput.addTextChangedListener(inputWatcher);
        expressNameInput.addTextChangedListener(inputWatcher);
        expressNoInput.addTextChangedListener(inputWatcher);
        acceptNameInput.addTextChangedListener(inputWatcher);
        // Each edit to the league fee passes through AmountInputFilter before it reaches the
        // field.
        leagueFeeInput.setFilters(new InputFilter[]{new AmountInputFilter()});
    }

    @SuppressLint("SetTextI18n")
    public final void readIntentExtras() {
        organId = getIntent().getStringExtra("organ_id");
        contractShowBean = (FranchiseContractShowBean) getIntent().getSerializableExtra("franchise_contract_showbean");
        guaranteeMembers = (List<ContractDataListBean.DataBean.FranchiserBean.GuaranteeMemberDataBean>) getIntent().getSerializableExtra("guarantee_member_data");
        balance = getIntent().getStringExtra("custom_money");

        // When the extra is missing or empty the balance label keeps its layout text.
        if (StringUtils.isNotEmpty(balance)) {
            balanceView.setText("¥" + balance);
        }
    }

    /**
     * 回显已有合同的照片、付款信息和快递信息
     */
    public final void loadContractDetail() {
        DialogHelper.showWaitingDialog(this, "加载图片耗费时间较长,请耐心等待...");
        // Each non-null doc_1 to doc_5 url becomes one docPics entry named after its slot, with an
        // empty pic. The slot name is what later additions search for when they choose a free
        // slot.
        FranchiseContractShowBean.DataBean.DocUrl1Bean docUrl = contractShowBean.getData().getDoc_url_1();
        if (docUrl != null) {
            if (docUrl.getDoc_1() != null) {
                FranchiseContractPicBean contractPicBean = new FranchiseContractPicBean();
                contractPicBean.setPic("");
                contractPicBean.setPic_field("doc_1");
                contractPicBean.setPic_url(docUrl.getDoc_1());
                contractPicBean.setPic_name("合同照片");
                docPics.add(contractPicBean);
            }
            if (docUrl.getDoc_2() != null) {
                FranchiseContractPicBean contractPicBean = new FranchiseContractPicBean();
                contractPicBean.setPic("");
                contractPicBean.setPic_field("doc_2");
                contractPicBean.setPic_url(docUrl.getDoc_2());
                contractPicBean.setPic_name("合同照片");
                docPics.add(contractPicBean);
            }
            if (docUrl.getDoc_3() != null) {
                FranchiseContractPicBean contractPicBean = new FranchiseContractPicBean();
                contractPicBean.setPic("");
                contractPicBean.setPic_field("doc_3");
                contractPicBean.setPic_url(docUrl.getDoc_3());
                contractPicBean.setPic_name("合同照片");
                docPics.add(contractPicBean);
            }
            if (docUrl.getDoc_4() != null) {
                FranchiseContractPicBean contractPicBean = new FranchiseContractPicBean();
                contractPicBean.setPic("");
                contractPicBean.setPic_field("doc_4");
                contractPicBean.setPic_url(docUrl.getDoc_4());
                contractPicBean.setPic_name("合同照片");
                docPics.add(contractPicBean);
            }
            if (docUrl.getDoc_5() != null) {
                FranchiseContractPicBean contractPicBean = new FranchiseContractPicBean();
                contractPicBean.setPic("");
                contractPicBean.setPic_field("doc_5");
                contractPicBean.setPic_url(docUrl.getDoc_5());
                contractPicBean.setPic_name("合同照片");
                docPics.add(contractPicBean);
            }
        }

        // Scans from the end so that removing an entry does not shift indices still to be visited.
        // Entries whose url came back empty are dropped so they do not hold a slot; with doc_1
        // empty and doc_2 set only doc_2 stays, and the next new photo gets doc_1.
        for (int i = docPics.size() - 1; i >= 0; i--) {
            if (StringUtils.isEmpty(docPics.get(i).getPic_url())) {
                docPics.remove(docPics.get(i));
            }
        }
        // initDocPicGrid appends the add tile to docPics when fewer than five entries remain.
        initDocPicGrid(docPics);
        DialogHelper.dismissWaitingDialog();

        FranchiseContractShowBean.DataBean.ContractBean contract = contractShowBean.getData().getContract();
        // Codes 1, 2 and 3 map to bank card, Alipay and WeChat, and the number label reads 银行卡号
        // only for bank cards. Any other code leaves payType at 0 and the pay-type text empty,
        // which the submit colors and submitContract both treat as not chosen.
        if (StringUtils.isNotEmpty(contract.getPay_type())) {
            switch (contract.getPay_type()) {
                case "1":
                    payType = 1;
                    payTypeView.setText("银行卡");
                    payNumberLabel.setText("银行卡号");
                    break;
                case "2":
                    payType = 2;
                    payTypeView.setText("支付宝");
                    payNumberLabel.setText("交易号");
                    break;
                case "3":
                    payType = 3;
                    payTypeView.setText("微信");
                    payNumberLabel.setText("交易号");
                    break;
                default:
                    break;
            }
        }
        // Payer and account are set even when empty; TextView.setText shows null as an empty
        // field.
        payerNameInput.setText(contract.getPayer_name());
        bankAccountInput.setText(contract.getBank_account());
        // Pay time is shown with formatTimestampSeconds' default pattern. submitContract parses this
        // text back with yyyy-MM-dd HH:mm:ss, so the two have to agree.
        if (!AmountUtils.isEmpty(contract.getPay_time())) {
            payTimeView.setText(AppUtils.formatTimestampSeconds(contract.getPay_time(), null));
        }
        if (!AmountUtils.isEmpty(contract.getLeague_fee())) {
            leagueFeeInput.setText(contract.getLeague_fee());
        }
        if (StringUtils.isNotEmpty(contract.getRemark())) {
            remarkInput.setText(contract.getRemark());
        }

        // Passing 1 makes each guarantor's photo url come from contractShowBean's
        // guarantee_member_data at the same index, so that list is expected to be at least as long
        // as guaranteeMembers and in the same order.
        initGuaranteeList(1);

        FranchiseContractShowBean.DataBean.ExpressBean express = contractShowBean.getData().getExpress();
        if (express != null) {
            expressNameInput.setText(express.getExpress_name());
            expressNoInput.setText(express.getExpress_no());
            acceptNameInput.setText(express.getAccept_name());
            // Shown with yyyy-MM-dd, the same pattern submitContract uses to parse the arrival
            // time back into seconds.
            if (!AmountUtils.isEmpty(express.getPre_arrive_time())) {
                preArriveTimeView.setText(AppUtils.formatTimestampSeconds(express.getPre_arrive_time(), "yyyy-MM-dd"));
            }
        }
    }

    /**
     * 根据必填项是否齐全切换提交按钮颜色
     */
    public final void refreshSubmitState() {
        // Only colors change here; the button stays clickable and submitContract repeats each
        // check with a message. A single entry with an empty url is the lone add tile, so it does
        // not count as a photo.
        boolean canSubmit = docPics != null && docPics.size() != 0;
        if (canSubmit && 1 == docPics.size() && StringUtils.isEmpty(docPics.get(0).getPic_url())) {
            canSubmit = false;
        }

        //担保函照片数量须与担保人一致且全部已上传
        if (guaranteePics != null) {
            // guaranteeMembers cannot be null here, because guaranteePics is only created when
            // guaranteeMembers is non-empty.
            if (guaranteePics.size() != guaranteeMembers.size()) {
                canSubmit = false;
            } else {
                for (int i = 0; i < guaranteePics.size(); i++) {
                    if (StringUtils.isEmpty(guaranteePics.get(i).getPic_url())) {
                        canSubmit = false;
                        break;
                    }
                }
            }
        }

        // These empty-text checks match the required fields in submitContract; the courier fields
        // and the remark are not checked, since they may all be left blank. Only the league fee is
        // trimmed, so a fee of just spaces counts as empty here.
        if ("".equals(payTypeView.getText().toString())) {
            canSubmit = false;
        }
        if ("".equals(payerNameInput.getText().toString())) {
            canSubmit = false;
        }
        if ("".equals(bankAccountInput.getText().toString())) {
            canSubmit = false;
        }
        if ("".equals(payTimeView.getText().toString())) {
            canSubmit = false;
        }
        if ("".equals(leagueFeeInput.getText().toString().trim())) {
            canSubmit = false;
        }

        // The first color pair marks a complete form, the second an incomplete one.
        if (canSubmit) {
            submitButton.setBackgroundColor(Color.parseColor("#FAE13C"));
            submitButton.setTextColor(Color.parseColor("#333333"));
        } else {
            submitButton.setBackgroundColor(Color.parseColor("#F2E381"));
            submitButton.setTextColor(Color.parseColor("#BCB05C"));
        }
    }

    public final void loadPhotosFromIntent() {
        List<Photo> photos = getIntent().getParcelableArrayListExtra("photoList");
        DialogHelper.showWaitingDialog(this, "加载图片耗费时间较长,请耐心等待...");
        // Decoding and compression run on the executor; docPics is filled there and the grid is
        // built only afterwards, on the UI thread, in updateUi.
        executor.execute(new BackgroundTask(1) {
            @Override
            public void run() {
                // With no photos passed in, the grid starts with only the add tile: an entry whose
                // url is empty and whose pic_field is add.
                if (photos == null || photos.size() == 0) {
                    FranchiseContractPicBean contractPicBean = new FranchiseContractPicBean();
                    contractPicBean.setPic("");
                    contractPicBean.setPic_field("add");
                    contractPicBean.setPic_url("");
                    contractPicBean.setPic_name("合同照片");
                    docPics.add(contractPicBean);
                } else {
                    try {
                        for (int i = 0; i < photos.size(); i++) {
                            Photo photo = photos.get(i);
                            String url = null;
                            if (photo != null) {
                                url = photo.path;
                                // The Uri is kept in a field so the Device branch below can decode
                                // from it.
                                cameraUri = photo.uri;
                            }
                            // A null path or a missing file stops the loop. The grid is still
                            // built with the photos added so far.
                            if (url == null) {
                                showMessageOnUiThread("图片为空");
                                break;
                            }
                            File file = new File(url);
                            if (!file.exists()) {
                                showMessageOnUiThread("图片不存在");
                                break;
                            }
                            // On this path, if the temp file or the bitmap cannot be made, url
                            // stays the original path and that file is used as picked.
                            if (Device) {
                                File file1 = BitmapUtil.createTempFile(FranchiseContractEditActivity.this);
                                if (file1 != null) {
                                    Bitmap bitmap = BitmapUtils.decodeUri(cameraUri, FranchiseContractEditActivity.this);
                                    if (bitmap != null) {
                                        BitmapUtil.saveBitmap(bitmap, file1.getAbsolutePath());
                                        bitmap.recycle();
                                        url = file1.getPath();
                                    }
                                }
                            } else {
                                // Older devices compress the picked file into a new cache file
                                // named from createTimestampRandomId, with the fixed arguments
                                // 480, 800 and 1024, and use that copy.
                                File file1 = new File(BitmapUtil.getCacheDirectory(FranchiseContractEditActivity.this), AppUtils.createTimestampRandomId() + ".jpg");
                                BitmapUtil.compressImage(url, file1.getPath(), 480, 800, 1024);
                                url = file1.getPath();
                            }

                            FranchiseContractPicBean contractPicBean = new FranchiseContractPicBean();
                            contractPicBean.setPic("");
                            contractPicBean.setPic_url(url);
                            contractPicBean.setPic_name("合同照片");
                            // Picks the first of doc_1 to doc_5 whose name does not appear
                            // anywhere in the JSON of docPics. With doc_1 and doc_3 present the
                            // next photo gets doc_2 and the one after gets doc_4; if all five
                            // names are found, pic_field stays unset.
                            if (!gson.toJson(docPics).contains("doc_1")) {
                                contractPicBean.setPic_field("doc_1");
                            } else if (!gson.toJson(docPics).contains("doc_2")) {
                                contractPicBean.setPic_field("doc_2");
                            } else if (!gson.toJson(docPics).contains("doc_3")) {
                                contractPicBean.setPic_field("doc_3");
                            } else if (!gson.toJson(docPics).contains("doc_4")) {
                                contractPicBean.setPic_field("doc_4");
                            } else if (!gson.toJson(docPics).contains("doc_5")) {
                                contractPicBean.setPic_field("doc_5");
                            }
                            docPics.add(contractPicBean);
                        }
                    } catch (Exception e) {
                        DialogHelper.dismissWaitingDialog();
                        ToastUtils.show(FranchiseContractEditActivity.this, e.getMessage());
                    }

                }

                // Building the adapter and closing the dialog touch views, so both are posted to
                // the UI thread.
                runOnUiThread(() -> updateUi());
            }

            private void updateUi() {
                initDocPicGrid(docPics);
                DialogHelper.dismissWaitingDialog();
            }
        });

        // The guarantor section depends only on guaranteeMembers, so it is built at once on the UI
        // thread without waiting for the photo task; 0 makes each url come from the guarantor's
        // own doc.
        initGuaranteeList(0);
    }

    /**
     * 获取余额返回结果
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onContractResult(int code, Object result) {
        // Both levels must be 200, the callback code and the status field in the returned JSON;
        // only then is the body mapped to ContractDataListBean and the balance updated. Every
        // other outcome shows the raw result text.
        DialogHelper.dismissLoadingDialog();
        if (code == 200) {
            try {
                // result is read through toString, then parsed by org.json for the status check
                // and read again through Gson's JsonParser for the mapping.
                JSONObject json = new JSONObject(result.toString());
                if (json.getInt("status") == 200) {
                    JsonObject jsonObject = new JsonParser().parse(json.toString()).getAsJsonObject();
                    Gson gson = new Gson();
                    ContractDataListBean bean = gson.fromJson(jsonObject, ContractDataListBean.class);
                    balance = bean.getData().getBalance();
                    if (StringUtils.isNotEmpty(balance)) {
                        balanceView.setText("¥" + balance);
                    }
                } else {
                    ToastUtils.show(this, result.toString());
                }
            } catch (JSONException e) {
                // Malformed JSON or a missing status field ends up here.
                ToastUtils.show(this, "数据有误");
                e.printStackTrace();
            }
        } else {
            ToastUtils.show(this, result.toString());
        }
    }

    /**
     * 提交结果
     */
    @Override
    public void onSubmitResult(int code, Object result) {
        // Every branch except 404 reads result as a JSONObject; 404 shows its text.
        DialogHelper.dismissLoadingDialog();
        switch (code) {
            case 200:
                try {
                    JSONObject jsonObject = (JSONObject) result;

                    if (jsonObject.getInt("status") == 200) {
                        // On success the show screen opens with the new contract number and the
                        // same organ and guarantor data, result code 144 is set for the caller,
                        // and this screen closes.
                        Intent intent = new Intent(this, FranchiseContractShowActivity.class);
                        intent.putExtra("contract_number", jsonObject.getString("contract_number"));
                        intent.putExtra("organ_id", organId);
                        // FLAG_ACTIVITY_CLEAR_TOP：清除目标 Activity 之上的页面
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("guarantee_member_data", (Serializable) guaranteeMembers);
                        startActivity(intent);
                        // Set before finish so the result code is delivered to the activity that
                        // started this one.
                        setResult(144, new Intent());
                        finish();
                    } else
                        ToastUtils.show(this, jsonObject.getString("msg"));
                } catch (Exception e) {
                    // A missing contract_number or msg, or a result that is not a JSONObject, ends
                    // here without a message to the user.
                    e.printStackTrace();
                }
                break;
            case 404:
                ToastUtils.show(this, result.toString());
                break;
            case 618:
                // Code 618 shows the server message and then requests the contract list again for
                // this user and organ; that reply arrives in onContractResult, which refreshes the
                // balance shown.
                try {
                    JSONObject jsonObject = (JSONObject) result;
                    ToastUtils.show(this, jsonObject.getString("msg"));
                    String url = "https://www.dealer-portal.example/Youcarm1/OfflineDoc/offline_document_list?uid=" + userId + "&organ_id=" + organId;
                    presenter.loadContractList(url);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                JSONObject jsonObject = (JSONObject) result;
                try {
                    ToastUtils.show(this, jsonObject.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // The keyboard is hidden first so it does not cover the picker or popup that opens next.
        KeyboardUtil.hideKeyboard(this);
        switch (v.getId()) {
            case R.id.tv_pay_type://选择付款方式
                showPayTypePicker();
                break;
            case R.id.tv_pay_time: {//付款时间
                // Pay time: wheelType 0 keeps the latest selectable date at now, and dateType 1
                // adds hour, minute and second wheels.
                showDatePicker(payTimeView, 0, 1);
                break;
            }
            case R.id.tv_arrive_time://预计到达时间
                // Arrival time: any non-zero wheelType moves the latest date six months ahead, and
                // dateType 2 shows year, month and day only.
                showDatePicker(preArriveTimeView, 3, 2);
                break;
            case R.id.submit_order://提交合同
                submitContract();
                break;
            default:
                break;
        }
    }

    public final void initDocPicGrid(List<FranchiseContractPicBean> list) {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        picRecyclerView.setLayoutManager(manager);
        picRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 10);
        picRecyclerView.setHasFixedSize(true);
        picRecyclerView.setNestedScrollingEnabled(false);

        GridLayoutConfig gridLayoutConfig = new GridLayoutConfig(5);
        gridLayoutConfig.setSpanCount(2);
        gridLayoutConfig.setPadding(13, 13, 13, 13);
        gridLayoutConfig.setBgColor(Color.WHITE);
        gridLayoutConfig.setCornerRadius(6.0f);
        gridLayoutConfig.setClipEnabled(false);
        gridLayoutConfig.setMarginTop(7);
        gridLayoutConfig.setMarginBottom(7);
        gridLayoutConfig.setGap(5);

        // The add tile is appended to the list passed in, so it becomes part of docPics. It is
        // added only while fewer than five entries exist and none has pic_field add, found by
        // searching the list's JSON for that exact pair; three photos give four items ending in
        // the tile, five photos give five items and no tile.
        int itemCount = 0;
        if (list != null) {
            if (list.size() < 5) {
                if (!gson.toJson(list).contains("\"pic_field\":\"add\"")) {
                    FranchiseContractPicBean contractPicBean = new FranchiseContractPicBean();
                    contractPicBean.setPic_name("合同照片");
                    contractPicBean.setPic_field("add");
                    list.add(contractPicBean);
                }
            }
            itemCount = list.size();
        }

        //创建网格布局适配器
        contractPicAdapter = new ContractPicGridLayoutAdapter(this, gridLayoutConfig, itemCount) {
            @Override
            public void onBindViewHolder(MainViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Positions outside the list are ignored, so a count larger than the list never
                // reads past its end.
                if (list == null || list.size() == 0) {
                    return;
                }

                if (list.size() <= position || position < 0) {
                    return;
                }

                holder.primaryImage.setBackgroundResource(R.drawable.ic_add_image_icon_card2);
                FranchiseContractPicBean picBean = list.get(position);
                RequestOptions options = new RequestOptions();
                // Glide may keep the file on disk but skips the memory cache, and shows gray_cd
                // until the image loads.
                options.placeholder(R.color.gray_cd).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true);
                if (picBean != null) {
                    String url = picBean.getPic_url();
                    if (StringUtils.isNotEmpty(url)) {
                        // Everything from ?OSSAccessKeyId on is cut off before loading; the
                        // question mark is escaped because split takes a regex. For
                        // a.jpg?OSSAccessKeyId=k the tile loads a.jpg, and a url without the
                        // marker is used whole.
                        String[] parts = url.split("\\?OSSAccessKeyId");
                        if (parts.length > 0) {
                            url = parts[0];
                        }

                        // Tiles with a photo show the delete button and carry its pid, slot name
                        // and position as tags, which handleDeleteClick reads back.
                        holder.secondaryImage.setVisibility(View.VISIBLE);
                        holder.secondaryImage.setTag(R.id.id_pid, picBean.getPic());
                        holder.secondaryImage.setTag(R.id.id_picField, picBean.getPic_field());

                        holder.secondaryImage.setTag(R.id.id_position, position);
                        holder.secondaryImage.setTag(R.id.id_type, 2);

                        // The delete lambda set below on the same view replaces this listener.
                        holder.secondaryImage.setOnClickListener(FranchiseContractEditActivity.this);

                        Glide.with(FranchiseContractEditActivity.this)
                                .applyDefaultRequestOptions(options)
                                .load(url)
                                .into(holder.primaryImage);
                    } else {
                        // An empty url is the add tile: it shows the add icon and hides the delete
                        // button.
                        Glide.with(FranchiseContractEditActivity.this)
                                .applyDefaultRequestOptions(options)
                                .load(R.drawable.ic_add_image_icon_card2)
                                .into(holder.primaryImage);
                        holder.secondaryImage.setVisibility(View.GONE);
                    }

                    // Copied into a final local for the lambda; an empty value sends the tap to
                    // the photo-source popup rather than the viewer.
                    String finalUrl = url;
                    holder.itemView.setOnClickListener(v -> handleItemClick(position, finalUrl, list, v));
                    holder.secondaryImage.setOnClickListener(v -> handleDeleteClick(position, v));
                }
            }

            // The viewer gets every entry that has a url, in list order; since the add tile sits
            // at the end, a tapped photo's position is also its index in that shorter list.
            // Tapping the add tile opens the popup for contract photos.
            private void handleItemClick(int position, String url, List<FranchiseContractPicBean> list, View v) {
                picIndex = position;
                if (StringUtils.isNotEmpty(url)) {
                    ArrayList<CycleBean> beans = new ArrayList<>();
                    for (FranchiseContractPicBean bean : list) {
                        String picUrl = bean.getPic_url();
                        if (StringUtils.isNotEmpty(picUrl)) {
                            CycleBean cycleBean = new CycleBean(picUrl, bean.getPic_name(), bean.getPic_field(), bean.getPic());
                            beans.add(cycleBean);
                        }
                    }
                    startImageListActivity(beans, position, url, "合同照片");
                } else {
                    showPicSourcePopup(1);
                }
            }

            // picIndex comes from the position tag set in onBindViewHolder, so confirmDeletePic
            // removes the tapped photo.
            private void handleDeleteClick(int position, View v) {
                String pid = (String) v.getTag(R.id.id_pid);
                String fieldName = (String) v.getTag(R.id.id_picField);
                picIndex = (int) v.getTag(R.id.id_position);
                confirmDeletePic(1, pid, fieldName, position);
            }
        };
        //为RecyclerView设置适配器
        picRecyclerView.setAdapter(contractPicAdapter);
    }

    /**
     * Called with 0 for a new contract, where each url comes from the guarantor's own doc, and
     * with 1 when editing.
     */
    public final void initGuaranteeList(int extra) {
        if (guaranteeMembers != null && guaranteeMembers.size() != 0) {
            guaranteeSection.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A fresh list on each call. When there are no guarantors guaranteePics stays null,
            // which the submit checks read as no guarantee photos required.
            guaranteePics = new ArrayList<>();
            for (int i = 0; i < guaranteeMembers.size(); i++) {
                //动态创建TextView
                TextView textView = new TextView(this);
                // One LayoutParams object is shared by every label, and the margins set are the
                // same each pass.
                params.setMargins(20, 25, 10, 25);
                textView.setTextSize(15);
                textView.setCompoundDrawablePadding(5);
                // The label is built as HTML so the fixed word and the name - mobile part get
                // different colors.
                String html = "<font color=#333333>" + "担保人" + "</font>&emsp&emsp&emsp<font color='#666666'>" +
                        guaranteeMembers.get(i).getRealname() + " - " + guaranteeMembers.get(i).getMobile() + "</font>";
                textView.setText(HtmlUtil.fromHtml(html));
                textView.setLayoutParams(params);
                guaranteeContainer.addView(textView);

                View inflate = View.inflate(this, R.layout._markprice_switch, null);
                guaranteeContainer.addView(inflate);

                FranchiseContractPicBean contractPicBean = new FranchiseContractPicBean();
                contractPicBean.setPic_name("担保函照片");
                // The slot name ties the photo to a guarantor through member_id; it is rebuilt the
                // same way when a new photo arrives for the tile.
                contractPicBean.setPic_field("guarantee_" + guaranteeMembers.get(i).getMember_id());
                contractPicBean.setPic_url(guaranteeMembers.get(i).getDoc());
                contractPicBean.setPic("担保函照片");
                if (extra == 1) {
                    contractPicBean.setPic_url(contractShowBean.getData().getGuarantee_member_data().get(i).getDoc());
                }

                guaranteePics.add(contractPicBean);
            }

            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            guaranteePicRecycler.setLayoutManager(manager);
            guaranteePicRecycler.getRecycledViewPool().setMaxRecycledViews(0, 10);
            guaranteePicRecycler.setHasFixedSize(true);
            guaranteePicRecycler.setNestedScrollingEnabled(false);

            // One tile per guarantor and never an extra add tile; an empty url turns the
            // guarantor's own tile into the add button.
            guaranteeAdapter = new ContractPicGridLayoutAdapter(this, new LinearLayoutConfig(),
                    guaranteePics.size()) {

                @Override
                public void onBindViewHolder(MainViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    if (guaranteePics == null || guaranteePics.size() == 0) {
                        return;
                    }

                    if (guaranteePics.size() <= position || position < 0) {
                        return;
                    }

                    holder.primaryImage.setBackgroundResource(R.drawable.ic_add_image_icon_card2);
                    FranchiseContractPicBean picBean = guaranteePics.get(position);
                    RequestOptions options = new RequestOptions();
                    options.placeholder(R.color.gray_cd).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true);
                    if (picBean != null) {
                        String url = picBean.getPic_url();

                        if (StringUtils.isNotEmpty(url)) {
                            String[] parts = url.split("\\?OSSAccessKeyId");
                            if (parts.length > 0) {
                                url = parts[0];
                            }
                            holder.secondaryImage.setVisibility(View.VISIBLE);
                            holder.secondaryImage.setTag(R.id.id_pid, picBean.getPic());
                            holder.secondaryImage.setTag(R.id.id_picField, picBean.getPic_field());

                            holder.secondaryImage.setTag(R.id.id_position, position);
                            holder.secondaryImage.setTag(R.id.id_type, 2);

                            holder.secondaryImage.setOnClickListener(FranchiseContractEditActivity.this);
                            Glide.with(FranchiseContractEditActivity.this)
                                    .applyDefaultRequestOptions(options)
                                    .load(url)
                                    .into(holder.primaryImage);
                        } else {
                            // Empty guarantee tiles use ic_add_image_icon_card, unlike the card2
                            // icon in the contract grid.
                            Glide.with(FranchiseContractEditActivity.this)
                                    .applyDefaultRequestOptions(options)
                                    .load(R.drawable.ic_add_image_icon_card)
                                    .into(holder.primaryImage);
                            holder.secondaryImage.setVisibility(View.GONE);
                        }

                        String finalUrl = url;
                        holder.itemView.setOnClickListener(v -> handleItemClick(position, finalUrl, v));
                        holder.secondaryImage.setOnClickListener(v -> handleDeleteClick(position, v));
                    }
                }

                // guaranteeIndex is recorded before anything else, so a photo taken from the popup
                // with type 2 is written into this guarantor's entry. A filled tile opens the
                // viewer over all guarantee photos that have a url.
                private void handleItemClick(int position, String url, View v) {
                    guaranteeIndex = position;
                    if (StringUtils.isNotEmpty(url)) {
                        ArrayList<CycleBean> beans = new ArrayList<>();
                        for (FranchiseContractPicBean bean : guaranteePics) {
                            String picUrl = bean.getPic_url();
                            if (picUrl != null && !"".equals(picUrl)) {
                                CycleBean cycleBean = new CycleBean(picUrl, bean.getPic_name(), bean.getPic_field(), bean.getPic());
                                beans.add(cycleBean);
                            }
                        }
                        startImageListActivity(beans, position, url, "担保函照片");
                    } else {
                        showPicSourcePopup(2);
                    }
                }

                // Reads the tags set in onBindViewHolder and points guaranteeIndex at the tapped
                // tile before asking for confirmation.
                private void handleDeleteClick(int position, View v) {
                    String pid = (String) v.getTag(R.id.id_pid);
                    String fieldName = (String) v.getTag(R.id.id_picField);
                    guaranteeIndex = (int) v.getTag(R.id.id_position);
                    confirmDeletePic(2, pid, fieldName, position);
                }
            };

            guaranteePicRecycler.setAdapter(guaranteeAdapter);
        } else {
            guaranteeSection.setVisibility(View.GONE);
        }
    }

    /**
     * type 1 works on docPics at picIndex and type 2 on guaranteePics, both chosen by the tap that
     * opened the dialog. Nothing changes until the user confirms.
     */
    public void confirmDeletePic(int type, String pid, String fieldName, int position) {
        DialogHelper.showCenteredConfirmDialog(this, "提示", "确定删除图片", "取消", "确定", new DialogHelper.ChoiceListener() {
            @Override
            public void onConfirm() {
                // Both tags are needed; a contract photo carries an empty pid rather than null, so
                // only a missing tag stops the delete.
                if (pid == null || fieldName == null) {
                    ToastUtils.show(FranchiseContractEditActivity.this, "请求失败，无法删除图片");
                    return;
                }

                if (type == 1) {
                    if (docPics != null && docPics.size() > picIndex) {

                        // Only urls containing http are remembered for the presenter; a local file
                        // path just leaves the list.
                        if (StringUtils.isNotEmpty(docPics.get(picIndex).getPic_url())) {
                            if (docPics.get(picIndex).getPic_url().contains("http")) {
                                //被删除合同数据
                                deletedDocPics.add(docPics.get(picIndex));
                            }
                        }

                        // A lone entry is turned into the add tile rather than removed, so the
                        // grid always keeps one tile.
                        if (docPics.size() == 1) {
                            docPics.get(0).setPic_url("");
                            docPics.get(0).setPic_field("add");
                        } else {
                            // With five entries the last one decides: if it held a photo the grid
                            // was full with no add tile, so one is appended after the removal.
                            // Deleting index 2 of five photos leaves four, and the tile makes five
                            // items again; if the last was already the add tile it just moves up.
                            if (docPics.size() == 5) {
                                FranchiseContractPicBean contractPicBean = docPics.get(4);
                                docPics.remove(picIndex);
                                if (StringUtils.isNotEmpty(contractPicBean.getPic_url())) {
                                    FranchiseContractPicBean contractPicBean1 = new FranchiseContractPicBean();
                                    contractPicBean1.setPic_name("合同照片");
                                    contractPicBean1.setPic_field("add");
                                    docPics.add(contractPicBean1);
                                }
                            } else {
                                docPics.remove(picIndex);
                            }
                        }

                        // The adapter's count is fixed at creation, so it is updated before the
                        // refresh.
                        contractPicAdapter.setItemCount(docPics.size());
                        contractPicAdapter.notifyDataSetChanged();
                    }
                } else if (type == 2) {
                    if (guaranteePics != null && guaranteePics.size() > guaranteeIndex) {
                        if (StringUtils.isNotEmpty(guaranteePics.get(guaranteeIndex).getPic_url())) {
                            if (guaranteePics.get(guaranteeIndex).getPic_url().contains("http")) {
                                deletedGuaranteePics.add(guaranteePics.get(guaranteeIndex));
                            }
                        }

                        // A guarantor's tile is never removed: its url is cleared and the slot
                        // name becomes plain guarantee, so it shows the add icon and fails the
                        // submit checks until a new photo is set.
                        if (guaranteePics.size() > 0) {
                            guaranteePics.get(position).setPic_url("");
                            guaranteePics.get(position).setPic_field("guarantee");
                            guaranteeAdapter.setItemCount(guaranteePics.size());
                        }

                        guaranteeAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        });

    }

    /**
     * type 1 is for contract photos and 2 for a guarantee letter; it only changes the request code
     * and photo count the camera or album is opened with. The view inflated from
     * activity_custom_choice is never shown and serves only as the parent passed to
     * showAtLocation.
     */
    public final void showPicSourcePopup(int type) {
        //设置PopupWindow显示的View
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(this).inflate(R.layout.activity_custom_choice, null);
        View sview = View.inflate(this, R.layout.activity_image_card_02, null);
        Button cameraButton = sview.findViewById(R.id.choice_camera);
        Button albumButton = sview.findViewById(R.id.choice_photo);
        // The button found as choice_video acts as cancel: it matches no case in the listener and
        // only dismisses the popup. The fourth button and the divider are hidden.
        Button cancelButton = sview.findViewById(R.id.choice_video);
        Button spareButton = sview.findViewById(R.id.choice_audio);
        View line = sview.findViewById(R.id.leveiew);
        spareButton.setVisibility(View.GONE);
        line.setVisibility(View.GONE);

        DisplayMetrics display = getResources().getDisplayMetrics();
        // As wide as the screen and 250dp high.
        PopupWindow menuWindow = new PopupWindow(sview
                , display.widthPixels,
                DensityUtil.dp2px(this, 250));

        //设置按钮们的监听
        View.OnClickListener itemsOnClick = v -> {
            switch (v.getId()) {
                case R.id.choice_camera:
                    //拍照
                    PermissionDialogUtils.requestPermission(this, Manifest.permission.CAMERA, new PermissionDialogUtils.Callback() {
                        @Override
                        public void onGranted() {
                            // Request codes 1 and 3 match the contract and guarantee camera cases
                            // in onActivityResult.
                            if (type == 1) {
                                AlbumLauncher.openCamera(FranchiseContractEditActivity.this, 1);
                            } else {
                                AlbumLauncher.openCamera(FranchiseContractEditActivity.this, 3);
                            }
                        }

                        @Override
                        public void onDenied() {
                            ToastUtils.show(FranchiseContractEditActivity.this, "您拒绝了相机权限，无法打开相机");
                        }
                    });
                    break;
                case R.id.choice_photo:
                    //相册
                    PermissionDialogUtils.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, new PermissionDialogUtils.Callback() {
                        @Override
                        public void onGranted() {
                            // For contracts the count is 6 minus docPics.size(), which includes
                            // the add tile: three photos plus the tile give 2, and three plus two
                            // is the five-photo cap of the grid. A guarantee letter takes one
                            // photo, returned under request code 4.
                            if (type == 1) {
                                AlbumLauncher.openAlbum(FranchiseContractEditActivity.this, 6 - docPics.size(), 2);
                            } else {
                                AlbumLauncher.openAlbum(FranchiseContractEditActivity.this, 1, 4);
                            }
                        }

                        @Override
                        public void onDenied() {
                            ToastUtils.show(FranchiseContractEditActivity.this, "您拒绝了存储权限,无法打开相册");
                        }
                    });
                    break;
            }
            // Every button closes the popup, including the two that start a permission request.
            menuWindow.dismiss();
        };
        cameraButton.setOnClickListener(itemsOnClick);
        albumButton.setOnClickListener(itemsOnClick);
        cancelButton.setOnClickListener(itemsOnClick);
        //设置背景颜色变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The activity window is dimmed to 0.7 while the popup is up; the dismiss listener below
        // sets it back to 1.
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        //设置PopupWindow进出动画
        menuWindow.setAnimationStyle(R.style.calendar_order_date);

        // 设置允许在外点击消失
        menuWindow.setOutsideTouchable(true);

        // 设置获得焦点
        menuWindow.setFocusable(true);
        //设置PopupWindow显示在底部
        menuWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.START, 0, 0);
        //关闭时恢复背景透明度
        menuWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 1f;
            getWindow().setAttributes(params);
        });
    }

    public final void showPayTypePicker() {
        // Like the date pickers and submitContract, this needs organId before it opens.
        if (StringUtils.isEmpty(organId)) {
            ToastUtils.show(this, "商家organ_id获取失败");
            return;
        }
        // Option labels come from UiOptions.optionList20. The callbacks compare them with 银行卡 and
        // 支付宝, and any other label is treated as WeChat, code 3.
        List<String> payTypes = Arrays.asList(UiOptions.optionList20);

        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(FranchiseContractEditActivity.this, (options1, options2, options3, v) -> {
            // On confirm the chosen label fills the pay-type field, and payType and the number
            // label are set to match.
            String text = payTypes.get(options1);
            if ("银行卡".equals(text)) {
                payType = 1;
                payNumberLabel.setText("银行卡号");
            } else if ("支付宝".equals(text)) {
                payType = 2;
                payNumberLabel.setText("交易号");
            } else {
                payType = 3;
                payNumberLabel.setText("交易号");
            }
            payTypeView.setText(text);
        })
                .setTitleText("请选择")
                .setContentTextSize(16)
                .setDividerColor(Color.parseColor("#D8D8D8"))
                .setSelectOptions(0, 1)
                .setCancelColor(Color.WHITE)
                .setBgColor(Color.parseColor("#F9F9F9"))
                .setTitleBgColor(Color.parseColor("#BFBFBF"))
                .setSubmitColor(Color.parseColor("#3E90FF"))
                .setTextColorCenter(Color.parseColor("#3E90FF"))
                .setTextColorOut(Color.parseColor("#2A2A2A"))
                .setCyclic(true)
                .setOutSideCancelable(false)
                .setSelectedIndex(0)
                .setOptionsSelectChangeListener((options1, options2, options3) -> {
                    // The same mapping also runs while the wheel scrolls, and there it recolors
                    // the submit button, so the form updates before the user confirms.
                    String text = payTypes.get(options1);
                    if ("银行卡".equals(text)) {
                        payType = 1;
                        payNumberLabel.setText("银行卡号");
                        refreshSubmitState();
                    } else if ("支付宝".equals(text)) {
                        payType = 2;
                        payNumberLabel.setText("交易号");
                        refreshSubmitState();
                    } else {
                        payType = 3;
                        payNumberLabel.setText("交易号");
                        refreshSubmitState();
                    }
                    payTypeView.setText(text);
                })
                .build();
        pvNoLinkOptions.setPicker(payTypes);
        Dialog mDialog2 = pvNoLinkOptions.getDialog();

        if (mDialog2 != null) {
            //悬浮于底部
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            // The bottom margin equals the navigation bar height so the picker sits above that
            // bar.
            params.bottomMargin = LayoutUtils.getNavigationBarHeight(this);
            pvNoLinkOptions.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow2 = mDialog2.getWindow();
            if (dialogWindow2 != null) {
                //修改动画样式//添加动画
                dialogWindow2.setWindowAnimations(R.style.picker_view_slide_anim);
                //改成Bottom,底部显示
                dialogWindow2.setGravity(Gravity.BOTTOM);
                dialogWindow2.setDimAmount(.1f);
            }
        }

        pvNoLinkOptions.show();
    }

    public final void showDatePicker(TextView textView, int wheelType, int dateType) {
        if (StringUtils.isEmpty(organId)) {
            ToastUtils.show(this, "商家organ_id获取失败");
            return;
        }

        // dateType 1 gives a date-and-time picker; any other value gives date only.
        boolean b1 = dateType == 1;

        //dateType 为 1 时选择年月日时分秒，否则只选择年月日
        boolean[] type = b1 ? new boolean[]{true, true, true, true, true, true} :
                new boolean[]{true, true, true, false, false, false};

        //临时参数用来日期回显使用
        Date[] tempDateArray = new Date[1];
        // A one-element array lets the lambdas store the confirmed date. It is created per call,
        // so it only remembers a date confirmed in this picker.
        tempDateArray[0] = null;

        Calendar startDate = Calendar.getInstance();
        startDate.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        // Calendar months start at 0, so the month argument 1 here means February; the time of day
        // stays that of now.
        startDate.set(2010, 1, 1);

        Calendar endDate = Calendar.getInstance();
        // wheelType 0 caps the range at now; any other value allows up to six months ahead.
        if (wheelType != 0) {
            endDate.add(Calendar.MONTH, 6);
        }
        endDate.setTimeZone(TimeZone.getTimeZone("GMT+8"));

        Calendar selectDate = Calendar.getInstance();
        selectDate.setTimeZone(TimeZone.getTimeZone("GMT+8"));

        OptionsPicker pvTime = new TimePickerBuilder(FranchiseContractEditActivity.this, (date, v) -> {
            // Confirm writes the formatted date, remembers it for cancel, and recolors the submit
            // button.
            textView.setText(b1 ? AppUtils.formatDateTime(date) : AppUtils.formatDate(date));
            tempDateArray[0] = date;
            refreshSubmitState();
        })
                .setTimeSelectChangeListener(date -> setDateText(dateType, textView, date)) // 日期滚动变化回调
                .setType(type)
                .setOutSideCancelable(true)
                .setOutSideCancelable(true)
                .setSubmitColor(Color.parseColor("#3E90FF"))
                .setTextColorCenter(Color.parseColor("#3E90FF"))
                .setCancelColor(Color.WHITE)
                .setBgColor(Color.parseColor("#F9F9F9"))
                .setRangDate(startDate, endDate)
                .setDate(selectDate)
                .addOnCancelClickListener(v -> setDateTextFromArray(tempDateArray, dateType, textView, v))
                .build();

        Dialog mDialog1 = pvTime.getDialog();
        if (mDialog1 != null) {
            //悬浮于底部
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            pvTime.getDialogContainerLayout().setBackgroundColor(Color.WHITE);
            pvTime.getDialogContainerLayout().setPadding(25, 0, 25, 0);

            Window dialogWindow1 = mDialog1.getWindow();
            if (dialogWindow1 != null) {
                //修改动画样式//添加动画
                dialogWindow1.setWindowAnimations(R.style.picker_view_slide_anim);
                //改成Bottom,底部显示
                dialogWindow1.setGravity(Gravity.BOTTOM);
                dialogWindow1.setDimAmount(.1f);
            }
        }
        pvTime.show();
    }

    /**
     * Runs on each scroll of the wheels, so the field already shows the scrolled date before
     * confirm. dateType 1 uses formatDateTime, parsed by submitContract with yyyy-MM-dd HH:mm:ss;
     * other values use formatDate, parsed with yyyy-MM-dd.
     */
    public static void setDateText(int dateType, TextView textView, Date date) {
        if (dateType == 1) {
            textView.setText(AppUtils.formatDateTime(date));
        } else {
            textView.setText(AppUtils.formatDate(date));
        }
    }

    /**
     * Cancel handler: puts back the date last confirmed in the same picker. If none was confirmed
     * the array holds null and the field keeps what the scroll listener last wrote.
     */
    public static void setDateTextFromArray(Date[] datesArray, int dateType, TextView textView, View v) {
        Date date = datesArray[0];
        if (date != null) {
            if (dateType == 1) {
                textView.setText(AppUtils.formatDateTime(date));
            } else {
                textView.setText(AppUtils.formatDate(date));
            }
        }
    }

    /**
     * Opens the full-size viewer with request code 130, passing the urls as stored, the tapped
     * position and emptyText as the title.
     */
    public final void startImageListActivity(ArrayList<CycleBean> imageList, int selectedPosition, String selectedUrl, String emptyText) {
        // An empty selected url shows 图片不存在 and opens nothing.
        if (!StringUtils.isNotEmpty(selectedUrl)) {
            ToastUtils.show(this, "图片不存在");
            return;
        }
        String[] parts = selectedUrl.split("\\?OSSAccessKeyId");
        if (parts.length > 0) {
            selectedUrl = parts[0];
        }

        ArrayList<String> toCircleImage = new ArrayList<>();
        if (imageList != null && imageList.size() != 0) {
            for (int i = 0; i < imageList.size(); i++) {
                toCircleImage.add(imageList.get(i).getUrl());
            }
        }
        Intent intent = new Intent(this, CarImageListActivity.class);
        intent.putExtra("image_list", toCircleImage);
        intent.putExtra("title", emptyText);
        intent.putExtra("position", selectedPosition);
        startActivityForResult(intent, 130);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1, 2 and 130 add contract photos; 3 and 4 set one guarantor's photo.
        switch (requestCode) {
            case 1://合同拍照
            case 2://相册
            case 130: {//点击大图返回
                // resultCode 0 is Activity.RESULT_CANCELED, and a null Intent carries no photos;
                // either leaves everything unchanged.
                if (resultCode == 0) return;
                if (data == null) return;
                DialogHelper.showWaitingDialog(this, "加载图片耗费时间较长,请耐心等待...");
                executor.execute(new BackgroundTask(1) {
                    @Override
                    public void run() {
                        try {
                            // The trailing add tile is removed first so new photos are appended
                            // after the existing ones, and updateUi puts it back. Two photos plus
                            // the tile become two, two new photos make four, and the tile brings
                            // the list to five.
                            if (docPics != null && docPics.size() != 0) {
                                FranchiseContractPicBean tempPicBean = docPics.get(docPics.size() - 1);
                                if (StringUtils.isEmpty(tempPicBean.getPic_url())) {
                                    docPics.remove(tempPicBean);
                                }
                            }

                            // A result without a keyOfEasyPhotosResult list adds nothing but still
                            // reaches updateUi.
                            List<Photo> photoList = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                            if (photoList != null && photoList.size() > 0) {
                                for (int i = 0; i < photoList.size(); i++) {
                                    Photo photo = photoList.get(i);
                                    String url = null;
                                    if (photo != null) {
                                        url = photo.path;
                                        cameraUri = photo.uri;
                                    }
                                    // As in loadPhotosFromIntent, a null path or a missing file
                                    // stops the loop, keeps the photos already added, and clears
                                    // the waiting dialog through showMessageOnUiThread.
                                    if (url == null) {
                                        showMessageOnUiThread("图片为空");
                                        break;
                                    }
                                    File file = new File(url);
                                    if (!file.exists()) {
                                        showMessageOnUiThread("图片不存在");
                                        break;
                                    }
                                    if (Device) {
                                        File file1 = BitmapUtil.createTempFile(FranchiseContractEditActivity.this);
                                        if (file1 != null) {
                                            Bitmap bitmap = BitmapUtils.decodeUri(cameraUri, FranchiseContractEditActivity.this);
                                            if (bitmap != null) {
                                                BitmapUtil.saveBitmap(bitmap, file1.getAbsolutePath());
                                                bitmap.recycle();
                                                url = file1.getPath();
                                            }
                                        }
                                    } else {
                                        File file1 = new File(BitmapUtil.getCacheDirectory(FranchiseContractEditActivity.this),
                                                AppUtils.createTimestampRandomId() + ".jpg");
                                        BitmapUtil.compressImage(url, file1.getPath(), 480, 800, 1024);
                                        url = file1.getPath();
                                    }

                                    FranchiseContractPicBean contractPicBean = new FranchiseContractPicBean();
                                    contractPicBean.setPic("");
                                    contractPicBean.setPic_url(url);
                                    contractPicBean.setPic_name("合同照片");
                                    // Same free-slot search as in loadPhotosFromIntent: the first
                                    // of doc_1 to doc_5 not found in the JSON of docPics.
                                    if (!gson.toJson(docPics).contains("doc_1")) {
                                        contractPicBean.setPic_field("doc_1");
                                    } else if (!gson.toJson(docPics).contains("doc_2")) {
                                        contractPicBean.setPic_field("doc_2");
                                    } else if (!gson.toJson(docPics).contains("doc_3")) {
                                        contractPicBean.setPic_field("doc_3");
                                    } else if (!gson.toJson(docPics).contains("doc_4")) {
                                        contractPicBean.setPic_field("doc_4");
                                    } else if (!gson.toJson(docPics).contains("doc_5")) {
                                        contractPicBean.setPic_field("doc_5");
                                    }
                                    docPics.add(contractPicBean);
                                }

                            }
                            runOnUiThread(() -> updateUi());
                        } catch (Exception e) {
                            // On an error the message is shown and both dialogs closed, but
                            // updateUi does not run.
                            showMessageOnUiThread(e.getMessage());
                        }
                    }

                    private void updateUi() {
                        // This restores the add tile removed in run while there is
                        // still room below five.
                        if (docPics.size() < 5) {
                            FranchiseContractPicBean contractPicBean = new FranchiseContractPicBean();
                            contractPicBean.setPic_name("合同照片");
                            contractPicBean.setPic_field("add");
                            docPics.add(contractPicBean);
                        }
                        // setItemCount comes first, since the adapter's count does not follow
                        // docPics on its own.
                        contractPicAdapter.setItemCount(docPics.size());
                        contractPicAdapter.notifyDataSetChanged();

                        DialogHelper.dismissWaitingDialog();
                        refreshSubmitState();
                    }
                });
                break;
            }
            case 3://担保函拍照
            case 4: {//担保函相册
                if (resultCode == 0) return;
                if (data == null) return;
                DialogHelper.showWaitingDialog(this, "加载图片耗费时间较长,请耐心等待...");
                executor.execute(new BackgroundTask(1) {
                    @Override
                    public void run() {
                        try {
                            // Each photo overwrites the entry at guaranteeIndex, so with several
                            // photos the last one wins; the album is opened for one photo in this
                            // case.
                            List<Photo> photoList = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                            if (photoList != null && photoList.size() > 0) {
                                for (int i = 0; i < photoList.size(); i++) {
                                    Photo photo = photoList.get(i);
                                    String url = null;
                                    if (photo != null) {
                                        url = photo.path;
                                        photoUri = photo.uri;
                                    }
                                    // Here a bad path returns from run and skips updateUi;
                                    // showMessageOnUiThread still closes the waiting dialog.
                                    if (url == null) {
                                        showMessageOnUiThread("图片为空");
                                        return;
                                    }
                                    File file = new File(url);
                                    if (!file.exists()) {
                                        showMessageOnUiThread("图片不存在");
                                        return;
                                    }

                                    if (Device) {
                                        File file1 = BitmapUtil.createTempFile(FranchiseContractEditActivity.this);
                                        if (file1 != null) {
                                            Bitmap bitmap = BitmapUtils.decodeUri(photoUri, FranchiseContractEditActivity.this);
                                            if (bitmap != null) {
                                                BitmapUtil.saveBitmap(bitmap, file1.getAbsolutePath());
                                                bitmap.recycle();
                                                url = file1.getPath();
                                            }
                                        }
                                    } else {
                                        File file1 = new File(BitmapUtil.getCacheDirectory(FranchiseContractEditActivity.this),
                                                AppUtils.createTimestampRandomId() + ".jpg");
                                        BitmapUtil.compressImage(url, file1.getPath(), 480, 800, 1024);
                                        url = file1.getPath();
                                    }

                                    FranchiseContractPicBean pBean = guaranteePics.get(guaranteeIndex);
                                    pBean.setPic_url(url);
                                    pBean.setPic_name("担保函照片");
                                    // The slot name is rebuilt from the member id, replacing the
                                    // plain guarantee name that confirmDeletePic sets.
                                    pBean.setPic_field("guarantee_" + guaranteeMembers.get(guaranteeIndex).getMember_id());
                                }
                            } else {
                                return;
                            }
                            runOnUiThread(() -> updateUi());
                        } catch (Exception e) {
                            showMessageOnUiThread(e.getMessage());
                        }
                    }

                    private void updateUi() {
                        guaranteeAdapter.setItemCount(guaranteePics.size());
                        guaranteeAdapter.notifyDataSetChanged();
                        DialogHelper.dismissWaitingDialog();
                        refreshSubmitState();
                    }
                });
                break;
            }
            default:
                break;
        }
    }

    /**
     * Lets background tasks report a message. showMessage runs on the UI thread and closes both
     * the waiting and loading dialogs, so any early exit that calls it also ends the wait.
     */
    public final void showMessageOnUiThread(String message) {
        runOnUiThread(() -> showMessage(message));
    }

    private void showMessage(String message) {
        ToastUtils.show(this, message);
        DialogHelper.dismissWaitingDialog();
        DialogHelper.dismissLoadingDialog();
    }

    @SuppressLint("SimpleDateFormat")
    public final void submitContract() {
        // Checks run in a fixed order, and only the first failure is reported, each with its own
        // message.
        if (StringUtils.isEmpty(organId)) {
            ToastUtils.show(this, "商家organ_id获取失败");
            return;
        }

        if (docPics == null || docPics.size() == 0) {
            ToastUtils.show(this, "请先选择图片");
            return;
        }

        // A single entry with an empty url is the lone add tile, so no photo has been chosen.
        if (1 == docPics.size()) {
            if (StringUtils.isEmpty(docPics.get(0).getPic_url())) {
                ToastUtils.show(this, "请先选择图片");
                return;
            }
        }

        // Every guarantor needs a photo: the counts must match and no entry may have an empty url,
        // as it does after a delete.
        if (guaranteePics != null && guaranteePics.size() != guaranteeMembers.size()) {
            ToastUtils.show(this, "担保函照片须为" + guaranteeMembers.size() + "张");
            return;
        }

        if (guaranteePics != null) {
            for (int i = 0; i < guaranteePics.size(); i++) {
                if (StringUtils.isEmpty(guaranteePics.get(i).getPic_url())) {
                    ToastUtils.show(this, "请上传担保函照片");
                    return;
                }
            }
        }

        if (StringUtils.isEmpty(StringUtils.getText(payTypeView))) {
            ToastUtils.show(this, "请先选择付款方式");
            return;
        }
        String payer = StringUtils.getText(payerNameInput);
        if (StringUtils.isEmpty(payer)) {
            ToastUtils.show(this, "请先填写付款人");
            return;
        }
        // An empty account gets a message naming the pay type, and a non-empty one shorter than
        // six characters is rejected the same way; 12345 with 银行卡 shows 银行卡号为6位数. If the pay-type
        // text is none of the three labels, neither check stops the submit.
        String account = StringUtils.getText(bankAccountInput);
        if (StringUtils.isEmpty(account)) {//校验输入
            if ("银行卡".equals(StringUtils.getText(payTypeView))) {
                ToastUtils.show(this, "请先填写银行卡号");
                return;
            } else if ("支付宝".equals(StringUtils.getText(payTypeView))) {
                ToastUtils.show(this, "请先填写支付宝-交易号");
                return;
            } else if ("微信".equals(StringUtils.getText(payTypeView))) {
                ToastUtils.show(this, "请先填写微信-交易号");
                return;
            }
        } else {
            if (StringUtils.getText(bankAccountInput).length() < 6) {
                if ("银行卡".equals(StringUtils.getText(payTypeView))) {
                    ToastUtils.show(this, "银行卡号为6位数");
                    return;
                } else if ("支付宝".equals(StringUtils.getText(payTypeView))) {
                    ToastUtils.show(this, "支付宝-交易号为6位数");
                    return;
                } else if ("微信".equals(StringUtils.getText(payTypeView))) {
                    ToastUtils.show(this, "微信-交易号为6位数");
                    return;
                }
            }
        }
        String payTime = StringUtils.getText(payTimeView);
        if (StringUtils.isEmpty(payTime)) {
            ToastUtils.show(this, "请先选择付款时间");
            return;
        }
        String leagueFee = StringUtils.getText(leagueFeeInput);
        if (StringUtils.isEmpty(leagueFee)) {
            ToastUtils.show(this, "请先填写加盟费");
            return;
        }
        String remark = StringUtils.getText(remarkInput);
        String expressName = StringUtils.getText(expressNameInput);
        String expressNo = StringUtils.getText(expressNoInput);
        String receiver = StringUtils.getText(acceptNameInput);
        String arriveTime = StringUtils.getText(preArriveTimeView);
        // Courier details are all or nothing. With name and number filled but receiver empty the
        // set is neither all empty nor all filled, so 请补全快递信息 is shown.
        boolean isAllEmpty = StringUtils.isEmpty(expressName) && StringUtils.isEmpty(expressNo)
                && StringUtils.isEmpty(receiver) && StringUtils.isEmpty(arriveTime);
        boolean isAllNotEmpty = StringUtils.isNotEmpty(expressName) && StringUtils.isNotEmpty(expressNo)
                && StringUtils.isNotEmpty(receiver) && StringUtils.isNotEmpty(arriveTime);

        if (!isAllEmpty && !isAllNotEmpty) {
            ToastUtils.show(this, "请补全快递信息");
            return;
        }

        // The four courier params are sent only when all four fields are filled.
        int isExpr = isAllNotEmpty ? 1 : 0;
        // Entries without a url, such as the add tile, are dropped before upload.
        for (int i = 0; i < docPics.size(); i++) {
            if (StringUtils.isEmpty(docPics.get(i).getPic_url())) {
                docPics.remove(docPics.get(i));
            }
        }
        DialogHelper.showLoadingDialog(this);
        HashMap<String, String> params = new HashMap<>();
        // userId and token come from MVPBaseActivity.
        params.put("uid", userId);
        params.put("token", token);
        params.put("pay_type", payType + "");
        params.put("payer_name", payer);
        params.put("bank_account", account);
        // The pay-time text is parsed back to milliseconds and sent in seconds; integer division
        // drops the remainder, so 90500 becomes 90.
        long timeStamp = ClipboardUtil.parseDate(payTime, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
        params.put("pay_time", (timeStamp / 1000L) + "");
        params.put("league_fee", leagueFee);
        params.put("organ_id", organId);
        // contract_number is sent only when the intent carried one.
        String contractNumber = getIntent().getStringExtra("contract_number");
        if (StringUtils.isNotEmpty(contractNumber)) {
            params.put("contract_number", contractNumber);
        }
        if (StringUtils.isNotEmpty(remark)) {
            params.put("remark", remark);
        }
        if (isExpr == 1) {
            params.put("express_name", expressName);
            params.put("express_no", expressNo);
            params.put("accept_name", receiver);
            // Arrival time uses the date-only pattern, matching the date-only picker and the
            // display in loadContractDetail.
            long millis = ClipboardUtil.parseDate(arriveTime, new SimpleDateFormat("yyyy-MM-dd"));
            params.put("pre_arrive_time", (millis / 1000L) + "");
        }
        // The presenter receives both current lists and both lists of removed remote photos; its
        // reply arrives in onSubmitResult.
        presenter.submitContract("https://www.dealer-portal.example/Youcarm1/OfflineDoc/offline_franchiser_contract",
                params, docPics, deletedDocPics, guaranteePics, deletedGuaranteePics);
    }
}
