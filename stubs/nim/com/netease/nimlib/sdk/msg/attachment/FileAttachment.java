// Stands in for the Netease IM SDK: a small working replacement backed by the in-process nimcloud.ImCloud.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/** A file sent with a message. url is where the cloud keeps the file (a local path in this stand-in). */
public class FileAttachment implements MsgAttachment {
    protected String path;
    protected long size;
    protected String url;
    protected String extension;
    protected String displayName;

    public FileAttachment(File file, String displayName) {
        if (file != null) {
            path = file.getAbsolutePath();
            size = file.length();
            String n = file.getName();
            extension = n.lastIndexOf('.') >= 0 ? n.substring(n.lastIndexOf('.') + 1) : "";
        }
        this.displayName = displayName != null ? displayName : file != null ? file.getName() : null;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getExtension() {
        return extension;
    }

    protected void fill(JSONObject o) throws JSONException {
    }

    @Override
    public String toJson(boolean send) {
        JSONObject o = new JSONObject();
        try {
            o.put("url", url);
            o.put("name", displayName);
            o.put("size", size);
            o.put("ext", extension);
            if (!send) o.put("path", path);
            fill(o);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o.toString();
    }
}
