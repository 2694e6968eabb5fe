package updateservice;

import android.os.Handler;

/** Stand-in for Play Core's bound update service; none exists here. */
public interface UpdateService {
    Handler getHandler();
}
