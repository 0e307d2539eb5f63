/*
 * Presenter that sends shopping cart requests through OkHttpClientManager and parses each response
 * body as JSON. Most methods report to a StatusCallback.Listener: code 200 with the JSONObject on
 * success, or 404 with an exception message when the request fails or the body is not valid JSON,
 * so 404 here is a local convention rather than the server's status. loadCarInfo instead reports
 * to the attached view, which attachView and detachView set and clear.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingCarPresenter extends BasePresenter<ShoppingCarView> {

	/**
	 * The "url" entry of mapParams picks the endpoint and is not sent; only uid and car_ids are
	 * copied into the form, and a missing key is put as null. A null callback makes the call
	 * fire-and-forget.
	 */
	public void requestCarList(HashMap<String, String> mapParams, final StatusCallback.Listener callback) {
		String url = mapParams.get("url");
		Map<String, String> params = new HashMap<>();
		params.put("uid", mapParams.get("uid"));
		params.put("car_ids", mapParams.get("car_ids"));
		// Results arrive asynchronously through this callback, after this method has returned.
		OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<String>() {
			@Override
			public void onError(Request call, Exception e) {
				if (callback != null) callback.onResult(404, e.getMessage());
			}

			@Override
			public void onResponse(String response) {
				Logger.debug("ShoppingCarPresenter", "onResponse: " + response);
				try {
					// Any body that fails to parse as a JSON object, such as an array or plain
					// text, goes to the catch and is reported as 404.
					JSONObject jsonObject = new JSONObject(response);
					if (callback != null) callback.onResult(200, jsonObject);
				} catch (JSONException e) {
					if (callback != null) callback.onResult(404, e.getMessage());
				}
			}
		});
	}

	/**
	 * Same flow as requestCarList, but posts a single car_id instead of car_ids.
	 */
	public void requestCarDetail(HashMap<String, String> mapParams, final StatusCallback.Listener callback) {
		String url = mapParams.get("url");
		Map<String, String> params = new HashMap<>();
		params.put("uid", mapParams.get("uid"));
		params.put("car_id", mapParams.get("car_id"));
		OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<String>() {
			@Override
			public void onError(Request call, Exception e) {
				if (callback != null) callback.onResult(404, e.getMessage());
			}

			@Override
			public void onResponse(String response) {
				Logger.debug("ShoppingCarPresenter", "onResponse: " + response);
				try {
					JSONObject jsonObject = new JSONObject(response);
					if (callback != null) callback.onResult(200, jsonObject);
				} catch (JSONException e) {
					if (callback != null) callback.onResult(404, e.getMessage());
				}
			}
		});
	}

	/**
	 * GET variant: the whole query must already be in url, and the result follows the same 200 or
	 * 404 convention.
	 */
	public void requestPage(String url, final StatusCallback.Listener callback) {
		OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<String>() {
			@Override
			public void onError(Request call, Exception e) {
				if (callback != null) callback.onResult(404, e.getMessage());
			}

			@Override
			public void onResponse(String response) {
				Logger.debug("ShoppingCarPresenter", "onResponse: " + response);
				try {
					JSONObject jsonObject = new JSONObject(response);
					if (callback != null) callback.onResult(200, jsonObject);
				} catch (JSONException e) {
					if (callback != null) callback.onResult(404, e.getMessage());
				}
			}
		});
	}

	/**
	 * Posts the same uid and car_ids form as requestCarList to whatever endpoint mapParams names.
	 */
	public void requestCarsByIds(HashMap<String, String> mapParams, final StatusCallback.Listener callback) {
		String url = mapParams.get("url");
		Map<String, String> params = new HashMap<>();
		params.put("uid", mapParams.get("uid"));
		params.put("car_ids", mapParams.get("car_ids"));
		OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<String>() {
			@Override
			public void onError(Request call, Exception e) {
				if (callback != null) callback.onResult(404, e.getMessage());
			}

			@Override
			public void onResponse(String response) {
				Logger.debug("ShoppingCarPresenter", "onResponse: " + response);
				try {
					JSONObject jsonObject = new JSONObject(response);
					if (callback != null) callback.onResult(200, jsonObject);
				} catch (JSONException e) {
					if (callback != null) callback.onResult(404, e.getMessage());
				}
			}
		});
	}

	/**
	 * Reports to the view rather than a callback; shareId is not read, so any needed parameters
	 * must be part of url. If the view is detached by the time the response arrives, the result is
	 * dropped.
	 */
	public void loadCarInfo(String url, String shareId) {
		OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<String>() {
			@Override
			public void onError(Request call, Exception e) {
				if (view != null) {
					view.onLoadError(e.getMessage());
				}
			}

			@Override
			public void onResponse(String response) {
				Logger.debug("ShoppingCarPresenter", "onResponse: " + response);
				try {
					JSONObject jsonObject = new JSONObject(response);
					// Success goes to onShoppingCartLoaded; transport and parse errors both go to
					// onLoadError with the exception message.
					if (view != null) view.onShoppingCartLoaded(jsonObject);
				} catch (JSONException e) {
					if (view != null) {
						view.onLoadError(e.getMessage());
					}
				}
			}
		});
	}

	/**
	 * Like requestCarList but also copies a reason entry into the posted form.
	 */
	public void deleteCars(HashMap<String, String> mapParams, final StatusCallback.Listener callback) {
		String url = mapParams.get("url");
		Map<String, String> params = new HashMap<>();
		params.put("uid", mapParams.get("uid"));
		params.put("car_ids", mapParams.get("car_ids"));
		params.put("reason", mapParams.get("reason"));
		OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<String>() {
			@Override
			public void onError(Request call, Exception e) {
				if (callback != null) callback.onResult(404, e.getMessage());
			}

			@Override
			public void onResponse(String response) {
				Logger.debug("ShoppingCarPresenter", "onResponse: " + response);
				try {
					JSONObject jsonObject = new JSONObject(response);
					if (callback != null) callback.onResult(200, jsonObject);
				} catch (JSONException e) {
					if (callback != null) callback.onResult(404, e.getMessage());
				}
			}
		});
	}

	/**
	 * Posts the caller's params map unchanged, so every entry in it is sent, not only the four
	 * echoed back.
	 */
	public void submitPriceInfo(String url, final HashMap<String, String> params, final PriceSubmitCallback callback) {
		OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<String>() {
			@Override
			public void onError(Request call, Exception e) {
				if (callback != null) {
					// Every outcome passes add_type, price, filing_fee and logistics_fee back with
					// the code; a submission with price "1000" yields "1000" in the callback
					// whether it succeeds or fails.
					callback.onResult(404, params.get("add_type"), params.get("price"), params.get("filing_fee"), params.get("logistics_fee"), e.getMessage());
				}
			}

			@Override
			public void onResponse(String response) {
				Logger.debug("ShoppingCarPresenter", "onResponse: " + response);
				try {
					JSONObject jsonObject = new JSONObject(response);
					if (callback != null) {
						callback.onResult(200, params.get("add_type"), params.get("price"), params.get("filing_fee"), params.get("logistics_fee"), jsonObject);
					}
				} catch (JSONException e) {
					if (callback != null) {
						callback.onResult(404, params.get("add_type"), params.get("price"), params.get("filing_fee"), params.get("logistics_fee"), e.getMessage());
					}
				}
			}
		});
	}

	@Override
	public void attachView(ShoppingCarView view) {
		// Only loadCarInfo reads this view; the callback-based methods work whether or not a view
		// is attached.
		this.view = view;
	}

	@Override
	public void detachView() {
		// Clearing the view makes later loadCarInfo responses be ignored instead of reaching a
		// destroyed screen.
		this.view = null;
	}
}
