/*
 * Static screen that sets its title and fills the root layout with a fixed image resource as
 * background; it loads no data and reads no extras.
 */
package www.youcku.com.youchebutler.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

/**
 * <pre>
 *     desc   : 公司介绍
 * </pre>
 */
public class CompanyIntroductionActivity extends MVPBaseActivity {

    public TextView titleText;

    public RelativeLayout rootLayout;

    /**
     * Looks views up from the window's decor view, so it must run after setContentView.
     */
    public final void initViews(View rootView) {
        titleText = rootView.findViewById(R.id.tv_title);
        rootLayout = rootView.findViewById(R.id.company_introduction);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_introduction);
        View rootView = this.getWindow().getDecorView();
        initViews(rootView);

        titleText.setText("公司介绍");
        rootLayout.setBackgroundResource(R.mipmap.syb);

    }
}
