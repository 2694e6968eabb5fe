package adapters;

import app.editor.AspectRatio;

/** Told of the ratio picked in a RatioAdapter list. */
public interface AspectRatioListener {
    void onAspectRatioSelected(AspectRatio ratio);
}
