package effects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The app's own picture effects, picked by kind: 6 pixelates the
 * picture into squares of level + 2 pixels (of a 500 px wide picture); 18 is a zoom blur out from
 * the centre moved by (x, y) pixels, as strong as the level. Other kinds give a copy.
 */
public final class BitmapEffects {

    public static Bitmap apply(Bitmap source, int kind, int level) {
        return apply(source, kind, level, 0, 0);
    }

    public static Bitmap apply(Bitmap source, int kind, int level, int x, int y) {
        int w = source.getWidth(), h = source.getHeight();
        switch (kind) {
            case 6: {
                int block = Math.max(1, Math.round((level + 2) * w / 500f));
                Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, w / block), Math.max(1, h / block), true);
                return Bitmap.createScaledBitmap(small, w, h, false);
            }
            case 18: {
                Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
                Canvas canvas = new Canvas(result);
                Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
                int steps = 8;
                for (int i = 1; i <= steps; i++) {
                    // Each copy is larger by up to level percent and fainter than the one before.
                    float scale = 1f + level / 100f * i / steps;
                    paint.setAlpha(255 / (i + 1));
                    int saved = canvas.save();
                    canvas.scale(scale, scale, w / 2f + x, h / 2f + y);
                    canvas.drawBitmap(source, 0, 0, paint);
                    canvas.restoreToCount(saved);
                }
                return result;
            }
            default:
                return source.copy(Bitmap.Config.ARGB_8888, true);
        }
    }
}
