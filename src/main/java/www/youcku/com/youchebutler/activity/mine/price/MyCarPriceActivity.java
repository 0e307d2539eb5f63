/*
 * Hosts a single MyCarPriceFragment in a ViewPager under the "我的报价" title.
 */
package www.youcku.com.youchebutler.activity.mine.price;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youchebutler.fragment.mine.MyCarPriceFragment;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

public class MyCarPriceActivity extends MVPBaseActivity {
    public TextView ctv_title;
    public ViewPager viewPager;

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void initViewPager() {
        List<Fragment> fs = new ArrayList<>();
        // Only one page is added, so the pager shows that fragment at index 0 with nothing to
        // swipe to.
        fs.add(MyCarPriceFragment.newInstance());
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fs);

        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_my_car_price);
        //初始化控件
        ctv_title = findViewById(R.id.ctv_title);
        // Both views are looked up before initViewPager runs, because it sets the adapter on
        // viewPager.
        viewPager = findViewById(R.id.viewPager);


        ctv_title.setText("我的报价");

        initViewPager();

    }
}
