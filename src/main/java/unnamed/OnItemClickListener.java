package unnamed;

import android.view.View;

/**
 * The data argument is untyped, so the receiver must cast it.
 */
public interface OnItemClickListener {

    /**
     * @Description: 点击item事件
     * @Param: view点击的view, position 点击的位置, data item点击的数据
     */
    void onItemClick(View view, int position, Object data);

}
