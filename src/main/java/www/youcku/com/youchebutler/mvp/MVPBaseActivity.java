/*
 * Base activity for the MVP screens. On creation it builds the presenter named by the subclass's
 * second type argument and attaches itself as that presenter's view. It then hides the action bar,
 * sets up status-bar and full-screen padding, registers itself in ActivityStack and loads the
 * stored uid and token. onDestroy reverses this: it detaches and drops the presenter and removes
 * the activity from the stack. onPause and onResume keep the analytics agent and Glide image
 * loading in step with whether the activity is shown. Subclasses read presenter, userId and token
 * only after super.onCreate has run.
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
import unnamed.LayoutUtils;
import unnamed.Logger;
import unnamed.StatusBarUtil;
import com.bumptech.glide.Glide;

import www.youcku.com.youchebutler.application.YouCeKuApplication;

/**
 * MVP框架中Activity的基类
 *
 * @param <V> 该Activity对应的View层接口
 * @param <T> 该Activity对应的Presenter
 */
public abstract class MVPBaseActivity<V extends BaseView, T extends BasePresenter<V>> extends AppCompatActivity implements BaseView {
    public YouCeKuApplication application;
    /**
     * Null when the reflective creation failed, and cleared again in onDestroy, so uses outside
     * those two points must allow for null.
     */
    public T presenter;

    // 用户id
    public String userId;
    // 用户token
    public String token;

    /**
     * Instantiates the class given as type argument number index of host's direct generic
     * superclass, through its public no-argument constructor. Example: for FooActivity extends
     * MVPBaseActivity<FooView, FooPresenter>, index 1 yields new FooPresenter(). It returns null
     * if the superclass is not parameterized, the argument is not a concrete class, or the
     * constructor cannot be used. An intermediate class between host and this base makes
     * getGenericSuperclass read that class's arguments instead.
     */
    @SuppressWarnings("unchecked")
    public <T> T createPresenter(Object host, int index) {
        T presenter = null;
        try {
            // getClass得到的是实际new出来的实现类，而getSuperClass则是MVPBaseActivity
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
    public Context getContext() {
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 只要在父类中创建了一次，则剩下的子类只需调用实例引用即可
        presenter = createPresenter(this, 1);
        application = (YouCeKuApplication) getApplication();
        if (presenter != null) {
            // Unchecked cast: the concrete activity must implement V for the presenter's calls
            // back to it to work.
            presenter.attachView((V) this);
        }
        try {
            // Wrapped in try because getSupportActionBar() returns null for themes without an
            // action bar; the resulting exception is ignored.
            this.getSupportActionBar().hide();
        } catch (Exception e) {
        }
        //判断全面屏
        if (LayoutUtils.isFullScreenDevice(this)) {
            LayoutUtils.adjustForNavBar(findViewById(android.R.id.content));
        }
        //透明状态栏
        StatusBarUtil.setTranslucentStatus(this, true);
        //设置状态栏文字颜色及图标为暗色
        StatusBarUtil.setDarkStatusBarText(this);
        StatusBarUtil.setStatusBarDarkIcons(this, true);

        //将当前页面加入到栈中，用于操作
        ActivityStack.addActivity(this);

        //初始化登录信息
        SharedPreferences sp = getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
        // Empty strings, not null, when nothing was stored under these keys.
        userId = sp.getString("uid", "");
        token = sp.getString("token", "");

        // On Android 8.0, a translucent or floating activity that requests a fixed orientation
        // throws at run time. The portrait lock is therefore skipped only for that combination,
        // and every other case is locked to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucent()) {

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        Logger.debug("dddddddddddddd", "您当前所在的页面activity为：：：" + this.getClass().getSimpleName());

    }

    /**
     * Asks the framework's internal ActivityInfo.isTranslucentOrFloating whether this activity's
     * window theme is translucent or floating, reading the internal Window styleable through
     * reflection. Any reflective failure is printed and reported as false, which makes onCreate
     * lock the orientation.
     */
    public final boolean isTranslucent() {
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        YouCeKuApplication application = (YouCeKuApplication) getApplication();
        YouCeKuApplication.resolveHelper(this);
        //销毁presenter，并释放内存
        if (presenter != null) {
            // The presenter is detached and the field cleared here, so subclass code after
            // super.onDestroy() must not assume presenter is set.
            presenter.detachView();
            presenter = null;
            System.gc();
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
        // Paused here and resumed in onResume, so image requests do not run while the activity is
        // not in the foreground.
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
        // Takes a View so it can serve as a click handler; it just closes the current activity.
        finish();
    }

}
