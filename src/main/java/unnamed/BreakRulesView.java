package unnamed;

/**
 * Traffic violations of a car: the record reply and the result of asking for an update.
 */
public interface BreakRulesView extends BaseView {
    void onRecordLoaded(Object data);

    void onLoadError(String errorMsg);

    void onUpdateSuccess();

    void onUpdateError(String errorMsg);
}
