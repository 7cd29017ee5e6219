// Stand-in for the Aliyun OSS Android SDK's com.alibaba.sdk.android.oss.ServiceException: the storage service refused.
package com.alibaba.sdk.android.oss;

/**
 * Unlike the SDK's exception, this one keeps no host id or raw message.
 */
public class ServiceException extends Exception {
    private final int statusCode;
    private final String errorCode;
    private final String requestId;

    public ServiceException(int statusCode, String message, String errorCode, String requestId) {
        super(message);
        this.statusCode = statusCode;
        this.errorCode = errorCode;
        this.requestId = requestId;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getRequestId() {
        return requestId;
    }
}
