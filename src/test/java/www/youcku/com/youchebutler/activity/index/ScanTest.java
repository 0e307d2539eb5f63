package www.youcku.com.youchebutler.activity.index;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import www.youcku.com.youchebutler.Backend;
import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.User;
import www.youcku.com.youchebutler.activity.carsource.CarDetailActivity;

/** Scanning from the home page: a plate the recogniser reads leads to its car. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void readPlateOpensItsCar() throws Exception {
        backend.signIn("1001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanActivity screen = Robolectric.buildActivity(ScanActivity.class).setup().get();
        Backend.waitFor(() -> screen.plateRecognizer != null);
        User.tap(screen, "车架号");
        User.tap(screen, "车牌");
        assertEquals("对准车牌到框内即可自动识别", ((TextView) screen.findViewById(R.id.tvPlateHint)).getText().toString());

        // What the screen sends once the recogniser has read a plate (the stand-in reads none):
        // this car waits to go out of stock, so the screen offers its application and the car.
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", "1001");
        map.put("url", "https://www.warehouse.example/Youcarm1/WarehouseAPI/scan_app_license_plate");
        map.put("plate_number", "浙A3K921");
        screen.presenter.loadCarInfo(map);
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        User.tap(screen, "车辆详情");

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CarDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("503", next.getStringExtra("car_id"));
    }
}
