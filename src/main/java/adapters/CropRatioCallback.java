package adapters;

import app.editor.AspectRatio;

/** Told of the ratio picked in a CropAdapter list. */
public interface CropRatioCallback {
    void applyCropRatio(AspectRatio aspectRatio);
}
