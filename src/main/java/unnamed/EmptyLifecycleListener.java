package unnamed;

/**
 * 描述：(x20 实现的空类)<br>
 */
public class EmptyLifecycleListener implements x20
{
    /**
     * Every callback is a no-op, for places that need an x20 but should not react.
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
