/*
 * Shows the new-car shopping cart, which holds both valid and invalid cars, with per-car
 * checkboxes, select-all, removal and checkout. The cart is reloaded through loadCartList in
 * several cases: on lazy load, when the EventBus string "NEW_CAR_SHOPPING_REFRESH" arrives, and
 * after each successful cart operation reported by the presenter callbacks. Each request opens a
 * loading dialog, and each callback dismisses it before checking for status 200. On a non-200
 * status the callback toasts the server's msg and stops. Checkout turns the adapter's checked cars
 * into NewCarOrderDetailBean objects for NewCarEditOrderActivity. The fragment registers with the
 * default EventBus in onCreate and unregisters in onDestroy.
 */
package www.youcku.com.youchebutler.fragment.shopcar;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.GsonUtils;
import unnamed.NewCarShoppingPresenter;
import unnamed.NewCarShoppingView;
import unnamed.ToastUtils;
import unnamed.DialogHelper;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.MainActivity;
import www.youcku.com.youchebutler.activity.carsource.NewCarEditOrderActivity;
import www.youcku.com.youchebutler.activity.mine.newcar.InGarageNewCarDetailActivity;
import www.youcku.com.youchebutler.adapter.ShoppingCarAdapter;
import www.youcku.com.youchebutler.bean.HttpResponse;
import www.youcku.com.youchebutler.bean.NewCarOrderDetailBean;
import www.youcku.com.youchebutler.fragment.carsource.LazyLoadFragment;
import www.youcku.com.youchebutler.view.ViewPagerToRecyclerView;

public class NewCarShoppingFragment extends LazyLoadFragment<NewCarShoppingView, NewCarShoppingPresenter> implements NewCarShoppingView {
    public TextView headertv;
    public TextView shopnow;
    public ShoppingCarAdapter shoppingcaradapter;
    public ViewPagerToRecyclerView myShoppingRecyclerView;
    public TextView settlement;
    public ImageView select_all_imgv;
    public TextView select_all_tv;
    public View emptyView;

    /**
     * The "shop now" link is made visible unconditionally, whatever the cart contents.
     */
    private void initViews (View rootView) {
        emptyView = rootView.findViewById (R.id.nodata);
        headertv = rootView.findViewById (R.id.tv_header_info);
        shopnow = rootView.findViewById (R.id.tvt_viewmore);
        shopnow.setVisibility (View.VISIBLE);
        select_all_imgv = rootView.findViewById (R.id.iv_select_all);
        myShoppingRecyclerView = rootView.findViewById (R.id.rv_shopping_car);
        settlement = rootView.findViewById (R.id.tv_settlement);
        select_all_tv = rootView.findViewById (R.id.tv_select_all);
    }

    @Nullable
    @Override
    public View onCreateView (@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate (R.layout.fragment_newcarshopping, container, false);
    }

    /**
     * Views are bound here rather than in onCreateView, which only inflates. The callbacks below
     * write into shoppingcaradapter, emptyView and the select-all views, so all of them are
     * assigned here.
     */
    @Override
    public void onViewCreated (@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated (rootView, savedInstanceState);
        initViews (rootView);
        myShoppingRecyclerView.setLayoutManager (new LinearLayoutManager (getActivity (), LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration (getActivity (), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable (ContextCompat.getDrawable (getActivity (), R.drawable.divider_line_common));
        myShoppingRecyclerView.addItemDecoration (dividerItemDecoration);
        shoppingcaradapter = new ShoppingCarAdapter (getActivity ());

        myShoppingRecyclerView.setAdapter (shoppingcaradapter);
        // The adapter reports child clicks as (view, position, item). The item arrives as Object,
        // so onItemChildClick checks its type before casting.
        shoppingcaradapter.setListener ((view, paraInt, paraT) -> onItemChildClick (view, paraInt, paraT));

        select_all_imgv.setOnClickListener (v -> toggleSelectAll (v));
        settlement.setOnClickListener (v -> submitOrder (v));
        shopnow.setOnClickListener (v -> goToMainShop (v));

    }

    /**
     * Branches on the id of the clicked child. A tap on the row opens the car detail page keyed by
     * car_id. The other cases send cart requests or refresh the select-all state.
     */
    private void onItemChildClick (View itemView, int position, Object object) {
        switch (itemView.getId ()) {
            case R.id.item_container:
                if (object instanceof HttpResponse.NewCarShoppingCartDetail) {
                    Intent intent = new Intent (getActivity (), InGarageNewCarDetailActivity.class);
                    intent.putExtra ("car_id", ((HttpResponse.NewCarShoppingCartDetail) object).car_id);
                    startActivity (intent);
                }
                break;
            // Sends uid and the item's car_id to the remove endpoint. The list is only refreshed
            // once the presenter reports back.
            case R.id.title_text:
                if (object instanceof HttpResponse.NewCarShoppingCartDetail) {
                    Map<String, String> paraMap = new HashMap<> ();
                    paraMap.put ("uid", userId);
                    paraMap.put ("car_id", ((HttpResponse.NewCarShoppingCartDetail) object).car_id);
                    presenter.removeFromCart ("https://api.example/Youcarm1/NewCarAPI/remove_cart", paraMap);
                }
                break;
            // Gathers the car_id of every car in the adapter's invalidCars list into a JSON array
            // sent as "car_ids". The loading dialog opened here is closed by the result callback.
            case R.id.clear_button:
                DialogHelper.showLoadingDialog (getContext ());
                HashMap<String, String> paramsMap = new HashMap<> ();
                paramsMap.put ("uid", userId);
                List<String> ids = new ArrayList<> ();
                for (int i = 0; i < shoppingcaradapter.invalidCars.size (); i++) {
                    ids.add (shoppingcaradapter.invalidCars.get (i).car_id);
                }
                paramsMap.put ("car_ids", GsonUtils.toJson (ids));
                presenter.deleteInvalid ("https://api.example/Youcarm1/NewCarAPI/del_invalid_vehicle", paramsMap);
                break;
            // After a checkbox toggles, the label is rebuilt with the checked count, for example 2
            // checked gives the label text ending "(2)". The second isAllChecked branch sets the
            // icon that remains: true_all or false_all.
            case R.id.select_check_box:
                if (object instanceof HttpResponse.NewCarShoppingCartDetail) {
                    if (shoppingcaradapter.isAllChecked ()) {
                        select_all_imgv.setImageResource (R.drawable.nottool);
                    } else {
                        select_all_imgv.setImageResource (R.drawable.check_shop);
                    }
                    select_all_tv.setText ("全选(" + shoppingcaradapter.getCheckedCount () + ")");
                    if (shoppingcaradapter.isAllChecked ()) {
                        select_all_imgv.setImageResource (R.drawable.true_all);

                    } else {
                        select_all_imgv.setImageResource (R.drawable.false_all);
                    }
                }
                break;
        }
    }

    /**
     * If every car is already checked, all are cleared; otherwise all are checked. For example, 2
     * of 3 checked goes to checkAll, and the label then reads the adapter's new count.
     */
    private void toggleSelectAll (View view) {
        if (shoppingcaradapter.isAllChecked ()) {
            shoppingcaradapter.clearChecked ();
            select_all_imgv.setImageResource (R.drawable.check_shop);
        } else {
            shoppingcaradapter.checkAll ();
            select_all_imgv.setImageResource (R.drawable.true_all);
        }
        select_all_tv.setText ("全选(" + shoppingcaradapter.getCheckedCount () + ")");
    }

    /**
     * Copies eight display and price fields from each checked car into a fresh order bean. With
     * nothing checked, a toast is shown and no activity starts.
     */
    private void submitOrder (View paraview) {
        ArrayList<NewCarOrderDetailBean> tmp = new ArrayList<> ();
        List<HttpResponse.NewCarShoppingCartDetail> checkedList = shoppingcaradapter.getCheckedCars ();
        for (int i = 0; i < checkedList.size (); i++) {
            HttpResponse.NewCarShoppingCartDetail item = checkedList.get (i);
            NewCarOrderDetailBean detailBean = new NewCarOrderDetailBean ();
            detailBean.vin = item.vin;
            detailBean.type_name = item.type_name;
            detailBean.pic = item.pic;
            detailBean.car_id = item.car_id;
            detailBean.base_price = item.base_price;
            detailBean.car_color = item.car_color;
            detailBean.environmental_standards = item.environmental_standards;
            detailBean.location = item.location;

            tmp.add (detailBean);
        }
        if (tmp.isEmpty ()) {
            ToastUtils.show (getContext (), "请先选择一辆车");
            return;
        }
        NewCarEditOrderActivity.start (getContext (), tmp);
    }

    /**
     * Only acts when hosted by MainActivity, asking it to show its car-source page with argument
     * 2. In any other host the tap does nothing.
     */
    private void goToMainShop (View paraView) {
        if (getActivity () instanceof MainActivity) {
            ((MainActivity) getActivity ()).showCarSourcePage (2);
        }
    }

    /**
     * The arguments Bundle is empty; nothing is read from it in this class.
     */
    public static NewCarShoppingFragment newInstance () {
        NewCarShoppingFragment fragment = new NewCarShoppingFragment ();
        Bundle args = new Bundle ();
        fragment.setArguments (args);
        return fragment;
    }

    @Override
    public void onCreate (@Nullable Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        // The isRegistered guard keeps a repeated onCreate on the same instance from registering
        // twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault ().isRegistered (this)) {
            EventBus.getDefault ().register (this);
        }
    }

    @Override
    public void onDestroy () {
        super.onDestroy ();
        if (EventBus.getDefault ().isRegistered (this)) {
            EventBus.getDefault ().unregister (this);
        }
    }

    /**
     * Every String posted to the default bus reaches this method on the main thread. Only the
     * exact refresh string triggers a reload.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void refreshShoppingCarNumber (String event) {
        if (event.equals ("NEW_CAR_SHOPPING_REFRESH")) {
            loadCartList ();
        }
    }

    /**
     * On failure the list is left as it was. On success it is fetched again rather than patched
     * locally.
     */
    @Override
    public void onCartOperationResult (HttpResponse bean) {
        DialogHelper.dismissLoadingDialog ();
        if (bean.status != 200) {
            ToastUtils.show (getContext (), bean.msg);
            return;
        }
        loadCartList ();
    }

    @Override
    public void lazyLoadData () {
        loadCartList ();
    }

    /**
     * The empty view appears only when both the valid and invalid lists are empty. For example, 0
     * valid and 2 invalid cars still shows the list, so the invalid cars can be cleared. After new
     * data is set, select-all is reset to the unchecked icon with a count of 0.
     */
    @Override
    public void onCartListLoaded (HttpResponse.NewCarShoppingCartListData bean) {
        DialogHelper.dismissLoadingDialog ();
        if (bean.status != 200) {
            ToastUtils.show (getContext (), bean.msg);
            return;
        }
        HttpResponse.NewCarShoppingCartList data = bean.data;
        if (data.data.size () == 0 && data.invalid_data.size () == 0) {
            emptyView.setVisibility (View.VISIBLE);
        } else {
            emptyView.setVisibility (View.GONE);
        }
        shoppingcaradapter.setCars (data.data, data.invalid_data);
        select_all_imgv.setImageResource (R.drawable.check_shop);
        select_all_tv.setText ("全选(" + 0 + ")");
    }

    /**
     * Always requests page 1, with uid and page appended as query parameters. The result returns
     * through onCartListLoaded.
     */
    public void loadCartList () {
        DialogHelper.showLoadingDialog (getActivity ());
        String url = "https://api.example/Youcarm1/NewCarAPI/shopping_cart_list";
        url += "?uid=" + userId + "&page=" + 1;
        presenter.fetchCartList (url);
    }

    /**
     * Same pattern as onCartOperationResult: the dialog is dismissed first, then on status 200 the
     * list is reloaded.
     */
    @Override
    public void onRemoveCartResult (HttpResponse.RemoveShoppingCart result) {
        DialogHelper.dismissLoadingDialog ();
        if (result.status != 200) {
            ToastUtils.show (getContext (), result.msg);
            return;
        }
        loadCartList ();
    }


}
