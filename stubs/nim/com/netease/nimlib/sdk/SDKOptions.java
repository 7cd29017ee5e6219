// Stands in for the Netease IM SDK: a small working replacement backed by the in-process nimcloud.ImCloud.
package com.netease.nimlib.sdk;

/** Start options; sdkStorageRootPath is where attachments are stored (a per-process temp dir when unset). */
public class SDKOptions {
    public String sdkStorageRootPath;
}
