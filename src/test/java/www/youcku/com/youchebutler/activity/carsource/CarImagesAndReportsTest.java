package www.youcku.com.youchebutler.activity.carsource;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import www.youcku.com.youchebutler.Backend;

/**
 * The car's inspection report and its pictures (jobs 10 and 11), started as their callers start
 * them, against the back end's stand-in, signed in as a seeded user.
 */
@RunWith(RobolectricTestRunner.class)
public class CarImagesAndReportsTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Job 10: a report picture opens the car's detection pictures at that picture; the auction
     * detail's pictures open with a tab for the pictures and one for the paperwork.
     */
    @Test
    public void carImagesOpenAtTheChosenPicture() throws Exception {
        backend.signIn("1001");
        CarImageActivity screen = Robolectric.buildActivity(CarImageActivity.class, new Intent().putExtra("car_id", "505")
                .putExtra("type", "5").putExtra("positionTitle", "https://img.example/detection/505-5101b.jpg")).setup().get();
        Backend.waitFor(() -> screen.carImages != null);

        assertEquals(3, screen.carImages.size());
        assertEquals("3/3", screen.cycleView.pageCountView.getText().toString());
        assertEquals("内饰", screen.carImages.get(2).getTitle());

        CarDetailImageActivity detail = Robolectric.buildActivity(CarDetailImageActivity.class, new Intent().putExtra("car_id", "505")
                .putExtra("title", "大众 帕萨特").putExtra("pos", 0)).setup().get();
        Backend.waitFor(() -> detail.viewPager.getAdapter() != null);
        assertEquals(2, detail.viewPager.getAdapter().getCount());
    }

    /**
     * Job 11: the car detail's report entry opens the report with its summary, parts and defects;
     * the part-by-part report shows a page per part.
     */
    @Test
    public void reportDetailShowsThePartsOfTheReport() throws Exception {
        backend.signIn("1001");
        ReportDetailNewActivity screen = Robolectric.buildActivity(ReportDetailNewActivity.class, new Intent().putExtra("car_id", "505")
                .putExtra("type", "1").putExtra("report_name", "车况检测报告")).setup().get();
        Backend.waitFor(() -> screen.delegateAdapter != null);

        assertEquals("车况检测报告", screen.title.getText().toString());
        assertEquals(3, screen.detailAdapter.getExpandableList().groups.size());
        assertEquals(5, screen.delegateAdapter.getItemCount());

        ReportType5Activity parts = Robolectric.buildActivity(ReportType5Activity.class, new Intent().putExtra("car_id", "505")).setup().get();
        Backend.waitFor(() -> parts.viewPager.getAdapter() != null);
        assertEquals(3, parts.viewPager.getAdapter().getCount());
        assertEquals("1", parts.detections.get(1).getSon().get(0).getProblem_count());
    }

    /** A car without a report: the report screen shows the server's message. */
    @Test
    public void reportOfACarWithoutOneShowsTheServersMessage() throws Exception {
        backend.signIn("1001");
        Robolectric.buildActivity(ReportDetailNewActivity.class, new Intent().putExtra("car_id", "504").putExtra("type", "1")).setup();
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("暂无检测报告", ShadowToast.getTextOfLatestToast());
    }
}
