/*
 * Callback that is given two ints: a position and a page count.
 */
package unnamed;

/**
 * 描述：(双整型回调)<>
 */
public interface DualIntCallback
{
    void onPositionChanged(int position, int pageCount);
}
