/*
 * Hosts AllShoppingCarFragment, created with false, in frame_layout.
 */
package www.youcku.com.youchebutler.activity.mine;

import android.os.Bundle;

import androidx.annotation.Nullable;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.fragment.shopcar.AllShoppingCarFragment;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

/**
 * 所有购物车
 */
public class AllShoppingCarActivity extends MVPBaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_shopping_car);

        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(
                    R.id.frame_layout, AllShoppingCarFragment.newInstance(false)).commit();
        }
    }
}
