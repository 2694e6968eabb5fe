package app.effects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.calravik.app.utils.ScaleImage;

/**
 * The refine brush. A finger drag pushes the picture along with it inside brushRadius; the value
 * bar sets the radius and shows it as a circle in the middle of the picture (TaskCallback). The
 * shown bitmap (previewBitmap, drawn on by canvas) carries the circle; workingBitmap is the clean
 * copy while a stroke or a size change runs and is recycled in between.
 */
public final class BrushSizeEditor implements ScaleImage.OnTouchInterface {
    public final ScaleImage scaleImage;
    public final Canvas canvas;
    public final Bitmap originalBitmap;
    public final Bitmap previewBitmap;
    public Bitmap workingBitmap;
    public final View rootView;
    public final View brushView;
    public final Paint circlePaint;
    public final Paint strokePaint;
    public final float baseSize;
    public int brushRadius;
    public boolean isActive;
    private float lastX = Float.NaN;
    private float lastY;

    /** shown: the bitmap on screen, which canvas draws on; spent: a recycled bitmap. */
    public BrushSizeEditor(ScaleImage scaleImage, Canvas canvas, Bitmap shown, Bitmap spent, View rootView,
                           View brushView, Paint circlePaint, Paint strokePaint) {
        this.scaleImage = scaleImage;
        this.canvas = canvas;
        this.originalBitmap = shown;
        this.previewBitmap = shown;
        this.workingBitmap = spent;
        this.rootView = rootView;
        this.brushView = brushView;
        this.circlePaint = circlePaint;
        this.strokePaint = strokePaint;
        baseSize = Math.min(shown.getWidth(), shown.getHeight()) / 100f;
        brushRadius = (int) (baseSize * 6);
    }

    @Override
    public boolean onImageTouch(MotionEvent event, float x, float y) {
        if (event.getPointerCount() > 1) {
            lastX = Float.NaN;
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (workingBitmap.isRecycled()) {
                    workingBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                }
                isActive = true;
                brushView.setVisibility(View.INVISIBLE);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!Float.isNaN(lastX)) {
                    push(lastX, lastY, x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isActive = false;
                lastX = Float.NaN;
                canvas.drawBitmap(workingBitmap, 0, 0, null);
                workingBitmap.recycle();
                brushView.setVisibility(View.VISIBLE);
                scaleImage.invalidate();
                return true;
            default:
                return true;
        }
        lastX = x;
        lastY = y;
        canvas.drawBitmap(workingBitmap, 0, 0, null);
        canvas.drawCircle(x, y, brushRadius, strokePaint);
        scaleImage.invalidate();
        return true;
    }

    /** Moves the points of a 10x10 mesh over the brush area by the finger's step, less towards the rim. */
    private void push(float fromX, float fromY, float toX, float toY) {
        int radius = brushRadius;
        int grid = 10;
        int left = Math.max(0, (int) fromX - radius);
        int top = Math.max(0, (int) fromY - radius);
        int width = Math.min(workingBitmap.getWidth(), (int) fromX + radius) - left;
        int height = Math.min(workingBitmap.getHeight(), (int) fromY + radius) - top;
        if (width < grid || height < grid) {
            return;
        }
        float dx = toX - fromX;
        float dy = toY - fromY;
        // A step longer than half the radius is cut down so the mesh cannot fold over.
        float step = (float) Math.hypot(dx, dy);
        if (step > radius / 2f) {
            dx *= radius / 2f / step;
            dy *= radius / 2f / step;
        }
        Bitmap crop = Bitmap.createBitmap(workingBitmap, left, top, width, height);
        float[] mesh = new float[(grid + 1) * (grid + 1) * 2];
        for (int i = 0; i < mesh.length; i += 2) {
            int column = i / 2 % (grid + 1);
            int row = i / 2 / (grid + 1);
            float x = left + column * width / (float) grid;
            float y = top + row * height / (float) grid;
            float distance = (float) Math.hypot(x - fromX, y - fromY);
            // The crop's edge stays in place so the mesh still covers all of it.
            boolean edge = column == 0 || row == 0 || column == grid || row == grid;
            float factor = edge || distance >= radius ? 0 : (radius - distance) / radius;
            mesh[i] = x + dx * factor;
            mesh[i + 1] = y + dy * factor;
        }
        new Canvas(workingBitmap).drawBitmapMesh(crop, grid, grid, mesh, 0, null, 0, null);
        crop.recycle();
    }
}
