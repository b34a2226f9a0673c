/*
 * Stand-in for Play services app indexing's AppIndex (not served by any registry here): the API to
 * add to a GoogleApiClient, and the app index itself, kept on the device in memory.
 */
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;

/**
 * Entry points of app indexing. API goes to GoogleApiClient.Builder.addApi. AppIndexApi's calls go
 * through the GoogleApiClient like any API call: made while it connects, they run once it is
 * connected. They record the actions in progress on the client's app indexing connection
 * (AppIndexClient.getActionsInProgress).
 */
public final class AppIndex {

    public static final Api<Api.ApiOptions.NoOptions> API =
            new Api<>("AppIndex.API", new AppIndexClient.ClientBuilder(), AppIndexClient.KEY);

    public static final AppIndexApi AppIndexApi = new AppIndexApi() {
        @Override
        public PendingResult<Status> start(GoogleApiClient client, final Action action) {
            return client.enqueue(new IndexCall(client) {
                @Override
                protected void apply(AppIndexClient connection) {
                    connection.start(action);
                }
            });
        }

        @Override
        public PendingResult<Status> end(GoogleApiClient client, final Action action) {
            return client.enqueue(new IndexCall(client) {
                @Override
                protected void apply(AppIndexClient connection) {
                    connection.end(action);
                }
            });
        }
    };

    private AppIndex() {
    }

    /**
     * One call on the app index, run by GoogleApiClient on the app indexing connection; it
     * succeeds once applied, and fails with GoogleApiClient's status when it cannot run.
     */
    private abstract static class IndexCall extends BaseImplementation.ApiMethodImpl<Status, AppIndexClient> {

        IndexCall(GoogleApiClient client) {
            super(AppIndexClient.KEY, client);
        }

        protected abstract void apply(AppIndexClient connection);

        @Override
        protected void doExecute(AppIndexClient connection) {
            apply(connection);
            setResult(Status.RESULT_SUCCESS);
        }

        @Override
        protected Status createFailedResult(Status status) {
            return status;
        }
    }
}
