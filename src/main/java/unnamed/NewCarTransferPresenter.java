/*
 * Runs the network calls behind a new-car transfer registration and reports each result to the
 * attached NewCarTransferView. HTTP requests go through OkHttpClientManager with callbacks. Each
 * callback checks the inherited view field for null first, because the view may be gone when a
 * response arrives. uploadImg needs an OssBean obtained through loadOssConfig: it sends the local
 * file to object storage with those credentials, then tells the server the stored name through
 * notifyUrl. Failures become status codes the view must understand, such as 404 for most network
 * errors and -2 for unparseable JSON.
 */
package unnamed;

import android.content.Context;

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
import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.HttpResponse;
import www.youcku.com.youchebutler.bean.OssBean;
import www.youcku.com.youchebutler.bean.ProvinceAndCity;
import www.youcku.com.youchebutler.bean.TransferInfoBean;

public class NewCarTransferPresenter extends BasePresenter<NewCarTransferView> {

    public void loadProvinces(final String url) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<ProvinceAndCity>() {
            @Override
            public void onError(Request exception, Exception e) {
                if (view != null) {
                    // A network failure is reported as status 404, with the exception message in
                    // place of data.
                    view.showData(404, e.getMessage());
                }
            }

            @Override
            public void onResponse(ProvinceAndCity response) {
                // A null parse result is also shown as 404, with a parse-error message.
                if (response == null) {
                    if (view != null) {
                        view.showData(404,
                                "数据解析错误");
                    }
                    return;
                }

                if (view != null) {
                    // The server's own status is forwarded, so the view must handle non-200 values
                    // that still carry data.
                    view.showData(response.getStatus(), response);
                }
            }
        });
    }

    /**
     * 加载Oss的配置信息
     *
     * @param params              参数
     * @param url 接口
     */
    public void loadOssConfig(String url, Map<String, String> params) {
        OkHttpClientManager.getWithParams(url, params, new OkHttpClientManager.ResultCallback<OssBean>() {
            @Override
            public void onError(Request exception, Exception e) {
                //请求Oss的配置信息
                if (view != null) {
                    view.showOss(404, null);
                }
            }

            @Override
            public void onResponse(OssBean ossBean) {
                if (ossBean == null) {
                    if (view != null) {
                        view.showOss(404, null);
                    }
                    return;
                }
                // Only status 200 delivers the bean. A network error or null body gives 404 and
                // null, and any other status gives that status and null, so the view receives
                // credentials only on 200.
                if (ossBean.getStatus() == 200) {
                    if (view != null) {
                        view.showOss(200, ossBean);
                    }
                } else {
                    if (view != null) {
                        view.showOss(ossBean.getStatus(), null);
                    }
                }
            }
        });
    }

    /**
     * 请求过户登记详细信息
     *
     * @param params                     参数
     * @param url 接口
     */
    public void loadTransferDetail(String url, HashMap<String, String> params) {
        OkHttpClientManager.getWithParams(url, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request exception, Exception e) {
                //请求过户登记详细信息
                HttpResponse.NewCarTransferInforDetailData transferDetailData =
                        new HttpResponse.NewCarTransferInforDetailData();
                // A network error yields a newly constructed detail object instead of null, so the
                // view must check its status rather than test for null.
                if (view != null) {
                    view.showTransferDetail(transferDetailData);
                }
            }

            @Override
            public void onResponse(String jsonStr) {
                HttpResponse.NewCarTransferInforDetailData transferDetailData;
                try {
                    transferDetailData = GsonUtils.fromJson(jsonStr,
                            HttpResponse.NewCarTransferInforDetailData.class);
                } catch (Exception e) {
                    transferDetailData =
                            new HttpResponse.NewCarTransferInforDetailData();
                    // -2 marks a body that could not be parsed as detail data, which keeps it
                    // apart from network failures.
                    transferDetailData.status = -2;
                    transferDetailData.msg = "数据异常";
                    e.printStackTrace();
                }

                if (view != null) {
                    view.showTransferDetail(transferDetailData);
                }
            }
        });
    }

    /**
     * 删除过户图片
     *
     * @param params                     参数
     * @param url 接口
     */
    public void removeTransferPic(String url, Map<String, String> params) {
        OkHttpClientManager.getWithParams(url, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request exception, Exception e) {
                HttpResponse response = new HttpResponse();
                // -1 signals a network failure here, while -2 below marks unparseable JSON.
                response.status = -1;
                response.msg = "网络异常";
                if (view != null) {
                    view.showResponse(response);
                }
            }

            @Override
            public void onResponse(String jsonStr) {
                HttpResponse response;
                try {
                    // The body is parsed as the RemoveAuctionCarTransferPic subtype but passed on
                    // as a plain HttpResponse.
                    response = GsonUtils.fromJson(jsonStr,
                            HttpResponse.RemoveAuctionCarTransferPic.class);
                } catch (Exception e) {
                    response = new HttpResponse();
                    response.status = -2;
                    response.msg = "数据异常";
                    e.printStackTrace();
                }

                if (view != null) {
                    view.showResponse(response);
                }
            }
        });
    }

    /**
     * 过户登记，完成信息的上传
     *
     * @param url 接口
     * @param params               参数
     */
    public void commitTransfer(String url, Map<String, String> params) {
        // Submits the form as a POST. A network error reports 404 and a null parsed body reports
        // 401, both with no bean.
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<BaseBean>() {
            @Override
            public void onError(Request exception, Exception e) {
                if (view != null) {
                    view.showBaseBean(404, null);
                }
            }

            @Override
            public void onResponse(BaseBean response) {
                if (response == null) {
                    if (view != null) {
                        view.showBaseBean(401, null);
                    }
                    return;
                }
                if (view != null) {
                    view.showBaseBean(response.getStatus(), response);
                }
            }
        });
    }

    /**
     * 上传图片
     *
     * @param notifyUrl    上传成功后通知服务器的接口
     * @param Succeed_url  未使用
     * @param upload_times 未使用
     * @param img_count    未使用
     * @param transferId   过户登记id
     * @param ossBean      Oss的配置信息
     * @param transferBean 上传文件
     */
    public void uploadImg(String notifyUrl,
                          String Succeed_url,
                          String upload_times,
                          String img_count,
                          String transferId,
                          OssBean ossBean,
                          TransferInfoBean.picBean transferBean) {

        // Builds the stored file name from the fixed prefix 1, the current time in whole seconds
        // and the picture slot plus one. For example, underlay 2 at 1000 seconds gives
        // 1-1000_3.jpg.
        String ossPicName = "1" + "-" + System.currentTimeMillis() / 1000 +
                "_" + (transferBean.getUnderlay() + 1) + ".jpg";
        // The new name is written back into the bean before the local-path check, so the bean is
        // renamed even when nothing is uploaded.
        transferBean.setPicName(ossPicName);

        // Captured into finals for use inside the upload callbacks.
        final String picName = transferBean.getName();
        final String picPath = transferBean.getPath();

        /**
         * 阿里云存储系统
         */
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossBean.getAccessKeyId(), ossBean.getAccessKeySecret(), ossBean.getToken());

        //添加配置
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(8); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        /**
         * 创建 OSSClient 实例
         */
        String endpoint = "https://oss-cn-shenzhen.aliyuncs.com";
        Context context = YouCeKuApplication.getAppContext();
        // Credentials come from the OssBean's access key pair and security token, so loadOssConfig
        // must have delivered a bean first.
        OSSClient oss = new OSSClient(context, endpoint, credentialProvider, conf);

        // 只上传本地图片
        if (!StringUtils.isNotEmpty(picPath) || picPath.contains("http")) {
            // A path that fails StringUtils.isNotEmpty or contains http is treated as already
            // remote. The view gets 402 and no upload starts.
            if (view != null) {
                view.showMessage(402, "没有需要上传的", "");
            }
            return;
        }

        // 构造上传请求
        String bucket = "example-bucket";

        String padding = "";
        int idLength = transferId.length();
        int orderBaseLength = 8;
        if (idLength < orderBaseLength) {
            // Left-pads the id with zeros to eight characters, so id 123 becomes 00000123. An id
            // of eight or more characters is used unchanged.
            padding = "00000000".substring(0, orderBaseLength - idLength);
        }
        String imageRootPath = ossBean.getNew_car_transfer_file();
        // The key joins the OssBean's root folder, the padded id, the file separator and the new
        // name. On Android the separator is a slash, so the root is followed by
        // 00000123/1-1000_3.jpg.
        String objectKey = imageRootPath +
                padding + transferId + File.separator + ossPicName;
        // 创建断点续传请求
        ResumableUploadRequest resumableUploadRequest = new ResumableUploadRequest(bucket, objectKey, picPath);
        // 取消上传时不删除断点记录
        resumableUploadRequest.setDeleteUploadOnCancelling(false);
        // 设置进度回调
        resumableUploadRequest.setProgressCallback((request, currentSize, totalSize) ->
                Logger.debug("NewCarUploadTransferInf", "onUploadImg" +
                        " currentSize: " +
                        currentSize + " totalSize: " + totalSize + "..." +
                        picName + "正在上传"));
        // Runs the upload asynchronously. The server is notified only from onSuccess, so a failed
        // upload never reaches notifyUrl.
        oss.asyncResumableUpload(resumableUploadRequest, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
            @Override
            public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                Logger.debug("NewCarUploadTransferInf", "onUploadImg......" +
                        picName +
                        "上传成功");
                Logger.debug("NewCarUploadTransferInf", "uploadImg: location=" + result.getLocation());

                //通知服务器Oss上传成功
                HashMap<String, String> params = new HashMap<String, String>();
                // Tells the server which transfer id and picture key now hold the uploaded name;
                // type is fixed at 1.
                params.put("uid", YouCeKuApplication.getInstance().getUid());
                params.put("type", "1");
                params.put("id", transferId);
                params.put("key", transferBean.getKey());
                params.put("value", ossPicName);
                OkHttpClientManager.getWithParams(notifyUrl, params, new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request exception, Exception e) {
                        Logger.debug("NewCarUploadTransferInf", "uploadImg: msg=" + e.getMessage());
                        if (view != null) {
                            view.showMessage(401, picName +
                                    "上传失败", "");
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int orderStatus = jsonObject.getInt("status");
                            // Any status other than 200 shows the server's msg with code 401. A
                            // missing msg field throws JSONException and falls through to the
                            // generic failure below.
                            if (orderStatus != 200) {
                                String msg = jsonObject.getString("msg");
                                Logger.debug("NewCarUploadTransferInf", "uploadImg: msg=" + msg);
                                if (view != null) {
                                    view.showMessage(401, msg, "");
                                }
                                return;
                            }
                            Logger.debug("NewCarUploadTransferInf", "onUploadImg: 后台通知图片已经上传成功");

                            if (view != null) {
                                // The data field is read only when a view is attached. On success
                                // the view gets 200, a success text and the picture's network
                                // path.
                                String netPicPath = jsonObject.getString("data");
                                view.showMessage(orderStatus, picName + "上传成功", netPicPath);
                            }

                        } catch (JSONException e) {
                            // Malformed JSON, or a missing status or data field, ends here and is
                            // shown as a 401 upload failure.
                            Logger.debug("NewCarUploadTransferInf", "uploadImg: msg=" + e.getMessage());
                            if (view != null) {
                                view.showMessage(401, picName +
                                        "上传失败", "");
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(ResumableUploadRequest request, ClientException clientException, ServiceException serviceException) {
                // A client or service error from object storage reports 401 without contacting the
                // server.
                if (view != null) {
                    view.showMessage(401, picName +
                            "上传失败", "");
                }
            }
        });
    }
}
