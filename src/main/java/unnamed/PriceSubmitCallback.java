package unnamed;

/**
 * Outcome of submitting a car's sales price: code 200 with the parsed response as object, or 404
 * with the error message; the other values are those that were sent.
 */
public interface PriceSubmitCallback {
    void onResult(int code, String addType, String price, String filingFee, String logisticsFee, Object object);
}
