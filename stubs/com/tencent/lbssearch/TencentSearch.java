// Stand-in for the Tencent place-search service (a server not reachable here): answers from the request alone, no place data; a reverse lookup finds no places, a keyword search finds the keyword itself at the search centre.
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.SearchResultObject;

public class TencentSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TencentSearch(Context context) {
    }

    public void geo2address(Geo2AddressParam param, HttpResponseListener<BaseObject> listener) {
        Geo2AddressResultObject answer = new Geo2AddressResultObject();
        handler.post(() -> listener.onSuccess(200, answer));
    }

    public void search(SearchParam param, HttpResponseListener<BaseObject> listener) {
        SearchResultObject answer = new SearchResultObject();
        SearchResultObject.SearchResultData place = new SearchResultObject.SearchResultData();
        place.id = param.keyword;
        place.title = param.keyword;
        place.address = param.keyword;
        place.category = "";
        place.latLng = param.boundary.center;
        place.distance = 0;
        answer.data.add(place);
        handler.post(() -> listener.onSuccess(200, answer));
    }
}
