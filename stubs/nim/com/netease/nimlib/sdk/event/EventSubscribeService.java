// Stands in for the Netease IM SDK: a small working replacement backed by the in-process nimcloud.ImCloud.
package com.netease.nimlib.sdk.event;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.event.model.Event;
import com.netease.nimlib.sdk.event.model.EventSubscribeRequest;

import java.util.List;

import nimcloud.ImCloud;

public class EventSubscribeService {
    public InvocationFuture<Event> publishEvent(Event event) {
        return ImCloud.get().publishEventAsMe(event);
    }

    /** Result: the publishers that could not be subscribed (unknown accounts). */
    public InvocationFuture<List<String>> subscribeEvent(EventSubscribeRequest request) {
        return ImCloud.get().subscribeEvent(request);
    }

    public InvocationFuture<List<String>> unSubscribeEvent(EventSubscribeRequest request) {
        return ImCloud.get().unSubscribeEvent(request);
    }
}
