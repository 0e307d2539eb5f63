/*
 * Shows a franchisee's legal and operator details, lets the user edit the operator fields, pick an
 * operating city and attach a shop-location photo, then submits them. onCreate builds a request
 * URL from the inherited userId and the franchiser_id extra and asks the presenter to fetch. The
 * presenter calls back onDataLoaded, which fills the views, stores the city lists and wires the
 * click listeners and submit handler. Photos come back through onActivityResult, are copied or
 * compressed on the executor, and the result is written to photoPath on the UI thread. A
 * successful submit opens the business-info step, and when that step returns data this screen sets
 * result 131 and finishes.
 */
package www.youcku.com.youchebutler.activity.mine;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.Gson;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.AlbumLauncher;
import unnamed.BackgroundTask;
import unnamed.BitmapUtil;
import unnamed.DensityUtil;
import unnamed.DialogHelper;
import unnamed.KeyboardUtil;
import unnamed.LegalInfoPresenter;
import unnamed.LegalInfoView;
import unnamed.OptionsPickerBuilder;
import unnamed.OptionsPickerView;
import unnamed.PermissionDialogUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.AppUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.LegalInfo;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

public class LegalInfoActivity extends MVPBaseActivity<LegalInfoView, LegalInfoPresenter> implements LegalInfoView {

    public TextView titleView, contactTelView, organTypeView, companyNameView, legalPersonView, legalPersonIdView, licenseNoView, cityView, addressView;
    public Switch personTypeSwitch;
    public TextView personTypeLabel, personTypeValue;
    public EditText companyShortNameInput;
    public EditText operatePersonTelInput;
    public EditText operatePersonInput;
    public EditText operatePersonIdInput;
    public TextView operateCityView;
    public EditText addressInput;
    public ImageView photoImage;
    public RelativeLayout photoLayout;
    public RelativeLayout operatePersonLayout, operatePersonIdLayout;
    public ImageView deletePhotoButton;
    public TextView submitButton;
    /**
     * Second-level city lists, index-aligned with cityList: entry i holds
     * cityList.get(i).getCity(), which is how the picker's first and second column indices map
     * back to one city. onDataLoaded appends to it and nothing clears it.
     */
    public final ArrayList<ArrayList<LegalInfo.CityBeanX.CityBean>> cityOptions = new ArrayList<>();
    public ArrayList<LegalInfo.CityBeanX> cityList = new ArrayList<>();
    /**
     * Path or URL of the current shop-location photo. Null or empty means there is none, so submit
     * refuses and a tap on the photo area opens the source chooser instead of the viewer.
     */
    public String photoPath;
    /**
     * Path of the photo being processed. It is set from the picker result, then replaced on the
     * worker thread by the copied or compressed file, and only after that is it copied into
     * photoPath.
     */
    public String tempPhotoPath;
    /**
     * Content Uri of the picked photo. It is read only on the scoped-storage path, where the image
     * is decoded through the Uri rather than its file path.
     */
    public Uri photoUri;
    /**
     * True on Android 10 (API 29) and later.
     */
    public final boolean isScopedStorage = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    /**
     * Runs the photo copy or compress work off the main thread. ThreadPoolExecutor adds threads
     * beyond the core only when the queue refuses a task, and an unbounded PriorityBlockingQueue
     * never refuses one, so at most the 5 core threads run. Queued tasks must be Comparable for
     * this queue.
     */
    public final ExecutorService executor = new ThreadPoolExecutor(
            5,
            6,
            0L, //空闲线程存活时间，默认仅在线程数大于 corePoolSize 时起作用，超过这个时间的空闲线程将被终止。
            TimeUnit.SECONDS,
            new PriorityBlockingQueue<Runnable>()
    );

    /**
     * Binds every view field from the given root. It must run after setContentView and before any
     * other method here touches a view.
     */
    public final void initViews(View v) {
        titleView = v.findViewById(R.id.ytv_top_bar_title);
        contactTelView = v.findViewById(R.id.ytv_activity_legal_info_contact_tel);
        organTypeView = v.findViewById(R.id.ytv_activity_legal_info_organ_type_name);
        companyNameView = v.findViewById(R.id.ytv_activity_legal_info_company_name);
        legalPersonView = v.findViewById(R.id.ytv_activity_legal_info_legal_person);
        legalPersonIdView = v.findViewById(R.id.ytv_activity_legal_info_legal_person_id);
        licenseNoView = v.findViewById(R.id.ytv_activity_legal_info_license_no);
        cityView = v.findViewById(R.id.ytv_activity_legal_info_city);
        addressView = v.findViewById(R.id.ytv_activity_legal_info_address);
        personTypeSwitch = v.findViewById(R.id.yt_activity_real_name_person_type_switch);
        personTypeLabel = v.findViewById(R.id.ytv_activity_real_name_person_type_default);
        personTypeValue = v.findViewById(R.id.ytv_activity_real_name_person_type);
        companyShortNameInput = v.findViewById(R.id.yet_activity_legal_info_company_name_short);
        operatePersonTelInput = v.findViewById(R.id.yet_activity_legal_info_operate_person_tel);
        operatePersonInput = v.findViewById(R.id.yet_activity_legal_info_operate_person);
        operatePersonIdInput = v.findViewById(R.id.yet_activity_legal_info_operate_person_id);
        operateCityView = v.findViewById(R.id.ytv_activity_real_name_operate_city);
        addressInput = v.findViewById(R.id.et_activity_real_name_address);
        photoImage = v.findViewById(R.id.iv_activity_real_name_photo);
        photoLayout = v.findViewById(R.id.ll_activity_real_name_photo);
        operatePersonLayout = v.findViewById(R.id.ll_activity_real_name_operate_person);
        operatePersonIdLayout = v.findViewById(R.id.ll_activity_real_name_operate_person_id);
        deletePhotoButton = v.findViewById(R.id.tv_activity_real_name_delete);
        submitButton = v.findViewById(R.id.ytv_activity_legal_info_submit);
    }

    /**
     * Adds length warnings to the short-name input (over 40 characters after trim) and the address
     * input (over 50). They only show a toast and do not cut the text, so a 41-character name
     * warns again on every edit until it is shortened.
     */
    public final void bindTextWatchers() {
        companyShortNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                int length = editable.toString().trim().length();
                if (length > 40) {
                    ToastUtils.show(LegalInfoActivity.this, "车行名称应在40个字以内");
                }
            }
        });
        addressInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                int length = editable.toString().trim().length();
                if (length > 50) {
                    ToastUtils.show(LegalInfoActivity.this, "通讯地址应在50个字以内");
                }
            }
        });
    }

    /**
     * Reached from the operating-city view, whose click listener is set only when the server sent
     * a city list. The keyboard is hidden first so it does not cover the picker.
     */
    public final void showCityPicker() {
        KeyboardUtil.hideKeyboard(this);
        OptionsPickerView pickerView = new OptionsPickerBuilder(LegalInfoActivity.this, this::onCityPicked)
                .setTitleText("请选择")
                .setContentTextSize(16)
                .setDividerColor(Color.parseColor("#D8D8D8"))
                .setSelectOptions(0, 1)
                .setSubmitColor(Color.WHITE)
                .setBgColor(Color.parseColor("#F9F9F9"))
                .setCancelColor(Color.parseColor("#BFBFBF"))
                .setTitleColor(Color.parseColor("#3E90FF"))
                .setTextColorCenter(Color.parseColor("#3E90FF"))
                .setTextColorOut(Color.parseColor("#2A2A2A"))
                .setCyclic(true)
                .setOutSideCancelable(false)
                .setSelectedIndex(0)
                .setLabelsVisible(false)
                .build();
        // The first column shows cityList and the second shows the matching entry of cityOptions,
        // so the two lists must stay index-aligned.
        pickerView.setPicker(cityList, cityOptions);
        pickerView.show();
    }

    /**
     * Only the second-level name is shown. For example, column indices 2 and 0 show
     * cityOptions.get(2).get(0).getName(). options3 is ignored because the picker has only two
     * columns.
     */
    private void onCityPicked(int options1, int options2, int options3, View v) {
        String city = cityOptions.get(options1).get(options2).getName();
        operateCityView.setText(city);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置根视图
        setContentView(R.layout.activity_legal_info);
        // Views are looked up from the decor view, so this must follow setContentView.
        initViews(getWindow().getDecorView());
        titleView.setText("加盟商资料进件");
        // 获取传递参数
        String franchiser_id = getIntent().getStringExtra("franchiser_id");
        // Without the id nothing is fetched, and the screen keeps empty fields and no listeners,
        // because all of them are wired in onDataLoaded.
        if (franchiser_id == null) {
            ToastUtils.show(this, "缺少必要参数");
            return;
        }
        // The loading dialog is dismissed at the end of onDataLoaded, whatever the response code.
        DialogHelper.showLoadingDialog(this);
        final String url = "https://www.app.example/api/WarehouseAPI/franchisee_of_legal_info?uid=" + userId + "&franchiser_id=" + franchiser_id;
        presenter.fetchLegalInfo(url);
    }


    /**
     * Handles the fetch response. Code 200 carries the JSON body in result; any other code carries
     * a message that is shown as a toast. Any exception while parsing or filling views is caught
     * and reported as a parse error, and the watchers are still bound and the dialog dismissed
     * afterwards.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onDataLoaded(int code, Object result) {
        if (code == 200) {
            try {
                // String.valueOf turns a null result into the text "null", which Gson parses to a
                // null object, so the block below is then skipped.
                LegalInfo legalInfo = new Gson().fromJson(String.valueOf(result), LegalInfo.class);
                // 动态设置内容
                if (legalInfo != null) {
                    LegalInfo.DataBean data = legalInfo.getData();
                    // The data section fills the read-only legal-person views. It is also captured
                    // for the person-type handlers and for submit.
                    if (data != null) {
                        contactTelView.setText(data.getContact_tel());
                        organTypeView.setText(data.getOrgan_type_name());
                        companyNameView.setText(data.getCompany_name());
                        legalPersonView.setText(data.getLegal_person());
                        legalPersonIdView.setText(data.getLegal_person_id());
                        licenseNoView.setText(data.getBusiness_license_no());
                        cityView.setText(data.getCity());
                        addressView.setText(data.getAddress());
                    }
                    LegalInfo.InfoBean info = legalInfo.getInfo();
                    if (info != null) {
                        // 认证类型为2时只读展示营运人信息
                        if (data != null && StringUtils.isNotEmpty(data.getAuth_type()) && "2".equals(data.getAuth_type())) {
                            final String personType = info.getPerson_type();
                            if (StringUtils.isNotEmpty(personType) && "1".equals(personType)) {
                                // 是
                                personTypeValue.setText("是");
                                operatePersonLayout.setVisibility(View.VISIBLE);
                                operatePersonIdLayout.setVisibility(View.VISIBLE);
                            } else {
                                // 否
                                personTypeValue.setText("否");
                                operatePersonLayout.setVisibility(View.GONE);
                                operatePersonIdLayout.setVisibility(View.GONE);
                            }
                            personTypeValue.setVisibility(View.VISIBLE);
                            personTypeValue.setTextColor(Color.parseColor("#333333"));
                            personTypeLabel.setVisibility(View.GONE);
                            personTypeSwitch.setVisibility(View.GONE);
                            operatePersonTelInput.setFocusable(false);
                            operatePersonInput.setFocusable(false);
                            operatePersonIdInput.setFocusable(false);
                            operatePersonTelInput.setText(info.getOperate_person_tel());
                            operatePersonInput.setText(info.getOperate_person());
                            operatePersonIdInput.setText(info.getOperate_person_id());
                        } else {
                            // Editable mode, where the switch state decides the field contents.
                            // When the switch is checked, setPersonTypeUi fills the operator
                            // fields from the legal person's data; when it is not, the operator
                            // values saved in info are shown.
                            if ("1".equals(info.getPerson_type())) {
                                // 是
                                personTypeSwitch.setChecked(true);
                                setPersonTypeUi(true, data);
                            } else {
                                // 否
                                personTypeSwitch.setChecked(false);
                                setPersonTypeUi(false, data);
                                operatePersonTelInput.setText(info.getOperate_person_tel());
                                operatePersonInput.setText(info.getOperate_person());
                                operatePersonIdInput.setText(info.getOperate_person_id());
                            }
                            // 实名切换
                            personTypeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onPersonTypeChanged(data, info, buttonView, isChecked));
                        }
                        companyShortNameInput.setText(info.getCompany_name_short());
                        operateCityView.setText(info.getOperate_person_city());
                        addressInput.setText(info.getOperate_person_address());
                        // A null pic11 means no photo yet; the split below is skipped for it.
                        photoPath = info.getPic11();

                        // Keeps only the part before the signed query, e.g.
                        // "a.jpg?OSSAccessKeyId=x" gives "a.jpg". split always returns at least
                        // one element, so parts[0] is the whole string when the marker is absent.
                        String[] parts = photoPath == null ? new String[0] : photoPath.split("\\?OSSAccessKeyId");
                        if (parts.length > 0) {
                            photoPath = parts[0];
                        }
                        if (StringUtils.isNotEmpty(photoPath)) {
                            deletePhotoButton.setVisibility(View.VISIBLE);
                            photoImage.setVisibility(View.VISIBLE);
                        }
                        RequestOptions imageOptions = new RequestOptions();
                        // Disk and memory caching are both off, so the photo is fetched again each
                        // time this screen loads, with the placeholder shown until it arrives.
                        imageOptions.placeholder(R.mipmap.moren).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
                        Glide.with(LegalInfoActivity.this).applyDefaultRequestOptions(imageOptions).load(photoPath).into(photoImage);
                        // 上传/查看图片
                        photoLayout.setOnClickListener(this::onPhotoLayoutClick);
                        deletePhotoButton.setOnClickListener(this::onDeletePhotoClick);
                        //经营所在城市
                        ArrayList<LegalInfo.CityBeanX> city = legalInfo.getCity();
                        if (city != null) {
                            cityList = city;
                            // Fills cityOptions in the same order as cityList so that the picker's
                            // indices line up.
                            for (int i = 0; i < city.size(); i++) {
                                ArrayList<LegalInfo.CityBeanX.CityBean> cityBeans = city.get(i).getCity();
                                cityOptions.add(cityBeans);
                            }
                            operateCityView.setOnClickListener(this::onCityClick);
                        }
                    }
                    // 提交按钮
                    submitButton.setOnClickListener(view -> onSubmitClick(data, view));
                }
            } catch (Exception e) {
                ToastUtils.show(this, "数据解析出错");
            }
        } else {
            ToastUtils.show(this, String.valueOf(result));
        }
        // Bound after the fields are filled so that the loaded text does not raise the length
        // warnings.
        bindTextWatchers();
        DialogHelper.dismissLoadingDialog();
    }

    /**
     * Always dismisses the loading dialog and shows the server message. Only code 200 moves on to
     * the business-info step, passing the same franchiser_id. Request code 132 is matched in
     * onActivityResult.
     */
    @Override
    public void onSubmitResult(int code, Object result) {
        DialogHelper.dismissLoadingDialog();
        ToastUtils.show(this, result.toString());
        if (code == 200) {
            Intent intent = new Intent(this, BusinessInfoActivity.class);
            intent.putExtra("franchiser_id", getIntent().getStringExtra("franchiser_id"));
            startActivityForResult(intent, 132);
        }
    }

    /**
     * Toggling on replaces the operator fields with the legal person's tel, name and ID. Toggling
     * off refills them with the operator values saved in info. Either way, any text the user typed
     * in these fields is overwritten.
     */
    private void onPersonTypeChanged(LegalInfo.DataBean data, LegalInfo.InfoBean info, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // 实名人员类型 1:是
            setPersonTypeUi(true, data);
        } else {
            // 实名人员类型 2:否
            setPersonTypeUi(false, data);
            operatePersonTelInput.setText(info.getOperate_person_tel());
            operatePersonInput.setText(info.getOperate_person());
            operatePersonIdInput.setText(info.getOperate_person_id());
        }
    }

    /**
     * The viewer receives the path under "head" and a non-empty title, so LookImgActivity loads
     * the image without its placeholder and shows that title.
     */
    private void onPhotoLayoutClick(View view) {
        if (StringUtils.isNotEmpty(photoPath)) {
            // 图片存在
            Intent intent = new Intent(LegalInfoActivity.this, LookImgActivity.class);
            intent.putExtra("head", photoPath);
            intent.putExtra("title", "商家定位图");
            startActivity(intent);
        } else {
            // 图片不存在
            showPhotoPopup();
        }
    }

    /**
     * On confirm, setting photoPath to an empty string makes submit ask for a new photo and makes
     * the photo area open the chooser again.
     */
    private void onDeletePhotoClick(View view) {
        DialogHelper.showCenteredConfirmDialog(LegalInfoActivity.this, "提示", "确定删除商家定位图片", "取消", "确认", new DialogHelper.ChoiceListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                File file = new File(photoPath);
                file.deleteOnExit();
                photoPath = "";
                deletePhotoButton.setVisibility(View.GONE);
                photoImage.setVisibility(View.GONE);
            }
        });
    }

    private void onCityClick(View view) {
        showCityPicker();
    }

    /**
     * Checks the fields in on-screen order and toasts only the first one that is missing. For
     * example, with a short name and phone filled but an empty operator name, only the
     * operator-name message is shown. Values are trimmed, so whitespace-only input counts as
     * empty.
     */
    private void onSubmitClick(LegalInfo.DataBean data, View view) {
        String message;
        String companyShortName = this.companyShortNameInput.getText().toString().trim();
        if ("".equals(companyShortName)) {
            message = "请填写车行名称";
        } else {
            String operateTel = this.operatePersonTelInput.getText().toString().trim();
            if ("".equals(operateTel)) {
                message = "请填写手机号";
            } else {
                String operatePerson = this.operatePersonInput.getText().toString().trim();
                if ("".equals(operatePerson)) {
                    message = "请填写实际营运人";
                } else {
                    String operatePersonId = this.operatePersonIdInput.getText().toString().trim();
                    if ("".equals(operatePersonId)) {
                        message = "请填写实际营运人身份证";
                    } else {
                        String operateCity = this.operateCityView.getText().toString().trim();
                        if ("".equals(operateCity)) {
                            message = "请选择经营城市";
                        } else {
                            String operateAddress = this.addressInput.getText().toString().trim();
                            if ("".equals(operateAddress)) {
                                message = "请填写通讯地址";
                            } else if (!"".equals(this.photoPath) && this.photoPath != null) {
                                DialogHelper.showLoadingDialog(this);
                                HashMap<String, String> params = new HashMap<>();
                                params.put("uid", this.userId);
                                params.put("token", this.token);
                                params.put("franchiser_id", data.getFranchiser_id());
                                // 实名人员类型 1:是 2:否
                                params.put("person_type", this.personTypeSwitch.isChecked() ? "1" : "2");
                                params.put("company_name_short", companyShortName);
                                params.put("operate_person_tel", operateTel);
                                params.put("operate_person", operatePerson);
                                params.put("operate_person_id", operatePersonId);
                                params.put("operate_person_city", operateCity);
                                params.put("operate_person_address", operateAddress);
                                // After a new pick this is a local file path. When the photo came
                                // from the fetch, it is the server URL with its signed query
                                // removed.
                                params.put("path", this.photoPath);
                                presenter.submitLegalInfo("https://www.app.example/api/WarehouseAPI/franchisee_of_legal_info", params);
                                return;
                            } else {
                                message = "请上传商家定位图";
                            }
                        }
                    }
                }
            }
        }
        ToastUtils.show(this, message);
    }

    /**
     * Switches the operator section between two modes. enable=true fills the fields from the
     * legal-person data when present, greys the text, and locks each field that ends up non-empty.
     * enable=false darkens the text and makes all three fields editable again.
     */
    public final void setPersonTypeUi(boolean enable, LegalInfo.DataBean data) {
        if (enable) {
            // 实名人员是
            personTypeLabel.setTextColor(Color.parseColor("#BFBFBF"));
            personTypeValue.setTextColor(Color.parseColor("#333333"));
            operatePersonTelInput.setTextColor(Color.parseColor("#BFBFBF"));
            operatePersonInput.setTextColor(Color.parseColor("#BFBFBF"));
            operatePersonIdInput.setTextColor(Color.parseColor("#BFBFBF"));
            if (data != null) {
                operatePersonTelInput.setText(data.getContact_tel());
                operatePersonInput.setText(data.getLegal_person());
                operatePersonIdInput.setText(data.getLegal_person_id());
            }
            // A field is locked only when it has text. An empty field stays editable, so a missing
            // value can still be typed in.
            if (!"".equals(operatePersonTelInput.getText().toString().trim())) {
                operatePersonTelInput.setFocusable(false);
            }
            if (!"".equals(operatePersonInput.getText().toString().trim())) {
                operatePersonInput.setFocusable(false);
            }
            if (!"".equals(operatePersonIdInput.getText().toString().trim())) {
                operatePersonIdInput.setFocusable(false);
            }
        } else {
            // 实名人员否
            personTypeLabel.setTextColor(Color.parseColor("#333333"));
            personTypeValue.setTextColor(Color.parseColor("#BFBFBF"));
            operatePersonTelInput.setTextColor(Color.parseColor("#333333"));
            operatePersonInput.setTextColor(Color.parseColor("#333333"));
            operatePersonIdInput.setTextColor(Color.parseColor("#333333"));
            operatePersonTelInput.setFocusable(true);
            operatePersonTelInput.setFocusableInTouchMode(true);
            // Each requestFocus moves the focus on, so after the three calls the ID field holds
            // it.
            operatePersonTelInput.requestFocus();
            operatePersonInput.setFocusable(true);
            operatePersonInput.setFocusableInTouchMode(true);
            operatePersonInput.requestFocus();
            operatePersonIdInput.setFocusable(true);
            operatePersonIdInput.setFocusableInTouchMode(true);
            operatePersonIdInput.requestFocus();
        }
    }

    /**
     * 显示商家定位图上传方式(拍照或相册)选择弹出框
     */
    public final void showPhotoPopup() {
        // Hidden so the keyboard does not stay over the popup.
        KeyboardUtil.hideKeyboard(this);
        View rootView = LayoutInflater.from(this).inflate(R.layout.ac_real_name, null);
        View contentView = View.inflate(this, R.layout.pop_choice_photo2, null);
        Button btnTakePhoto = contentView.findViewById(R.id.btn_take_photo);
        Button btnGallery = contentView.findViewById(R.id.btn_gallery);
        Button btnClose = contentView.findViewById(R.id.btn_close);
        Button btnLogoClear = contentView.findViewById(R.id.btn_logo_clear);
        View logoSplitLine = contentView.findViewById(R.id.split_line);
        // The clear-logo option and its divider are not offered for this photo, so both are
        // hidden.
        btnLogoClear.setVisibility(View.GONE);
        logoSplitLine.setVisibility(View.GONE);
        // 计算出控件的高与宽
        final int widthPixels = getResources().getDisplayMetrics().widthPixels;
        final float heightDp = 250.0f;
        // The popup spans the full screen width and is 250 dp tall, converted to pixels for the
        // PopupWindow constructor.
        int heightPx = DensityUtil.dp2px(this, heightDp);
        // 显示菜单
        final PopupWindow popupWindow = new PopupWindow(contentView, widthPixels, heightPx);

        // One listener serves all three buttons. onPhotoSourceClick dispatches on the view id and
        // then dismisses the popup.
        View.OnClickListener onClickListener = v -> onPhotoSourceClick(popupWindow, v);
        btnTakePhoto.setOnClickListener(onClickListener);
        btnGallery.setOnClickListener(onClickListener);
        btnClose.setOnClickListener(onClickListener);

        popupWindow.setAnimationStyle(R.style.MenuAnimationFade);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity window behind the popup. restoreWindowAlpha sets it back to 1.0 on any
        // dismiss, including outside taps as well as button presses.
        lp.alpha = 0.7f;
        this.getWindow().setAttributes(lp);
        popupWindow.setOutsideTouchable(true);
        // Focusable together with outside-touchable lets a back press or an outside tap dismiss
        // the popup.
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(rootView, Gravity.START | Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(this::restoreWindowAlpha);
    }

    /**
     * The camera and gallery buttons each ask for their permission first and launch only when it
     * is granted. The popup is dismissed straight away for every button, close included. The
     * camera result returns with request code 1, and onActivityResult accepts codes 1 and 2 for
     * picker results.
     */
    private void onPhotoSourceClick(PopupWindow popupWindow, View view) {
        switch (view.getId()) {
            case R.id.btn_take_photo:  // 拍照
                PermissionDialogUtils.requestPermission(LegalInfoActivity.this, Manifest.permission.CAMERA, new PermissionDialogUtils.Callback() {
                    @Override
                    public void onGranted() {
                        AlbumLauncher.openCamera(LegalInfoActivity.this, 1);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.show(LegalInfoActivity.this, "您拒绝了相机权限，无法打开相机");
                    }
                });
                break;
            case R.id.btn_gallery:   // 相册
                PermissionDialogUtils.requestPermission(LegalInfoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, new PermissionDialogUtils.Callback() {
                    @Override
                    public void onGranted() {
                        AlbumLauncher.openAlbum(LegalInfoActivity.this, 1, 2);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.show(LegalInfoActivity.this, "您拒绝了存储权限,无法打开相册");
                    }
                });
                break;
            default:
                break;
        }
        popupWindow.dismiss();
    }

    private void restoreWindowAlpha() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 1.0f;
        getWindow().setAttributes(attributes);
    }

    /**
     * Request codes 1 and 2 carry picked photos. Code 132 is the business-info step started from
     * onSubmitResult.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 || requestCode == 2) {
            //resultCode == 0 直接返回时的结果码
            if (resultCode != RESULT_CANCELED && data != null) {
                try {
                    // Picker results arrive as a list of Photo under this key, and only the first
                    // entry is used.
                    ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                    if (resultPhotos != null && resultPhotos.size() > 0) {
                        Photo photo = resultPhotos.get(0);
                        if (photo != null) {
                            tempPhotoPath = photo.path;
                            photoUri = photo.uri;
                        }
                    }
                    // A result with no path is rejected here, and one whose file is missing is
                    // rejected below, before any background work starts.
                    if (tempPhotoPath == null) {
                        ToastUtils.show(LegalInfoActivity.this, "图片不存在");
                        return;
                    }
                    File file = new File(tempPhotoPath);
                    if (!file.exists()) {
                        ToastUtils.show(LegalInfoActivity.this, "图片不存在");
                        return;
                    }
                    // Dismissed in updatePhotoView once the worker finishes, or in the catch block
                    // if scheduling fails.
                    DialogHelper.showWaitingDialog(this, "正在加载图片...");
                    // The surrounding catch only sees exceptions thrown on the calling thread.
                    // Anything thrown inside run() happens on the pool thread instead.
                    executor.execute(new BackgroundTask(1) {
                        @Override
                        public void run() {
                            // On API 29 and later, the image is decoded through its content Uri
                            // and saved into the new file from createImageFile. If the file or the
                            // bitmap cannot be made, tempPhotoPath keeps the picked file's path.
                            if (isScopedStorage) {
                                File newImage = BitmapUtil.createImageFile(LegalInfoActivity.this);
                                if (newImage != null) {
                                    Bitmap bitmap = BitmapUtil.getBitmapFromUri(photoUri, LegalInfoActivity.this);
                                    if (bitmap != null) {
                                        BitmapUtil.saveBitmap(bitmap, newImage.getAbsolutePath());
                                        bitmap.recycle();
                                        tempPhotoPath = newImage.getPath();
                                    }
                                }
                            } else {
                                // Below API 29, the picked file is compressed into a .jpg in the
                                // image directory, named with a timestamp-random id, and that new
                                // path replaces tempPhotoPath.
                                final String baseName = AppUtils.createTimestampRandomId();
                                final String fileName = baseName + ".jpg";
                                File newImage = new File(BitmapUtil.getImageDir(LegalInfoActivity.this), fileName);
                                BitmapUtil.compressImage(tempPhotoPath, newImage.getPath(), 480, 800, 1024);
                                tempPhotoPath = newImage.getPath();
                            }
                            // View updates must run on the main thread, so the result is posted
                            // back there.
                            runOnUiThread(this::updatePhotoView);
                        }

                        private void updatePhotoView() {
                            DialogHelper.dismissWaitingDialog();
                            // photoPath changes only here, after processing ends, so submit only
                            // ever sends a finished file.
                            photoPath = tempPhotoPath;
                            photoImage.setVisibility(View.VISIBLE);
                            Glide.with(LegalInfoActivity.this).load(photoPath).into(photoImage);
                            deletePhotoButton.setVisibility(View.VISIBLE);
                        }
                    });
                } catch (Exception e) {
                    DialogHelper.dismissWaitingDialog();
                    tempPhotoPath = null;
                    ToastUtils.show(LegalInfoActivity.this, "无法上传图片");
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 132) {
            // Only a result that carries an Intent closes this screen. setResult(131) passes the
            // completion on to the activity that started this one.
            if (data != null) {
                setResult(131, new Intent());
                finish();
            }
        }
    }
}
