package app.messaging;

import android.content.Intent;

/** Stand-in for Firebase Instance ID's intent work item that TaskDispatcher case 4 times out. */
public class PendingIntentWork {
    public Intent intent;
    public final Completion completion = new Completion();

    public static class Completion {
        public void finish(Object result) {
        }
    }
}
