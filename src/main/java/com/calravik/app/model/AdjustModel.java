package com.calravik.app.model;

import android.graphics.drawable.Drawable;

/** One adjustment in the adjust list: its icon and its name. */
public class AdjustModel {
    public final Drawable icon;
    public final String name;

    public AdjustModel(Drawable icon, String name) {
        this.icon = icon;
        this.name = name;
    }
}
