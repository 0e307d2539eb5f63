// Stand-in for the com.zdm.tablayout tab bar: a row of icon-and-title tabs, each showing its fragment in a container.
package com.zdm.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Selecting a tab (by a tap or setCurrentTab) shows its selected icon and colour, shows its
 * fragment in the container while hiding the others, then tells every item click listener.
 */
public class TabLayout extends LinearLayout {
    private static final int SELECTED_COLOR = Color.parseColor("#333333");
    private static final int UNSELECTED_COLOR = Color.parseColor("#999999");

    private final List<OnItemClickListener> mListeners = new ArrayList<>();
    private List<? extends CustomTabEntity> mTabs = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    private int mContainerId;
    private int mCurrentTab = -1;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addOnItemClickListener(OnItemClickListener listener) {
        mListeners.add(listener);
    }

    /** One tab per entity; fragment i is shown in the view containerId when tab i is selected. */
    public void setTabData(List<? extends CustomTabEntity> tabs, List<Fragment> fragments, int containerId) {
        mTabs = tabs;
        mFragments = fragments;
        mContainerId = containerId;
        mCurrentTab = -1;
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            final int index = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.addView(new ImageView(getContext()));
            TextView title = new TextView(getContext());
            title.setText(tabs.get(i).getTabTitle());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tab.addView(title);
            tab.setOnClickListener(v -> setCurrentTab(index));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        FragmentTransaction transaction = ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            if (!fragment.isAdded()) {
                transaction.add(containerId, fragment);
            }
            transaction.hide(fragment);
        }
        transaction.commit();
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public void setCurrentTab(int index) {
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        mCurrentTab = index;
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean selected = i == index;
            CustomTabEntity entity = mTabs.get(i);
            ((ImageView) tab.getChildAt(0)).setImageResource(selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            ((TextView) tab.getChildAt(1)).setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
        }
        FragmentTransaction transaction = ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            if (i == index) {
                transaction.show(mFragments.get(i));
            } else {
                transaction.hide(mFragments.get(i));
            }
        }
        transaction.commit();
        for (OnItemClickListener listener : mListeners) {
            listener.onItemClick(getChildAt(index), index);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int index);
    }
}
