package com.calravik.app.model;

import java.util.ArrayList;
import java.util.List;

/** The picker's folders (the first is "all pictures") and which one is shown. */
public class FolderListContent {
    public static final List<FolderItem> FOLDERS = new ArrayList<>();
    public static int selectedFolderIndex = 0;

    public static void addItem(FolderItem item) {
        FOLDERS.add(item);
    }

    /** The folder with this path, or null. */
    public static FolderItem getItem(String path) {
        for (FolderItem folder : FOLDERS) {
            if (folder.path.equals(path)) {
                return folder;
            }
        }
        return null;
    }

    public static void setSelectedFolder(FolderItem folder, int index) {
        selectedFolderIndex = index;
    }

    public static FolderItem getSelectedFolder() {
        return FOLDERS.get(selectedFolderIndex);
    }

    public static void clear() {
        FOLDERS.clear();
        selectedFolderIndex = 0;
    }
}
