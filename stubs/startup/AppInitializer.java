package startup;

import android.content.Context;

/**
 * Stand-in for the outside start-up hook that CalraVik calls in attachBaseContext and onCreate
 * (the code doesn't name the library behind it); there is nothing for it to set up on this host.
 */
public class AppInitializer {
    public static void initialize(Context context) {
    }
}
