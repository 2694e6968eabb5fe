package com.calravik.app.constants;

/**
 * The picker's limits: how many pictures may be picked, and the smallest file size (in bytes)
 * that the picture list shows.
 */
public final class SelectorSettings {
    public static int mMaxImageNumber = 9;
    public static int mMinImageSize = 0;
}
