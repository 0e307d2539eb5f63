/*
 * Fetches the list of new-car models once on create, when the network is available, and shows it
 * as an indexed list with a side bar that jumps between sections. showResult flattens the server's
 * groups into the contacts list. Each group carries an index mark, and each entry in a group may
 * add a brand header row followed by one row per model, with every row tagged with its group's
 * mark. The same marks feed the side bar letters, the section headers drawn by SectionDecoration
 * and the side-bar scroll lookup. setupList must run before the response arrives, since showResult
 * uses the adapter and layout manager it creates.
 */
package www.youcku.com.youchebutler.activity.mine.newcar;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ChoseCarPresenter;
import unnamed.DialogHelper;
import unnamed.ToastUtils;
import unnamed.CarModelView;
import unnamed.NetworkUtil;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.NewCarChooseAdapter;
import www.youcku.com.youchebutler.bean.MarkBean;
import www.youcku.com.youchebutler.bean.NewCarModelBean;
import www.youcku.com.youchebutler.bean.NewContactBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.utils.SlideInOutLeftItemAnimator;
import www.youcku.com.youchebutler.view.SectionDecoration;
import www.youcku.com.youchebutler.view.SideBar;

/** 选择新车 */
public class ChoseNewCarActivity extends MVPBaseActivity<CarModelView, ChoseCarPresenter> implements CarModelView {

    public RecyclerView recyclerView;
    public SideBar sideBar;
    public TextView titleView;
    public RelativeLayout rootLayout;

    public NewCarChooseAdapter carAdapter;
    public LinearLayoutManager layoutManager;

    /**
     * Holds the flattened rows in display order. List index i is also adapter position i, which
     * buildMarks and scrollToSection rely on.
     */
    public final List<NewContactBean> contacts = new ArrayList<>();
    /**
     * Holds the parsed server groups. Each response appends to it, and it is used only to build
     * contacts.
     */
    public final List<NewCarModelBean> carModels = new ArrayList<>();


    /**
     * Scrolls so that the first row whose tag equals targetTag sits at the top of the list. An
     * empty tag, an empty list or a tag with no rows leaves the position unchanged.
     */
    private void scrollToSection(List<NewContactBean> contacts, String targetTag) {
        if (TextUtils.isEmpty(targetTag) || contacts.size() <= 0) return;
        for (int i = 0; i < contacts.size(); i++) {
            if (targetTag.equals(contacts.get(i).getIndexTag())) {
                layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    public final void initViews() {
        recyclerView = findViewById(R.id.recycler_view);
        sideBar = findViewById(R.id.side_bar);
        titleView = findViewById(R.id.tv_title);
        rootLayout = findViewById(R.id.rel_root);
    }

    /**
     * Shows the loading dialog, which showResult or showError later dismisses, then asks the
     * presenter for the list with the user's id and token.
     */
    public final void requestCarList() {
        DialogHelper.showLoadingDialog(this);
        String url = "https://www.youcku.com/Youcarm1/AppointmentAPI/appointment_list";
        presenter.fetchCars(url, userId, token);
    }

    @Override
    public void showError(String message) {
        DialogHelper.dismissLoadingDialog();
        ToastUtils.show(this, message);
    }

    public final void setSideBarListener(List<NewContactBean> contacts) {
        // The listener captures the list passed in here, so side-bar taps search those rows.
        sideBar.setIndexChangeListener(tag -> scrollToSection(contacts, tag));
    }

    /**
     * Creates the adapter and layout manager but attaches only the manager. The adapter is
     * attached in showResult once the data is loaded.
     */
    public final void setupList() {
        titleView.setText("选择车型");
        rootLayout.setBackgroundResource(R.color.bg_f6);
        carAdapter = new NewCarChooseAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Builds one mark per row at the same index, so the section decoration can find a row's group
     * by position. For example, rows tagged A, A, B give marks A, A, B.
     */
    public final List<MarkBean> buildMarks(List<NewContactBean> contacts) {
        List<MarkBean> marks = new ArrayList<>();
        for (int i = 0; i < contacts.size(); i++) {
            MarkBean markBean = new MarkBean();
            markBean.setMark(contacts.get(i).getIndexTag());
            marks.add(markBean);
        }
        return marks;
    }

    @Override
    public void showResult(Object response) {
        DialogHelper.dismissLoadingDialog();
        JSONObject responseObj = (JSONObject) response;
        try {
            JSONArray configArray = responseObj.getJSONArray("config_arr");
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            JsonArray jsonArray = parser.parse(configArray.toString()).getAsJsonArray();
            StringBuilder indices = new StringBuilder();
            for (JsonElement element : jsonArray) {
                NewCarModelBean carModelBean = gson.fromJson(element, NewCarModelBean.class);
                indices.append(carModelBean.getMark());
                carModels.add(carModelBean);
            }
            for (int i = 0; i < carModels.size(); i++) {
                NewCarModelBean items = carModels.get(i);
                List<NewCarModelBean.InfoBean> infoBeans = items.getInfo();
                if (infoBeans != null) {
                    for (int j = 0; j < infoBeans.size(); j++) {
                        NewCarModelBean.InfoBean infoBean = infoBeans.get(j);
                        List<NewCarModelBean.InfoBean.BrandInfoBean> brandInfoBeans = infoBean.getBrand_info();
                        // A missing brand_info is treated as having no models, so the entry
                        // contributes at most its header row.
                        if (brandInfoBeans == null) brandInfoBeans = new ArrayList<>();
                        // A brand header row is added only when the entry's brand is non-null and
                        // non-empty. Unlike the model rows that follow it, it carries no model id,
                        // price or config id.
                        if (infoBean.getBrand() != null & !"".equals(infoBean.getBrand())) {
                            NewContactBean contactBean = new NewContactBean();
                            contactBean.setBrand(infoBean.getBrand());
                            contactBean.setImgPath(infoBean.getPic());
                            contactBean.setName(infoBean.getBrand());
                            contactBean.setIndexTag(items.getMark());
                            contacts.add(contactBean);
                        }
                        for (NewCarModelBean.InfoBean.BrandInfoBean brandInfoBean : brandInfoBeans) {
                            NewContactBean contactBean = new NewContactBean();
                            contactBean.setBrand(brandInfoBean.getBrand());
                            contactBean.setName(brandInfoBean.getType_name());
                            contactBean.setImgPath(brandInfoBean.getPic_surface_1());
                            contactBean.setNcId(brandInfoBean.getN_c_id());
                            contactBean.setMinPrice(brandInfoBean.getMin_price());
                            contactBean.setConfigId(brandInfoBean.getConfig_id());
                            contactBean.setSeries(brandInfoBean.getSeries());
                            contactBean.setIndexTag(items.getMark());
                            contacts.add(contactBean);
                        }
                    }
                }
            }
            sideBar.setIndexStr(indices.toString());
            carAdapter.setData(contacts);
            if (contacts != null) {
                List<MarkBean> marks = buildMarks(contacts);
                // Each header uses the row's mark as both title and id. A null mark gives an empty
                // title and the id "-1".
                recyclerView.addItemDecoration(new SectionDecoration(this, marks, sideBar, new SectionDecoration.GroupProvider() {
                    @Override
                    public String getGroupTitle(int position) {
                        if (marks.get(position).getMark() != null) {
                            return marks.get(position).getMark();
                        }
                        return "";
                    }

                    @Override
                    public String getGroupId(int position) {
                        if (marks.get(position).getMark() != null) {
                            return marks.get(position).getMark();
                        }
                        return "-1";
                    }
                }));
                setSideBarListener(contacts);
            }
            // Any parsing failure lands in the catch and is only printed. If it happens before
            // setAdapter, the list stays empty, with the loading dialog already dismissed.
            recyclerView.setItemAnimator(new SlideInOutLeftItemAnimator(recyclerView));
            recyclerView.setAdapter(carAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_merchant_or_person_alter);
        initViews();
        setupList();
        // Without a network connection only a toast is shown and no request is made, so the list
        // stays empty.
        if (NetworkUtil.isNetworkAvailable()) {
            requestCarList();
        } else {
            ToastUtils.showNoNetwork(this);
        }
    }
}
