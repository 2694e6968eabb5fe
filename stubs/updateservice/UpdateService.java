package updateservice;

import android.os.Handler;

/** Stand-in for Play Core's bound update service (minified); none exists here. */
public interface UpdateService {
    Handler getHandler();
}
