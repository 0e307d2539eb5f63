package www.youcku.com.youchebutler.activity.crm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import www.youcku.com.youchebutler.Backend;
import www.youcku.com.youchebutler.activity.mine.clue.ClueListActivity;
import www.youcku.com.youchebutler.adapter.crm.CrmBusinessAdapter;
import www.youcku.com.youchebutler.adapter.crm.CrmCustomerFollowUpListAdapter;
import www.youcku.com.youchebutler.databinding.ActivityCrmWriteFollowHistoryBinding;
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

    /** Job 20: a new clue is added, its detail shows it, and it is put into the high seas. */
    @Test
    public void addedClueShowsAndGoesToTheHighSeas() throws Exception {
        backend.signIn("1001");
        CrmClueAddActivity add = Robolectric.buildActivity(CrmClueAddActivity.class,
                new Intent().putExtra("fromPage", "CrmCluesActivity")).setup().get();
        add.binding.editText5.setText("13912345678");
        add.binding.editText3.setText("孙立新");
        add.binding.textView2.setText("高意向");
        add.binding.textView2.setTag("1");
        add.binding.textView6.performClick();
        Backend.waitFor(() -> add.isFinishing());
        Intent next = shadowOf(add).getNextStartedActivity();
        String id = backend.server.find("crm_clues", "mobile", "13912345678").get("id").getAsString();
        assertEquals(id, next.getStringExtra("clue_id"));

        CrmClueDetailActivity detail = Robolectric.buildActivity(CrmClueDetailActivity.class, next).setup().get();
        Backend.waitFor(() -> detail.infoFragment.getDetailBean() != null);
        assertEquals("孙立新", detail.infoFragment.binding.textView11.getText().toString());

        CrmIntoHighSeasActivity seas = Robolectric.buildActivity(CrmIntoHighSeasActivity.class,
                new Intent().putExtra("clueDetailBean", detail.infoFragment.getDetailBean())).setup().get();
        seas.mBinding.inputEdit.setText("暂无购车计划");
        seas.mBinding.textView8.performClick();
        Backend.waitFor(() -> seas.isFinishing());
        assertEquals("1", backend.server.find("crm_clues", "id", id).get("status").getAsString());
    }

    /** Job 21: the customer lists (dealt and not dealt) and a customer's detail. */
    @Test
    public void customerListsAndDetail() throws Exception {
        backend.signIn("1001");
        CrmCustomActivity customers = Robolectric.buildActivity(CrmCustomActivity.class, new Intent()).setup().get();
        Backend.waitFor(() -> customers.dealtFragment.adapter.customers != null);
        assertEquals(2, customers.dealtFragment.adapter.getItemCount());
        customers.binding.viewPager.setCurrentItem(1);
        Backend.waitFor(() -> customers.undealtFragment.adapter.customers != null);
        assertEquals("福田车务", customers.undealtFragment.adapter.customers.get(0).getOrgan_name());

        CrmCustomerDetailActivity detail = Robolectric.buildActivity(CrmCustomerDetailActivity.class,
                new Intent().putExtra("organ_id", "501")).setup().get();
        Backend.waitFor(() -> detail.customerDetail != null);
        assertEquals("黄建国/南山精品二手车", detail.binding.textView6.getText().toString());
    }

    /** Job 22: a follow-up written for a customer shows in the follow-up list. */
    @Test
    public void customerFollowUpIsListed() throws Exception {
        backend.signIn("1001");
        CrmCustomerAddFollowUpActivity write = Robolectric.buildActivity(CrmCustomerAddFollowUpActivity.class,
                new Intent().putExtra("organ_id", "501")).setup().get();
        // What the type and date pickers set.
        write.followType = "2";
        write.followTime = System.currentTimeMillis() / 1000;
        write.binding.editText.setText("到店看车，约定下周签约");
        write.binding.textView14.performClick();
        Backend.waitFor(() -> write.isFinishing());
        assertEquals("501", backend.server.find("crm_organ_follows", "follow_content", "到店看车，约定下周签约").get("organ_id").getAsString());

        CrmCustomerFollowListActivity list = Robolectric.buildActivity(CrmCustomerFollowListActivity.class, new Intent()).setup().get();
        CrmCustomerFollowUpListAdapter shown = ReflectionHelpers.getField(list, "adapter");
        Backend.waitFor(() -> shown.followList != null);
        assertEquals(4, shown.followList.size());
        assertEquals("到店看车，约定下周签约", shown.followList.get(0).getFollow_content());
    }

    /** Job 22: a follow-up written from a clue's detail is kept with the clue. */
    @Test
    public void clueFollowUpIsKept() throws Exception {
        backend.signIn("1001");
        CrmWriteFollowHistoryActivity write = Robolectric.buildActivity(CrmWriteFollowHistoryActivity.class,
                new Intent().putExtra("clue_id", "301")).setup().get();
        ActivityCrmWriteFollowHistoryBinding form = ReflectionHelpers.getField(write, "binding");
        // What the type and date pickers set.
        form.txtSecond.setText("电话");
        form.txtSecond.setTag("1");
        form.txtFirst.setText("2024-05-20 10:30");
        form.etRecord.setText("电话沟通，客户考虑中");
        form.txtSixth.performClick();
        Backend.waitFor(() -> write.isFinishing());
        assertEquals("301", backend.server.find("crm_clue_follows", "follow_content", "电话沟通，客户考虑中").get("clue_id").getAsString());
    }

    /** Job 23: the business chances of the user's customers. */
    @Test
    public void businessChancesOfTheUsersCustomers() throws Exception {
        backend.signIn("1001");
        CrmBusinessActivity business = Robolectric.buildActivity(CrmBusinessActivity.class, new Intent()).setup().get();
        CrmBusinessAdapter shown = ReflectionHelpers.getField(business, "adapter");
        Backend.waitFor(() -> shown.beans != null);
        assertEquals(3, shown.beans.size());
    }

    /** Job 26: the older clue module's list, opened from the Mine tab, shows the user's clues. */
    @Test
    public void olderClueListShowsTheUsersClues() throws Exception {
        backend.signIn("1001");
        ClueListActivity clues = Robolectric.buildActivity(ClueListActivity.class, new Intent()).setup().get();
        Backend.waitFor(() -> clues.clueAdapter != null && clues.clueAdapter.clues != null);
        assertEquals(2, clues.clueAdapter.clues.size());
    }
}
