/*
 * Base activity for MVP screens shown in dialog style. It creates and attaches the presenter by
 * reflection, registers in ActivityStack, loads uid and token, and locks portrait orientation
 * unless that would throw for a translucent window on Android 8.0. It does not touch the action
 * bar, the status bar or navigation-bar padding. onDestroy detaches the presenter and leaves the
 * stack. onPause and onResume pause and resume the analytics agent and Glide.
 */
package www.youcku.com.youchebutler.mvp;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

import unnamed.ActivityStack;
import unnamed.BasePresenter;
import unnamed.BaseView;
import unnamed.DialogHelper;
import com.bumptech.glide.Glide;

import www.youcku.com.youchebutler.application.YouCeKuApplication;

/**
 * MVP框架中Activity的基类
 *
 * @param <V> 该Activity对应的View层接口
 * @param <T> 该Activity对应的Presenter
 */
public abstract class MVPDialogActivity<V extends BaseView, T extends BasePresenter<V>> extends AppCompatActivity implements BaseView {
    public YouCeKuApplication application;
    public T presenter;

    // 用户id
    public String userId;
    // 用户token
    public String token;

    /**
     * Reflectively calls the framework's internal isTranslucentOrFloating on this activity's
     * window attributes. Any failure counts as false, so the orientation lock is then applied.
     */
    private boolean isTranslucent() {
        boolean translucent = false;
        try {
            Class<?> clz = Class.forName("com.android.internal.R$styleable");
            Field field = clz.getField("Window");
            TypedArray typedArray = this.obtainStyledAttributes((int[]) field.get(null));
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            translucent = (boolean) m.invoke(null, typedArray);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return translucent;
    }

    /**
     * Builds the presenter named by type argument index of host's direct generic superclass.
     * Example: index 1 of MVPDialogActivity<FooView, FooPresenter> gives new FooPresenter(). A
     * non-parameterized superclass, a type-variable argument or an unusable constructor gives
     * null.
     */
    public <T> T createPresenter(Object host, int index) {
        T presenter = null;
        try {
            presenter = ((Class<T>) (((ParameterizedType) (host.getClass().getGenericSuperclass())).getActualTypeArguments()[index])).newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

        return presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter(this, 1);
        application = (YouCeKuApplication) getApplication();
        if (presenter != null) {
            // Unchecked cast, so the concrete activity must implement V.
            presenter.attachView((V) this);
        }
        //将当前页面加入到栈中，用于操作
        ActivityStack.addActivity(this);
        //初始化登录信息
        SharedPreferences sp = getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
        userId = sp.getString("uid", "");
        token = sp.getString("token", "");

        // On Android 8.0, a fixed orientation request from a translucent or floating activity
        // throws, so portrait is requested only when that cannot happen.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucent()) {

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        YouCeKuApplication application = (YouCeKuApplication) getApplication();
        YouCeKuApplication.resolveHelper(this);
        //销毁presenter
        if (presenter != null) {
            // Unlike MVPBaseActivity, presenter keeps its reference after detachView.
            presenter.detachView();
        }
        //将当前页面从栈中移除
        ActivityStack.removeActivity(this);
        DialogHelper.dismissLoadingDialog();
    }

    /**
     * 页面暂停时通知友盟统计
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        Glide.with(this).pauseRequests();
    }

    /**
     * 页面恢复时通知友盟统计
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        Glide.with(this).resumeRequests();
    }


    /**
     * 左上角返回按钮
     */
    public void back(View v) {
        // Takes a View so it can serve as a click handler; it closes this activity.
        finish();
    }


}
