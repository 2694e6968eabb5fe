package com.calravik.app.Editor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import display.DisplayType;

/**
 * Motion's photo view: shows the scaled photo the way its display type says.
 */
public class MotionView extends ImageView {
    public DisplayType displayType = DisplayType.FIT_TO_SCREEN;

    public MotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setDisplayType(DisplayType displayType) {
        this.displayType = displayType;
        setScaleType(ScaleType.FIT_CENTER);
    }
}
