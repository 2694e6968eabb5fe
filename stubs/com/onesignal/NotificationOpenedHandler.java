package com.onesignal;

/** Stand-in for OneSignal's opened-notification handler type, the type of OneSignal.notificationOpenedHandler. */
public interface NotificationOpenedHandler {
    void notificationOpened(Object result);
}
