package unnamed;

/**
 * A car's in/out records: the car detail reply, or a message.
 */
public interface InOutRecordView extends BaseView {
    void showCarChoices(Object data);

    void showError(String message);
}
