/*
 * Same shape as ShoppingCarBean but with CarListBean items and int counters, plus the page and
 * status of the response. Fields are package-private, so classes in this package can reach them
 * without the accessors.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

public class ShoppingCarListBean {
    List<CarListBean> no_car_list;
    int page;
    int  status;
    /**
     * An int here, unlike ShoppingCarBean, where the same count is a String; it reads 0 when never
     * set.
     */
    int  total_count;
    List<CarListBean> yes_car_list;

    public List<CarListBean> getNo_car_list() {
        return no_car_list;
    }

    public int getPage() {
        return page;
    }

    public int getStatus() {
        return status;
    }

    public int getTotal_count() {
        return total_count;
    }

    public List<CarListBean> getYes_car_list() {
        return yes_car_list;
    }

    public void setNo_car_list(List<CarListBean> no_car_list) {
        this.no_car_list = no_car_list;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public void setYes_car_list(List<CarListBean> yes_car_list) {
        this.yes_car_list = yes_car_list;
    }
}
