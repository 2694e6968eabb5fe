package appupdate;

import android.app.PendingIntent;

/**
 * Stand-in for Play Core's update info: the update's availability (2 available, 3 in
 * progress), its start intent, and whether the flow was started. None is made here, since no
 * update service answers.
 */
public final class UpdateInfo {
    public int availability;
    public boolean updateStarted;
    private PendingIntent intent;

    public PendingIntent getIntentFor(HslItem options) {
        return intent;
    }
}
