package app.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calravik.app.R;
import com.calravik.app.activities.BodyActivity;
import com.calravik.app.utils.ScaleImage;
import com.calravik.app.utils.StartPointSeekBar;

import app.effects.BrushSizeEditor;

/**
 * Refine: push the picture with a finger brush. Opening it (TaskDispatcher 9) finds the views,
 * makes the paints and the shown working copy; the brush itself is a BrushSizeEditor. Touching
 * the area around the picture (the compare icon, ScreenTouchListener kind 7) shows the picture as it was.
 */
public final class RefineTool implements View.OnClickListener, View.OnTouchListener, ScaleImage.OnTouchInterface {
    public final BodyActivity activity;
    public final ScaleImage scaleImage;
    public final Bitmap sourceBitmap;
    public Bitmap workingBitmap;
    public Bitmap placeholderBitmap;
    public Canvas canvas;
    public Paint strokePaint;
    public Paint dashPaint;
    public ImageView compareButton;
    public ImageView closeButton;
    public ImageView saveButton;
    public StartPointSeekBar valueSeekBar;
    public LinearLayout twoIconLayout;
    public RelativeLayout configLayout;
    public BrushSizeEditor brushEditor;

    public RefineTool(BodyActivity activity) {
        this.activity = activity;
        scaleImage = activity.imageView;
        sourceBitmap = activity.editedBitmap;
        ((StartPointSeekBar) activity.findViewById(R.id.sbValue)).setRange(0, 100, 0);
        ((TextView) activity.findViewById(R.id.tvValue)).setText("50");
    }

    /** The brush, made on first use: the recycled placeholder makes it copy the picture then. */
    public BrushSizeEditor brush() {
        if (brushEditor == null) {
            brushEditor = new BrushSizeEditor(scaleImage, canvas, workingBitmap, placeholderBitmap, configLayout,
                    twoIconLayout, dashPaint, strokePaint);
        }
        return brushEditor;
    }

    @Override
    public boolean onImageTouch(MotionEvent event, float x, float y) {
        return brush().onImageTouch(event, x, y);
    }

    /** Compare: the picture as it was while pressed. */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            scaleImage.setImageBitmap(sourceBitmap);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            scaleImage.setImageBitmap(workingBitmap);
        }
        return true;
    }

    /** The screen's and the panel's save keep the refined picture; their cancel drops it. */
    @Override
    public void onClick(View view) {
        if (view == activity.confirmView || view == saveButton) {
            activity.applyTool(workingBitmap);
        } else {
            activity.closeTool();
        }
    }
}
