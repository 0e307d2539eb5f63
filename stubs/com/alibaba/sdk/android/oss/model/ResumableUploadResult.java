// Stand-in for the Aliyun OSS SDK: a finished upload and where the object now is.
package com.alibaba.sdk.android.oss.model;

public class ResumableUploadResult {
    private final String location;

    public ResumableUploadResult(String location) {
        this.location = location;
    }

    public String getLocation() {
        return location;
    }
}
