/*
 * Fetches a URL as a string and reports to an attached ResponseHandler through
 * handleResponse(status, payload). The payload is the server's msg for a non-200 status and the
 * parsed JSONObject for 200. A transport error, or any exception while parsing, gives status 404
 * with a fixed message.
 */
package unnamed;

import okhttp3.Request;

import org.json.JSONObject;

public class ServerResponsePresenter extends BasePresenter<ResponseHandler> {
    @Override
    public void attachView(ResponseHandler view) {
        super.attachView(view);
        this.view = view;
    }
    public void loadData(String url){
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<String>(){
            @Override
            public void onError(Request error,Exception exception){
                if(view != null){
                    view.handleResponse(404,"无法连接服务器");
                }
            }

            @Override
            public void onResponse(String data){
                try {
                    JSONObject object = new JSONObject(data);
                    int status = object.getInt("status");
                    // A non-200 status is passed through as the server sent it, not mapped to 404.
                    if(status != 200){
                        String msg = object.getString("msg");
                            if(view != null){
                                view.handleResponse(status,msg);
                            }
                    }else {
                        if(view != null){
                            view.handleResponse(200,object);
                        }
                    }
                }catch (Exception e){
                    if(view != null){
                        view.handleResponse(404,"数据解析错误");
                    }
                }
            }
        });
    }
}
