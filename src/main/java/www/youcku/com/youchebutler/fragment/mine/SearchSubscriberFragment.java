/*
 * Shows a subscriber search entry with a tip text. Tapping the entry hides the tip and plays a
 * slide-up animation on it; when the animation ends, DoSearchSubscriberActivity opens with type as
 * the "auth_type" string extra. type is kept in a field and in the arguments Bundle, and onCreate
 * reads it back from the arguments so it survives recreation. Each onResume shows the tip again,
 * which undoes the hiding done on tap.
 */
package www.youcku.com.youchebutler.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.AppUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.DoSearchSubscriberActivity;
import www.youcku.com.youchebutler.mvp.MVPBaseFragment;

public class SearchSubscriberFragment extends MVPBaseFragment {
    public int type;
    public TextView tipView;
    public RelativeLayout subscriberLayout;
    public SearchSubscriberFragment parent;

    /**
     * type goes into the arguments so it survives recreation. parent is stored only in a field and
     * is not restored.
     */
    public static SearchSubscriberFragment newInstance(int type, SearchSubscriberFragment parent) {
        SearchSubscriberFragment fragment = new SearchSubscriberFragment();
        fragment.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        fragment.parent = parent;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Keeps the current field value when the key is missing.
            type = getArguments().getInt("type", type);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_subscriber, container, false);
        initViews(view);
        // bindClick uses subscriberLayout, so initViews must run first.
        bindClick();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-shows the tip hidden by the tap, for example when the user comes back from the search
        // screen.
        tipView.setVisibility(View.VISIBLE);
    }

    public final void bindClick() {
        subscriberLayout.setOnClickListener(this::startSearchAnimation);
    }

    private void startSearchAnimation(View view) {
        tipView.setVisibility(View.GONE);
        // The listener is attached in the same call, right after startAnimation.
        Animation animation = AppUtils.createSlideUpAnimation(400);
        subscriberLayout.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The search screen opens only when the animation finishes, so the entry completes
                // its slide first.
                Intent intent = new Intent(getActivity(), DoSearchSubscriberActivity.class);
                // The int is sent as a string; for example, 2 becomes "2".
                intent.putExtra("auth_type", type + "");
                startActivity(intent);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public final void initViews(View view) {
        tipView = view.findViewById(R.id.subscriber_error_tv);
        subscriberLayout = view.findViewById(R.id.common_subscriber_layout);
    }
}
