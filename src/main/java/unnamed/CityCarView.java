package unnamed;

import java.util.List;

import www.youcku.com.youchebutler.bean.CarList;

/**
 * Callback of CityCarPresenter with a page of a city's cars: the status, the city's id, the cars,
 * their total and the server's msg (404 with the message for a failed request).
 */
public interface CityCarView extends BaseView {
    void onCarListLoaded(int status, String city_id, List<CarList.CarListBean> carListBeans, String sum, String msg);
}
