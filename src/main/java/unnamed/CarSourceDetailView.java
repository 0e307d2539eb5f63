package unnamed;

/**
 * The car detail screens (CarDetailActivity, PackingCarDetailActivity): cart add/remove results
 * with a code (200 with the parsed answer, 404 with the error text), basic info, car info and
 * person info as JSON objects, their error texts and the cart's total count.
 */
public interface CarSourceDetailView extends BaseView {
    void onCartAdded(int status, Object data);

    void onCartRemoved(int status, Object data);

    void onBasicInfoLoaded(Object data);

    void onCarInfoLoaded(Object data);

    void onPersonInfoLoaded(Object data);

    void showError(String msg);

    void showPersonError(String msg);

    void onTotalCountLoaded(String count);
}
