package unnamed;

import org.json.JSONObject;

public class ServerResponsePresenter extends BasePresenter<ResponseHandler> {
    @Override
    public void attachView(ResponseHandler view) {
        super.attachView(view);
        mView = view;
    }
    public void loadData(String url){
        HttpClient.get(url, new HttpClient.HttpCallback<String>(){
            @Override
            public void onError(HttpError error,Exception exception){
                if(mView != null){
                    mView.handleResponse(404,"无法连接服务器");
                }
            }

            @Override
            public void onSuccess(String data){
                try {
                    JSONObject object = new JSONObject(data);
                    // A non-200 status passes the server's msg, while 200 passes the whole parsed
                    // object.
                    int status = object.getInt("status");
                    if(status != 200){
                        String msg = object.getString("msg");
                            if(mView != null){
                                mView.handleResponse(status,msg);
                            }
                    }else {
                        if(mView != null){
                            mView.handleResponse(200,object);
                        }
                    }
                }catch (Exception e){
                    if(mView != null){
                        mView.handleResponse(404,"数据解析错误");
                    }
                }
            }
        });
    }
}
