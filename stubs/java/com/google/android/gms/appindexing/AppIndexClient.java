/*
 * Part of the stand-in for Play services app indexing (not served by any registry here): the
 * connection that GoogleApiClient builds for AppIndex.API. It needs no service: it connects on the
 * client's looper and keeps the actions in progress in memory.
 */
package com.google.android.gms.appindexing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * One GoogleApiClient's app indexing connection. connect() reports the binding on the client's
 * looper; once GoogleApiClient asks for the service, the connection is up and onConnected follows.
 */
public final class AppIndexClient implements Api.Client {

    static final Api.ClientKey<AppIndexClient> KEY = new Api.ClientKey<>();

    private final Handler handler;
    private final GoogleApiClient.ConnectionCallbacks callbacks;
    private final List<Action> actionsInProgress = new ArrayList<>();
    private volatile boolean connecting;
    private volatile boolean connected;

    private AppIndexClient(Looper looper, GoogleApiClient.ConnectionCallbacks callbacks) {
        this.handler = new Handler(looper);
        this.callbacks = callbacks;
    }

    /**
     * Builds the connection for GoogleApiClient.Builder.build().
     */
    static final class ClientBuilder extends Api.AbstractClientBuilder<AppIndexClient, Api.ApiOptions.NoOptions> {
        @Override
        public AppIndexClient buildClient(Context context, Looper looper, ClientSettings settings,
                                          Api.ApiOptions.NoOptions options,
                                          GoogleApiClient.ConnectionCallbacks callbacks,
                                          GoogleApiClient.OnConnectionFailedListener failedListener) {
            return new AppIndexClient(looper, callbacks);
        }
    }

    synchronized void start(Action action) {
        actionsInProgress.add(action);
    }

    /**
     * Ends the earliest started action equal to the given one.
     */
    synchronized void end(Action action) {
        actionsInProgress.remove(action);
    }

    /**
     * Actions started and not yet ended on this connection, oldest first.
     */
    public synchronized List<Action> getActionsInProgress() {
        return new ArrayList<>(actionsInProgress);
    }

    @Override
    public void connect(final BaseGmsClient.ConnectionProgressReportCallbacks progress) {
        connecting = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                progress.onReportServiceBinding(new ConnectionResult(ConnectionResult.SUCCESS));
            }
        });
    }

    /**
     * Called by GoogleApiClient once the binding is reported; the connection is then up.
     */
    @Override
    public void getRemoteService(IAccountAccessor accountAccessor, Set<Scope> scopes) {
        if (!connecting) {
            return;
        }
        connecting = false;
        connected = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (connected) {
                    callbacks.onConnected((Bundle) null);
                }
            }
        });
    }

    @Override
    public void disconnect(String reason) {
        disconnect();
    }

    @Override
    public void disconnect() {
        connecting = false;
        connected = false;
        synchronized (this) {
            actionsInProgress.clear();
        }
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public boolean isConnecting() {
        return connecting;
    }

    @Override
    public boolean requiresSignIn() {
        return false;
    }

    @Override
    public void onUserSignOut(BaseGmsClient.SignOutCallbacks signOutCallbacks) {
        signOutCallbacks.onSignOutComplete();
    }

    @Override
    public boolean requiresAccount() {
        return false;
    }

    @Override
    public boolean requiresGooglePlayServices() {
        // Play services' own clients built on BaseGmsClient return true here, as they need Google
        // Play services on the device; this connection returns false because it needs none.
        return false;
    }

    @Override
    public boolean providesSignIn() {
        return false;
    }

    @Override
    public Intent getSignInIntent() {
        throw new UnsupportedOperationException("App indexing provides no sign-in");
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        writer.println(prefix + "AppIndexClient connected=" + connected + " actions=" + getActionsInProgress());
    }

    @Override
    public IBinder getServiceBrokerBinder() {
        return null;
    }

    @Override
    public Feature[] getRequiredFeatures() {
        return new Feature[0];
    }

    @Override
    public String getEndpointPackageName() {
        return "";
    }

    @Override
    public int getMinApkVersion() {
        // Play services' own clients return here the lowest Google Play services version they
        // need; this connection asks for none, so it returns 0.
        return 0;
    }

    @Override
    public Feature[] getAvailableFeatures() {
        return new Feature[0];
    }

    @Override
    public Set<Scope> getScopesForConnectionlessNonSignIn() {
        return Collections.emptySet();
    }

    @Override
    public String getLastDisconnectMessage() {
        return null;
    }
}
