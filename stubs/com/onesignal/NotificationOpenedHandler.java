package com.onesignal;

/** Stand-in for OneSignal's opened-notification handler type, the type of z3.m. */
public interface NotificationOpenedHandler {
    void notificationOpened(Object result);
}
