/*
 * Holds two lists side by side: dark_special_data of SpecialBidBean.DataBean and data of
 * BidCarBean. Both are returned by reference and stay null until set.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

public class NormalBidBean {

    private List<SpecialBidBean.DataBean> dark_special_data;

    public List<SpecialBidBean.DataBean> getDark_special_data() {
        return dark_special_data;
    }

    public void setDark_special_data(List<SpecialBidBean.DataBean> dark_special_data) {
        this.dark_special_data = dark_special_data;
    }

    private List<BidCarBean> data;

    public List<BidCarBean> getData() {
        return data;
    }

    public void setData(List<BidCarBean> data) {
        this.data = data;
    }
}
