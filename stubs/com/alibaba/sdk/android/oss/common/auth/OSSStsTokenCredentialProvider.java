// Stand-in for the Aliyun OSS SDK: temporary (STS) credentials.
package com.alibaba.sdk.android.oss.common.auth;

/**
 * Only stores the three given strings, as public fields.
 */
public class OSSStsTokenCredentialProvider {
    public final String accessKeyId;
    public final String secretKeyId;
    public final String securityToken;

    public OSSStsTokenCredentialProvider(String accessKeyId, String secretKeyId, String securityToken) {
        this.accessKeyId = accessKeyId;
        this.secretKeyId = secretKeyId;
        this.securityToken = securityToken;
    }
}
