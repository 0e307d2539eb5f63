package unnamed;

/**
 * Car location picker: the city list reply, or a message.
 */
public interface ChoseAddressView extends BaseView {
    void onCityListLoaded(Object result);

    void onCityListFailed(String message);
}
