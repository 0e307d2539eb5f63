package unnamed;

/**
 * Loads whether a car meets the transfer standard.
 */
public class TransferStandardPresenter extends BasePresenter<TransferStandardView> {

    public void requestTransferStatus(String url) {
        OkHttpClientManager.get(url, new StatusCallback(true, (code, data) -> {
            if (view != null) {
                view.onRequestResult(code, data);
            }
        }));
    }
}
