package app.messaging;

import android.content.Context;
import android.content.Intent;

/**
 * Delivery of a messaging intent by binding to the app's messaging service, used when a
 * background start is refused (ResultContinuation type 1).
 */
public final class TaskHelper {
    public static final Object lock = new Object();

    /**
     * The app declares no messaging service, so there is nothing to bind to: the task ends with
     * 404 (no service matched), as ServiceStarter reports it.
     */
    public static e6.i_2 bindToService(Context context, Intent intent) {
        return new e6.i_2(404);
    }
}
