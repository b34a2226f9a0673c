package ma.mahindra.pocketworldmix.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ma.mahindra.pocketworldmix.services.AutoSyncService;
import ma.mahindra.pocketworldmix.services.BackgroundService;

/**
 * Receives the "REFRESH_THIS" alarm that SignInActivity repeats about every 50 seconds and starts
 * AutoSyncService (which uploads at most once in 5 minutes) and BackgroundService (which reminds
 * of pending quick leads when started at 11:00).
 */
public class AutoSyncReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, AutoSyncService.class));
        context.startService(new Intent(context, BackgroundService.class));
    }
}
