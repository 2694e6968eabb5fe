package appupdate;

import android.content.Context;

/** Stand-in for Play Core's in-app update manager: its context and its service link. */
public final class UpdateManager {
    public final Context context;
    public final UpdateCore core;

    public UpdateManager(Context context, UpdateCore core) {
        this.context = context;
        this.core = core;
    }
}
