// Stand-in for the Aliyun OSS SDK: connection settings; accepted, not acted on (the stand-in stores locally).
package com.alibaba.sdk.android.oss;

public class ClientConfiguration {
    public void setConnectionTimeout(int millis) {
    }

    public void setSocketTimeout(int millis) {
    }

    public void setMaxConcurrentRequest(int max) {
    }

    public void setMaxErrorRetry(int max) {
    }
}
