/*
 * Stand-in for Play services app indexing's AppIndexApi (not served by any registry here): reports
 * the start and end of a user action.
 */
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/**
 * Records that the user started or ended an action, through a client built with AppIndex.API.
 */
public interface AppIndexApi {

    /**
     * The user began the action (e.g. opened the page). Fails when the client is not connected.
     */
    PendingResult<Status> start(GoogleApiClient client, Action action);

    /**
     * The user ended the action started earlier. Fails when the client is not connected.
     */
    PendingResult<Status> end(GoogleApiClient client, Action action);
}
