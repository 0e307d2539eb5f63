/*
 * Extends ExpandableGroup with a required flag and item-count bounds, and passes the title and
 * items straight to the superclass constructor.
 */
package www.youcku.com.youchebutler.bean;

import android.annotation.SuppressLint;

import java.util.List;

@SuppressLint("ParcelCreator")
public class TransferInfoGroupText extends ExpandableGroup<TransferInfoBean> {
   /**
    * With the two-argument constructor these defaults apply: required, minimum 0, maximum 20; the
    * five-argument constructor copies its given values without checking them.
    */
   public   boolean isMust= true;
   public  int min_num=0;
   public int max_num=20;
    public TransferInfoGroupText(String title, List<TransferInfoBean> items) {
        super(title, items);
    }

    public TransferInfoGroupText(String title, boolean isMust,int min_num,int max_num , List<TransferInfoBean> items) {
        super(title, items);
        this.isMust=isMust;
        this.min_num=min_num ;
        this.max_num=max_num ;
    }
}
