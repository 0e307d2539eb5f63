package www.youcku.com.youchebutler.activity.crm;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import www.youcku.com.youchebutler.Backend;
import www.youcku.com.youchebutler.fragment.crm.CustomerManageFragment;

/** The CRM jobs (19-26), each started as the app starts it, against the back end's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CrmJobsTest {
    @Rule
    public Backend backend = new Backend();

    /** Hosts a tab's fragment as MainActivity's tab bar does, in a plain activity. */
    private static <F extends Fragment> F show(F fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Job 24: the CRM tab of the main screen shows the user's counts and the ranking. */
    @Test
    public void crmTabShowsReportAndRanking() throws Exception {
        backend.signIn("1001");
        CustomerManageFragment crm = show(CustomerManageFragment.newInstance());
        Backend.waitFor(() -> crm.dataBean != null);
        assertEquals("本月", crm.dataBean.getSales_presentation_choose_time());
        assertEquals(3, crm.rankingAdapter.getItemCount());
    }

    /** Job 19: the clue lists (followed and registered tabs, the high seas, waiting follow-ups). */
    @Test
    public void clueListsShowTheUsersClues() throws Exception {
        backend.signIn("1001");
        CrmCluesActivity clues = Robolectric.buildActivity(CrmCluesActivity.class, new Intent()).setup().get();
        Backend.waitFor(() -> clues.followingFragment.adapter != null && clues.registeredFragment.adapter != null);
        assertEquals(2, clues.followingFragment.adapter.getItemCount());
        assertEquals(1, clues.registeredFragment.adapter.getItemCount());

        CrmCluesHighSeaActivity seas = Robolectric.buildActivity(CrmCluesHighSeaActivity.class, new Intent()).setup().get();
        Backend.waitFor(() -> seas.adapter != null);
        assertEquals(2, seas.adapter.getItemCount());

        CrmWaitingClueActivity waiting = Robolectric.buildActivity(CrmWaitingClueActivity.class,
                new Intent().putExtra("type", "1")).setup().get();
        Backend.waitFor(() -> waiting.adapter != null);
        assertEquals(2, waiting.adapter.getItemCount());
    }
}
