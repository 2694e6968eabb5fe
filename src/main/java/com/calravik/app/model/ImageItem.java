package com.calravik.app.model;

/** One picture of the media store, as the picker lists it. */
public class ImageItem {
    public final String name;
    public final String path;
    public final long date;

    public ImageItem(String name, String path, long date) {
        this.name = name;
        this.path = path;
        this.date = date;
    }
}
