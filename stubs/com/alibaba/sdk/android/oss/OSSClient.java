// Stand-in for the Aliyun OSS storage service: stores each uploaded file as <root>/<bucket>/<key> (root: system property "oss.root", else the app's files dir + "/oss") on a worker thread, then reports to the callback.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class OSSClient {
    private final File root;

    /**
     * The endpoint, credentials and configuration are ignored here and files are copied locally,
     * unlike the OSS SDK, which uploads them to the service at the endpoint.
     */
    public OSSClient(Context context, String endpoint, OSSStsTokenCredentialProvider credentialProvider,
            ClientConfiguration configuration) {
        String configured = System.getProperty("oss.root");
        root = configured != null ? new File(configured) : new File(context.getFilesDir(), "oss");
    }

    public void asyncResumableUpload(ResumableUploadRequest request,
            OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult> callback) {
        // Unlike the SDK, which returns a task that can be waited on or cancelled, this stub
        // returns nothing.
        new Thread(() -> upload(request, callback), "oss-upload").start();
    }

    private void upload(ResumableUploadRequest request,
            OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult> callback) {
        File source = new File(request.getUploadFilePath());
        if (!source.isFile()) {
            callback.onFailure(request, new ClientException("file not found: " + source, null), null);
            return;
        }
        File target = new File(new File(root, request.getBucketName()), request.getObjectKey());
        long total = source.length();
        try {
            File dir = target.getParentFile();
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (request.getProgressCallback() != null) {
                        request.getProgressCallback().onProgress(request, done, total);
                    }
                }
            }
        } catch (IOException e) {
            callback.onFailure(request, new ClientException(e.getMessage(), e), null);
            return;
        }
        callback.onSuccess(request, new ResumableUploadResult(target.toURI().toString()));
    }
}
