package www.youcku.com.youchebutler.activity.crm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.tencent.map.geolocation.TencentLocation;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import www.youcku.com.youchebutler.Backend;
import www.youcku.com.youchebutler.User;

/** The CRM pickers (job 25): labels, report time and follow-up address, each started as its caller starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CrmPickersTest {
    @Rule
    public Backend backend = new Backend();

    /** Job 25: each picker hands its choice back to the screen that opened it. */
    @Test
    public void pickersReturnTheChoice() throws Exception {
        backend.signIn("1001");
        // Labels, opened from a new clue's 客户标签.
        CrmClueAddActivity clue = Robolectric.buildActivity(CrmClueAddActivity.class,
                new Intent().putExtra("fromPage", "CrmCluesActivity")).setup().get();
        User.tap(clue, "客户标签");
        Intent chooser = shadowOf(clue).getNextStartedActivity();
        assertEquals(CrmLabelChoseActivity.class.getName(), chooser.getComponent().getClassName());
        CrmLabelChoseActivity labels = Robolectric.buildActivity(CrmLabelChoseActivity.class, chooser).setup().get();
        Backend.waitFor(() -> labels.labelData != null);
        User.tap(labels, "车行");
        User.tap(labels, "SUV");
        User.tap(labels, "轿车");
        User.tap(labels, "确认");
        ShadowActivity labelResult = shadowOf(labels);
        assertEquals(100, labelResult.getResultCode());
        assertEquals("2,4,5", labelResult.getResultIntent().getStringExtra("data"));
        assertEquals(Arrays.asList("车行", "SUV", "轿车"), labelResult.getResultIntent().getStringArrayListExtra("list"));

        // Report time, opened from the CRM tab with its current choice.
        CrmChoseTimeActivity time = Robolectric.buildActivity(CrmChoseTimeActivity.class,
                new Intent().putExtra("chose_type", 1).putExtra("default_chose", "本月")).setup().get();
        Backend.waitFor(() -> time.screenBeans != null);
        User.tap(time, "确定");
        assertEquals(100, shadowOf(time).getResultCode());
        assertEquals("5", shadowOf(time).getResultIntent().getStringExtra("value"));

        // Follow-up address: a place searched near the device's position (the map is a stand-in).
        CrmAddressMapActivity map = Robolectric.buildActivity(CrmAddressMapActivity.class, new Intent()).setup().get();
        map.onLocationChanged(new TencentLocation() {
            public String getProvider() { return "gps"; }
            public double getLatitude() { return 22.54; }
            public double getLongitude() { return 113.95; }
            public float getAccuracy() { return 10; }
            public float getBearing() { return 0; }
        }, TencentLocation.ERROR_OK, "");
        // Robolectric keeps the focused view apart from the view tree: the search box has it while typing.
        shadowOf(map).setCurrentFocus(map.binding.editText);
        map.binding.editText.setText("科技园");
        map.binding.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.waitFor(() -> map.selectedPoi != null);
        User.tap(map, "确定");
        assertEquals(157, shadowOf(map).getResultCode());
        assertEquals("科技园-科技园", shadowOf(map).getResultIntent().getStringExtra("address"));
    }

    /** The label chooser returns nothing while a group has no label chosen, and names that group. */
    @Test
    public void labelsNeedOneInEachGroup() throws Exception {
        backend.signIn("1001");
        CrmLabelChoseActivity labels = Robolectric.buildActivity(CrmLabelChoseActivity.class, new Intent()).setup().get();
        Backend.waitFor(() -> labels.labelData != null);
        User.tap(labels, "车行");
        User.tap(labels, "确认");
        assertEquals("请先选择主营车型", ShadowToast.getTextOfLatestToast());
        assertFalse(labels.isFinishing());
    }
}
