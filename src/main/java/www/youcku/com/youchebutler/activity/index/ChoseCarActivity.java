/*
 * Shows car brands and models as one list grouped by index letter, with a side index bar that
 * scrolls to a group. onCreate binds views and creates the adapter, then asks the presenter for
 * the model data unless there is no network. showResult flattens each group's nested info lists
 * into ContactBean rows tagged with the group mark, builds the index string and section headers
 * from those marks, and attaches the adapter. Index bar taps look up the first row with the tapped
 * mark.
 */
package www.youcku.com.youchebutler.activity.index;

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

import unnamed.CarModelView;
import unnamed.ChoseCarPresenter;
import unnamed.DialogHelper;
import unnamed.NetworkUtil;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.ContactAdapter;
import www.youcku.com.youchebutler.bean.CarModelBean;
import www.youcku.com.youchebutler.bean.ContactBean;
import www.youcku.com.youchebutler.bean.MarkBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.utils.SlideInOutLeftItemAnimator;
import www.youcku.com.youchebutler.view.SectionDecoration;
import www.youcku.com.youchebutler.view.SideBar;

public class ChoseCarActivity extends MVPBaseActivity<CarModelView, ChoseCarPresenter> implements CarModelView {

    public RelativeLayout titleBar;
    public TextView titleText;
    public SideBar indexBar;
    public RecyclerView carList;
    public LinearLayoutManager layoutManager;

    /**
     * Filled by showResult; scrollToSection searches this list, so its order must match the
     * adapter's rows.
     */
    public final List<ContactBean> contacts = new ArrayList<>();
    public final List<CarModelBean> carModels = new ArrayList<>();
    public ContactAdapter contactAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_car);
        bindViews();
        setupViews();
        // Without a network only a toast is shown and no request is made, so the list stays empty.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showNoNetwork(this);
            return;
        }
        requestCarModels();
    }

    public final void bindViews() {
        carList = findViewById(R.id.car_list);
        indexBar = findViewById(R.id.index_bar);
        titleText = findViewById(R.id.tv_title);
        titleBar = findViewById(R.id.title_bar);
    }

    public final void setupViews() {
        titleText.setText("选择车型");
        titleBar.setBackgroundResource(R.color.color_chose_car_title);
        // Both extras are passed to the adapter as read here; requestCode falls back to 0x6b when
        // absent.
        int carTypeSelect = getIntent().getIntExtra("carTypeSelect", 0);
        int requestCode = getIntent().getIntExtra("requestCode", 0x6b);
        contactAdapter = new ContactAdapter(this, carTypeSelect, requestCode);
        layoutManager = new LinearLayoutManager(this);
        carList.setLayoutManager(layoutManager);
    }

    public final void requestCarModels() {
        DialogHelper.showLoadingDialog(this);
        presenter.fetchCars("https://api.cardealer.example/v1/WarehouseAPI/screen_cars_model", userId, token);
    }

    /**
     * data is a JSONObject holding a "type_name" array of groups; any parse or cast error is
     * printed and the screen keeps whatever was set before it.
     */
    @Override
    public void showResult(Object data) {
        DialogHelper.dismissLoadingDialog();
        JSONObject jsonObject = (JSONObject) data;
        try {
            JSONArray typeName = jsonObject.getJSONArray("type_name");
            Gson gson = new Gson();
            JsonArray jsonArray = new JsonParser().parse(typeName.toString()).getAsJsonArray();
            // Marks are joined in response order to form the index bar letters, e.g. groups "A"
            // and "B" give "AB".
            StringBuilder marks = new StringBuilder();
            for (JsonElement jsonElement : jsonArray) {
                CarModelBean carModel = gson.fromJson(jsonElement, CarModelBean.class);
                marks.append(carModel.getMark());
                carModels.add(carModel);
            }
            // info is a list of lists; every InfoBean in every inner list becomes one row, in
            // order, tagged with its group's mark.
            for (int i = 0; i < carModels.size(); i++) {
                CarModelBean carModel = carModels.get(i);
                List<List<CarModelBean.InfoBean>> info = carModel.getInfo();
                if (info != null) {
                    for (int j = 0; j < info.size(); j++) {
                        List<CarModelBean.InfoBean> subInfo = info.get(j);
                        for (CarModelBean.InfoBean infoBean : subInfo) {
                            ContactBean contact = new ContactBean();
                            // Rows with a config_id carry a count and a name; rows without one get
                            // the brand name and its picture instead.
                            if (infoBean.getConfig_id() != null) {
                                contact.setCount(infoBean.getCount());
                                // The "all" entry is labelled with the brand name; other entries
                                // use their type name.
                                if ("all".equals(infoBean.getConfig_id())) {
                                    contact.setName(infoBean.getBrand());
                                } else {
                                    contact.setName(infoBean.getType_name());
                                }
                                contact.setBrand(infoBean.getBrand());
                                contact.setIndexTag(carModel.getMark());
                                contact.setConfigId(infoBean.getConfig_id());
                            } else {
                                contact.setBrand(infoBean.getBrand());
                                contact.setName(infoBean.getBrand());
                                contact.setImgPath(infoBean.getPic());
                                contact.setIndexTag(carModel.getMark());
                            }
                            contacts.add(contact);
                        }
                    }
                }
            }
            String indexes = marks.toString();
            indexBar.setIndexStr(indexes);
            contactAdapter.replaceContacts(contacts);
            if (contacts != null) {
                // One MarkBean per row, so position i in markBeans gives the group of row i for
                // the section headers.
                List<MarkBean> markBeans = toMarkBeans(contacts);
                // A null mark gives an empty title and the id "-1".
                carList.addItemDecoration(new SectionDecoration(this, markBeans, indexBar, new SectionDecoration.GroupProvider() {
                    @Override
                    public String getGroupTitle(int position) {
                        return markBeans.get(position).getMark() != null ? markBeans.get(position).getMark() : "";
                    }

                    @Override
                    public String getGroupId(int pos) {
                        return markBeans.get(pos).getMark() != null ? markBeans.get(pos).getMark() : "-1";
                    }
                }));
                bindIndexBar();
            }
            carList.setItemAnimator(new SlideInOutLeftItemAnimator(carList));
            carList.setAdapter(contactAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError(String message) {
        DialogHelper.dismissLoadingDialog();
        ToastUtils.show(this, message);
    }

    public final void bindIndexBar() {
        indexBar.setIndexChangeListener(index -> scrollToSection(index));
    }

    /**
     * Scrolls the first row whose index tag equals the tapped mark to the top; an empty mark, no
     * rows or no match does nothing.
     */
    private void scrollToSection(String indexTag) {
        if (TextUtils.isEmpty(indexTag) || contacts.size() <= 0) {
            return;
        }
        for (int i = 0; i < contacts.size(); i++) {
            if (indexTag.equals(contacts.get(i).getIndexTag())) {
                layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    /**
     * 将数据转换成标签对象
     *
     * @param marks 联系人
     * @return 标签实体
     */
    public final List<MarkBean> toMarkBeans(List<ContactBean> marks) {

        // Keeps the order of the input, so each entry lines up with the row at the same position.
        List<MarkBean> markBeans = new ArrayList<>();
        for (int i = 0; i < marks.size(); i++) {
            MarkBean markBean = new MarkBean();
            markBean.setMark(marks.get(i).getIndexTag());
            markBeans.add(markBean);
        }
        return markBeans;
    }
}
