// Stands in for the Netease IM SDK: a small working replacement backed by the in-process nimcloud.ImCloud.
package com.netease.nimlib.sdk.lucene;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;

import java.util.List;

import nimcloud.ImCloud;

/** Full-text search over the text messages of the logged-in account. */
public class LuceneService {
    /** One record per session (its newest hit, with the session's hit count), newest session first. */
    public InvocationFuture<List<MsgIndexRecord>> searchAllSession(String query, int limit) {
        return InvocationFuture.success(ImCloud.get().search(query, null, null, limit));
    }

    public void clearCache() {
        ImCloud.get().clearSearchCache();
    }
}
