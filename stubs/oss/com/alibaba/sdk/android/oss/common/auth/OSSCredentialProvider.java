// Stand-in for the Aliyun OSS Android SDK's com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider.
package com.alibaba.sdk.android.oss.common.auth;

public interface OSSCredentialProvider {
    /** {accessKeyId, accessKeySecret, securityToken}. */
    String[] getCredentials();
}
