package unnamed;

/**
 * Loads the mortgage release detail of a car.
 */
public class TypePresenter extends BasePresenter<TypeView> {

    public void loadData(String url) {
        OkHttpClientManager.get(url, new StatusCallback(true, (code, data) -> {
            if (view != null) {
                view.onResponse(code, data);
            }
        }));
    }
}
