package com.google.firebase.messaging;

/**
 * Stand-in for Firebase Messaging's topic subscriber as TaskCallback reads it:
 * its store (h) has no pending topic operation here, so it never syncs.
 */
public class TopicsSubscriber {
    public final Store h = new Store();
    public boolean g;

    public void f(long delaySeconds) {
    }

    public static class Store {
        public Object a() {
            return null;
        }
    }
}
