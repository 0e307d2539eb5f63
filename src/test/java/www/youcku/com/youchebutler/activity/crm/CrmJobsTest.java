package www.youcku.com.youchebutler.activity.crm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import java.time.Duration;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import unnamed.OptionsPickerView;
import www.youcku.com.youchebutler.Backend;
import www.youcku.com.youchebutler.User;
import www.youcku.com.youchebutler.activity.mine.clue.ClueAddActivity;
import www.youcku.com.youchebutler.activity.mine.clue.ClueDetailActivity;
import www.youcku.com.youchebutler.activity.mine.clue.ClueListActivity;
import www.youcku.com.youchebutler.adapter.crm.CrmBusinessAdapter;
import www.youcku.com.youchebutler.adapter.crm.CrmCustomerFollowUpListAdapter;
import www.youcku.com.youchebutler.databinding.ActivityCrmBusinessBinding;
import www.youcku.com.youchebutler.databinding.ActivityCrmCustomerFollowListBinding;
import www.youcku.com.youchebutler.fragment.crm.CluesFollowUpFragment;
import www.youcku.com.youchebutler.fragment.crm.CustomerBusinessFragment;
import www.youcku.com.youchebutler.fragment.crm.CustomerCluesFragment;
import www.youcku.com.youchebutler.fragment.crm.CustomerFragment;
import www.youcku.com.youchebutler.fragment.crm.CustomerManageFragment;

/** The CRM jobs (19-26), each started as the app starts it and gone through as a user does, against the back end's stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CrmJobsTest {
    @Rule
    public Backend backend = new Backend();

    /** Hosts a tab's fragment as MainActivity's tab bar does, in a plain activity. */
    private static <F extends Fragment> F show(F fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Starts the screen that the activity started last, with the intent it was given. */
    private static <A extends Activity> A follow(Activity from, Class<A> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Checks that a title tap chose the pager's page, and lets the pager's scroll there end: without
     * frames drawn (Robolectric's default graphics) nothing else steps the scroll.
     */
    private static void settle(ViewPager pager, int page) {
        assertEquals(page, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Job 24: the CRM tab of the main screen shows the user's counts and the ranking, and opens the clue list. */
    @Test
    public void crmTabShowsReportAndRanking() throws Exception {
        backend.signIn("1001");
        CustomerManageFragment crm = show(CustomerManageFragment.newInstance());
        Backend.waitFor(() -> crm.dataBean != null);
        assertEquals("本月", crm.dataBean.getSales_presentation_choose_time());
        assertEquals(3, crm.rankingAdapter.getItemCount());

        User.tap(crm.getActivity(), "线索管理");
        assertEquals(CrmCluesActivity.class.getName(),
                shadowOf(crm.getActivity()).getNextStartedActivity().getComponent().getClassName());
        User.row(crm.recyclerView, 1);
        User.tap(crm.getActivity(), "待跟进线索");
        assertEquals("1", shadowOf(crm.getActivity()).getNextStartedActivity().getStringExtra("type"));
        User.row(crm.recyclerView, 1);
    }

    /** Job 19: the clue lists (followed and registered tabs, the high seas, waiting follow-ups). */
    @Test
    public void clueListsShowTheUsersClues() throws Exception {
        backend.signIn("1001");
        CrmCluesActivity clues = Robolectric.buildActivity(CrmCluesActivity.class, new Intent()).setup().get();
        Backend.waitFor(() -> clues.followingFragment.adapter != null && clues.registeredFragment.adapter != null);
        assertEquals(2, clues.followingFragment.adapter.getItemCount());
        User.row(clues.followingFragment.binding.recyclerView, 0).performClick();
        assertEquals("301", shadowOf(clues).getNextStartedActivity().getStringExtra("clue_id"));
        User.tap(clues, "已注册");
        settle(clues.binding.viewPager, 1);
        assertEquals(1, clues.registeredFragment.adapter.getItemCount());
        User.row(clues.registeredFragment.binding.recyclerView, 0);

        CrmCluesHighSeaActivity seas = Robolectric.buildActivity(CrmCluesHighSeaActivity.class, new Intent()).setup().get();
        Backend.waitFor(() -> seas.adapter != null);
        assertEquals(2, seas.adapter.getItemCount());
        User.row(seas.binding.recyclerView, 1);

        CrmWaitingClueActivity waiting = Robolectric.buildActivity(CrmWaitingClueActivity.class,
                new Intent().putExtra("type", "1")).setup().get();
        Backend.waitFor(() -> waiting.adapter != null);
        assertEquals(2, waiting.adapter.getItemCount());
        User.row(waiting.binding.recyclerView, 1);
        // The seeded follow-up falls five days after the stand-in's start.
        User.tap(waiting, "(距离5天)");
        assertEquals("301", shadowOf(waiting).getNextStartedActivity().getStringExtra("clue_id"));
    }

    /** Job 19: the 跟进中 tab, turned after its second page was loaded, lists the first page again and goes on with the second. */
    @Test
    public void followedCluesTurnedListFromTheFirstPage() throws Exception {
        backend.signIn("1001");
        for (int i = 0; i < 20; i++) {
            com.google.gson.JsonObject clue = backend.server.find("crm_clues", "id", "302").deepCopy();
            clue.addProperty("id", String.valueOf(400 + i));
            backend.server.array("crm_clues").add(clue);
        }
        ActivityController<CrmCluesActivity> screen = Robolectric.buildActivity(CrmCluesActivity.class, new Intent()).setup();
        CluesFollowUpFragment following = screen.get().followingFragment;
        Backend.waitFor(() -> following.adapter != null);
        following.binding.recyclerView.smoothScrollToPosition(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Backend.waitFor(() -> following.adapter.getItemCount() == 22);
        screen.recreate();
        CluesFollowUpFragment turned = (CluesFollowUpFragment) screen.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CluesFollowUpFragment && ((CluesFollowUpFragment) f).status == 2).findFirst().get();
        Backend.waitFor(() -> turned.adapter != null);
        assertEquals(20, turned.adapter.getItemCount());
        turned.binding.recyclerView.smoothScrollToPosition(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Backend.waitFor(() -> turned.adapter.getItemCount() == 22);
        assertEquals(22, turned.adapter.clues.stream().map(c -> c.getId()).distinct().count());
    }

    /** Job 20: a new clue is added with the consulting date shown, its detail shows it, and it is put into the high seas. */
    @Test
    public void addedClueShowsAndGoesToTheHighSeas() throws Exception {
        backend.signIn("1001");
        CrmCluesActivity clues = Robolectric.buildActivity(CrmCluesActivity.class, new Intent()).setup().get();
        User.tap(clues, "新增");
        CrmClueAddActivity add = follow(clues, CrmClueAddActivity.class);
        Backend.waitFor(() -> !add.intentionPicks.isEmpty() && add.provinces != null);
        User.type(add, "请输入手机号", "13912345678");
        User.type(add, "请输入姓名", "孙立新");
        // The city picker's wheels name the provinces and cities (Robolectric's default graphics
        // show a wheel's index, not its word, so the names are read as the wheels take them).
        assertEquals("广东省", OptionsPickerView.itemText(add.provinces.get(0)));
        assertEquals("广州市", OptionsPickerView.itemText(add.cities.get(0).get(1)));
        User.tap(add, "选择地址");
        User.tap(add, "确定");
        assertEquals("广东省-广州市", add.binding.textView1.getText().toString());
        User.tap(add, "请选择客户意向");
        User.tap(add, "确定");
        String consulted = add.binding.textView7.getText().toString();
        User.tap(add, "提交");
        Backend.waitFor(() -> add.isFinishing());
        String id = backend.server.find("crm_clues", "mobile", "13912345678").get("id").getAsString();
        assertEquals("高意向", add.binding.textView2.getText().toString());
        // The date the form shows is the one kept (it was once parsed with the wrong pattern and lost).
        assertEquals(consulted, backend.server.find("crm_clues", "id", id).get("consulting_date").getAsString());

        CrmClueDetailActivity detail = follow(add, CrmClueDetailActivity.class);
        assertEquals(id, detail.clueId);
        Backend.waitFor(() -> detail.infoFragment.getDetailBean() != null);
        assertEquals("孙立新", detail.infoFragment.binding.textView11.getText().toString());
        User.tap(detail, "更多");
        User.tap(detail, "加入公海");

        CrmIntoHighSeasActivity seas = follow(detail, CrmIntoHighSeasActivity.class);
        User.type(seas, "请输入放弃理由", "暂无购车计划");
        User.tap(seas, "放入公海");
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
        User.row(customers.dealtFragment.recyclerView, 1);
        User.tap(customers, "搜索");
        assertEquals(CrmSearchCustomActivity.class.getName(),
                shadowOf(customers).getNextStartedActivity().getComponent().getClassName());
        User.tap(customers, "未成交");
        settle(customers.binding.viewPager, 1);
        Backend.waitFor(() -> customers.undealtFragment.adapter.customers != null);
        assertEquals("福田车务", customers.undealtFragment.adapter.customers.get(0).getOrgan_name());
        User.row(customers.undealtFragment.recyclerView, 0).performClick();

        CrmCustomerDetailActivity detail = follow(customers, CrmCustomerDetailActivity.class);
        Backend.waitFor(() -> detail.customerDetail != null);
        assertEquals("林小东/福田车务", detail.binding.textView6.getText().toString());
        User.tap(detail, "订单信息");
        assertEquals("502", shadowOf(detail).getNextStartedActivity().getStringExtra("organ_id"));

        // A registered customer's page of clues shows the clue it came from, and opens it.
        CustomerCluesFragment linked = show(CustomerCluesFragment.newInstance("501"));
        Backend.waitFor(() -> linked.adapter.clues != null);
        User.tap(linked.getActivity(), "客户姓名: 黄建国");
        assertEquals("303", shadowOf(linked.getActivity()).getNextStartedActivity().getStringExtra("clue_id"));
    }

    /** Job 21: the customer list and a customer's detail, turned (recreated), show the same again. */
    @Test
    public void customerScreensSurviveRecreation() throws Exception {
        backend.signIn("1001");
        ActivityController<CrmCustomActivity> list = Robolectric.buildActivity(CrmCustomActivity.class, new Intent()).setup();
        Backend.waitFor(() -> list.get().dealtFragment.adapter.customers != null);
        list.recreate();
        // The restored 已成交 tab still asks for the dealt customers (dealType was lost: 0).
        CustomerFragment dealt = (CustomerFragment) list.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CustomerFragment).findFirst().get();
        Backend.waitFor(() -> dealt.adapter.customers != null);
        assertEquals(2, dealt.adapter.getItemCount());

        ActivityController<CrmCustomerDetailActivity> detail = Robolectric.buildActivity(CrmCustomerDetailActivity.class,
                new Intent().putExtra("organ_id", "501")).setup();
        Backend.waitFor(() -> detail.get().customerDetail != null);
        // The restored info tab has no bean yet (it crashed reading it).
        detail.recreate();
        Backend.waitFor(() -> detail.get().customerDetail != null);
        assertEquals("客户详情", detail.get().binding.mineTopLayout.titleText.getText().toString());
    }

    /** Job 22: a follow-up written from a customer's detail shows in the follow-up list. */
    @Test
    public void customerFollowUpIsListed() throws Exception {
        backend.signIn("1001");
        CrmCustomerDetailActivity detail = Robolectric.buildActivity(CrmCustomerDetailActivity.class,
                new Intent().putExtra("organ_id", "501")).setup().get();
        Backend.waitFor(() -> detail.customerDetail != null);
        User.tap(detail, "跟进");

        CrmCustomerAddFollowUpActivity write = follow(detail, CrmCustomerAddFollowUpActivity.class);
        Backend.waitFor(() -> write.pickList != null && !write.pickList.isEmpty());
        User.tap(write, "请选择跟进方式");
        User.tap(write, "确定");
        User.type(write, "请输入跟进内容", "到店看车，约定下周签约");
        User.tap(write, "提交");
        Backend.waitFor(() -> write.isFinishing());
        assertEquals("501", backend.server.find("crm_organ_follows", "follow_content", "到店看车，约定下周签约").get("organ_id").getAsString());

        CrmCustomerFollowListActivity list = Robolectric.buildActivity(CrmCustomerFollowListActivity.class, new Intent()).setup().get();
        CrmCustomerFollowUpListAdapter shown = ReflectionHelpers.getField(list, "adapter");
        Backend.waitFor(() -> shown.followList != null);
        assertEquals(4, shown.followList.size());
        assertEquals("到店看车，约定下周签约", shown.followList.get(0).getFollow_content());
        ActivityCrmCustomerFollowListBinding listed = ReflectionHelpers.getField(list, "binding");
        User.row(listed.recyclerView, 0);
    }

    /** Job 22: a follow-up written from a clue's detail is kept with the clue. */
    @Test
    public void clueFollowUpIsKept() throws Exception {
        backend.signIn("1001");
        CrmClueDetailActivity detail = Robolectric.buildActivity(CrmClueDetailActivity.class,
                new Intent().putExtra("fromPage", "CrmCluesActivity").putExtra("clue_id", "301")).setup().get();
        Backend.waitFor(() -> detail.infoFragment.getDetailBean() != null);
        User.tap(detail, "添加跟进记录");

        CrmWriteFollowHistoryActivity write = follow(detail, CrmWriteFollowHistoryActivity.class);
        List<?> picks = ReflectionHelpers.getField(write, "pickList");
        Backend.waitFor(() -> !picks.isEmpty());
        User.tap(write, "请选择跟进方式");
        User.tap(write, "确定");
        User.type(write, "请输入跟进内容", "电话沟通，客户考虑中");
        User.tap(write, "提交");
        Backend.waitFor(() -> write.isFinishing());
        assertEquals("301", backend.server.find("crm_clue_follows", "follow_content", "电话沟通，客户考虑中").get("clue_id").getAsString());
    }

    /** Job 23: the business chances of the user's customers, and one customer's chances filtered by type. */
    @Test
    public void businessChancesOfTheUsersCustomers() throws Exception {
        backend.signIn("1001");
        CrmBusinessActivity business = Robolectric.buildActivity(CrmBusinessActivity.class, new Intent()).setup().get();
        CrmBusinessAdapter shown = ReflectionHelpers.getField(business, "adapter");
        Backend.waitFor(() -> shown.beans != null);
        assertEquals(3, shown.beans.size());
        ActivityCrmBusinessBinding rows = ReflectionHelpers.getField(business, "binding");
        User.row(rows.recyclerView, 2);

        CustomerBusinessFragment chances = show(CustomerBusinessFragment.newInstance("501"));
        Backend.waitFor(() -> chances.adapter.businessChances != null && chances.adapter.businessChances.size() == 2);
        CrmCustomerBusinessScreenActivity screen = Robolectric.buildActivity(CrmCustomerBusinessScreenActivity.class, new Intent()).setup().get();
        User.tap(screen, "竞拍出价");
        User.tap(screen, "确定");
        chances.onActivityResult(153, 153, shadowOf(screen).getResultIntent());
        Backend.waitFor(() -> chances.adapter.businessChances.size() == 1);
        assertEquals("竞拍出价", chances.adapter.businessChances.get(0).getOperate_type());
    }

    /** Job 26: the older clue module's list, opened from the Mine tab, shows the user's clues and opens one. */
    @Test
    public void olderClueListShowsTheUsersClues() throws Exception {
        backend.signIn("1001");
        ClueListActivity clues = Robolectric.buildActivity(ClueListActivity.class, new Intent()).setup().get();
        Backend.waitFor(() -> clues.clueAdapter != null && clues.clueAdapter.getItemCount() > 0);
        assertEquals(2, clues.clueAdapter.clues.size());
        User.tap(clues, "钱芳");
        assertEquals(ClueDetailActivity.class.getName(), shadowOf(clues).getNextStartedActivity().getComponent().getClassName());
        User.row(clues.listView, 1);
    }

    /** Job 26: an older clue saved from its edit screen, its type not picked again, keeps its type. */
    @Test
    public void olderClueEditKeepsItsType() throws Exception {
        backend.signIn("1001");
        ClueDetailActivity detail = Robolectric.buildActivity(ClueDetailActivity.class, new Intent()
                .putExtra("clueId", "801").putExtra("is_can_edit", "1")).setup().get();
        Backend.waitFor(() -> detail.clueDetail != null && detail.clueTypeView.getText().length() > 0);
        String type = detail.clueTypeView.getText().toString();
        User.tap(detail, "编辑");
        ClueAddActivity edit = follow(detail, ClueAddActivity.class);
        Backend.waitFor(() -> type.contentEquals(edit.clueTypeView.getText()));
        User.tap(edit, "提交");
        Backend.waitFor(edit::isFinishing);
        detail.clueDetail = null;
        detail.onActivityResult(348, Activity.RESULT_OK, null);
        Backend.waitFor(() -> detail.clueDetail != null);
        assertEquals("1", detail.clueDetail.getClue_type());
    }
}
