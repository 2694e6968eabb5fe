package app.ids;

import app.core.AppInstance;

/** Stand-in for Firebase's sender-id lookup (TaskDispatcher case 5). */
public class SenderIds {
    public static String defaultSenderId(AppInstance app) {
        return app.options.appId;
    }
}
