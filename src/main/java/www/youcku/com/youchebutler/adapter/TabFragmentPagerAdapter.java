/*
 * Pages a ViewPager over a list of fragments supplied by the caller, where position n shows the
 * fragment at index n. destroyItem is overridden with an empty body, so pages that have been
 * created stay attached.
 */
package www.youcku.com.youchebutler.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * getItem and getCount read this list directly, so it must not be null.
     */
    public List<Fragment> fragments;
    public final FragmentManager fragmentManager;

    public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);

        fragmentManager = fm;

        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    @Override
    public int getCount() {
        return fragments.size();
    }


    /**
     * With FragmentPagerAdapter's default getItemPosition, pages already created keep their
     * fragments; the refresh mainly takes effect through the new count.
     */
    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are kept alive: nothing is destroyed here
    }
}
