package unnamed;

/**
 * <p><b>描述：</b> 释放资源的接口
 */
public interface Releasable {
    /**
     * Frees whatever the implementing class holds.
     */
    void release();
}
