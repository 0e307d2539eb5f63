/*
 * Base fragment that holds back its data load until its view exists and it is marked visible, runs
 * the load at most once, and then passes it on to visible child fragments of the same base type.
 * onActivityCreated and setUserVisibleHint each set one flag and call tryLoad, so the load fires
 * on whichever of the two comes last.
 */
package www.youcku.com.youchebutler.fragment.carsource;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;

import unnamed.BasePresenter;
import unnamed.BaseView;

import www.youcku.com.youchebutler.mvp.MVPBaseFragment;

/**
 * 该类为懒加载的父类，作用是让不可见的Fragment下的所有子Fragment都不加载数据
 * 并且该类内部已经处理的可见时再加载其下的子Fragment的功能，
 * 使用该类时不需要在考虑Fragment的可见
 */
public abstract class LazyLoadFragment<V extends BaseView, T extends BasePresenter<V>> extends MVPBaseFragment<V, T> {

    public boolean isViewCreated;//该Fragment显示的View是否已经被创建
    public boolean isLoadDataFinish;//是否已加载过数据
    public boolean isVisibleToUser;
    public abstract void lazyLoadData();

    /**
     * 尝试去加载数据
     */
    public void tryLoad() {
        //1、该Fragment显示的View必须被创建
        //2、该View必须对用户可见
        //3、该Fragment被显示时未曾加载过数据
        if (isViewCreated && isVisibleToUser && !isLoadDataFinish) {
            // The flag is set before lazyLoadData, so a tryLoad reached again during the load
            // cannot start a second one.
            isLoadDataFinish = true;
            lazyLoadData();
            //递归去加载其子Fragment的数据
            loadChildFragments();
        }

    }

    public final void loadChildFragments() {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments.isEmpty()) {
            return;
        }
        for (Fragment fragment : fragments) {
            if (fragment instanceof LazyLoadFragment) {
                LazyLoadFragment lazyLoadFragment = (LazyLoadFragment) fragment;
                // Hidden children are skipped and load later through their own setUserVisibleHint.
                if (lazyLoadFragment.isVisibleToUser) {
                    lazyLoadFragment.tryLoad();
                }
            }
        }
    }

    @CallSuper
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        isViewCreated = true;
        tryLoad();
        super.onActivityCreated(savedInstanceState);
    }

    @CallSuper
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;
        tryLoad();
        super.setUserVisibleHint(isVisibleToUser);
    }

}
