/*
 * Presenter for the take-car screen that talks to the server and to Aliyun OSS for an attached
 * TakeCarView. Form posts and parameterized GETs are parsed as JSON and relayed with 200, or 404
 * on failure. fetchOss yields an OssBean whose key id, secret and token feed the STS credential
 * provider in uploadImg. uploadImg sends a local photo to OSS with a resumable upload, and only
 * after OSS reports success does it post the picture name to the server and relay the server's
 * verdict. Every callback checks the view for null, because detachView clears it while requests
 * are still in flight.
 */
package unnamed;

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
import www.youcku.com.youchebutler.bean.OssBean;
import www.youcku.com.youchebutler.bean.TakeCarContractBean;

public class TakeCarPresenter extends BasePresenter<TakeCarView> {

    @Override
    public void detachView() {
        // The null checks in every callback rely on this; a response that arrives afterwards is
        // dropped without a report.
        this.view = null;
    }

    @Override
    public void attachView(TakeCarView view) {
        this.view = view;
    }

    /**
     * Posts the map as a form. A body that parses as a JSON object goes to onFetchDataSuccess with
     * 200; a parse or transport error goes to onFetchDataFailed with 404 and the exception
     * message.
     */
    public void fetchData(String url, Map map) {
        OkHttpClientManager.postForm(url, map, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Logger.debug("TakeCarPresenter", "onResponse: " + response);
                    JSONObject jsonObject = new JSONObject(response);
                    if (view != null) {
                        view.onFetchDataSuccess(200, jsonObject);
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onFetchDataFailed(404, e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Request error, Exception e) {
                if (view != null) {
                    view.onFetchDataFailed(404, e.getMessage());
                }
            }
        });
    }

    /**
     * Same flow as fetchData, but as a GET with query parameters. Both outcomes arrive through the
     * single onFetchWithParamsResult, told apart only by the 200 or 404 code.
     */
    public void fetchWithParams(String url, Map<String, String> params) {
        OkHttpClientManager.getWithParams(url, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Logger.debug("TakeCarPresenter", "onResponse: " + response);
                    JSONObject jsonObject = new JSONObject(response);
                    if (view != null) {
                        view.onFetchWithParamsResult(200, jsonObject);
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onFetchWithParamsResult(404, e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Request error, Exception e) {
                if (view != null) {
                    view.onFetchWithParamsResult(404, e.getMessage());
                }
            }
        });
    }

    /**
     * The callback is typed with OssBean, so onResponse receives a bean rather than raw text and
     * never parses JSON here.
     */
    public void fetchOss(String url, Map<String, String> params) {
        OkHttpClientManager.getWithParams(url, params, new OkHttpClientManager.ResultCallback<OssBean>() {
            @Override
            public void onResponse(OssBean response) {
                // A null bean and a bean whose own status is not 200 both count as failure and are
                // reported as 404 with no payload.
                if (response != null && response.getStatus() == 200) {
                    if (view != null) {
                        view.onOssResult(200, response);
                    }
                } else {
                    if (view != null) {
                        view.onOssResult(404, null);
                    }
                }
            }

            @Override
            public void onError(Request error, Exception e) {
                if (view != null) {
                    view.onOssResult(404, null);
                }
            }
        });
    }

    /**
     * Posts the form and maps the server's answer: status 200 relays the whole JSON object, while
     * any other outcome is reported as 401.
     */
    public void deleteImg(String url, HashMap<String, String> formPairs) {
        OkHttpClientManager.postForm(url, formPairs, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getInt throws when status is missing or not numeric, and getString throws
                    // when msg is missing; either case falls to the catch and reports the fixed
                    // failure text.
                    int status = jsonObject.getInt("status");
                    // The server's own status is not passed on for failures: any non-200 value
                    // becomes 401 along with the server's msg.
                    if (status != 200) {
                        String msg = jsonObject.getString("msg");
                        Logger.debug("TakeCarPresenter", "deleteImg: msg=" + msg);
                        if (view != null) {
                            view.onDeleteImgResult(401, msg);
                        }
                    } else {
                        Logger.debug("TakeCarPresenter", "deleteImg: 图片删除成功");
                        if (view != null) {
                            view.onDeleteImgResult(status, jsonObject);
                        }
                    }
                } catch (JSONException e) {
                    Logger.debug("TakeCarPresenter", "uploadImg: msg=" + e.getMessage());
                    if (view != null) {
                        view.onDeleteImgResult(401, "图片删除失败");
                    }
                }
            }

            @Override
            public void onError(Request error, Exception e) {
                Logger.debug("TakeCarPresenter", "deleteImg: msg=" + e.getMessage());
                if (view != null) {
                    view.onDeleteImgResult(401, e.getMessage());
                }
            }
        });
    }

    /**
     * Names the picture, checks that pic_url is a local path, builds the object key, then uploads
     * asynchronously. The server post happens only inside the OSS success callback, so a failed
     * upload never triggers it; ossBean must be non-null since its credentials are read right
     * away.
     */
    public void uploadImg(String url, String orderCarsId, String contractCode, OssBean ossBean, TakeCarContractBean.DataBean.ContractBean.PicBean pic) {
        // Math.random() is in [0, 1), so this yields 100 to 999, always three digits; e.g. 0.5
        // gives (int) 450 + 100 = 550.
        int random = (int) (Math.random() * 900) + 100;
        long timeMillis = System.currentTimeMillis();
        // Seconds, not milliseconds: two pictures named in the same second differ only by the
        // random suffix, e.g. seconds S and suffix 550 give S followed by "550.jpg".
        timeMillis = timeMillis / 1000;
        String picName = String.valueOf(timeMillis) + random + ".jpg";
        // The name is written into pic before any check, so even the early return below leaves pic
        // with a freshly generated name.
        pic.setPic_name(picName);

        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossBean.getAccessKeyId(),
                ossBean.getAccessKeySecret(), ossBean.getToken());
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(8); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        // A new client is built on every call, using the configuration above and the application
        // context.
        OSSClient ossClient = new OSSClient(YouCeKuApplication.getAppContext(), "https://oss-cn-shenzhen.aliyuncs.com", credentialProvider, conf);
        String localFile = pic.getPic_url();
        // Only a non-empty path without "http" counts as local. A value that contains "http" means
        // there is nothing to upload, which is reported as 402 before anything is sent.
        boolean isLocalFile = StringUtils.isNotEmpty(localFile) && !localFile.contains("http");
        if (!isLocalFile) {
            if (view != null) {
                view.onUploadImgResult(402, "没有需要上传的");
            }
            return;
        }
        int contractCodeLength = contractCode.length();
        int orderCarsIdLength = orderCarsId.length();
        String codePadding = "";
        String orderFolder = "";
        // Left-pads the contract code with zeros to eight characters; e.g. "123" gets "00000" and
        // becomes "00000123". Codes of eight or more characters are used as they are.
        if (contractCodeLength < 8) {
            codePadding = "00000000".substring(0, 8 - contractCodeLength);
        }
        // This test uses the contract code's length, so the order_cars_id_ prefix and its padding
        // appear only for contract codes under eight characters. E.g. code "123" with id "45"
        // gives "order_cars_id_000000" then "45". Math.max keeps substring from getting a negative
        // end when the id has eight or more characters.
        if (contractCodeLength < 8) {
            orderFolder = "order_cars_id_" + "00000000".substring(0, Math.max(0, 8 - orderCarsIdLength));
        }
        // Key layout: OSS path prefix, padded contract code, then the optional order folder and
        // the id, then "problem_pic", then the file name, each joined by File.separator, which is
        // "/" on Android.
        String contractCodePath = ossBean.getProblem_pic_oss_path() + codePadding + contractCode + File.separator + orderFolder + orderCarsId + File.separator + "problem_pic" + File.separator + picName;
        // Arguments are bucket name, the object key built above and the local file path to read.
        ResumableUploadRequest request = new ResumableUploadRequest("youcku", contractCodePath, localFile);
        // Parts already uploaded are kept if the upload is cancelled.
        request.setDeleteUploadOnCancelling(false);
        // Final local so the progress lambda and anonymous callbacks can capture it; it equals
        // picName.
        final String fileName = pic.getPic_name();
        request.setProgressCallback((request1, currentSize, totalSize) -> onUploadProgress(fileName, request1, currentSize, totalSize));
        ossClient.asyncResumableUpload(request, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
            @Override
            public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                Logger.debug("TakeCarPresenter", "onUploadImg......" + fileName + "上传成功");
                Logger.debug("TakeCarPresenter", "uploadImg: location=" + result.getLocation());
                //上传成功通知服务器
                HashMap<String, String> formPairs = new HashMap<>();
                // Registers the new picture with the server: user id, action "1", the generated
                // pic_name and the order_cars_id.
                formPairs.put("uid", YouCeKuApplication.getInstance().getUid());
                formPairs.put("action", "1");
                formPairs.put("pic_name", picName);
                formPairs.put("order_cars_id", orderCarsId);
                OkHttpClientManager.postForm(url, formPairs, new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            // As in deleteImg, any non-200 status becomes 401 with the server's
                            // msg, while 200 relays the whole JSON object.
                            if (status != 200) {
                                String msg = jsonObject.getString("msg");
                                Logger.debug("TakeCarPresenter", "uploadImg: msg=" + msg);
                                if (view != null) {
                                    view.onUploadImgResult(401, msg);
                                }
                            } else {
                                Logger.debug("TakeCarPresenter", "onUploadImg: 后台通知图片已经上传成功");
                                if (view != null) {
                                    view.onUploadImgResult(status, jsonObject);
                                }
                            }
                        } catch (JSONException e) {
                            // A missing status or msg, or a body that does not parse, gives the
                            // generic failure text that carries the file name.
                            Logger.debug("TakeCarPresenter", "uploadImg: msg=" + e.getMessage());
                            if (view != null) {
                                view.onUploadImgResult(401, fileName + "上传失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Request error, Exception e) {
                        Logger.debug("TakeCarPresenter", "uploadImg: msg=" + e.getMessage());
                        if (view != null) {
                            view.onUploadImgResult(401, fileName + "上传失败");
                        }
                    }
                });
            }

            @Override
            public void onFailure(ResumableUploadRequest request, ClientException clientException, ServiceException serviceException) {
                // Client and service exceptions are not inspected; both lead to the same generic
                // failure report.
                if (view != null) {
                    view.onUploadImgResult(401, fileName + "上传失败");
                }
            }
        });
    }

    /**
     * Called for each progress report from the OSS upload; it only logs, and nothing reaches the
     * view.
     */
    private static void onUploadProgress(String fileName, ResumableUploadRequest request, long currentSize, long totalSize) {
        Logger.debug("TakeCarPresenter", "onUploadImg currentSize: " + currentSize + " totalSize: " + totalSize + "..." + fileName + "正在上传");
    }

}
