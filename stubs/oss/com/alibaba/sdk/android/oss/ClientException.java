// Stand-in for the Aliyun OSS Android SDK's com.alibaba.sdk.android.oss.ClientException: a local failure (bad file,
// no storage, bad arguments) before or without a server answer.
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {
    public ClientException(String message) {
        super(message);
    }

    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
