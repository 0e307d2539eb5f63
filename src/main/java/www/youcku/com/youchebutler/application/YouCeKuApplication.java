package www.youcku.com.youchebutler.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.umeng.commonsdk.UMConfigure;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import pr.platerecognization.PlateRecognition;

import unnamed.LocalPicManager;
import unnamed.UploadQueue;

import www.youcku.com.youchebutler.service.UploadService;

/**
 * The application: holds the signed-in user (uid, token from "USER_INFO"), the upload queues and
 * the upload service's binder. Statistics start only once the user has agreed to the privacy
 * terms ("isShowdlg1" false).
 */
public class YouCeKuApplication extends Application {
    public static YouCeKuApplication instance;
    public static Context appContext;
    public static String uid;
    public static String token;
    /** Push device token; stays null while no push service has registered the device. */
    public static String deviceToken;

    public final List<String> selectedCities = new ArrayList<>();
    public final List<String> cityIds = new ArrayList<>();
    public UploadService.UploadBinder uploadBinder;
    public UploadQueue uploadQueue;
    public LocalPicManager localPicManager;
    /** Plate recognizer, loaded once by the scan screen and kept for later scans. */
    public PlateRecognition plateRecognition;

    public static YouCeKuApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static String getDeviceToken() {
        return deviceToken;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        SharedPreferences sp = getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
        uid = sp.getString("uid", "");
        token = sp.getString("token", "");
        LitePal.initialize(this);
        uploadQueue = new UploadQueue(this);
        localPicManager = new LocalPicManager(this);
        // A null app key makes the SDK read UMENG_APPKEY from the manifest.
        UMConfigure.preInit(this, null, null);
        if (!sp.getBoolean("isShowdlg1", true)) {
            onPrivacyAgreed();
        }
    }

    /**
     * Starts statistics; called at start when the user agreed before, or right after agreeing.
     */
    public void onPrivacyAgreed() {
        UMConfigure.submitPolicyGrantResult(this, true);
        UMConfigure.init(this, null, null, UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        YouCeKuApplication.uid = uid;
    }

    public void setToken(String token) {
        YouCeKuApplication.token = token;
    }

    public List<String> getSelectedCities() {
        return selectedCities;
    }

    public List<String> getCityIds() {
        return cityIds;
    }

    public UploadService.UploadBinder getUploadBinder() {
        return uploadBinder;
    }

    public void setUploadBinder(UploadService.UploadBinder uploadBinder) {
        this.uploadBinder = uploadBinder;
    }

    public UploadQueue getUploadQueue() {
        return uploadQueue;
    }

    public LocalPicManager getLocalPicManager() {
        return localPicManager;
    }

    public PlateRecognition getPlateRecognition() {
        return plateRecognition;
    }

    public void setPlateRecognition(PlateRecognition plateRecognition) {
        this.plateRecognition = plateRecognition;
    }

    /**
     * Clears the views of a finished activity that the input method manager still holds, so
     * the activity can be collected.
     */
    public static void resolveHelper(Context context) {
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        for (String name : new String[]{"mCurRootView", "mServedView", "mNextServedView"}) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(imm);
                if (value instanceof View && ((View) value).getContext() == context) {
                    field.set(imm, null);
                }
            } catch (Throwable ignored) {
                // The field is missing on this Android version.
            }
        }
    }
}
