package app.messaging;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayDeque;

/**
 * The messaging service starter's shared state: the queue of intents waiting for the service and
 * the resolved service class name (ServiceStarter).
 */
public final class InstanceIdManager {
    private static InstanceIdManager instance;
    public Object intentQueue = new ArrayDeque();
    public Object serviceClassName;

    public InstanceIdManager() {
    }

    public static synchronized InstanceIdManager getInstance() {
        if (instance == null) {
            instance = new InstanceIdManager();
        }
        return instance;
    }

    public final boolean hasWakeLockPermission(Context context) {
        return context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == PackageManager.PERMISSION_GRANTED;
    }
}
