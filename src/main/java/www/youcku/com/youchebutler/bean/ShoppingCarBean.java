/*
 * Holds two car lists, yes_car_list and no_car_list, built from the shared CarSourceBean type,
 * plus a total count kept as a String.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

public class ShoppingCarBean {

    private String total_count;
    /**
     * Either list may be null until set; the setters keep the caller's list reference as given.
     */
    private List<CarSourceBean> no_car_list;
    private List<CarSourceBean> yes_car_list;

    public List<CarSourceBean> getNo_car_list() {
        return no_car_list;
    }

    public String getTotal_count() {
        return total_count;
    }

    public List<CarSourceBean> getYes_car_list() {
        return yes_car_list;
    }

    public void setNo_car_list(List<CarSourceBean> no_car_list) {
        this.no_car_list = no_car_list;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public void setYes_car_list(List<CarSourceBean> yes_car_list) {
        this.yes_car_list = yes_car_list;
    }

}
