package com.calravik.app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures the picker shows and the paths picked so far; bReachMaxNumber is set when a pick
 * was refused because the maximum was reached.
 */
public class ImageListContent {
    public static final List<ImageItem> IMAGES = new ArrayList<>();
    public static final ArrayList<String> SELECTED_IMAGES = new ArrayList<>();
    public static boolean bReachMaxNumber = false;

    public static void addItem(ImageItem item) {
        IMAGES.add(item);
    }

    public static boolean isImageSelected(String path) {
        return SELECTED_IMAGES.contains(path);
    }

    /** Picks the path, or unpicks it when it was picked. */
    public static void toggleImageSelected(String path) {
        if (!SELECTED_IMAGES.remove(path)) {
            SELECTED_IMAGES.add(path);
        }
    }

    public static void clear() {
        IMAGES.clear();
    }
}
