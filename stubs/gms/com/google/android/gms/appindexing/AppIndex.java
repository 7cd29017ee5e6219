// Stand-in for Google Play services' com.google.android.gms.appindexing.AppIndex: App Indexing recorded on the
// client (there is no Google index here). start() needs a connected client; end() removes the matching action.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Iterator;

public final class AppIndex {
    public static final Api API = new Api("AppIndex.API");

    public interface AppIndexApi {
        void start(GoogleApiClient client, Action action);

        void end(GoogleApiClient client, Action action);
    }

    public static final AppIndexApi AppIndexApi = new AppIndexApi() {
        @Override
        public void start(GoogleApiClient client, Action action) {
            if (!client.isConnected()) {
                throw new IllegalStateException("GoogleApiClient is not connected yet.");
            }
            // The action is only kept in the client's list; Play services sends it to Google and
            // returns a PendingResult, where this returns nothing.
            client.getStartedActions().add(action);
        }

        @Override
        public void end(GoogleApiClient client, Action action) {
            for (Iterator<Object> it = client.getStartedActions().iterator(); it.hasNext(); ) {
                Action a = (Action) it.next();
                if (a.getType().equals(action.getType()) && a.getObject().getName() != null
                        && a.getObject().getName().equals(action.getObject().getName())) {
                    it.remove();
                    return;
                }
            }
        }
    };

    private AppIndex() {
    }
}
