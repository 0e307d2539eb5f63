/*
 * Loads and shows the basic information of one clue: contact, labels, company, source, remark and
 * a grid of pictures. loadDetail sends uid, clue_id and an optional msg_id to the presenter.
 * showFollowUpDetail parses a 200 reply into detailBean and calls bindDetail, which fills the
 * bound views; any other code is shown as a toast. bindDetail wires the phone-call flow, the label
 * dialog and setupImageGrid, whose picture taps go through openImageViewer to openImageList and
 * the image viewer screen. A give-up section is shown only when sourceActivity names one of two
 * high-sea screens.
 */
package www.youcku.com.youchebutler.fragment.crm;

import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.CluesFollowUpDetailPresenter;
import unnamed.CluesFollowUpDetailView;
import unnamed.DialogHelper;
import unnamed.GridLayoutConfig;
import unnamed.LabelListDialog;
import unnamed.PermissionDialogUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.carsource.CarImageListActivity;
import www.youcku.com.youchebutler.adapter.ImgGridLayoutAdapter;
import www.youcku.com.youchebutler.bean.CrmClueDetailBean;
import www.youcku.com.youchebutler.bean.CycleBean;
import www.youcku.com.youchebutler.databinding.FragmentCrmClueDetailInfoBinding;
import www.youcku.com.youchebutler.mvp.MVPBaseFragment;
import www.youcku.com.youchebutler.view.MaxRecyclerView;

public class CrmClueDetailInfoFragment extends MVPBaseFragment<CluesFollowUpDetailView, CluesFollowUpDetailPresenter> implements CluesFollowUpDetailView {

    /**
     * Sent as clue_id; written to and read back from saved state.
     */
    public String clueId;
    /**
     * Null until the first 200 reply is parsed; each later 200 reply replaces it.
     */
    public CrmClueDetailBean detailBean;
    public FragmentCrmClueDetailInfoBinding binding;
    public Context context;
    /**
     * Name of the opening screen, compared in bindDetail to decide whether the give-up section is
     * shown.
     */
    public String sourceActivity;
    public ImgGridLayoutAdapter imageAdapter;
    /**
     * Optional; sent as msg_id only when not empty.
     */
    public String msgId;

    public CrmClueDetailInfoFragment() {
        // Required empty public constructor
    }

    public static CrmClueDetailInfoFragment newInstance(Context context, String sourceActivity, String clueId, String msgId) {
        CrmClueDetailInfoFragment fragment = new CrmClueDetailInfoFragment();
        // The Bundle set as arguments stays empty; every value is passed through fields.
        Bundle bundle = new Bundle();
        fragment.clueId = clueId;
        fragment.context = context;
        fragment.sourceActivity = sourceActivity;
        fragment.msgId = msgId;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The request is sent on each view creation, so the detail is loaded again whenever the
        // view is rebuilt.
        binding = FragmentCrmClueDetailInfoBinding.inflate(getLayoutInflater());
        loadDetail();
        return binding.getRoot();
    }

    public void loadDetail() {
        HashMap params = new HashMap<>();
        params.put("uid", userId);
        params.put("clue_id", clueId);
        // An empty or null msgId leaves the key out of the request entirely.
        if (StringUtils.isNotEmpty(msgId)) {
            params.put("msg_id", msgId);
        }
        presenter.loadFollowUpDetail("https://api.crm.example/Youcarm1/CrmClueAPI/clue_info", params);
    }


    /**
     * Returns null before the first good reply, so callers must check.
     */
    public CrmClueDetailBean getDetailBean() {
        return detailBean;
    }


    @Override
    public void showFollowUpDetail(int what, Object regObj) {
        // The waiting dialog is dismissed on every reply, good or bad.
        DialogHelper.dismissWaitingDialog();
        switch (what) {
            case 200:
                try {
                    JSONObject jsonObject = (JSONObject) regObj;
                    Gson gson = new Gson();
                    detailBean = gson.fromJson(String.valueOf(jsonObject), CrmClueDetailBean.class);
                    bindDetail();
                } catch (Exception json) {
                    // A reply that fails to parse or bind is only logged; no toast is shown and
                    // the views keep their earlier content.
                    json.printStackTrace();
                }
                break;
            default:
                try {
                    // A non-200 reply is read as JSON and its msg field shown; if it is not JSON
                    // or lacks msg, the raw text is shown instead. regObj must not be null.
                    JSONObject jsonObject = new JSONObject(regObj.toString());
                    String errStr=jsonObject.getString("msg");
                    ToastUtils.show(context, errStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.show(context, regObj.toString());
               }

                break;
        }
    }

    public final void bindDetail() {
        // detailBean and its data must be non-null here; nullToEmpty gives each text view an empty
        // string for a null field.
        CrmClueDetailBean.DataBean bean = detailBean.getData();

        // The four give-up fields are shown only for the two high-sea source names; any other or
        // empty source hides the whole section.
        if (StringUtils.isNotEmpty(sourceActivity)
                && (sourceActivity.equals("CrmCluesHighSeaActivity") || sourceActivity.equals("CrmSearchClueHighSeasActivity"))) {
            binding.linearLayout.setVisibility(View.VISIBLE);
            binding.textView3.setText(StringUtils.nullToEmpty(bean.getCreate_user_name()));
            binding.textView7.setText(StringUtils.nullToEmpty(bean.getGive_up_user()));
            binding.textView9.setText(StringUtils.nullToEmpty(bean.getGive_up_time()));
            binding.textView8.setText(StringUtils.nullToEmpty(bean.getGive_up_reason()));
        } else {
            binding.linearLayout.setVisibility(View.GONE);
        }
        binding.textView12.setText(StringUtils.nullToEmpty(bean.getMobile()));
        // The listener captures this bean, so a later reply binds a new listener with the new
        // number.
        binding.textView12.setOnClickListener((view) -> callMobile(bean, view));

        binding.textView11.setText(StringUtils.nullToEmpty(bean.getReal_name()));
        binding.textView4.setText(StringUtils.nullToEmpty(bean.getIntention_name()));

        // Up to 10 labels are shown as they are; more are cut to the first 10 plus an ellipsis
        // label, so 13 labels show 11 chips. A null or empty label list hides the label view and
        // shows "--" instead.
        if (bean.getLabel_name() != null && bean.getLabel_name().size() != 0) {
            if (bean.getLabel_name().size() > 10) {
                List<String> labels = new ArrayList<>();
                labels.addAll(bean.getLabel_name().subList(0, 10));
                labels.add("...");
                binding.labelsView.setLabels(labels);
            } else {
                binding.labelsView.setLabels(bean.getLabel_name());
            }
            binding.labelsView.setVisibility(View.VISIBLE);
            binding.textView5.setVisibility(View.GONE);
        } else {
            binding.textView5.setVisibility(View.VISIBLE);
            binding.textView5.setText("--");
            binding.labelsView.setVisibility(View.GONE);
        }
        binding.textView2.setText(StringUtils.nullToEmpty(bean.getCorporate_name()));
        binding.textView10.setText(StringUtils.nullToEmpty(bean.getLandline()));
        binding.textView15.setText(StringUtils.nullToEmpty(bean.getWe_chat()));
        binding.textView1.setText(StringUtils.nullToEmpty(bean.getProvince_city()));
        binding.textView6.setText(StringUtils.nullToEmpty(bean.getClue_source_name()));
        binding.textView14.setText(StringUtils.nullToEmpty(bean.getConsulting_date()));
        // A null picture list leaves the grid as it was.
        setupImageGrid(binding.recyclerView, bean.getPic_url());
        binding.textView13.setText(StringUtils.nullToEmpty(bean.getRemark()));
        // Tapping any label or the label row opens a dialog with the full, untruncated label list.
        binding.labelsView.setOnLabelClickListener((view, data, position) -> onLabelClick(bean, view, data, position));
        binding.relativeLayout1.setOnClickListener((view) -> showLabelDialog(bean, view));

    }

    /**
     * The tapped view, data and position are not used; every tap shows the same full list.
     */
    private void onLabelClick(CrmClueDetailBean.DataBean bean, TextView view, Object data, int position) {
        LabelListDialog.Builder builder = new LabelListDialog.Builder(context);
        builder.setLabels(bean.getLabel_name());
        builder.create().show();
    }

    /**
     * 拨打电话
     */
    private void callMobile(CrmClueDetailBean.DataBean bean, View v) {
        // An empty or null number stops here with a toast, before any dialog is shown.
        if (StringUtils.isEmpty(bean.getMobile())) {
            ToastUtils.show(getActivity(), "电话号码获取失败");
            return;
        }
        DialogHelper.showCenteredConfirmDialog(getActivity(), "呼叫?", bean.getMobile(), "取消",
                "呼叫", new DialogHelper.ChoiceListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        // The call intent is built only after the CALL_PHONE permission is
                        // granted; a denial shows a toast and nothing is dialed.
                        PermissionDialogUtils.requestPermission(getActivity(), Manifest.permission.CALL_PHONE, new PermissionDialogUtils.Callback() {
                            @Override
                            public void onGranted() {
                                Intent callIntent = AppUtils.createCallIntent(bean.getMobile());
                                startActivity(callIntent);
                            }

                            @Override
                            public void onDenied() {
                                ToastUtils.show(getActivity(), "您拒绝了电话权限，无法拨打电话");
                            }
                        });
                    }
                });
    }

    private void showLabelDialog(CrmClueDetailBean.DataBean bean, View view) {
        LabelListDialog.Builder builder = new LabelListDialog.Builder(context);
        builder.setLabels(bean.getLabel_name());
        builder.create().show();
    }

    /**
     * Builds a three-column grid with a vertical gap of 9 and a horizontal gap of 10, through a
     * VirtualLayoutManager and a DelegateAdapter holding one image adapter sized to the list.
     */
    public final void setupImageGrid(MaxRecyclerView recyclerView, List<CrmClueDetailBean.DataBean.PicUrlBean> picList) {

        // With no picture list the grid gets no layout manager or adapter, and imageAdapter keeps
        // its earlier value.
        if (picList == null) return;

        // 创建VirtualLayoutManager对象
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // 设置是否要嵌套滑动
        recyclerView.setNestedScrollingEnabled(false);
        // 设置是否可以提升性能
        recyclerView.setHasFixedSize(true);
        // 设置回收池大小
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 10);

        GridLayoutConfig gridLayoutHelper = new GridLayoutConfig(3);
        gridLayoutHelper.setVGap(9);
        gridLayoutHelper.setHGap(10);
        gridLayoutHelper.setAutoExpand(false);
        // The anonymous subclass draws each cell: it loads the picture into the overlay image and
        // hides the other parts of the shared cell layout.
        imageAdapter = new ImgGridLayoutAdapter(context, gridLayoutHelper, picList.size()) {
            @SuppressLint("CheckResult")
            @Override
            public void onBindViewHolder(ImgGridLayoutAdapter.MainViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Guards against positions outside the list, including an empty list, before get
                // is called.
                if (picList.size() == 0 || picList.size() <= position || position < 0) {
                    return;
                }
                CrmClueDetailBean.DataBean.PicUrlBean image = picList.get(position);
                if (image == null) return;
                String imageUrl = image.getUrl();
                // An empty URL skips the load and leaves the status image as the base binding set
                // it, but the cell is still shown and clickable.
                if (StringUtils.isNotEmpty(imageUrl)) {
                    holder.statusImage.setVisibility(View.GONE);

                    String imageUrlStr = imageUrl;
                    String extraStr = "";
                    // A URL containing "?OSSAccessKeyId" is split there. The part before is
                    // loaded, and the part after feeds the ObjectKey used as the signature. For
                    // example, "a.jpg?OSSAccessKeyId=x" loads "a.jpg" with "=x" as the extra part.
                    // Without the marker, the whole URL is loaded.
                    if (imageUrl.split("\\?OSSAccessKeyId").length > 1) {
                        imageUrlStr = imageUrl.split("\\?OSSAccessKeyId")[0];
                        extraStr = imageUrl.split("\\?OSSAccessKeyId")[1];
                    }
                    RequestOptions options = new RequestOptions();

                    // Glide adds the signature to its cache key, so the same base URL with a
                    // different extra part is fetched again rather than served from cache.
                    ObjectKey dv = new ObjectKey(extraStr);
                    options.signature(dv);
                    options.placeholder(R.drawable.list_empty_bg);
                    Glide.with(CrmClueDetailInfoFragment.this.context)
                            .applyDefaultRequestOptions(options)
                            .load(imageUrlStr)
                            .into(holder.overlayImage);
                }
                holder.overlayImage.setVisibility(View.VISIBLE);
                holder.titleText.setVisibility(View.GONE);
                holder.contentLayout.setVisibility(View.GONE);
                holder.carImage.setVisibility(View.GONE);
                // The listener captures this cell's bean and position; openImageViewer ignores the
                // tap when that bean's URL is empty.
                holder.itemView.setOnClickListener((v) -> openImageViewer(image, picList, position, v));
            }

            private void openImageViewer(CrmClueDetailBean.DataBean.PicUrlBean image, List<CrmClueDetailBean.DataBean.PicUrlBean> picList, int position, View v) {

                String imageUrl = image.getUrl();
                if (StringUtils.isNotEmpty(imageUrl)) {
                    ArrayList<CycleBean> images = new ArrayList<>();
                    // 图片预览
                    int newPosition = 0;
                    // Pictures with empty URLs are dropped, so the tapped index is remapped to its
                    // place in the filtered list: for URLs a, empty, c and a tap on position 2,
                    // images holds a and c and newPosition is 1.
                    for (int i = 0; i < picList.size(); i++) {
                        CrmClueDetailBean.DataBean.PicUrlBean pic = picList.get(i);
                        String url = pic.getUrl();

                        if (!TextUtils.isEmpty(url)) {
                            if (i == position) {
                                newPosition = images.size();
                            }

                            CycleBean cycleBean = new CycleBean(url, pic.getImage_name(), "", "");
                            images.add(cycleBean);
                        }
                    }
                    // 开启图片
                    openImageList(newPosition, images);
                }
            }


        };
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(imageAdapter);

        // The DelegateAdapter routes each position to the single sub-adapter and its grid config
        // through the shared layout manager.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
    }

    /**
     * Copies only the URLs; a null or empty list still opens the viewer with an empty image_list.
     * The position extra indexes into that URL list.
     */
    public final void openImageList(int newPosition, ArrayList<CycleBean> images) {
        ArrayList<String> list = new ArrayList<>();
        if (images != null && images.size() != 0) {
            for (int i = 0; i < images.size(); i++) {
                String url = images.get(i).getUrl();
                list.add(url);
            }
        }
        Intent intent = new Intent(context, CarImageListActivity.class);
        intent.putExtra("image_list", list);
        intent.putExtra("title", "查看图片");
        intent.putExtra("position", newPosition);
        startActivity(intent);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Umeng page timing starts here and ends in onPause, recorded under this fragment's name.
        MobclickAgent.onPageStart("CrmClueDetailInfoFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CrmClueDetailInfoFragment");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the clue id comes from saved state and context is reset to the host
        // activity, so Glide, the dialogs and the intents get the current activity.
        if (savedInstanceState != null) {
            clueId = savedInstanceState.getString("clueId");
            context = getActivity();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("clueId", clueId);
    }
}
