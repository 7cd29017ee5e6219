// Stand-in for Google Play services' com.google.android.gms.common.api.GoogleApiClient. There are no Play services
// here: the client tracks its APIs and whether it is connected, and holds the App Indexing actions started on it.
package com.google.android.gms.common.api;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
    private final List<Api> apis;
    private final List<Object> startedActions = new ArrayList<Object>();
    private boolean connected;

    private GoogleApiClient(List<Api> apis) {
        this.apis = apis;
    }

    public void connect() {
        connected = true;
        Log.d("GoogleApiClient", "connected to " + apis.size() + " API(s)");
    }

    /** Disconnecting drops the actions still started. */
    public void disconnect() {
        connected = false;
        startedActions.clear();
    }

    public boolean isConnected() {
        return connected;
    }

    /** The App Indexing actions started and not yet ended on this client. */
    public List<Object> getStartedActions() {
        return startedActions;
    }

    public static final class Builder {
        private final List<Api> apis = new ArrayList<Api>();

        public Builder(Context context) {
            if (context == null) {
                throw new NullPointerException("Null context is not permitted.");
            }
        }

        public Builder addApi(Api api) {
            apis.add(api);
            return this;
        }

        public GoogleApiClient build() {
            if (apis.isEmpty()) {
                throw new IllegalStateException("must call addApi() to add at least one API");
            }
            return new GoogleApiClient(new ArrayList<Api>(apis));
        }
    }
}
