package app.messaging;

import android.content.SharedPreferences;

/** Stand-in for Firebase Instance ID's token store: its preferences and the key of a token (TaskDispatcher case 5). */
public class TokenStore {
    public SharedPreferences preferences;

    public static String tokenKey(String subtype, String senderId, String scope) {
        return subtype + "|T|" + senderId + "|" + scope;
    }
}
