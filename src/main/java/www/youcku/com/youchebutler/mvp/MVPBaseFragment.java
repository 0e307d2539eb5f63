/*
 * Base fragment for MVP screens. In onCreate it reflectively builds the presenter from the
 * subclass's second type argument, attaches the fragment as its view, and loads the stored uid and
 * token from the USER_INFO preferences. onDestroy detaches the presenter again. The host
 * activity's application must be a YouCeKuApplication, since both callbacks cast to it.
 */
package www.youcku.com.youchebutler.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.lang.reflect.ParameterizedType;

import unnamed.BasePresenter;
import unnamed.BaseView;

import www.youcku.com.youchebutler.application.YouCeKuApplication;

/**
 * MVP框架中Fragment的基类
 */
public abstract class MVPBaseFragment<V extends BaseView, T extends BasePresenter<V>> extends Fragment implements BaseView {
    public YouCeKuApplication application;
    public T presenter;

    // 用户id
    public String userId;
    // 用户token
    public String token;

    /**
     * Same reflective lookup as in the activity base. Index 1 of the concrete fragment's direct
     * generic superclass names the presenter, which needs a public no-argument constructor;
     * failures are printed and give null.
     */
    @SuppressWarnings("unchecked")
    public <T> T createPresenter(Object host, int index) {
        T presenter = null;
        try {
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
        // getContext() is the host activity here; onCreate runs after the fragment is attached, so
        // it is not null at this point.
        application = (YouCeKuApplication) ((Activity) getContext()).getApplication();
        presenter = createPresenter(this, 1);
        if (presenter != null) {
            presenter.attachView((V) this);
        }
        //初始化登录信息
        SharedPreferences sp = getContext().getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
        userId = sp.getString("uid", "");
        token = sp.getString("token", "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        YouCeKuApplication application = (YouCeKuApplication) getActivity().getApplication();
        YouCeKuApplication.resolveHelper(getActivity());
        //销毁presenter
        if (presenter != null) {
            // Unlike the activity base, the presenter field itself is left set after detaching.
            presenter.detachView();
        }
    }
}
