package unnamed;

/**
 * Status is an int, while data and msg are untyped, so implementers must cast them.
 */
public interface ViewCallback extends BaseView {

    /**
     * 返回结果
     *
     * @param status 状态
     * @param data   数据
     */
    void showResult(int status, Object data);

    /**
     * 返回错误
     *
     * @param status 状态
     * @param msg    信息
     */
    void showError(int status, Object msg);
}
