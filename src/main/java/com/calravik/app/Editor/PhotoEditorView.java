package com.calravik.app.Editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

import app.drawing.DrawView;
import app.sticker.StickerView;

/**
 * The editor's canvas: the photo (an ImageView sized to the photo's aspect), the paint layer over
 * it, and the stickers. Each new photo (setImageSource) is kept in bitmapHistory; historyIndex
 * points at the one shown, and undo/redo step along the list.
 */
public class PhotoEditorView extends StickerView {
    public final ArrayList<Bitmap> bitmapHistory = new ArrayList<>();
    public int historyIndex = -1;
    public final DrawView drawView;
    private final ImageView imageView;
    private Bitmap currentBitmap;

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context) {
            // Full width, or narrowed to the photo's shape when the height limits it, so the
            // view (and the paint layer on it) always has the photo's aspect ratio.
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                int width = getMeasuredWidth(), height = getMeasuredHeight();
                if (currentBitmap != null && (long) height * currentBitmap.getWidth() < (long) width * currentBitmap.getHeight()) {
                    setMeasuredDimension(height * currentBitmap.getWidth() / currentBitmap.getHeight(), height);
                }
            }
        };
        imageView.setId(View.generateViewId());
        imageView.setAdjustViewBounds(true);
        LayoutParams imageParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        imageParams.addRule(CENTER_IN_PARENT);
        addView(imageView, imageParams);
        drawView = new DrawView(context);
        LayoutParams drawParams = new LayoutParams(0, 0);
        drawParams.addRule(ALIGN_LEFT, imageView.getId());
        drawParams.addRule(ALIGN_TOP, imageView.getId());
        drawParams.addRule(ALIGN_RIGHT, imageView.getId());
        drawParams.addRule(ALIGN_BOTTOM, imageView.getId());
        addView(drawView, drawParams);
    }

    public Bitmap getCurrentBitmap() {
        return currentBitmap;
    }

    // A new photo drops the steps that were undone and becomes the newest step.
    public void setImageSource(Bitmap bitmap) {
        while (bitmapHistory.size() > historyIndex + 1) {
            bitmapHistory.remove(bitmapHistory.size() - 1);
        }
        bitmapHistory.add(bitmap);
        historyIndex = bitmapHistory.size() - 1;
        setImageSourceUndoRedo(bitmap);
    }

    // Shows a photo of the history; the caller moves historyIndex.
    public void setImageSourceUndoRedo(Bitmap bitmap) {
        currentBitmap = bitmap;
        imageView.setImageBitmap(bitmap);
    }

    public View getGLSurfaceView() {
        return imageView;
    }
}
