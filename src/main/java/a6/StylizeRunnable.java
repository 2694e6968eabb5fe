package a6;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.calravik.app.activities.DripActivity;

/**
 * Drip's effect on the cut-out, off the UI thread: a white outline around the figure (the
 * enlarged silhouette of DripActivity.createOutlineBitmaps) and, from each lower edge of the
 * figure, a drip of the edge pixel's colour running down, each drip of its own length, all
 * growing with the strength (1-100). Strength 0 or no picture leaves the source as it is. The
 * result goes into result[0] and the dialog is dismissed.
 */
public final class StylizeRunnable implements Runnable {
    public final DripActivity activity;
    public final Bitmap[] result;
    public final Bitmap source;
    public final int strength;
    public final ProgressDialog dialog;

    public StylizeRunnable(DripActivity activity, Bitmap[] result, Bitmap source, int strength, ProgressDialog dialog) {
        this.activity = activity;
        this.result = result;
        this.source = source;
        this.strength = strength;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        try {
            result[0] = source == null || strength <= 0 ? source : drip(source, strength);
        } catch (RuntimeException | OutOfMemoryError e) {
            e.printStackTrace();
            result[0] = source;
        }
        dialog.dismiss();
    }

    private static Bitmap drip(Bitmap src, int strength) {
        int w = src.getWidth(), h = src.getHeight();
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        int outline = 1 + strength / 20;
        if (w > 2 * outline + 1 && h > 2 * outline + 1) {
            Paint white = new Paint();
            white.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(DripActivity.createOutlineBitmaps(src, outline)[1], 0, 0, white);
        }
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        Paint paint = new Paint();
        float most = h * strength / 300f;
        for (int x = 0; x < w; x++) {
            // Drips 12 px apart, each round at its tip and of its own length.
            double tip = Math.sqrt(Math.sin(Math.PI * (x % 12) / 12.0));
            float length = (float) (most * tip * (Math.sin(x / 12 * 1.7) + 1.2) / 2.2);
            for (int y = 0; y < h - 1; y++) {
                // A lower edge of the figure: opaque here, clear below.
                if (Color.alpha(px[y * w + x]) >= 128 && Color.alpha(px[(y + 1) * w + x]) < 128) {
                    paint.setColor(px[y * w + x] | 0xff000000);
                    canvas.drawLine(x + 0.5f, y, x + 0.5f, Math.min(h, y + length), paint);
                }
            }
        }
        canvas.drawBitmap(src, 0, 0, null);
        return out;
    }
}
