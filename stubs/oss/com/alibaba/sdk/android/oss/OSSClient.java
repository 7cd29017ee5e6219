// Stand-in for the Aliyun OSS Android SDK's com.alibaba.sdk.android.oss.OSSClient. No cloud is called (the endpoint is
// only kept): an upload copies the local file into the directory named by the system property iyouwen.files, under the
// object key, which is where the backend stand-in serves IMAGE_URL from. Progress and the outcome reach the callbacks on
// a background thread, as with the real client. Missing STS credentials are refused as the service would (403).
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Uploads run on a shared pool of two daemon threads: put checks the credentials, bucket name, key
 * and source file, copies the file in 8 KB chunks into a .part file beside the target with
 * progress after each chunk, then renames it into place, and the callback receives either the
 * result or exactly one of the two exception kinds.
 */
public class OSSClient implements OSS {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "oss-android-asyncTask");
            t.setDaemon(true);
            return t;
        }
    });

    private final String endpoint;
    private final OSSCredentialProvider credentialProvider;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider) {
        if (context == null || endpoint == null || credentialProvider == null) {
            throw new IllegalArgumentException("context, endpoint and credentialProvider must not be null");
        }
        this.endpoint = endpoint;
        this.credentialProvider = credentialProvider;
    }

    /**
     * Returns nothing, whereas the SDK's asyncPutObject returns an OSSAsyncTask that can be
     * cancelled or waited on.
     */
    @Override
    public void asyncPutObject(final PutObjectRequest request,
                               final OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // The request id is made up locally, while the real client takes it from the
                // server's response.
                String requestId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
                PutObjectResult result;
                try {
                    result = put(request, requestId);
                } catch (ClientException e) {
                    if (callback != null) {
                        callback.onFailure(request, e, null);
                    }
                    return;
                } catch (ServiceException e) {
                    if (callback != null) {
                        callback.onFailure(request, null, e);
                    }
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(request, result);
                }
            }
        });
    }

    private PutObjectResult put(PutObjectRequest request, String requestId) throws ClientException, ServiceException {
        String[] c = credentialProvider.getCredentials();
        if (c == null || empty(c[0]) || empty(c[1]) || empty(c[2])) {
            throw new ServiceException(403, "The OSS Access Key Id you provided does not exist in our records.",
                    "InvalidAccessKeyId", requestId);
        }
        String key = request.getObjectKey();
        if (empty(request.getBucketName())) {
            throw new ClientException("The bucket name is invalid.");
        }
        if (empty(key) || key.startsWith("/") || key.startsWith("\\") || key.contains("..")) {
            throw new ClientException("The object key is invalid: " + key);
        }
        if (empty(request.getUploadFilePath()) || !new File(request.getUploadFilePath()).isFile()) {
            throw new ClientException("File doesn't exist: " + request.getUploadFilePath());
        }
        String root = System.getProperty("iyouwen.files");
        if (empty(root)) {
            throw new ClientException("No storage: system property iyouwen.files is not set");
        }
        File source = new File(request.getUploadFilePath());
        File target = new File(root, key);
        File tmp = new File(target.getPath() + ".part");
        long total = source.length();
        OSSProgressCallback<PutObjectRequest> progress = request.getProgressCallback();
        try {
            if (!target.getParentFile().isDirectory() && !target.getParentFile().mkdirs()) {
                throw new IOException("cannot create " + target.getParentFile());
            }
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[8192];
                long done = 0;
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    done += n;
                    if (progress != null) {
                        progress.onProgress(request, done, total);
                    }
                }
            }
            if (target.exists() && !target.delete() || !tmp.renameTo(target)) {
                throw new IOException("cannot store " + target);
            }
            return new PutObjectResult(200, requestId);
        } catch (Exception e) {
            tmp.delete();
            throw new ClientException("Upload failed: " + e.getMessage(), e);
        }
    }

    private static boolean empty(String s) {
        return s == null || s.length() == 0;
    }
}
