package ma.mahindra.pocketworldmix.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ma.mahindra.pocketworldmix.utils.ApplicationUtils;

/**
 * Reports network changes (ConnectivityManager.CONNECTIVITY_ACTION) to the screen it was
 * registered on. A receiver registered with an Activity's registerReceiver gets that Activity as
 * its context, so an Activity that implements ConnectivityReceiverListener is told whether a
 * connected network is now available.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context instanceof ConnectivityReceiverListener) {
            ((ConnectivityReceiverListener) context)
                    .onNetworkConnectionChanged(ApplicationUtils.isInternetConnectionAvailable(context));
        }
    }

    /**
     * Implemented by screens that react when the connection comes and goes.
     */
    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
