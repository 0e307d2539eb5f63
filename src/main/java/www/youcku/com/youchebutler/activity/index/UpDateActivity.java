package www.youcku.com.youchebutler.activity.index;

import android.os.Bundle;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

/**
 * Opened by OkHttpClientManager when the server's certificate is not trusted (this version can no
 * longer reach it): the page that asks for an update.
 */
public class UpDateActivity extends MVPBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_date);
    }
}
