/*
 * Hosts the bid car-selection list: ChoseCarFragment, created with mode 4 and the organ_id extra,
 * fills the frame container. The search icon opens SearchCarToPayActivity instead, passing the
 * same organ_id and type 4 and expecting a result under request code 0x89.
 */
package www.youcku.com.youchebutler.activity.mine.auction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.SearchCarToPayActivity;
import www.youcku.com.youchebutler.fragment.mine.ChoseCarFragment;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

/**
 * 竞价选择车辆
 */
public class BidChoseCarToPayActivity extends MVPBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_chose_car_to_pay);

        ImageView searchImageView = findViewById(R.id.imageView);
        searchImageView.setOnClickListener(view -> openCarSearch(view));

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transactionBid = fragmentManager.beginTransaction();
        // replace() keeps a single fragment in the frame, and the transaction is not added to the
        // back stack.
        transactionBid.replace(R.id.bid_chose_car_frame, ChoseCarFragment.newInstance32(4, getIntent().getStringExtra("organ_id")));
        transactionBid.commit();

    }

    /**
     * 车辆搜索
     */
    private void openCarSearch(View view) {
        Intent intent = new Intent(this, SearchCarToPayActivity.class);
        intent.putExtra("organ_id", getIntent().getStringExtra("organ_id"));
        intent.putExtra("type", 4);
        startActivityForResult(intent, 0x89);
    }

}
