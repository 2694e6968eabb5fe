package com.calravik.app.model;

import java.util.ArrayList;
import java.util.List;

/** A folder of the picker: its name, its path, the picture shown for it and its pictures. */
public class FolderItem {
    public final String name;
    public final String path;
    public final String coverPath;
    public final List<ImageItem> mImages = new ArrayList<>();

    public FolderItem(String name, String path, String coverPath) {
        this.name = name;
        this.path = path;
        this.coverPath = coverPath;
    }

    public void addImageItem(ImageItem item) {
        mImages.add(item);
    }

    /** The count of pictures, as the text the folder row shows. */
    public String getNumOfImages() {
        return String.valueOf(mImages.size());
    }
}
