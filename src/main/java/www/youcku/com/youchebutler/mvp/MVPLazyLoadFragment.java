/*
 * Base fragment for ViewPager pages that defers loading until the page is both set up and shown.
 * onCreate builds and attaches the presenter and reads the stored login. onCreateView inflates
 * once through createView and then reuses rootView. onActivityCreated marks the fragment ready and
 * calls initData. Visibility hints from the pager, replayed in onResume, drive lazyLoad, which
 * calls loadData the first time all three flags allow it and onInvisible whenever the page is
 * hidden.
 */
package www.youcku.com.youchebutler.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.lang.reflect.ParameterizedType;

import unnamed.BasePresenter;
import unnamed.BaseView;

import www.youcku.com.youchebutler.application.YouCeKuApplication;

/**
 * MVP框架中Fragment的基类（添加在Viewpager中）
 */
public abstract class MVPLazyLoadFragment<V extends BaseView, T extends BasePresenter<V>> extends Fragment implements BaseView {
    public YouCeKuApplication application;
    public T presenter;
    // 是否执行onActivityCreated()
    public boolean isActivityCreated;
    // 是否显示在页面上
    public boolean isVisibleToUser;
    //懒加载判断标志位
    public boolean needsLoad = true;
    //fragment中的view根对象
    public View rootView;

    // 用户id
    public String userId;
    // 用户token
    public String token;

    public Context context;

    @SuppressWarnings("unchecked")
    public <T> T createPresenter(Object host, int index) {
        T presenter = null;
        try {
            // Reflective presenter creation as in the other bases. Index 1 of the concrete
            // fragment's direct generic superclass is instantiated through its public no-argument
            // constructor, or null is returned on failure.
            presenter = ((Class<T>) (((ParameterizedType) (host.getClass().getGenericSuperclass())).getActualTypeArguments()[index])).newInstance();
        } catch (Fragment.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }

        return presenter;
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = (YouCeKuApplication) ((Activity) getContext()).getApplication();
        presenter = createPresenter(this, 1);
        if (presenter != null) {
            presenter.attachView((V) this);
        }
        // Kept in a field for subclasses; getActivity() is non-null once onCreate runs.
        context = getActivity();
        //初始化登录信息
        SharedPreferences sp = getContext().getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
        userId = sp.getString("uid", "");
        token = sp.getString("token", "");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            // createView is called only while rootView is still null.
            rootView = createView(inflater, container, savedInstanceState);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isActivityCreated = true;
        // initData runs before any loadData, since lazyLoad requires the flag set just above. This
        // callback itself does not call lazyLoad.
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        YouCeKuApplication application = (YouCeKuApplication) getActivity().getApplication();
        YouCeKuApplication.resolveHelper(getActivity());
        //销毁presenter
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //setUserVisibleHint()有可能在fragment的生命周期外被调用
        if (getUserVisibleHint()) {
            // Replays the hint because a ViewPager can set it before the fragment is ready.
            // Example: a true hint arrives before onActivityCreated, so lazyLoad returns early;
            // this call at resume is then what triggers loadData.
            setUserVisibleHint(true);
        }
    }

    /**
     * 基于MVPLazyLoadFragment的show和hide判断是否加载View
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back from the superclass, which has just stored it, so this equals the
        // argument.
        if (getUserVisibleHint()) {
            this.isVisibleToUser = true;
            lazyLoad();
        } else {
            this.isVisibleToUser = false;
            onInvisible();
        }
    }

    /**
     * 根据条件去判断该页面是否需要加载
     */
    public void lazyLoad() {
        // All three must hold. Example: visible but not yet created returns here and waits for
        // onResume, and a second visible hint after loading returns because needsLoad is false.
        if (!isActivityCreated || !isVisibleToUser || !needsLoad) {
            return;
        }
        loadData();
        // Cleared only after loadData returns, so an exception there leaves needsLoad true and the
        // next visible hint tries again.
        needsLoad = false;
    }

    /**
     * 需要隐藏页面时加载此部分方法
     */
    public abstract void onInvisible();

    /**
     * 初始化子fragment中的数据或者presenter等
     */
    public abstract void initData();

    /**
     * 创建View
     */
    public abstract View createView(LayoutInflater inflater
            , @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /**
     * 任何加载数据操作都放此处
     */
    public abstract void loadData();

}
