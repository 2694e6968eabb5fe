package com.calravik.app.tools;

/** The home screen's entries that first ask for a picture. */
public enum HomeTools {
    NONE, EDITOR, DROP, CUTOUT, COLLAGE, EXPOSURE, BLUR, OVERLAY, SILHOUETTE
}
