/*
 * Builds a form for one batch alliance contract: up to five contract photos, a league fee picked
 * from a list, a credit amount, minimum and maximum car counts, a remark and an optional block of
 * express details, all sent through ContractPresenter. onCreate binds the views and reads the
 * intent, then either fills the form from a passed BatchAllianceContractShowBean or turns photos
 * handed in by the caller into picture entries. picList is the shared model behind the horizontal
 * picture grid: background tasks append to it and then hand rendering back to the UI thread, and a
 * trailing entry whose pic_field is "add" stands for the empty add-photo tile. Deleting a photo
 * with an http URL also records it in removedPicList, and both lists go with the form fields to
 * uploadBatchContracts. The presenter reports back through showData for the submit and through
 * showResult for the contract list, whose balance refreshes the balance label.
 */
package www.youcku.com.youchebutler.activity.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.math.BigDecimal;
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

import unnamed.AlbumLauncher;
import unnamed.AmountInputFilter;
import unnamed.AmountUtils;
import unnamed.AppUtils;
import unnamed.BackgroundTask;
import unnamed.BitmapUtil;
import unnamed.BitmapUtils;
import unnamed.ClipboardUtil;
import unnamed.ContractEditView;
import unnamed.ContractPresenter;
import unnamed.DensityUtil;
import unnamed.DialogHelper;
import unnamed.KeyboardUtil;
import unnamed.PermissionDialogUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.UiOptions;
import unnamed.OptionsPicker;
import unnamed.OptionsPickerBuilder;
import unnamed.OptionsPickerView;
import unnamed.TimePickerBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.carsource.CarImageListActivity;
import www.youcku.com.youchebutler.adapter.ContractPicGridLayoutAdapter;
import www.youcku.com.youchebutler.bean.BatchAllianceContractShowBean;
import www.youcku.com.youchebutler.bean.BatchContractPicBean;
import www.youcku.com.youchebutler.bean.ContractDataListBean;
import www.youcku.com.youchebutler.bean.CycleBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.MaxRecyclerView;

/**
 * 批盟合同详情
 */
public class BatchAllianceContractEditActivity extends MVPBaseActivity<ContractEditView, ContractPresenter> implements View.OnClickListener, ContractEditView {

    public TextView titleText;
    public MaxRecyclerView picRecyclerView;
    public EditText creditAmountEdit, minCarsEdit, maxCarsEdit, remarkEdit,
            expressNameEdit, expressNoEdit, acceptNameEdit;
    public TextView arriveTimeText;
    public TextView balanceText;
    public TextView leagueFeeText;

    public BatchAllianceContractShowBean showBean;
    public TextView submitButton;
    public OptionsPickerView<String> optionsPicker;
    public int selectedIndex;
    public ContractPicGridLayoutAdapter picAdapter;
    public String organId;
    public Uri cameraUri;

    /**
     * Five core threads with an unbounded priority queue: a ThreadPoolExecutor only adds threads
     * beyond its core when the queue rejects work, and an unbounded queue never rejects, so at
     * most five tasks run and the rest wait in the queue.
     */
    public final ExecutorService executor = new ThreadPoolExecutor(5, 6, 0, TimeUnit.SECONDS,
            new PriorityBlockingQueue<>());
    /**
     * Chooses the photo import path: on Android Q and later the photo is decoded from its content
     * Uri and re-saved to a temp file; on older versions the file path is compressed into the app
     * image directory.
     */
    public final boolean isAndroidQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    /**
     * Ordered model of the grid; each entry's pic_field is one of doc_1 to doc_5, or "add" for the
     * placeholder tile that opens the photo source popup. Background tasks write to it and UI
     * callbacks read it.
     */
    public final ArrayList<BatchContractPicBean> picList = new ArrayList<>();
    public final Gson gson = new Gson();
    /**
     * Photos already on the server (URL containing "http") that the user deleted; passed to
     * uploadBatchContracts so the submit can account for them.
     */
    public final ArrayList<BatchContractPicBean> removedPicList = new ArrayList<>();

    /**
     * Display balance from the "custom_money" extra, replaced when showResult parses a fresh
     * contract list.
     */
    public String balance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_alliance_contract_edit);
        View rootView = getWindow().getDecorView();
        bindViews(rootView);
        KeyboardUtil.init(this);
        initListeners();
        titleText.setText("批盟合同详情");
        // Must come before the showBean check, because it is what sets showBean from the intent.
        readIntentExtras();
        // An existing contract is shown from its bean; otherwise the screen starts from the photos
        // the caller passed, or from a single add tile when none were passed.
        if (showBean != null) {
            fillContractData();
        } else {
            loadPhotosFromIntent();
        }
    }

    public final void bindViews(View rootView) {
        titleText = rootView.findViewById(R.id.tv_head_title);
        picRecyclerView = rootView.findViewById(R.id.recyclerView);
        leagueFeeText = rootView.findViewById(R.id.tv_contract_bid_money);
        creditAmountEdit = rootView.findViewById(R.id.ed_auto_authorization_credit_amount);
        minCarsEdit = rootView.findViewById(R.id.ed_auto_authorization_cars_1);
        maxCarsEdit = rootView.findViewById(R.id.ed_auto_authorization_cars_2);
        remarkEdit = rootView.findViewById(R.id.ed_auto_authorization_remark);
        expressNameEdit = rootView.findViewById(R.id.ed_auto_authorization_express_name);
        expressNoEdit = rootView.findViewById(R.id.ed_auto_authorization_express_no);
        acceptNameEdit = rootView.findViewById(R.id.ed_contract_ID_name);
        arriveTimeText = rootView.findViewById(R.id.tv_auto_authorization_arrival_time);
        balanceText = rootView.findViewById(R.id.tv_auto_authorization_balance);
        submitButton = rootView.findViewById(R.id.tv_auto_authorization_submit);
    }

    /**
     * Wires the three clickable rows to onClick and makes every edit in the text fields recolour
     * the submit button through updateSubmitButtonState.
     */
    public final void initListeners() {
        submitButton.setOnClickListener(this);
        leagueFeeText.setOnClickListener(this);
        arriveTimeText.setOnClickListener(this);
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButtonState();
            }
        };
        creditAmountEdit.addTextChangedListener(textWatcher);
        minCarsEdit.addTextChangedListener(textWatcher);
        maxCarsEdit.addTextChangedListener(textWatcher);
        remarkEdit.addTextChangedListener(textWatcher);
        creditAmountEdit.addTextChangedListener(textWatcher);
        expressNameEdit.addTextChangedListener(textWatcher);
        expressNoEdit.addTextChangedListener(textWatcher);
        acceptNameEdit.addTextChangedListener(textWatcher);
        // AmountInputFilter limits what can be typed into the credit amount; setFilters replaces
        // any filters the layout declared for that field.
        InputFilter[] filters = {new AmountInputFilter()};
        creditAmountEdit.setFilters(filters);
    }

    @SuppressLint("SetTextI18n")
    public final void readIntentExtras() {
        organId = getIntent().getStringExtra("organ_id");
        // Null when the screen is opened for a new contract, which sends onCreate down the
        // photo-loading branch.
        showBean = (BatchAllianceContractShowBean) getIntent().getSerializableExtra("batch_contract_showbean");
        balance = getIntent().getStringExtra("custom_money");
        if (StringUtils.isNotEmpty(balance)) {
            balanceText.setText("¥ " + balance);
        }
    }

    @SuppressLint("SetTextI18n")
    public final void fillContractData() {
        DialogHelper.showWaitingDialog(this, "加载图片耗费时间较长,请耐心等待...");
        BatchAllianceContractShowBean.DataBean.DocUrl1Bean bean = showBean.getData().getDoc_url_1();
        if (bean != null) {
            if (bean.getDoc_1() != null) {
                BatchContractPicBean picBean = new BatchContractPicBean();
                picBean.setPic("");
                picBean.setPic_field("doc_1");
                picBean.setPic_url(bean.getDoc_1());
                picBean.setPic_name("合同照片");
                picList.add(picBean);
            }
            if (bean.getDoc_2() != null) {
                BatchContractPicBean picBean = new BatchContractPicBean();
                picBean.setPic("");
                picBean.setPic_field("doc_2");
                picBean.setPic_url(bean.getDoc_2());
                picBean.setPic_name("合同照片");
                picList.add(picBean);
            }
            if (bean.getDoc_3() != null) {
                BatchContractPicBean picBean = new BatchContractPicBean();
                picBean.setPic("");
                picBean.setPic_field("doc_3");
                picBean.setPic_url(bean.getDoc_3());
                picBean.setPic_name("合同照片");
                picList.add(picBean);
            }
            if (bean.getDoc_4() != null) {
                BatchContractPicBean picBean = new BatchContractPicBean();
                picBean.setPic("");
                picBean.setPic_field("doc_4");
                picBean.setPic_url(bean.getDoc_4());
                picBean.setPic_name("合同照片");
                picList.add(picBean);
            }
            if (bean.getDoc_5() != null) {
                BatchContractPicBean picBean = new BatchContractPicBean();
                picBean.setPic("");
                picBean.setPic_field("doc_5");
                picBean.setPic_url(bean.getDoc_5());
                picBean.setPic_name("合同照片");
                picList.add(picBean);
            }
        }
        // Walks backwards so that removing an entry never shifts an index still to be visited.
        for (int i = picList.size() - 1; i >= 0; i--) {
            if (StringUtils.isEmpty(picList.get(i).getPic_url())) {
                picList.remove(picList.get(i));
            }
        }
        // setupPicGrid also appends the add tile when fewer than five photos remain, so a contract
        // with three docs shows four tiles.
        setupPicGrid(picList);
        DialogHelper.dismissWaitingDialog();
        BatchAllianceContractShowBean.DataBean.ContractBean contractBean = showBean.getData().getContract();
        creditAmountEdit.setText(contractBean.getCredit_amount());
        String auto_authorization_bid_money = contractBean.getLeague_fee();
        // Maps the stored amount back to a picker label by numeric comparison, so "200000.00"
        // still matches 200000 and shows "20万"; any other amount clears the label, which later
        // fails submit validation.
        if (StringUtils.isNotEmpty(auto_authorization_bid_money)) {
            BigDecimal bigDecimal = new BigDecimal(auto_authorization_bid_money);
            if (bigDecimal.compareTo(new BigDecimal(String.valueOf(200000))) == 0) {
                leagueFeeText.setText("20万");
            } else if (bigDecimal.compareTo(new BigDecimal(String.valueOf(300000))) == 0) {
                leagueFeeText.setText("30万");
            } else if (bigDecimal.compareTo(new BigDecimal(String.valueOf(500000))) == 0) {
                leagueFeeText.setText("50万");
            } else {
                leagueFeeText.setText("");
            }
        }
        minCarsEdit.setText(contractBean.getM_cars_1());
        maxCarsEdit.setText(contractBean.getM_cars_2());
        // True when the remark has text, which is the only case in which it is copied into the
        // field.
        boolean isEmptyRemark = StringUtils.isNotEmpty(contractBean.getRemark());
        if (isEmptyRemark) {
            remarkEdit.setText(contractBean.getRemark());
        }
        BatchAllianceContractShowBean.DataBean.ExpressBean expressBean = showBean.getData().getExpress();
        if (expressBean != null) {
            expressNameEdit.setText(expressBean.getExpress_name());
            expressNoEdit.setText(expressBean.getExpress_no());
            acceptNameEdit.setText(expressBean.getAccept_name());
            if (!AmountUtils.isEmpty(expressBean.getPre_arrive_time())) {
                // pre_arrive_time is held in seconds; submitContract sends it back in the same
                // unit.
                arriveTimeText.setText(AppUtils.formatTimestampSeconds(expressBean.getPre_arrive_time(), "yyyy-MM-dd"));
            }
        }
    }

    /**
     * Imports the photos passed in the "photoList" extra on the executor, because decoding and
     * compressing can be slow. When there are none, a single add entry is queued. The grid is
     * always built afterwards on the UI thread, and that also closes the waiting dialog.
     */
    public final void loadPhotosFromIntent() {
        ArrayList<Photo> photoList = getIntent().getParcelableArrayListExtra("photoList");
        DialogHelper.showWaitingDialog(this, "加载图片耗费时间较长,请耐心等待...");
        executor.execute(new BackgroundTask(1) {
            @Override
            public void run() {
                if (photoList == null || photoList.size() == 0) {
                    BatchContractPicBean picBean = new BatchContractPicBean();
                    picBean.setPic("");
                    picBean.setPic_field("add");
                    picBean.setPic_url("");
                    picBean.setPic_name("合同照片");
                    picList.add(picBean);
                } else {
                    try {
                        for (int i = 0; i < photoList.size(); i++) {
                            String albumPath = null;
                            Photo photo = photoList.get(i);
                            if (photo != null) {
                                albumPath = photo.path;
                                // cameraUri is overwritten for every photo, so on Android Q and
                                // later it is the Uri of the photo being processed in this loop
                                // pass.
                                cameraUri = photo.uri;
                            }
                            // Photos with no path, or whose file is missing, are skipped with a
                            // toast posted to the UI thread instead of stopping the whole import.
                            if (albumPath == null) {
                                BatchAllianceContractEditActivity.this.postToast("图片为空");
                                continue;
                            }
                            File compressedFile = new File(albumPath);
                            if (!compressedFile.exists()) {
                                BatchAllianceContractEditActivity.this.postToast("图片不存在");
                                continue;
                            }
                            String filePath;
                            if (isAndroidQ) {
                                // Starts from the album path, so a failed temp file or a null
                                // decode still leaves a usable path.
                                filePath = albumPath;
                                File file = BitmapUtil.createTempFile(BatchAllianceContractEditActivity.this);
                                if (file != null) {
                                    Bitmap bitmap = BitmapUtils.decodeUri(cameraUri, BatchAllianceContractEditActivity.this);
                                    if (bitmap != null) {
                                        BitmapUtil.saveBitmap(bitmap, file.getAbsolutePath());
                                        bitmap.recycle();
                                        filePath = file.getPath();
                                    }
                                }
                            } else {
                                // The copy gets a timestamp-based random name, so repeated imports
                                // of the same photo do not overwrite each other.
                                File file = new File(BitmapUtil.getImageDir(BatchAllianceContractEditActivity.this), AppUtils.createTimestampRandomId() + ".jpg");
                                BitmapUtil.compressImage(albumPath, file.getPath(), 480, 800, 1024);
                                filePath = file.getPath();
                            }
                            BatchContractPicBean picBean = new BatchContractPicBean();
                            picBean.setPic("");
                            picBean.setPic_url(filePath);
                            picBean.setPic_name("合同照片");
                            // Gives the photo the first slot name not yet used, found by
                            // serialising the whole list and searching for the text. With doc_1
                            // and doc_3 taken the new photo becomes doc_2; when all five are
                            // taken, pic_field is left unset.
                            if (!gson.toJson(picList).contains("doc_1")) {
                                picBean.setPic_field("doc_1");
                            } else if (!gson.toJson(picList).contains("doc_2")) {
                                picBean.setPic_field("doc_2");
                            } else if (!gson.toJson(picList).contains("doc_3")) {
                                picBean.setPic_field("doc_3");
                            } else if (!gson.toJson(picList).contains("doc_4")) {
                                picBean.setPic_field("doc_4");
                            } else if (!gson.toJson(picList).contains("doc_5")) {
                                picBean.setPic_field("doc_5");
                            }
                            picList.add(picBean);
                        }
                    } catch (Exception e) {
                        DialogHelper.dismissWaitingDialog();
                        ToastUtils.show(BatchAllianceContractEditActivity.this, e.getMessage());
                    }
                }
                // Adapter setup touches views, so it is posted back to the UI thread once the list
                // is complete.
                runOnUiThread(() -> {
                    setupPicGrid(picList);
                    DialogHelper.dismissWaitingDialog();
                });
            }
        });
    }

    /**
     * Shows the list in a horizontal RecyclerView through ContractPicGridLayoutAdapter. The add
     * tile is appended only when there are fewer than five entries and no "add" entry yet, so four
     * photos give five tiles and five photos give five tiles with no add tile. The adapter closes
     * over the list it is given and also receives the item count.
     */
    public final void setupPicGrid(ArrayList<BatchContractPicBean> picList) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(BatchAllianceContractEditActivity.this, LinearLayoutManager.HORIZONTAL, false);
        picRecyclerView.setLayoutManager(layoutManager);
        picRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 10);
        picRecyclerView.setHasFixedSize(true);
        picRecyclerView.setNestedScrollingEnabled(false);
        // grid layout helper configuration for the picture list
        GridLayoutHelper gridLayoutConfig = new GridLayoutHelper(5);
        gridLayoutConfig.setItemCount(2);
        gridLayoutConfig.setMargin(13, 13, 13, 13);
        gridLayoutConfig.setBgColor(-1);
        gridLayoutConfig.setAspectRatio(6f);
        gridLayoutConfig.setAutoExpand(false);
        gridLayoutConfig.setVGap(7);
        gridLayoutConfig.setHGap(7);
        gridLayoutConfig.setSpanCount(5);
        int itemCount = 0;
        if(picList != null) {
            // Checks for the exact serialised pair "pic_field":"add" rather than scanning fields,
            // so a second call never adds a second tile.
            if(picList.size() < 5 && !gson.toJson(picList).contains("\"pic_field\":\"add\"")){
                BatchContractPicBean picBean = new BatchContractPicBean();
                picBean.setPic_name("合同照片");
                picBean.setPic_field("add");
                picList.add(picBean);
            }
            itemCount = picList.size();
        }
        picAdapter = new ContractPicGridLayoutAdapter(this, gridLayoutConfig, itemCount) {
            @SuppressLint("CheckResult")
            @Override
            public void onBindViewHolder(MainViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Returns early when the adapter asks for a position the list does not hold, for
                // example after the list shrank before setItemCount was updated.
                if(picList == null || picList.size() == 0 || picList.size() <= position || position < 0) return;
                holder.primaryImage.setBackgroundResource(R.mipmap.ic_add_car_image);
                BatchContractPicBean c = picList.get(position);
                // placeholder, disk cache strategy and skipping the memory cache
                RequestOptions options = new RequestOptions();
                options.placeholder(R.mipmap.image_show)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true);
                if(c != null) {
                    String url = c.getPic_url();
                    String image = "";
                    if (StringUtils.isNotEmpty(url)) {
                        // Drops everything from the "?OSSAccessKeyId" query onward, so Glide and
                        // the preview get the plain object URL; a local path without that text
                        // stays whole.
                        String[] imageUrl = url.split("\\?OSSAccessKeyId");
                        if (imageUrl.length > 0) {
                            url = imageUrl[0];
                        }
                        image = url;
                        // Only tiles that hold a picture show the secondary (delete) view. The
                        // tags carry the id, slot and position that onDeleteClick reads back.
                        holder.secondaryImage.setVisibility(View.VISIBLE);
                        holder.secondaryImage.setTag(R.id.id_pid, c.getPic());
                        holder.secondaryImage.setTag(R.id.id_picField, c.getPic_field());
                        holder.secondaryImage.setTag(R.id.id_position, position);
                        holder.secondaryImage.setTag(R.id.id_type, 2);
                        holder.secondaryImage.setOnClickListener(BatchAllianceContractEditActivity.this);
                        Glide.with(BatchAllianceContractEditActivity.this)
                                .applyDefaultRequestOptions(options)
                                .load(url)
                                .into(holder.primaryImage);
                    } else {
                        Glide.with(BatchAllianceContractEditActivity.this)
                                .applyDefaultRequestOptions(options)
                                .load(R.mipmap.ic_add_car_image)
                                .into(holder.primaryImage);
                        // The add tile loads the add icon and hides the delete view, so it cannot
                        // be deleted.
                        holder.secondaryImage.setVisibility(View.GONE);
                    }
                    String finalImage = image;
                    holder.itemView.setOnClickListener(v -> onItemClick(position, finalImage, picList, v));
                    // Replaces the activity listener set above, so a tap on the delete view goes
                    // to onDeleteClick and not to onClick.
                    holder.secondaryImage.setOnClickListener(v-> onDeleteClick(v));
                }
            }

            // Stores the tapped position, then either previews every picture that has a URL or,
            // for the add tile (empty image), opens the photo source popup.
            private void onItemClick(int position, String finalImage, ArrayList<BatchContractPicBean> picList, View v) {
                selectedIndex = position;
                if (StringUtils.isNotEmpty(finalImage)) {
                    ArrayList<CycleBean> picList2 = new ArrayList<>();
                    for (BatchContractPicBean bean : picList) {
                        String imgUrl = bean.getPic_url();
                        if (StringUtils.isNotEmpty(imgUrl)) {
                            CycleBean cycleBean = new CycleBean(imgUrl, bean.getPic_name(), bean.getPic_field(), bean.getPic());
                            picList2.add(cycleBean);
                        }
                    }
                    openImagePreview(picList2, position, finalImage);
                } else {
                    showPhotoSourcePopup(1);
                }
            }
            // Reads back the tags set at bind time, so the delete acts on the tile as it was
            // bound, and asks for confirmation before changing picList.
            private void onDeleteClick(View v) {
                String pid = (String) v.getTag(R.id.id_pid);
                String fieldName = (String) v.getTag(R.id.id_picField);
                selectedIndex = (int) v.getTag(R.id.id_position);
                confirmDeletePic(1, pid, fieldName);
            }
        };
        picRecyclerView.setAdapter(picAdapter);
    }

    /**
     * Offers the league fee labels from UiOptions.optionList26 in a bottom dialog; both scrolling
     * and confirming write the label to leagueFeeText, and submitContract turns that label into an
     * amount.
     */
    public final void showLeagueFeePicker() {
        List<String> options = Arrays.asList(UiOptions.optionList26);
        optionsPicker = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> onPickerOptionSelected(options, options1, option2, options3, v))
                .setTitleText("请选择").setContentTextSize(16).setDividerColor(Color.parseColor("#D8D8D8"))
                .setSelectOptions(0, 1).setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE).setTitleColor(Color.parseColor("#BFBFBF"))
                .setCancelColor(Color.parseColor("#3E90FF"))
                .setSubmitColor(Color.parseColor("#3E90FF"))
                .setTextColorCenter(Color.parseColor("#2A2A2A"))
                .isDialog(true).isCenterLabel(false).setSelectOptions(0)
                .setOptionsSelectChangeListener((options1, option2, options3) -> onPickerOptionChanged(options, options1, option2, options3)).build();
        optionsPicker.setPicker(options);
        Dialog dialog = optionsPicker.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            optionsPicker.getDialogContainerLayout().setLayoutParams(params);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);
                window.setGravity(Gravity.BOTTOM);
                window.setDimAmount(0.1f);
            }
        }
        optionsPicker.show();
    }

    /**
     * Only recolours the button: bright when photos, league fee, credit amount and both car counts
     * are present, faded otherwise. Tapping still runs submitContract, which does the real checks.
     * A list holding only the empty add tile counts as having no photos.
     */
    public final void updateSubmitButtonState() {
        boolean allFilled = true;
        if (picList == null || picList.size() == 0
                || 1 == picList.size() && StringUtils.isEmpty(picList.get(0).getPic_url())) {
            allFilled = false;
        }

        if ("".equals(leagueFeeText.getText().toString())) {
            allFilled = false;
        }
        if ("".equals(creditAmountEdit.getText().toString())) {
            allFilled = false;
        }
        if ("".equals(minCarsEdit.getText().toString())) {
            allFilled = false;
        }
        if ("".equals(maxCarsEdit.getText().toString())) {
            allFilled = false;
        }

        if (allFilled) {
            submitButton.setBackgroundColor(Color.parseColor("#FAE13C"));
            submitButton.setTextColor(Color.parseColor("#333333"));
        } else {
            submitButton.setBackgroundColor(Color.parseColor("#F2E381"));
            submitButton.setTextColor(Color.parseColor("#BCB05C"));
        }
    }

    /**
     * Opens a year-month-day picker for targetView. While scrolling, the text follows the wheel;
     * confirming stores the date in dateHolder; cancelling restores the last confirmed date, or
     * leaves the scrolled text when no date was confirmed yet.
     */
    public final void showDatePicker(TextView targetView, int range) {
        if (StringUtils.isEmpty(organId)) {
            ToastUtils.show(this, "商家organ_id获取失败");
            return;
        }
        // A one-element array so that the lambdas, which cannot reassign a captured local, can
        // share the confirmed date.
        final Date[] dateHolder = new Date[]{null};
        Calendar minDate = Calendar.getInstance();
        minDate.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        // Calendar months count from 0, so month 1 is February and the earliest date offered is 1
        // February 2010.
        minDate.set(2010, 1, 1);
        Calendar maxDate = Calendar.getInstance();
        // Any non-zero range extends the latest date to six months after today; the arrival time
        // call passes 3, so today through six months ahead can be picked.
        if (range != 0) {
            maxDate.add(Calendar.MONTH, 6);
        }
        maxDate.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        OptionsPicker picker = new TimePickerBuilder(this, (date, v) -> BatchAllianceContractEditActivity.this.onDatePicked(targetView, dateHolder, date, v)).setTimeSelectChangeListener(date -> setDateText(targetView, date))
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true).isCyclic(true)
                .setCancelColor(Color.parseColor("#3E90FF"))
                .setSubmitColor(Color.parseColor("#3E90FF"))
                .setBgColor(Color.WHITE).setTitleBgColor(Color.parseColor("#F9F9F9"))
                .setRangDate(minDate, maxDate).setDate(selectedDate)
                .addOnCancelClickListener(v -> restoreDateText(dateHolder, targetView, v)).build();
        Dialog dialog = picker.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            picker.getDialogContainerLayout().setLayoutParams(params);
            picker.getDialogContainerLayout().setBackgroundColor(Color.WHITE);
            picker.getDialogContainerLayout().setPadding(25, 0, 25, 0);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);
                window.setGravity(Gravity.BOTTOM);
                window.setDimAmount(0.1f);
            }
        }
        picker.show();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Hides the soft keyboard first so that the picker dialogs are not covered by it.
        KeyboardUtil.hideKeyboard(this);
        switch (v.getId()){
            case R.id.tv_contract_bid_money:
                showLeagueFeePicker();
                break;
            case R.id.tv_auto_authorization_arrival_time:
                showDatePicker(arriveTimeText, 3);
                break;
            case R.id.tv_auto_authorization_submit:
                submitContract();
                break;
        }
    }

    @SuppressLint("SimpleDateFormat")
    public final void submitContract() {
        if(StringUtils.isEmpty(organId)) {
            ToastUtils.show(this, "商家organ_id获取失败");
            return;
        }
        if(picList == null || picList.size() == 0 || 1 == picList.size() && StringUtils.isEmpty(picList.get(0).getPic_url())) {
            ToastUtils.show(this, "请先选择图片");
            return;
        }
        String espCompanyLabel = StringUtils.getText(leagueFeeText);
        if (StringUtils.isEmpty(espCompanyLabel)) {
            ToastUtils.show(this, "请先选择保证金");
            return;
        }
        // Only the three known labels give a non-zero fee; any other label leaves 0 for the
        // following check.
        int league_fee = 0;
        if ("20万".equals(espCompanyLabel)) {
            league_fee = 200000;
        } else if ("30万".equals(espCompanyLabel)) {
            league_fee = 300000;
        } else if ("50万".equals(espCompanyLabel)) {
            league_fee = 500000;
        }
        boolean isEmptyPrice = AmountUtils.isEmpty(String.valueOf(league_fee));
        if (isEmptyPrice) {
            ToastUtils.show(this, "保证金数据有误");
            return;
        }
        String credit_amount = StringUtils.getText(creditAmountEdit);
        if (StringUtils.isEmpty(credit_amount)) {
            ToastUtils.show(this, "请先填写授信金额");
            return;
        }
        String m_cars_1 = StringUtils.getText(minCarsEdit);
        if (StringUtils.isEmpty(m_cars_1)) {
            ToastUtils.show(this, "请先填写提车数量");
            return;
        }
        String m_cars_2 = StringUtils.getText(maxCarsEdit);
        if (StringUtils.isEmpty(m_cars_2)) {
            ToastUtils.show(this, "请先填写提车数量");
            return;
        }
        // Compares the counts as integers, so a minimum of 12 against a maximum of 8 is rejected
        // even though "12" sorts before "8" as text.
        if (StringUtils.isNotEmpty(StringUtils.getText(minCarsEdit))
                && StringUtils.isNotEmpty(StringUtils.getText(maxCarsEdit))
                && Integer.parseInt(StringUtils.getText(minCarsEdit)) > Integer.parseInt(StringUtils.getText(maxCarsEdit))) {
            ToastUtils.show(this, "提车最低数量不能大于提车最高数量");
            return;
        }
        String remark = StringUtils.getText(remarkEdit);
        String express_name = StringUtils.getText(expressNameEdit);
        String express_no = StringUtils.getText(expressNoEdit);
        String accept_name = StringUtils.getText(acceptNameEdit);
        String arrive_time = StringUtils.getText(arriveTimeText);
        boolean isEmptyParam = StringUtils.isEmpty(express_name) && StringUtils.isEmpty(express_no) && StringUtils.isEmpty(accept_name) && StringUtils.isEmpty(arrive_time);
        boolean isNotEmptyParam = StringUtils.isNotEmpty(express_name) && StringUtils.isNotEmpty(express_no) && StringUtils.isNotEmpty(accept_name) && StringUtils.isNotEmpty(arrive_time);
        int type = 0;
        if(!isEmptyParam) {
            if (isNotEmptyParam) {
                type = 1;
            } else {
                ToastUtils.show(this, "请补全快递信息");
                return;
            }
        }
        // Strips placeholder entries without a URL, such as the add tile, so only real photos go
        // to the upload.
        for (int i = 0; i < picList.size(); i++) {
            if (StringUtils.isEmpty(picList.get(i).getPic_url())) {
                picList.remove(picList.get(i));
            }
        }
        DialogHelper.showLoadingDialog(this);
        HashMap params = new HashMap<>();
        params.put("uid", userId);
        params.put("token", token);
        params.put("organ_id", organId);
        params.put("league_fee", league_fee + "");
        params.put("credit_amount", credit_amount);
        params.put("m_cars_1", m_cars_1);
        params.put("m_cars_2", m_cars_2);
        String contractNumber = getIntent().getStringExtra("contract_number");
        if (StringUtils.isNotEmpty(contractNumber)) {
            params.put("contract_number", contractNumber);
        }
        if (StringUtils.isNotEmpty(remark)) {
            params.put("remark", remark);
        }
        if (type == 1) {
            params.put("express_name", express_name);
            params.put("express_no", express_no);
            params.put("accept_name", accept_name);
            // The picked date is parsed with the same yyyy-MM-dd pattern and divided by 1000 to
            // get seconds, matching the seconds-based value read in fillContractData.
            params.put("pre_arrive_time", (ClipboardUtil.parseDate(arrive_time, new SimpleDateFormat("yyyy-MM-dd")) / 1000L) + "");
        }
        // Hands the fields, the remaining photos and the deleted remote photos to the presenter;
        // the outcome comes back through showData.
        presenter.uploadBatchContracts("https://api.example/Carm1/OfflineDoc/offline_batch_organ_contract", params, picList, removedPicList);
    }

    /**
     * After confirmation, removes the tile at selectedIndex. A lone photo is turned back into the
     * add tile instead of being removed. In a five-entry list an add tile is appended only when
     * entry 4 held a photo, so five photos drop to four plus the add tile. Remote photos are
     * remembered in removedPicList.
     */
    public void confirmDeletePic(int type, String url, String field) {
        DialogHelper.showCenteredConfirmDialog(this, "提示",
                "确定删除图片", "取消", "确定", new DialogHelper.ChoiceListener() {

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        if (url == null || field == null) {
                            ToastUtils.show(BatchAllianceContractEditActivity.this, "请求失败，无法删除图片");
                            return;
                        }
                        BatchContractPicBean picBean;
                        // Guards against a selectedIndex left over from a longer list.
                        if (picList != null && picList.size() > selectedIndex) {
                            if (StringUtils.isNotEmpty(picList.get(selectedIndex).getPic_url()) && picList.get(selectedIndex).getPic_url().contains("http")) {
                                removedPicList.add(picList.get(selectedIndex));
                            }
                            if (picList.size() == 1) {
                                picBean = picList.get(0);
                                picBean.setPic_url("");
                                picBean.setPic_field("add");
                            } else if (picList.size() == 5) {
                                // Taken before the removal, because the removal shifts the last
                                // index.
                                BatchContractPicBean picBean1 = picList.get(4);
                                picList.remove(selectedIndex);
                                if (StringUtils.isNotEmpty(picBean1.getPic_url())) {
                                    picBean = new BatchContractPicBean();
                                    picBean.setPic_name("合同照片");
                                    picBean.setPic_field("add");
                                    picList.add(picBean);
                                }
                            } else {
                                picList.remove(selectedIndex);
                            }
                            // The adapter keeps its own count, so it is updated before the
                            // refresh.
                            picAdapter.setItemCount(picList.size());
                            picAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Collects the URLs of every picture and opens CarImageListActivity at the tapped position.
     * The position lines up with the URL list because the add tile, the only entry without a URL,
     * sits last.
     */
    public final void openImagePreview(ArrayList<CycleBean> picList, int position, String image) {
        if (!StringUtils.isNotEmpty(image)) {
            ToastUtils.show(this, "图片不存在");
            return;
        }
        String[] imageUrl = image.split("\\?OSSAccessKeyId");
        if (imageUrl.length > 0) {
            image = imageUrl[0];
        }
        ArrayList<String> urls = new ArrayList<>();
        if (picList != null && picList.size() != 0) {
            for (int i = 0; i < picList.size(); i++) {
                CycleBean carPicture = picList.get(i);
                urls.add(carPicture.getUrl());
            }
        }
        Intent intent = new Intent(this, CarImageListActivity.class);
        intent.putExtra("image_list", urls);
        intent.putExtra("title", "合同图片");
        intent.putExtra("position", position);
        startActivityForResult(intent, 130);
    }

    /**
     * Confirming also rechecks the submit button, which scrolling alone does not.
     */
    private void onPickerOptionSelected(List<String> options, int options1, int option2, int options3, View v) {
        String selectedItem = options.get(options1);
        leagueFeeText.setText(selectedItem);
        updateSubmitButtonState();
    }

    private void onPickerOptionChanged(List<String> options, int options1, int option2, int options3) {
        String selectedItem = options.get(options1);
        leagueFeeText.setText(selectedItem);
    }

    private void onDatePicked(TextView targetView, Date[] dateHolder, Date date, View v) {
        targetView.setText(AppUtils.formatDate(date));
        dateHolder[0] = date;
        updateSubmitButtonState();
    }

    public static void setDateText(TextView targetView, Date date) {
        targetView.setText(AppUtils.formatDate(date));
    }

    public static void restoreDateText(Date[] dateHolder, TextView targetView, View v) {
        if (dateHolder[0] != null) {
            targetView.setText(AppUtils.formatDate(dateHolder[0]));
        }
    }

    /**
     * Handles the submit result. HTTP 200 with body status 200 opens BatchAllianceShowActivity for
     * the returned contract number, sets result 144 and closes this screen; a 200 with another
     * body status shows the message. Status 618 shows the message and reloads the contract list,
     * whose response updates the balance.
     */
    @Override
    public void showData(int status, Object response) {
        DialogHelper.dismissLoadingDialog();
        // Every branch but 404 reads "msg", so the response is expected to be a JSONObject.
        JSONObject object = (JSONObject) response;
        switch (status){
            case 200:
                try {
                    int bodyStatus = object.getInt("status");
                    if (bodyStatus != 200) {
                        ToastUtils.show(BatchAllianceContractEditActivity.this, object.getString("msg"));
                    } else {
                        ToastUtils.show(BatchAllianceContractEditActivity.this, "添加合同成功");
                        Intent intent = new Intent(BatchAllianceContractEditActivity.this, BatchAllianceShowActivity.class);
                        intent.putExtra("contract_number", object.getString("contract_number"));
                        intent.putExtra("organ_id", organId);
                        intent.putExtra("custom_money", getIntent().getStringExtra("custom_money"));
                        startActivity(intent);
                        setResult(144, new Intent());
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 404:
                ToastUtils.show(this, response.toString());
                break;
            case 618:
                try {
                    ToastUtils.show(this, object.getString("msg"));
                } catch (JSONException e) {
                    ToastUtils.show(this, response.toString());
                    e.printStackTrace();
                }
                String listUrl = "https://api.example/Carm1/OfflineDoc/offline_document_list?uid=" + userId
                        + "&organ_id=" + organId;
                presenter.loadContractList(listUrl);
                break;
            default:
                try {
                    ToastUtils.show(this, object.getString("msg"));
                } catch (JSONException e) {
                    ToastUtils.show(BatchAllianceContractEditActivity.this, response.toString());
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showResult(int status, Object response) {
        DialogHelper.dismissLoadingDialog();
        if (status != 200) {
            ToastUtils.show(this, response.toString());
        } else {
            try {
                // Re-parses the text into Gson's tree and maps it onto ContractDataListBean; only
                // the balance is used, and it is shown only when not empty.
                JSONObject jSonData = new JSONObject(response.toString());
                int istus = jSonData.getInt("status");
                if (istus != 200) {
                    ToastUtils.show(BatchAllianceContractEditActivity.this, response.toString());
                } else {
                    JsonParser jp = new JsonParser();
                    JsonElement je = jp.parse(jSonData.toString());
                    JsonObject jsonObj = je.getAsJsonObject();
                    Gson gson = new Gson();
                    ContractDataListBean dataListBean = gson.fromJson(jsonObj, ContractDataListBean.class);
                    balance = dataListBean.getData().getBalance();
                    if (StringUtils.isNotEmpty(balance)) {
                        balanceText.setText("¥" + balance);
                    }
                }
            } catch (JSONException e) {
                ToastUtils.show(BatchAllianceContractEditActivity.this, "数据有误");
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests 1 (camera) and 2 (album) come from handlePhotoSourceClick and share one import.
        // The trailing add tile is removed first, the new photos are appended with free slot
        // names, and the add tile is put back only when fewer than five entries remain.
        switch (requestCode) {
            case 1:
            case 2:
                if (resultCode == Activity.RESULT_CANCELED) return;
                if (data == null) return;
                DialogHelper.showWaitingDialog(this, "加载图片耗费时间较长,请耐心等待...");
                executor.execute(new BackgroundTask(1) {
                    @Override
                    public void run() {
                        try {
                            // Removes the add tile before appending, so new photos land after the
                            // existing ones and the tile stays last.
                            if (picList != null && picList.size() != 0) {
                                BatchContractPicBean lastBean = picList.get(picList.size() - 1);
                                boolean isLastPicEmpty = StringUtils.isEmpty(lastBean.getPic_url());
                                if (isLastPicEmpty) {
                                    picList.remove(lastBean);
                                }
                            }
                            // Key under which the photo library returns picked photos; missing
                            // data gives null and skips the loop.
                            ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                            for (int i = 0; photos != null && i < photos.size(); i++) {
                                String albumPath = null;
                                Photo photo = photos.get(i);
                                if (photo != null) {
                                    albumPath = photo.path;
                                    cameraUri = photo.uri;
                                }
                                if (albumPath == null) {
                                    BatchAllianceContractEditActivity.this.postToast("图片为空");
                                    continue;
                                }
                                File compressedFile = new File(albumPath);
                                if (!compressedFile.exists()) {
                                    BatchAllianceContractEditActivity.this.postToast("图片不存在");
                                    continue;
                                }
                                String filePath;
                                if (isAndroidQ) {
                                    filePath = albumPath;
                                    File file = BitmapUtil.createTempFile(BatchAllianceContractEditActivity.this);
                                    if (file != null) {
                                        Bitmap bitmap = BitmapUtils.decodeUri(cameraUri, BatchAllianceContractEditActivity.this);
                                        // As in loadPhotosFromIntent, a null decode keeps the
                                        // original album path.
                                        if (bitmap != null) {
                                            BitmapUtil.saveBitmap(bitmap, file.getAbsolutePath());
                                            bitmap.recycle();
                                            filePath = file.getPath();
                                        }
                                    }
                                } else {
                                    File file = new File(BitmapUtil.getImageDir(BatchAllianceContractEditActivity.this), AppUtils.createTimestampRandomId() + ".jpg");
                                    BitmapUtil.compressImage(albumPath, file.getPath(), 480, 800, 1024);
                                    filePath = file.getPath();
                                }
                                BatchContractPicBean picBean = new BatchContractPicBean();
                                picBean.setPic("");
                                picBean.setPic_url(filePath);
                                picBean.setPic_name("合同照片");
                                if (!gson.toJson(picList).contains("doc_1")) {
                                    picBean.setPic_field("doc_1");
                                } else if (!gson.toJson(picList).contains("doc_2")) {
                                    picBean.setPic_field("doc_2");
                                } else if (!gson.toJson(picList).contains("doc_3")) {
                                    picBean.setPic_field("doc_3");
                                } else if (!gson.toJson(picList).contains("doc_4")) {
                                    picBean.setPic_field("doc_4");
                                } else if (!gson.toJson(picList).contains("doc_5")) {
                                    picBean.setPic_field("doc_5");
                                }
                                picList.add(picBean);
                            }
                            // The final list changes and the adapter refresh run on the UI thread,
                            // after all background work on the list is done.
                            runOnUiThread(() -> {
                                if(picList.size() < 5) {
                                    BatchContractPicBean c = new BatchContractPicBean();
                                    c.setPic_name("合同照片");
                                    c.setPic_field("add");
                                    picList.add(c);
                                }
                                picAdapter.setItemCount(picList.size());
                                picAdapter.notifyDataSetChanged();
                                DialogHelper.dismissWaitingDialog();
                                updateSubmitButtonState();
                            });
                        } catch (Exception e) {
                            BatchAllianceContractEditActivity.this.postToast(e.getMessage());
                        }
                    }
                });
                break;
        }
    }

    /**
     * Toasts from background tasks must be shown on the UI thread; showToast also closes both
     * progress dialogs, so a failed import does not leave a spinner open.
     */
    public final void postToast(String msg) {
        runOnUiThread(() -> showToast(msg));
    }

    private void showToast(String msg) {
        ToastUtils.show(BatchAllianceContractEditActivity.this, msg);
        DialogHelper.dismissWaitingDialog();
        DialogHelper.dismissLoadingDialog();
    }

    /**
     * Shows the camera or album choice as a bottom popup and dims the activity to 0.7 alpha while
     * it is open; the dismiss listener brings the alpha back to 1.
     */
    public final void showPhotoSourcePopup(int from) {
        // Used only as the window token for showAtLocation; the popup sits at the bottom-left
        // edge.
        @SuppressLint("InflateParams") View bgView = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        @SuppressLint("InflateParams") View contentView = View.inflate(this, R.layout.pop_window_buttom, null);
        Button takePhotoButton = contentView.findViewById(R.id.take_camera);
        Button selectPhotoButton = contentView.findViewById(R.id.take_photos);
        Button cancelButton = contentView.findViewById(R.id.btn_cancel);
        Button customButton = contentView.findViewById(R.id.take_promo_code_photos);
        View customDivider = contentView.findViewById(R.id.customDivider);
        customButton.setVisibility(View.GONE);
        customDivider.setVisibility(View.GONE);

        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int bottomHeight = DensityUtil.dp2px(this, 250f);
        PopupWindow popupWindow = new PopupWindow(contentView, screenWidth, bottomHeight);
        View.OnClickListener listener = v -> handlePhotoSourceClick(popupWindow, v);
        takePhotoButton.setOnClickListener(listener);
        selectPhotoButton.setOnClickListener(listener);
        cancelButton.setOnClickListener(listener);
        popupWindow.setAnimationStyle(R.style.bottom_pop_show_anim);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(bgView, Gravity.START | Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(this::resetWindowAlpha);
    }

    private void handlePhotoSourceClick(PopupWindow popupWindow, View v) {
        switch (v.getId()) {
            case R.id.take_camera:
                PermissionDialogUtils.requestPermission(this, "android.permission.CAMERA", new PermissionDialogUtils.Callback() {
                    @Override
                    public void onGranted() {
                        AlbumLauncher.openCamera(BatchAllianceContractEditActivity.this, 1);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.show(BatchAllianceContractEditActivity.this, "您拒绝了相机权限，无法打开相机");
                    }
                });
                break;
            case R.id.take_photos:
                PermissionDialogUtils.requestPermission(this, "android.permission.READ_EXTERNAL_STORAGE", new PermissionDialogUtils.Callback() {
                    @Override
                    public void onGranted() {
                        // Album limit counts the add tile: two photos plus the add tile make three
                        // entries, so 6 - 3 = 3 more may be picked, which brings the total to
                        // five.
                        AlbumLauncher.openAlbum(BatchAllianceContractEditActivity.this, 6 - picList.size(), 2);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.show(BatchAllianceContractEditActivity.this, "您拒绝了存储权限,无法打开相册");
                    }
                });
                break;
        }
        // Closes the popup for every button, including cancel, which triggers resetWindowAlpha.
        popupWindow.dismiss();
    }

    private void resetWindowAlpha() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1f;
        getWindow().setAttributes(params);
    }
}
