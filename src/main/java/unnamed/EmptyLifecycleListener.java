package unnamed;

import com.bumptech.glide.manager.LifecycleListener;

/**
 * 描述：(LifecycleListener 实现的空类)<br>
 */
public class EmptyLifecycleListener implements LifecycleListener
{
    /**
     * Every callback is a no-op, for places that need an LifecycleListener but should not react.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }
}
