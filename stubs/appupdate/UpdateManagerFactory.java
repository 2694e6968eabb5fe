package appupdate;

import androidx.appcompat.widget.h4_2;

/** Stand-in for Play Core's in-app update factory: the one update component, made on first use. */
public final class UpdateManagerFactory {
    public static h4_2 instance;
}
