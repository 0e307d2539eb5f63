/*
 * Runs the transfer-info screen's network calls and reports each result to the attached
 * UploadTransferView: loading details, deleting a picture, fetching OSS credentials, submitting
 * the form, uploading a picture, and loading provinces and cities. Each method fires asynchronous
 * requests through OkHttpClientManager and maps failures to codes: mostly 404 or 401, and -1 or -2
 * in the two bean-based methods. uploadImage needs an OssBean like the one loadOssBean delivers
 * with 200, and it chains a resumable OSS upload with a GET that tells the backend the stored
 * name. Every view call checks the view for null, so results after detach are dropped.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

import www.youcku.com.youchebutler.application.YouCeKuApplication;
import www.youcku.com.youchebutler.bean.HttpResponse;
import www.youcku.com.youchebutler.bean.OssBean;
import www.youcku.com.youchebutler.bean.ProvinceAndCity;
import www.youcku.com.youchebutler.bean.TransferInfoBean;

public class UploadTransferInfoPresenter extends BasePresenter<UploadTransferView> {

    public void loadTransferVoucher(String url,HashMap<String, String> params) {
        // Sends params as a GET query. The response string is turned into a detail bean, and the
        // view always gets a bean, never null.
        OkHttpClientManager.getWithParams(url, params, new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                // A failed request delivers a default bean with no status or msg set, unlike the
                // -1 used by deleteTransferPic.
                HttpResponse.AuctionCarTransferInforDetailData responseBean = new HttpResponse.AuctionCarTransferInforDetailData();
                if(view != null) view.onTransferDetail(responseBean);
            }

            @Override
            public void onResponse(String json) {
                HttpResponse.AuctionCarTransferInforDetailData responseBean = null;
                try {
                    // A Gson failure is replaced by a bean with status -2 and a data-error
                    // message, so the view can tell a bad body from a network error.
                    responseBean = GsonUtils.fromJson(json,HttpResponse.AuctionCarTransferInforDetailData.class);

                } catch (Exception e) {
                    responseBean = new HttpResponse.AuctionCarTransferInforDetailData();
                    responseBean.status = -2;
                    responseBean.msg = "数据异常";
                    e.printStackTrace();
                }
                if(view != null) view.onTransferDetail(responseBean);
            }
        });
    }

    public void deleteTransferPic(String url,HashMap<String, String> params) {
        OkHttpClientManager.getWithParams(url, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // A network error gives status -1, which keeps it apart from the -2 used for a bad
                // body.
                HttpResponse responseBean = new HttpResponse();
                responseBean.status = -1;
                responseBean.msg = "网络异常";
                if(view != null) view.onRemovePic(responseBean);
            }

            @Override
            public void onResponse(String json) {
                HttpResponse responseBean = null;
                try {
                    // The body is parsed as the RemoveAuctionCarTransferPic type but delivered
                    // through the HttpResponse type, so onRemovePic sees only the base fields
                    // unless it casts.
                    responseBean = GsonUtils.fromJson(json,HttpResponse.RemoveAuctionCarTransferPic.class);
                } catch (Exception e) {
                    responseBean = new HttpResponse();
                    responseBean.status = -2;
                    responseBean.msg = "数据异常";
                    e.printStackTrace();
                }
                if(view != null) view.onRemovePic(responseBean);
            }
        });
    }

    public void loadOssBean(String url) {
        // OkHttpClientManager parses the body into an OssBean. A null bean gives 401, a request
        // error gives 404, and only a non-null bean gives 200 with the bean.
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback< OssBean>() {
            @Override
            public void onError(Request request, Exception e) {
                if(view != null) view.onOssInfo(404,null);
            }

            @Override
            public void onResponse(OssBean ossBean) {
                if(ossBean == null) {
                    if (view != null)
                        view.onOssInfo(401, null);
                }else {
                    if (view != null) view.onOssInfo(200, ossBean);
                }
            }
        });
    }

    /**
     * 提交所有
     * @param url
     * @param params
     */
    public void submitTransferInfo(String url, Map<String,String> params){

        // Posts params as a form. Status 200 passes the whole response object, re-serialized, as
        // the message, and any other status passes the "msg" field. Bad JSON, or a non-200 reply
        // without "msg", throws JSONException and is reported as 404 with the exception message.
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                if(view != null) view.onSubmitResult(404, null);
            }

            @Override
            public void onResponse(String s) {
                try {
                    Logger.debug("dddddddddddddd",s + "提交结果");
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("status");
                    if (code != 200) {
                        String msg = jsonObject.getString("msg");
                        if(view != null) view.onSubmitResult(code, msg);
                    }else {
                        if(view != null) view.onSubmitResult(200, jsonObject.toString());
                    }
                } catch (JSONException e) {
                    if(view != null) view.onSubmitResult(404, e.getMessage());
                }
            }
        });
    }


    /**
     * 上传图片到alioss
     * @param pic 图片信息
     */
    public void uploadImage(String url,String endpoint ,String bucket, String auction_car_transfer_file, String vin, OssBean oss, TransferInfoBean.picBean pic) {

        //给图片命名
        String imageName = "1"+"-"+System.currentTimeMillis()/1000 + "_" + (pic.getUnderlay()+1)+".jpg";
        // The name is stored on pic before any upload starts, so the caller sees it even when the
        // upload fails or is skipped. With underlay 0 and 1000 epoch seconds it is "1-1000_1.jpg".
        pic.setPicName(imageName);

        // Builds STS credentials from the key id, secret and token in the OssBean, so the OssBean
        // must already be loaded.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(oss.getAccessKeyId(),oss.getAccessKeySecret(),oss.getToken());

        ClientConfiguration conf = new ClientConfiguration();
        // Connect and socket timeouts are 15 seconds each, with up to 8 concurrent requests and 2
        // retries on error. A new client is built on every call.
        conf.setConnectionTimeout(15 * 1000);//连接超时
        conf.setSocketTimeout(15 * 1000);//socket超时
        conf.setMaxConcurrentRequest(8);//最大并发请求数
        conf.setMaxErrorRetry(2);//错误重试次数
        OSSClient ossClient = new OSSClient(YouCeKuApplication.getAppContext(), "https://oss-cn-shenzhen.aliyuncs.com", credentialProvider,conf);

        //不含http的路径算作本地文件，需要上传
        String path = pic.getPath();
        // Only a non-empty path without "http" counts as a local file. An empty path or a remote
        // URL skips the upload and reports 402.
        boolean uploadFlag = true;
        if (StringUtils.isNotEmpty(path) &&
                !path.contains("http")) {
            uploadFlag = true;
        }else{
            uploadFlag = false;
        }

        if (uploadFlag) {
            String key = null;

            // A vin shorter than 8 characters is left-padded with zeros and a longer one is kept
            // as is. The key is the prefix from the OssBean, then the padded vin, the file
            // separator and the image name, so vin "123" gives prefix + "00000123/1-1000_1.jpg".
            int length = vin.length();
            String padding = "";
            if(length<8){
                padding = "00000000".substring(0,8-length);
            }

            // 目录前缀 + 补零后的id + 文件名
            key = oss.getNew_car_transfer_file()+ padding + vin + File.separator  + imageName;

            // 构造上传请求
            ResumableUploadRequest uploadRequest = new ResumableUploadRequest("example-bucket", key,path);
            // Passing false asks the SDK not to delete the partial upload when it is cancelled.
            uploadRequest.setDeleteUploadOnCancelling(false);

            // Captured once so every progress, success and failure message names the same picture.
            final String picLabel = pic.getName();

            // 异步上传时可以设置进度回调
            uploadRequest.setProgressCallback((request, currentSize, totalSize) -> {
                Logger.debug("UploadTransferInfoPresenter", "onUploadImg currentSize: " + currentSize + " totalSize: " + totalSize +  "..." + picLabel +  "正在上传");
            });

            //异步上传
            ossClient.asyncResumableUpload(uploadRequest, new OSSCompletedCallback<ResumableUploadRequest,ResumableUploadResult >(){
                // The backend is told only after OSS succeeds, with uid, type "1", the vin as id,
                // the picture's key and the image name. Only a backend status of 200 reports
                // success, with "data" as the picture URL. Any other status reports 401 with the
                // backend's msg, and a request error or bad JSON reports 401 with the label and an
                // empty URL.
                @Override
                @SuppressLint("LongLogTag")
                public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {

                    Logger.debug("UploadTransferInfoPresenter", "onUploadImg......" + picLabel +  "上传成功");

                    Logger.debug("UploadTransferInfoPresenter", "uploadImg: location="+result.getLocation());
                    //通知后台图片上传成功
                    HashMap<String,String> map = new HashMap<>();
                    map.put("uid", YouCeKuApplication.getInstance().getUid());
                    map.put("type","1");
                    map.put("id",vin);
                    map.put("key",pic.getKey());
                    map.put("value",imageName);
                    OkHttpClientManager.getWithParams(url, map, new OkHttpClientManager.ResultCallback<String>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            Logger.debug("UploadTransferInfoPresenter", "uploadImg: msg="+e.getMessage());
                            if(view != null) view.onUploadResult(401, picLabel +  "上传失败",""  );
                        }
                        @Override
                        public void onResponse(String json) {
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                int code = jsonObject.getInt("status");
                                if (code != 200) {
                                    String msg = jsonObject.getString("msg");
                                    Logger.debug("UploadTransferInfoPresenter", "uploadImg: msg="+msg);
                                    if(view != null) view.onUploadResult(401, msg,""  );
                                }else {
                                    Logger.debug("UploadTransferInfoPresenter", "onUploadImg: 后台通知图片已经上传成功");
                                    if(view != null){
                                        String picUrl = jsonObject.getString("data");
                                        view.onUploadResult(code, picLabel+"上传成功" ,picUrl );
                                    }
                                }
                            }catch (JSONException e) {
                                Logger.debug("UploadTransferInfoPresenter", "uploadImg: msg="+e.getMessage());
                                if(view != null) view.onUploadResult(401, picLabel +  "上传失败",""  );
                            }
                        }
                    });
                }

                @Override
                public void onFailure(ResumableUploadRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // The client and service exceptions are not passed on, so the view gets only a
                    // generic 401 with an empty URL.
                    if(view != null) view.onUploadResult(401, picLabel +  "上传失败",""  );
                }
            });
        }else{

            if(view != null) view.onUploadResult(402, "没有需要上传的","" );
        }
    }

    /**
     * 获取省市
     */
    public void loadProvinceCity( String url){
        // A request error gives 404 with the exception message, and a null bean gives 404 with a
        // parse-error message. Otherwise the bean's own status is forwarded with the bean, so a
        // non-200 status can still arrive with data.
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<ProvinceAndCity>() {
            @Override
            public void onError(Request request, Exception e) {
                if(view != null) view.onProvinceCity(404, e.getMessage());
            }

            @Override
            public void onResponse(ProvinceAndCity provinceAndCity) {
                if (provinceAndCity == null){
                    if(view != null) view.onProvinceCity(404, "数据解析错误");
                    return;
                }

                if(view != null) view.onProvinceCity(provinceAndCity.getStatus(), provinceAndCity);
            }
        });
    }

}
