/*
 * Carries one page of a car search result: request echo values (page, status, uid) at the top,
 * with the cars and their total count nested one level down in CarDataBeanX.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

public class SearchCarBean {

    /**
     * The key car_data appears twice: here it holds the wrapper object, and inside the wrapper it
     * holds the actual list of cars.
     */
    private CarDataBeanX car_data;
    /**
     * Page is kept as a String here, unlike status, which is an int.
     */
    private String page;
    private int status;
    private String uid;

    public CarDataBeanX getCar_data() {
        return car_data;
    }

    public String getPage() {
        return page;
    }

    public int getStatus() {
        return status;
    }

    public String getUid() {
        return uid;
    }

    public void setCar_data(CarDataBeanX car_data) {
        this.car_data = car_data;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public static class CarDataBeanX {

        private List<CarSourceBean> car_data;
        /**
         * Kept as a String, so callers must parse it before doing arithmetic or comparisons.
         */
        private String total_count;

        public List<CarSourceBean> getCar_data() {
            return car_data;
        }

        public String getTotal_count() {
            return total_count;
        }

        public void setCar_data(List<CarSourceBean> car_data) {
            this.car_data = car_data;
        }

        public void setTotal_count(String total_count) {
            this.total_count = total_count;
        }


    }

}
