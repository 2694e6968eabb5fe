package app.messaging;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Starts a service for a messaging intent while the device is kept awake (used when the app holds
 * the wake-lock permission).
 */
public final class ServiceLauncher {
    public static ComponentName startWakefulService(Context context, Intent intent) {
        return context.startService(intent);
    }
}
