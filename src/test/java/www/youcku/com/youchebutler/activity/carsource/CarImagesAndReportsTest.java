package www.youcku.com.youchebutler.activity.carsource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import www.youcku.com.youchebutler.Backend;
import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.User;
import www.youcku.com.youchebutler.fragment.carsource.CarPictureFragment;

/**
 * The car's inspection report and its pictures (jobs 10 and 11), started as their callers start
 * them, against the back end's stand-in, signed in as a seeded user.
 */
@RunWith(RobolectricTestRunner.class)
public class CarImagesAndReportsTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Job 10: a report picture opens the car's detection pictures at that picture, and 批量下载
     * offers them all for download; the auction detail's pictures open with a tab for the
     * pictures and one for the paperwork, and 下载 offers the pictures shown.
     */
    @Test
    public void carImagesOpenAtTheChosenPicture() throws Exception {
        backend.signIn("1001");
        CarImageActivity screen = Robolectric.buildActivity(CarImageActivity.class, new Intent().putExtra("car_id", "505")
                .putExtra("type", "5").putExtra("positionTitle", "https://img.example/detection/505-5101b.jpg")).setup().get();
        Backend.waitFor(() -> screen.carImages != null);
        CarSourceTest.settle();

        assertEquals(3, screen.carImages.size());
        assertEquals("3/3", User.seen(screen.cycleView.pageCountView).getText().toString());
        assertEquals("内饰", screen.carImages.get(2).getTitle());
        User.tap(screen, "批量下载");
        Intent download = shadowOf(screen).getNextStartedActivity();
        assertEquals(CarImageDownloadActivity.class.getName(), download.getComponent().getClassName());
        assertEquals(3, download.getParcelableArrayListExtra("carImageList").size());

        // A car whose report is of an older form opens that report's pictures.
        CarImageActivity older = Robolectric.buildActivity(CarImageActivity.class, new Intent().putExtra("car_id", "501")
                .putExtra("type", "3").putExtra("positionTitle", "https://img.example/detection/501-1.jpg")).setup().get();
        Backend.waitFor(() -> older.carImages != null);
        assertEquals("外观检测", older.carImages.get(0).getTitle());

        CarDetailImageActivity detail = Robolectric.buildActivity(CarDetailImageActivity.class, new Intent().putExtra("car_id", "505")
                .putExtra("title", "大众 帕萨特").putExtra("pos", 0)).setup().get();
        Backend.waitFor(() -> detail.viewPager.getAdapter() != null);
        CarSourceTest.settle();
        assertEquals(2, User.seen(detail.viewPager).getAdapter().getCount());
        User.tap(detail, "下载");
        assertEquals(CarImageDownloadActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 10: the car's picture, paperwork and video tabs come back when the screen is turned (made again). */
    @Test
    public void carPicturesComeBackWhenTheScreenTurns() throws Exception {
        backend.signIn("1001");
        ActivityController<CarDetailImageActivity> screen = Robolectric.buildActivity(CarDetailImageActivity.class,
                new Intent().putExtra("car_id", "505").putExtra("pos", 1).putExtra("vedio_url", "https://video.example/505.mp4")).setup();
        Backend.waitFor(() -> screen.get().viewPager.getAdapter() != null);
        CarSourceTest.settle();

        screen.recreate();
        Backend.waitFor(() -> screen.get().viewPager.getAdapter() != null);
        CarSourceTest.settle();
        assertEquals(3, User.seen(screen.get().viewPager).getAdapter().getCount());
        assertFalse(ShadowToast.showedToast("文件路径为空"));
    }

    /** Job 10: the car's picture tab opens, from the API or with picture addresses given, and shows 批量下载. */
    @Test
    public void carPictureTabOpensWithItsBatchButton() throws Exception {
        backend.signIn("1001");
        CarPictureFragment pictures = pictureTab();
        assertEquals("批量下载", User.seen(pictures.batchButton).getText().toString());

        CarPictureFragment given = new CarPictureFragment();
        given.pictureNames = new ArrayList<>(Arrays.asList("https://img.example/detection/505-5101b.jpg"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, given).commitNow();
        CarSourceTest.settle();
        assertEquals("批量下载", User.seen(given.batchButton).getText().toString());
    }

    /** Job 10: ticking a picture group on the car's picture tab and pressing 下载 saves that group's pictures. */
    @Test
    public void carPictureTabDownloadsTheTickedGroup() throws Exception {
        backend.signIn("1001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CarPictureFragment pictures = pictureTab();

        User.row(pictures.thumbList, 0).findViewById(R.id.checkBox).performClick();
        User.tap(pictures.getActivity(), "下载");
        Backend.waitFor(() -> "批量下载完成，请前往相册查看".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(pictures.getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "0.jpg").exists());
    }

    /** Car 505's picture tab, loaded from the API, in a host screen. */
    private static CarPictureFragment pictureTab() throws InterruptedException {
        CarPictureFragment pictures = new CarPictureFragment();
        pictures.carId = "505";
        pictures.carType = "5";
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pictures).commitNow();
        Backend.waitFor(() -> pictures.carImages != null);
        CarSourceTest.settle();
        return pictures;
    }

    /**
     * Job 11: the car detail's full report link opens the report with its summary, parts and
     * defects; the part-by-part report shows a page per part; an older report form opens from its
     * car's report section.
     */
    @Test
    public void reportDetailShowsThePartsOfTheReport() throws Exception {
        backend.signIn("1001");
        ReportDetailNewActivity screen = Robolectric.buildActivity(ReportDetailNewActivity.class, new Intent().putExtra("car_id", "505")
                .putExtra("type", "1").putExtra("report_name", "车况检测报告")).setup().get();
        Backend.waitFor(() -> screen.delegateAdapter != null);
        CarSourceTest.settle();

        assertEquals("车况检测报告", screen.title.getText().toString());
        assertEquals(3, screen.detailAdapter.getExpandableList().groups.size());
        assertEquals(5, screen.delegateAdapter.getItemCount());
        User.row(screen.recyclerView, 0);

        ReportType5Activity parts = Robolectric.buildActivity(ReportType5Activity.class, new Intent().putExtra("car_id", "505")).setup().get();
        Backend.waitFor(() -> parts.viewPager.getAdapter() != null);
        CarSourceTest.settle();
        assertEquals(3, User.seen(parts.viewPager).getAdapter().getCount());
        assertEquals("1", parts.detections.get(1).getSon().get(0).getProblem_count());

        CarDetailActivity detail = Robolectric.buildActivity(CarDetailActivity.class,
                new Intent().putExtra("car_id", "503").putExtra("yck_id", "CY503")).setup().get();
        Backend.waitFor(() -> detail.delegateAdapter != null);
        CarSourceTest.settle();
        CarSourceTest.scrollTo(detail, detail.recyclerView, "检测报告");
        User.tap(detail, "检测报告");
        ReportType4Activity older = Robolectric.buildActivity(ReportType4Activity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> older.viewPager.getAdapter() != null);
        CarSourceTest.settle();
        assertEquals(2, User.seen(older.viewPager).getAdapter().getCount());
    }

    /** A type 5 report whose summary is not written yet: the car's detail still shows its report card. */
    @Test
    public void carDetailShowsAReportWithoutItsSummary() throws Exception {
        backend.signIn("1001");
        backend.server.find("detections", "car_id", "505").remove("summary");
        CarDetailActivity detail = Robolectric.buildActivity(CarDetailActivity.class,
                new Intent().putExtra("car_id", "505").putExtra("yck_id", "CY505")).setup().get();
        Backend.waitFor(() -> detail.delegateAdapter != null);
        CarSourceTest.settle();
        CarSourceTest.scrollTo(detail, detail.recyclerView, "2024-04-18检查");
        assertTrue(CarSourceTest.onScreen(detail.getWindow().getDecorView(), "2024-04-18检查"));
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
