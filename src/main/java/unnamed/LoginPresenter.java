/*
 * Posts a login form to a given URL and reports the outcome to an attached LoginView. attachView
 * and detachView set and clear the view field, and the network callback checks that field before
 * each delivery, so a result arriving after detach is dropped. A JSON reply with status 200 goes
 * to onLoginSuccess as the whole object. Any other status goes to onLoginFailed with the msg
 * field, and unparsable JSON or a transport error also end in onLoginFailed.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

import www.youcku.com.youchebutler.application.YouCeKuApplication;

public class LoginPresenter extends BasePresenter<LoginView> {
    @Override
    public void detachView(){
        this.view = null;
    }
    @Override
    public void attachView(LoginView view){
        this.view = view;
    }
    public void login(String url,String account,String password,String loginCity,String terminal_brand,String terminal_model,String terminal_device_no){
        Map<String,String> map = new HashMap<>();
        map.put("type","warehouse");
        map.put("account",account);
        map.put("password",password);
        map.put("source","YCGJ");
        map.put("device_token",YouCeKuApplication.getDeviceToken());
        // With no city given, login_city is left out of the form rather than sent as null.
        if(loginCity!=null){
            map.put("login_city",loginCity);
        }
        map.put("terminal_brand",terminal_brand);
        map.put("terminal_model",terminal_model);
        map.put("terminal_device_no",terminal_device_no);
        map.put("terminal_system","2");
        map.put("app_version", AppUtils.getAppVersion());
        OkHttpClientManager.postForm(url,map,new OkHttpClientManager.ResultCallback<String>(){
            @Override
            public void onError(Request error,Exception exception){
                if(view != null){
                    view.onLoginFailed(error.toString()+".e="+exception.toString());
                }
            }
            @Override
            public void onResponse(String data){
                Logger.debug("dddddddddddd",data);
            try{
                JSONObject jsonObject = new JSONObject(data);
                int status = jsonObject.getInt("status");
                // A reply lacking status, or lacking msg when status is not 200, throws
                // JSONException and is reported through the catch below.
                if(status != 200){
                    String message = jsonObject.getString("msg");
                    if(view != null){
                        view.onLoginFailed(message);
                    }
                }else{
                    if(view != null){
                        view.onLoginSuccess(jsonObject);
                    }
                }
            }catch (JSONException e){
                if(view != null){
                    view.onLoginFailed(e.getMessage());
                }
            }

            }
        });
    }
}
