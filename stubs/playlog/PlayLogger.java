package playlog;

import android.util.Log;

import java.util.Locale;

/** Stand-in for Play Core's logger: messages under the "PlayCore" log tag, prefixed with its own tag. */
public final class PlayLogger {
    public final String tag;

    public PlayLogger(String tag) {
        this.tag = tag;
    }

    public static String format(String tag, String format, Object[] args) {
        return tag + " : " + String.format(Locale.US, format, args);
    }

    public void log(String format, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO))
            Log.i("PlayCore", format(tag, format, args));
    }
}
