/*
 * Screen for creating a new CRM clue or editing an existing one, chosen by whether a
 * "clueDetailBean" extra is present. Form fields are prefilled from that bean, and two server
 * requests fill the intention, clue-source and province/city pickers. The shared pictures list
 * feeds a three-column grid in which an entry with an empty path is an "add" slot. Tapping that
 * slot opens the camera or album; the chosen image is re-encoded on the executor and uploaded, and
 * the reply writes the server name and URL into the entry whose key was tapped. Submitting
 * validates the form and posts it to a create or update endpoint, then opens the detail screen for
 * the returned clue id and closes this one.
 */
package www.youcku.com.youchebutler.activity.crm;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.donkingliang.labels.LabelsView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.BackgroundTask;
import unnamed.BitmapUtil;
import unnamed.ClueAddPresenter;
import unnamed.ClueAddView;
import unnamed.DatePickerUtil;
import unnamed.DensityUtil;
import unnamed.DialogHelper;
import unnamed.AlbumLauncher;
import unnamed.KeyboardUtil;
import unnamed.Logger;
import unnamed.OptionsPickerBuilder;
import unnamed.OptionsPickerView;
import unnamed.PermissionDialogUtils;
import unnamed.ValidationUtil;
import unnamed.StringUtils;
import unnamed.TimePickerBuilder;
import unnamed.TimePickerView;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.carsource.CarImageListActivity;
import www.youcku.com.youchebutler.adapter.ImgGridLayoutAdapter;
import www.youcku.com.youchebutler.bean.CrmClueAddSelectionBean;
import www.youcku.com.youchebutler.bean.CrmClueDetailBean;
import www.youcku.com.youchebutler.bean.CrmRefreshBean;
import www.youcku.com.youchebutler.bean.CycleBean;
import www.youcku.com.youchebutler.bean.PickBean;
import www.youcku.com.youchebutler.bean.ProvinceAndCity;
import www.youcku.com.youchebutler.bean.TransferInfoBean;
import www.youcku.com.youchebutler.databinding.ActivityCrmClueAddBinding;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.MaxRecyclerView;

/**
 * Presenter callbacks (onLoadResult, onProvinceAndCityResult, onUploadImageResult,
 * onPostFormHashMapResult, onPostFormResult) update the fields below on the UI side, so most state
 * here is shared between click handlers and replies.
 */
public class CrmClueAddActivity extends MVPBaseActivity<ClueAddView, ClueAddPresenter> implements ClueAddView {

    /**
     * Null means create mode; non-null switches prefill, the upload/delete "id" parameter and the
     * update endpoint in submitClue.
     */
    public CrmClueDetailBean clueDetail;
    public ActivityCrmClueAddBinding binding;

    /**
     * Built in setupPictureGrid; null until then, which is why the reply handlers check it before
     * refreshing.
     */
    public ImgGridLayoutAdapter picAdapter;
    /**
     * Index into pictures captured when a delete icon is tapped; onPostFormHashMapResult removes
     * exactly this index.
     */
    public int deletePosition;
    /**
     * Key of the grid entry tapped last, placeholder or not; onUploadImageResult writes the
     * uploaded name and URL into the entry with this key.
     */
    public String currentPicKey;
    /**
     * Content URI of the last picked photo, decoded instead of imagePath on Android Q and later.
     */
    public Uri photoUri;


    public List<CrmClueAddSelectionBean.DataBean.IntentionBean> intentions;
    /**
     * Options shown by showIntentionPicker; empty until onLoadResult fills it, so the picker does
     * nothing before then.
     */
    public List<PickBean> intentionPicks = new ArrayList<>();
    public List<CrmClueAddSelectionBean.DataBean.ClueSourceBean> clueSources;
    /**
     * Options for the clue-source picker, filled the same way as intentionPicks.
     */
    public List<PickBean> clueSourcePicks = new ArrayList<>();
    /**
     * Seconds value parsed from the chosen consulting time in onTimeSet.
     */
    public long consultingTime;
    public String fromPage;

    /**
     * Holds the consulting-time picker built in showConsultingDatePicker, shown when text_view7 is
     * tapped.
     */
    public TimePickerView cityPicker;
    /**
     * Parallel to cities: cities.get(i) holds the cities of provinces.get(i), the shape the
     * two-level picker needs.
     */
    public ArrayList<ProvinceAndCity.DataBean> provinces;
    public ArrayList<ArrayList<ProvinceAndCity.DataBean.CityBean>> cities;
    /**
     * Sent as city_id on submit; set from the clue detail or from onCitySelected.
     */
    public String cityId;
    /**
     * Local file path of the image to upload; replaced on the worker thread by the re-encoded copy
     * before uploadPicture reads it.
     */
    public String imagePath;
    // 图片最大数量
    public final int maxPictures = 5;
    /**
     * Grid entries, each with path, name and key. An entry with an empty path is the "add" slot;
     * at most maxPictures entries are kept, so with five real photos no slot remains.
     */
    public List<TransferInfoBean.picBean> pictures = new ArrayList<>();
    // 选择的标签字符串
    public String labelData;
    /**
     * Display names returned by the label chooser, shown in the labels view.
     */
    public ArrayList<String> labelList;

    // 按优先级执行任务的线程池
    public final ExecutorService executor = new ThreadPoolExecutor(5, 6, 0L,
            TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>());
    public final boolean isAndroidQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;


    /**
     * Order matters: the binding must be set before fillClueData writes the views, and
     * fillClueData builds the time picker before bindClickListeners lets text_view7 show it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCrmClueAddBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        clueDetail = getIntent().getParcelableExtra("clueDetailBean");
        fromPage = getIntent().getStringExtra("fromPage");
        // 线索编辑
        fillClueData();
        bindClickListeners();
    }

    /**
     * Fills the form and the picture list, then builds the grid and time picker and starts the
     * option requests; runs once from onCreate.
     */
    public final void fillClueData() {
        // Used as the consulting time when the clue has none, or for a new clue.
        String nowTime = AppUtils.formatDateHourMinute(Calendar.getInstance().getTime());// 当前日期
        if (clueDetail != null) {
            CrmClueDetailBean.DataBean detailData = clueDetail.getData();

            binding.editText5.setText(detailData.getMobile());
            binding.editText3.setText(detailData.getReal_name());
            binding.textView2.setText(detailData.getIntention_name());
            binding.textView2.setTag(detailData.getIntention());
            labelData = detailData.getLabel_data();
            // With no labels, the labels view is hidden and textView3 is shown as the tap target
            // instead.
            if (detailData.getLabel_name() == null || detailData.getLabel_name().size() == 0) {// 没有添加的标签
                binding.labels.setVisibility(View.GONE);
                binding.textView3.setVisibility(View.VISIBLE);
            } else {
                binding.labels.setLabels(detailData.getLabel_name());
                binding.labels.setVisibility(View.VISIBLE);
                binding.textView3.setVisibility(View.GONE);
            }
            binding.editText2.setText(detailData.getLandline());
            binding.editText1.setText(detailData.getCorporate_name());
            binding.editText6.setText(detailData.getWe_chat());
            binding.textView1.setText(detailData.getProvince_city());
            cityId = detailData.getCity_id();
            binding.textView4.setText(detailData.getClue_source_name());
            // The tag carries the source code sent by submitClue, while the text shows its name;
            // textView2 works the same way for intention.
            binding.textView4.setTag(detailData.getClue_source());
            if (StringUtils.isNotEmpty(detailData.getConsulting_date())) {
                binding.textView7.setText(detailData.getConsulting_date());
            } else {
                binding.textView7.setText(nowTime);
            }
            binding.editText4.setText(detailData.getRemark());
            // Keys are one timestamp plus the index, so with timestamp T the entries get keys
            // "T0", "T1" and so on, unique within this batch.
            for (int i = 0; i < detailData.getPic_url().size(); i++) {
                String key = System.currentTimeMillis() + "";
                TransferInfoBean.picBean bean = new TransferInfoBean.picBean(detailData.getPic_url().get(i).getUrl(), detailData.getPic_url().get(i).getImage_name(), key + i);
                pictures.add(bean);
            }
            // Adds the "add" slot only while there is room. Example: two server pictures give size
            // 2, so a slot with key T + "2" + "1" = "T21" is appended; five pictures leave no
            // slot.
            if (pictures.size() < maxPictures) {
                String key = System.currentTimeMillis() + "";
                TransferInfoBean.picBean bean = new TransferInfoBean.picBean("", key + ".jpg", key + detailData.getPic_url().size() + "1");
                pictures.add(bean);
            }
            Logger.debug("ddddddddddddd", new Gson().toJson(pictures.toString()) + "<><>><><>" + pictures.size() + "1");

        } else {
            // 这个是为了设置默认的咨询时间的

            String key = System.currentTimeMillis() + "";
            TransferInfoBean.picBean bean = new TransferInfoBean.picBean("", key + ".jpg", key);
            pictures.add(bean);
            binding.textView7.setText(nowTime);
        }
        // Creates picAdapter with the current list size, so it must run before the notify on the
        // next line.
        setupPictureGrid(binding.recyclerView);
        picAdapter.notifyDataSetChanged();
        // Builds the picker that text_view7 opens; its dialog is only shown on tap.
        showConsultingDatePicker();
        loadSelectionAndCities();
    }

    /**
     * Sends two requests. onLoadResult parses a selection payload into intention and source
     * options, and onProvinceAndCityResult parses a province list into the city picker data.
     */
    public final void loadSelectionAndCities() {
        String selectionUrl = "https://www.youcku.com/Youcarm1/CrmClueAPI/get_selection?uid=" + userId;
        presenter.loadStringResponse(selectionUrl);

        String provinceCityUrl = "https://www.youcku.com/Youcarm1/AuctionAPI/get_province_city?uid=" + userId;
        presenter.loadProvinceAndCity(provinceCityUrl);
    }

    /**
     * Lays the pictures out three per row with 9 and 10 gaps. The adapter's item count is fixed at
     * construction, so whoever changes pictures must call setItemCount before notifying.
     */
    public final void setupPictureGrid(MaxRecyclerView imgListRecycler) {
        if (pictures == null) return;
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        imgListRecycler.setLayoutManager(layoutManager);
        imgListRecycler.setNestedScrollingEnabled(false);
        imgListRecycler.setHasFixedSize(true);
        RecyclerView.RecycledViewPool viewPool = imgListRecycler.getRecycledViewPool();
        // Keeps up to ten recycled holders of view type 0, enough for the five-picture grid.
        viewPool.setMaxRecycledViews(0, 10);
        GridLayoutHelper gridLayoutConfig = new GridLayoutHelper(3);
        gridLayoutConfig.setVGap(9);
        gridLayoutConfig.setHGap(10);
        gridLayoutConfig.setAutoExpand(false);
        picAdapter = new ImgGridLayoutAdapter(this, gridLayoutConfig, pictures.size()) {
            @SuppressLint("CheckResult")
            @Override
            public void onBindViewHolder(MainViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Guards against positions left over after the list shrinks but before the adapter
                // count is updated.
                if (pictures.size() == 0) return;
                if (pictures.size() <= position || position < 0) {
                    return;
                }
                TransferInfoBean.picBean bean = pictures.get(position);
                if (bean == null) return;
                String picUrl = bean.getPath();
                // A non-empty path means a real picture: show its image and delete control and
                // hide the "add" icon; otherwise only the "add" icon shows.
                if (StringUtils.isNotEmpty(picUrl)) {
                    holder.statusImage.setVisibility(View.GONE);
                    Uri uri = bean.getUri();
                    // A local URI, when the entry has one, is loaded directly; otherwise the
                    // remote URL is used.
                    if (uri != null) {
                        Glide.with(CrmClueAddActivity.this).load(uri).into(holder.overlayImage);
                    } else {
                        String sign = "";
                        // Splits off the OSS signed query so the bare URL is loaded and the query
                        // remainder becomes the Glide signature. Example:
                        // "p/a.jpg?OSSAccessKeyId=K" loads "p/a.jpg" with signature "=K"; a URL
                        // without that marker keeps an empty signature.
                        String[] strings = picUrl.split("\\?OSSAccessKeyId");
                        if (strings.length > 1) {
                            picUrl = strings[0];
                            sign = strings[1];
                        }
                        RequestOptions imageOptions = new RequestOptions();
                        imageOptions.signature(new ObjectKey(sign));
                        imageOptions.placeholder(R.drawable.icon_no_pic_small);
                        Glide.with(CrmClueAddActivity.this).applyDefaultRequestOptions(imageOptions).load(picUrl).into(holder.overlayImage);
                    }
                    // 显示删除按钮
                    holder.overlayImage.setVisibility(View.VISIBLE);
                    holder.contentLayout.setVisibility(View.VISIBLE);
                    // The position is captured at bind time and becomes deletePosition when
                    // tapped.
                    holder.contentLayout.setOnClickListener(view -> onDeleteClick(position, bean, view));
                    holder.contentLayout.setVisibility(View.VISIBLE);
                    holder.cornerImage.setVisibility(View.GONE);
                } else {
                    holder.overlayImage.setVisibility(View.GONE);
                    holder.titleText.setVisibility(View.GONE);
                    holder.contentLayout.setVisibility(View.GONE);
                    holder.carImage.setVisibility(View.GONE);
                    holder.statusImage.setVisibility(View.VISIBLE);
                }
                // The whole cell previews a real picture or, for the "add" slot, opens the photo
                // popup.
                holder.itemView.setOnClickListener(view -> onPictureClick(bean, position, view));
            }

            // 图片点击
            private void onPictureClick(TransferInfoBean.picBean bean, int position, View view) {
                // currentPicKey is recorded even for the "add" slot; that is how the later upload
                // reply finds the entry to fill.
                String imageUrl = bean.getPath();
                currentPicKey = bean.getKey();
                if (StringUtils.isNotEmpty(imageUrl)) {
                    ArrayList<CycleBean> list = new ArrayList<>();
                    int selectIndex = 0;
                    // Builds the preview from non-empty entries only, translating the grid
                    // position into an index in that filtered list. Example: [A, B, slot] with B
                    // tapped at position 1 gives list [A, B] and selectIndex 1.
                    for (int i = 0; i < pictures.size(); i++) {
                        TransferInfoBean.picBean picture = pictures.get(i);
                        String url = picture.getPath();
                        if (!TextUtils.isEmpty(url)) { // 跳过空的
                            if (i == position) {
                                selectIndex = list.size();
                            }
                            list.add(new CycleBean(url, picture.getName(), picture.getKey(), picture.getKey()));
                        }
                    }
                    openPicturePreview(selectIndex, list);
                } else {
                    showPhotoPopup();
                }
            }

            // 删除图片
            private void onDeleteClick(int position, TransferInfoBean.picBean bean, View contentLayout) {
                // Remembered because the reply handled in onPostFormHashMapResult does not carry the
                // position.
                deletePosition = position;
                // The server needs the stored image name. The clue "id" is added only when editing
                // a clue that has one, and pic_type marks this as a clue picture.
                HashMap<String, String> params = new HashMap<>();
                params.put("uid", userId);
                params.put("image_name", bean.getName());
                if(clueDetail != null && StringUtils.isNotEmpty(clueDetail.getData().getId())){
                    params.put("id", clueDetail.getData().getId());
                }
                params.put("pic_type", "clue_picture");
                String url = "https://www.youcku.com/Youcarm1/CrmClueAPI/del_image";
                // The loading dialog stays up until onPostFormHashMapResult dismisses it.
                DialogHelper.showLoadingDialog(CrmClueAddActivity.this.getContext());
                presenter.postFormHashMap(url, params);
            }
        };
        List<DelegateAdapter.Adapter> adapterList = new LinkedList<>();
        adapterList.add(picAdapter);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapterList);
        imgListRecycler.setAdapter(delegateAdapter);
    }

    @Override
    public void onPostFormHashMapResult(int code, Object object) {
        // Closes the dialog opened in onDeleteClick whatever the outcome.
        DialogHelper.dismissLoadingDialog();
        if (code != 200) {
            ToastUtils.show(this, object.toString());
        } else {
            try {
                JSONObject json = new JSONObject(object.toString());
                Logger.debug("ddddddddddd", "onDelNotAcceptFilef" + json.toString());
                // The entry is removed only after the server confirms; a non-200 reply leaves the
                // list untouched.
                pictures.remove(deletePosition);
                // Adds a placeholder only when none is left: the list is empty, or the last entry
                // has a path and there is room. Example: 5 uploaded, delete one, 4 remain all with
                // paths, so a placeholder is appended. If the placeholder was already at the end,
                // nothing is added. Its key is the current millisecond time.
                if (pictures.size() == 0 || (!TextUtils.isEmpty(pictures.get(pictures.size() - 1).getPath()) && pictures.size() < maxPictures)) {
                    String key = System.currentTimeMillis() + "";
                    pictures.add(new TransferInfoBean.picBean("", key + ".jpg", key));
                }
                if (picAdapter != null) {
                    // Needed because the adapter's count was fixed when it was built.
                    picAdapter.setItemCount(pictures.size());
                    picAdapter.notifyDataSetChanged();
                }
                ToastUtils.show(CrmClueAddActivity.this, json.getString("msg"));
            } catch (Exception e) {
                ToastUtils.show(CrmClueAddActivity.this, "数据有误");
            }
        }
    }

    @Override//上传图片
    public void onUploadImageResult(int code, Object object) {
        // Closes the waiting dialog opened in onActivityResult before the background upload
        // started.
        DialogHelper.dismissWaitingDialog();
        if (code != 200) {// 上传失败
            // Error replies are shown by their "msg" field when they are JSON, or as raw text
            // otherwise.
            try {
                JSONObject json = new JSONObject(object.toString());
                ToastUtils.show(CrmClueAddActivity.this, json.getString("msg"));
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.show(CrmClueAddActivity.this, object.toString());
            }
        } else {
            try {
                JSONObject json = new JSONObject(object.toString());
                String name = json.getJSONObject("data").getString("image_name");
                String url = json.getJSONObject("data").getString("oss_url");
                // Fills the tapped entry, normally the "add" slot, turning it into a real picture.
                for (int i = 0; i < pictures.size(); i++) {
                    if (pictures.get(i).getKey().equals(currentPicKey)) {//key相同
                        pictures.get(i).setName(name);
                        pictures.get(i).setPath(url);
                    }
                }
                // Appends a new slot if room remains. Example: four photos plus a slot (size 5)
                // become five photos and no new slot; two photos plus a slot (size 3) become three
                // photos plus a new slot.
                if (pictures.size() < maxPictures) {
                    String key = System.currentTimeMillis() + "";
                    TransferInfoBean.picBean bean = new TransferInfoBean.picBean("", key + ".jpg", key);
                    pictures.add(bean);
                }
                if (picAdapter != null) {
                    picAdapter.setItemCount(pictures.size());
                    picAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLoadResult(int code, Object object) {
        DialogHelper.dismissLoadingDialog();
        if (code != 200) {// 加载失败
            ToastUtils.show(CrmClueAddActivity.this, object.toString());
        } else {
            try {
                // The object is cast to org.json, reparsed through Gson's tree and then bound to
                // CrmClueAddSelectionBean.
                JSONObject json = (JSONObject) object;
                Gson gson = new Gson();
                JsonParser parser = new JsonParser();
                JsonElement je = parser.parse(json.toString());
                String ToReadCars = String.valueOf(je);
                CrmClueAddSelectionBean clueAddSelectionBean = gson.fromJson(ToReadCars, CrmClueAddSelectionBean.class);
                intentions = clueAddSelectionBean.getData().getIntention();  //线索意向
                clueSources = clueAddSelectionBean.getData().getClue_source();  //线索来源
                if (intentions != null) {
                    // Each option's value field becomes the PickBean name and its name field the
                    // PickBean value. The lists are appended to, not cleared.
                    for (int i = 0; i < intentions.size(); i++) {
                        PickBean bean = new PickBean();
                        bean.setName(intentions.get(i).getValue());
                        bean.setValue(String.valueOf(intentions.get(i).getName()));
                        intentionPicks.add(bean);
                    }
                }

                if (clueSources != null) {
                    for (int i = 0; i < clueSources.size(); i++) {
                        PickBean bean = new PickBean();
                        bean.setName(clueSources.get(i).getValue());
                        bean.setValue(String.valueOf(clueSources.get(i).getName()));
                        clueSourcePicks.add(bean);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any parse failure, including a missing data section, is reported by the
                // exception message.
                ToastUtils.show(CrmClueAddActivity.this, e.getMessage());
            }
        }
    }

    @Override
    public void onProvinceAndCityResult(int code, Object object) {
        if (code != 200) {// 加载失败
            ToastUtils.show(CrmClueAddActivity.this, object.toString());
        } else {
            // On success the presenter hands over an already-parsed ProvinceAndCity rather than
            // JSON.
            ProvinceAndCity provinceAndCity = (ProvinceAndCity) object;
            List<ProvinceAndCity.DataBean> data = provinceAndCity.getData();
            // If the payload has no data, provinces and cities keep whatever they held before.
            if (data != null) {
                provinces = new ArrayList<>();
                provinces.addAll(data);
                cities = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {// 遍历省
                    ArrayList<ProvinceAndCity.DataBean.CityBean> city = data.get(i).getCity();
                    cities.add(city);
                }
            }
        }
    }

    @Override
    public void onPostFormResult(int code, Object object) {
        // Re-enabled before the status check, so the button works again after a failed submit.
        binding.textView6.setEnabled(true);
        DialogHelper.dismissLoadingDialog();
        if (code != 200) {// 提交失败
            ToastUtils.show(CrmClueAddActivity.this, object.toString());
        } else {
            try {
                JSONObject data = (JSONObject) object;
                JSONObject jsonObject = data.getJSONObject("data");
                String clue_id = jsonObject.getString("clue_id");
                ToastUtils.show(CrmClueAddActivity.this, data.getString("msg"));
                // Event code 2 lets subscribed screens refresh; the detail screen then opens with
                // CLEAR_TOP, and this screen finishes.
                EventBus.getDefault().post(new CrmRefreshBean(2));
                Intent intent = new Intent(CrmClueAddActivity.this, CrmClueDetailActivity.class);
                intent.putExtra("fromPage", fromPage);
                intent.putExtra("clue_id", clue_id);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Routes all form taps to onClick; text_view6 is the submit button.
     */
    public final void bindClickListeners() {
        binding.textView1.setOnClickListener(this::onClick);
        binding.textView7.setOnClickListener(this::onClick);
        binding.textView2.setOnClickListener(this::onClick);
        binding.textView4.setOnClickListener(this::onClick);
        binding.textView3.setOnClickListener(this::onClick);
        binding.relativeLayout.setOnClickListener(this::onClick);
        binding.labels.setOnClickListener(this::onClick);
        binding.textView6.setOnClickListener(this::onClick);

        //编辑标签  点击
        binding.labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                Intent intent = new Intent(CrmClueAddActivity.this, CrmLabelChoseActivity.class);
                if (StringUtils.isNotEmpty(labelData)) {
                    intent.putExtra("before_chose", labelData);
                }
                // Request code 100 is handled in onActivityResult, which stores the returned label
                // data and names.
                startActivityForResult(intent, 100);
            }
        });
    }


    /**
     * Hides the keyboard before any picker or chooser opens, so it does not sit over the dialog.
     */
    public final void onClick(View view) {
        KeyboardUtil.hideKeyboard(this);
        switch (view.getId()) {
            case R.id.relative_layout:
            case R.id.text_view3:
            case R.id.labels: //编辑
                Intent intent = new Intent(CrmClueAddActivity.this, CrmLabelChoseActivity.class);
                // Passes the previous selection so the chooser can preselect it; omitted when
                // nothing was chosen yet.
                if (StringUtils.isNotEmpty(labelData)) {
                    intent.putExtra("before_chose", labelData);
                }
                startActivityForResult(intent, 100);
                break;
            case R.id.text_view1:////选择地址
                showCityPicker();
                break;
            case R.id.text_view4:
                showClueSourcePicker();
                break;
            case R.id.text_view2:
                showIntentionPicker();
                break;
            case R.id.text_view7:
                // The time picker always exists here because fillClueData builds it during
                // onCreate.
                cityPicker.show();
                break;
            case R.id.text_view6://提交
                submitClue();
                break;

        }
    }

    /**
     * 提交
     */
    public final void submitClue() {
        // 客户手机
        String mobile = StringUtils.getText(binding.editText5);
        // Checks run in order and stop at the first failure: mobile, then name, then intention.
        if (StringUtils.isEmpty(mobile) || !(ValidationUtil.isMobile(mobile))) {
            ToastUtils.show(this, "请输入正确的手机号");
            return;
        }
        // 姓名
        String name = StringUtils.getText(binding.editText3);
        if (StringUtils.isEmpty(name)) {
            ToastUtils.show(this, "请输入姓名");
            return;
        }

        // 线索意向
        String intention = StringUtils.getText(binding.textView2);
        // Intention is checked by its displayed text, but the submitted value is the view's tag.
        if (StringUtils.isEmpty(intention)) {
            ToastUtils.show(this, "请选择客户意向");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("uid", userId);
        params.put("mobile", mobile);
        params.put("real_name", name);
        params.put("intention", (String) binding.textView2.getTag());
        params.put("label_data", labelData);
        params.put("corporate_name", StringUtils.getText(binding.editText1));  //公司名称
        params.put("city_id", cityId);
        params.put("landline", StringUtils.getText(binding.editText2));
        params.put("we_chat", StringUtils.getText(binding.editText6));  //微信
        params.put("clue_source", (String) binding.textView4.getTag());  //线索来源


        String dateString = StringUtils.getText(binding.textView7);  //咨询日期
        // An empty date sends "0"; otherwise the "yyyy-MM-dd HH:mm" text is sent as a seconds
        // value.
        if (StringUtils.isEmpty(dateString)) {
            params.put("consulting_date", "0");
        } else {
            params.put("consulting_date", AppUtils.parseDateToSeconds(dateString, "yyyy-MM-dd HH:mm") + "");
        }

        params.put("remark", StringUtils.getText(binding.editText4));//备注

        String background_picture = "";
        StringBuilder imagesBuilder = new StringBuilder();
        // Joins the names of entries with both a name and a path, so the "add" slot is skipped.
        // Example: photos a.jpg and b.jpg plus a slot give "a.jpg,b.jpg" once the trailing comma
        // is cut.
        for (int i = 0; i < pictures.size(); i++) {

            TransferInfoBean.picBean bean = pictures.get(i);
            String imageName = bean.getName();
            String path = bean.getPath();

            if (!TextUtils.isEmpty(imageName) && !TextUtils.isEmpty(path)) {
                imagesBuilder.append(imageName).append(",");
            }
        }
        background_picture = imagesBuilder.toString();
        if (background_picture.endsWith(",")) {
            background_picture = background_picture.substring(0, background_picture.length() - 1);
        }
        params.put("picture", background_picture);
        // Stays disabled until onPostFormResult runs, which blocks a second submit while a request
        // is in flight.
        binding.textView6.setEnabled(false);
        // Create mode posts to create_clue; edit mode adds clue_id and posts to update_clue with
        // postFormWithHeaders.
        if (clueDetail == null) {
            String addUrl = "https://www.youcku.com/Youcarm1/CrmClueAPI/create_clue";
            presenter.postFormMap(addUrl, params);

        } else {
            params.put("clue_id", clueDetail.getData().getId());
            String addUrl = "https://www.youcku.com/Youcarm1/CrmClueAPI/update_clue";
            presenter.postFormWithHeaders(addUrl, params);
        }
        Logger.debug("ddddddddddddd", params.toString());
    }

    //设置咨询日期
    public final void showConsultingDatePicker() {
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(Calendar.getInstance().getTime());//当前日期时间
        //起始时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months start at zero and leniently roll over, so month 12 becomes the first
        // month of the following year, and month 1 in the end date is the second month.
        startDate.set(2000, 12, 1);
        //结束时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050, 1, 1);
        cityPicker = new TimePickerBuilder(this, (date, v) -> {
                    onTimeSet(date, v);
                })
                .setTimeSelectChangeListener(CrmClueAddActivity::onTimeChanged)
                .setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(true)
                .setCenterLabel(true)
                .addOnCancelClickListener(CrmClueAddActivity::onTimeDismiss)
                .setRangDate(startDate, endDate)
                .setDate(selectedDate).build();
        Dialog pickerDialog = cityPicker.getDialog();
        // Stretches the picker to full width at the bottom of the screen, with the down animation
        // and a light 0.1 dim.
        if (null != pickerDialog) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            cityPicker.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = pickerDialog.getWindow();
            if (null != dialogWindow) {
                dialogWindow.setWindowAnimations(R.style.PickerViewAnimateDown);  // 修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);

                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    /**
     * Empty handler wired to the picker's cancel button.
     */
    public static void onTimeDismiss(View view) {

    }

    /**
     * Empty handler wired to the picker's selection-change callback.
     */
    public static void onTimeChanged(Date date) {

    }

    /**
     * Formats to minute precision so the shown text matches the "yyyy-MM-dd HH:mm" pattern used
     * when parsing.
     */
    private void onTimeSet(Date date, View v) {
        String time = AppUtils.formatDateHourMinute(date);
        binding.textView7.setText(time);
        consultingTime = AppUtils.parseDateToSeconds(time, "yyyy-MM-dd HH:mm");

        Logger.debug("ddddddd", consultingTime + "?????????????");
    }


    //线索来源
    public final void showClueSourcePicker() {
        // Does nothing until onLoadResult has filled the options.
        if (clueSourcePicks.size() > 0) {
            //显示结果 展示
            DatePickerUtil.showOptionPicker(CrmClueAddActivity.this, binding.textView4, clueSourcePicks);
        }
    }

    //意向
    public final void showIntentionPicker() {
        // Same guard as the clue-source picker, using intentionPicks.
        if (intentionPicks.size() > 0) {
            //显示结果 展示
            DatePickerUtil.showOptionPicker(CrmClueAddActivity.this, binding.textView2, intentionPicks);
        }
    }

    /**
     * Two-level province/city picker using the lists filled by onProvinceAndCityResult; selection
     * is handled in onCitySelected.
     */
    public final void showCityPicker() {
        KeyboardUtil.hideKeyboard(CrmClueAddActivity.this);
        OptionsPickerView pvOptions = new OptionsPickerBuilder(CrmClueAddActivity.this, this::onCitySelected).setTitleText("请选择")
                .setContentTextSize(16)
                .setDividerColor(Color.parseColor("#D8D8D8"))
                .setSelectOptions(0, 1)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.parseColor("#F9F9F9"))
                .setTextColorOut(Color.parseColor("#BFBFBF"))
                .setSubmitColor(Color.parseColor("#3E90FF"))
                .setCancelColor(Color.parseColor("#3E90FF"))
                .setTextColorCenter(Color.parseColor("#2A2A2A"))
                .isCenterLabel(true)
                .setCyclic(false)
                .setOutSideColor(0)
                .setOutSideCancelable(false)
                .build();
        pvOptions.setPicker(provinces, cities);
        pvOptions.show();
    }

    /**
     * Indexes into the parallel lists: options1 picks the province and options2 the city within
     * it; options3 is not used.
     */
    private void onCitySelected(int options1, int options2, int options3, View v) {
        String proviceName = provinces.get(options1).getProvince();
        String cityName = cities.get(options1).get(options2).getName();
        // Provinces named "直辖市" show the city alone; others show "province-city".
        if ("直辖市".equals(proviceName)) {
            binding.textView1.setText(cityName);
        } else {
            binding.textView1.setText(proviceName + "-" + cityName);
        }
        cityId = cities.get(options1).get(options2).getId();
        Logger.debug("ddddddddd", cityId + "cityId");
    }

    /**
     * Shows a bottom popup with camera, album and cancel buttons; the video option and its divider
     * are hidden.
     */
    public final void showPhotoPopup() {
        // This view is inflated only to be passed as the anchor for showAtLocation.
        View content = LayoutInflater.from(this).inflate(R.layout.activity_car_details, null);
        View view = View.inflate(this, R.layout.pw_select_photo, null);
        LinearLayout layout = view.findViewById(R.id.ll_popup);

        layout.setBackgroundResource(R.drawable.shape_corner_gray);
        Button cameraBtn = view.findViewById(R.id.bt_take_photo);
        Button galleryBtn = view.findViewById(R.id.bt_select_photo);
        Button cancelBtn = view.findViewById(R.id.bt_cancel);
        Button videoBtn = view.findViewById(R.id.bt_select_video);
        View lineView = view.findViewById(R.id.view_line);
        videoBtn.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
        Resources systemResources = getResources();
        DisplayMetrics metrics = systemResources.getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        // The popup spans the screen width and is 250 dp tall.
        PopupWindow popupWindow = new PopupWindow(view, screenWidth, DensityUtil.dp2px(CrmClueAddActivity.this, 250));
        View.OnClickListener onClickListener = v -> onPhotoOptionClick(popupWindow, v);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        getWindow().setAttributes(attributes);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(content, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindow.setOnDismissListener(this::restoreWindowAlpha);
        cameraBtn.setOnClickListener(onClickListener);
        galleryBtn.setOnClickListener(onClickListener);
        cancelBtn.setOnClickListener(onClickListener);
        // This replaces the dismiss listener set a few lines above, so restoreWindowAlphaOnDismiss
        // is the one that runs.
        popupWindow.setOnDismissListener(this::restoreWindowAlphaOnDismiss);
    }

    private void onPhotoOptionClick(PopupWindow popupWindow, View view) {
        switch (view.getId()) {
            case R.id.bt_take_photo:
                // When the call returns true the camera opens right away; request codes 1 and 2
                // match the branches in onRequestPermissionsResult.
                if (PermissionDialogUtils.requestMissingPermissions(CrmClueAddActivity.this,
                        new String[]{Manifest.permission.CAMERA}, 1)) {
                    try {
                        AlbumLauncher.openCamera(CrmClueAddActivity.this, 1);
                    } catch (Exception e) {
                        ToastUtils.show(CrmClueAddActivity.this, "无法打开相机");
                    }
                }
                break;
            case R.id.bt_select_photo: //选择照片
                if (PermissionDialogUtils.requestMissingPermissions(CrmClueAddActivity.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2)) {
                    try {
                        AlbumLauncher.openAlbum(CrmClueAddActivity.this, 1, 2);
                    } catch (Exception e) {
                        ToastUtils.show(CrmClueAddActivity.this, "无法打开相册");
                    }
                }
                break;
            case R.id.bt_cancel:
                break;
        }
        // Every button, cancel included, closes the popup.
        popupWindow.dismiss();
    }

    private void restoreWindowAlpha() {//恢复原来window 透明度
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 1f;
        getWindow().setAttributes(attributes);
    }

    private void restoreWindowAlphaOnDismiss() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 1f;
        getWindow().setAttributes(attributes);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1://相机

                // Only the first result is read, since each request asks for exactly one
                // permission.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Reopens the same picker that the tap would have opened; its result is
                    // handled in onActivityResult under request code 1 or 2.
                    AlbumLauncher.openCamera(this, 1);
                } else {
                    ToastUtils.show(this, "没有权限");
                }
                break;
            case 2://相册
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    AlbumLauncher.openAlbum(this, 1, 2);
                } else {
                    ToastUtils.show(this, "没有权限");
                }
                break;
        }
    }

    /**
     * Sends only the URLs plus the start index to the image viewer; names and keys in the
     * CycleBean list are dropped.
     */
    public final void openPicturePreview(int selectIndex, ArrayList<CycleBean> list) {
        ArrayList<String> arrayList = new ArrayList<>();
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                arrayList.add(list.get(i).getUrl());
            }
        }
        Intent intent = new Intent(CrmClueAddActivity.this, CarImageListActivity.class);
        intent.putExtra("image_list", arrayList);
        intent.putExtra("title", "查看图片");
        intent.putExtra("position", selectIndex);
        startActivity(intent);
    }

    /**
     * Called on the executor thread after re-encoding; imagePath then points to the processed
     * copy, and the reply arrives in onUploadImageResult.
     */
    public final void uploadPicture() {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", userId);
        params.put("path", imagePath);
        // The clue "id" is attached only in edit mode, as in onDeleteClick.
        if(clueDetail != null && StringUtils.isNotEmpty(clueDetail.getData().getId())){
            params.put("id",clueDetail.getData().getId());
        }
        String url = "https://www.youcku.com/Youcarm1/CrmClueAPI/upload_image";
        presenter.uploadImage(url, params);
    }

    /**
     * 选择图片回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent returns early for every request code, including the label chooser's 100.
        if (data == null) {
            return;
        }
        // Codes 1 and 2 are camera and album results; only the first returned photo is used.
        if (requestCode == 1 || requestCode == 2) {
            if (resultCode == RESULT_CANCELED) return;    //取消
            try {
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                Gson gson = new Gson();
                Logger.debug("ddddddddddddddddd", ">>>resultPhotos???" + gson.toJson(resultPhotos));

                if (resultPhotos != null && resultPhotos.size() > 0) {
                    Photo photo = resultPhotos.get(0);
                    if (photo != null) {
                        imagePath = photo.path;  //路径
                        photoUri = photo.uri;
                    }
                }
                // Stops with a toast if no path is known or the file is gone, before any dialog
                // opens.
                if (imagePath == null) {
                    ToastUtils.show(CrmClueAddActivity.this, "图片不存在");
                    return;
                }
                File file = new File(imagePath);
                if (!file.exists()) {
                    ToastUtils.show(CrmClueAddActivity.this, "图片不存在");
                    return;
                }
                // Closed in onUploadImageResult, or in the catch below if the task cannot be started.
                DialogHelper.showWaitingDialogCancelable(CrmClueAddActivity.this, "加载图片耗费时间较长,请耐心等待...", false);
                // Runs on the executor, whose PriorityBlockingQueue orders waiting tasks by
                // priority; with an unbounded queue no more than the five core threads ever run.
                executor.execute(new BackgroundTask(1) {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void run() {
                        // From Android Q the image is decoded from its content URI and saved to a
                        // new file; on older versions the file path is compressed with the
                        // arguments 480, 800 and 1024. In both cases imagePath is then pointed at
                        // the new file.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            File file = BitmapUtil.createImageFile(CrmClueAddActivity.this);
                            if (file != null) {
                                Bitmap bitmap = BitmapUtil.getBitmapFromUri(photoUri, CrmClueAddActivity.this);

                                if (bitmap != null) {
                                    BitmapUtil.saveBitmap(bitmap, file.getAbsolutePath());
                                    bitmap.recycle();
                                    imagePath = (file.getPath());
                                }
                            }
                        } else {
                            File file = new File(BitmapUtil.getImageDir(CrmClueAddActivity.this), AppUtils.createTimestampRandomId() + ".jpg");
                            BitmapUtil.compressImage(imagePath, file.getPath(), 480, 800, 1024);
                            imagePath = (file.getPath());
                        }
                        uploadPicture();
                    }
                });
            } catch (Exception e) {
                DialogHelper.dismissWaitingDialog();
                // Clears the path so a failed start does not leave the previous image queued for
                // reuse.
                imagePath = null;
                ToastUtils.show(CrmClueAddActivity.this, "无法上传图片");
                e.printStackTrace();
            }
        } else if (requestCode == 100) {
            // The label chooser returns the raw selection under "data", sent as label_data on
            // submit, and the display names under "list".
            labelData = data.getStringExtra("data");
            labelList = data.getStringArrayListExtra("list");
            Logger.debug("dddddddddddddd",String.valueOf(labelList) + "------" );
            // A null list shows the textView3 placeholder instead of the labels view.
            if (labelList != null) {
                binding.labels.setLabels(labelList);
                binding.textView3.setVisibility(View.GONE);
                binding.labels.setVisibility(View.VISIBLE);
            } else {
                binding.textView3.setVisibility(View.VISIBLE);
                binding.labels.setVisibility(View.GONE);
            }
        }
    }
}
