package com.calravik.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A layer over a picture for marks of a cut-out analysis; none are drawn, so clear() only redraws it empty. */
public class GraphicOverlay extends View {
    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clear() {
        postInvalidate();
    }
}
