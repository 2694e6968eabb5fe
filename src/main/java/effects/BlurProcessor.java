package effects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import values.ValueHolder;

/**
 * Blur's layered effects: each layer is a copy of the picture, blurred by its strength, grown by
 * its scale about the centre and moved by its offsets (in pixels of a 500 px wide picture), then
 * laid over the result: kind 1 at half opacity (a ghost), 2 where it is lighter, 3 where it is
 * darker.
 */
public final class BlurProcessor {

    public static Bitmap apply(Bitmap source, ValueHolder... layers) {
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        float unit = source.getWidth() / 500f;
        for (ValueHolder layer : layers) {
            Bitmap copy = source;
            if (layer.strength > 0) {
                // Drawn small and stretched back: the larger the strength, the softer the copy.
                float factor = 1f + layer.strength / 4f;
                copy = Bitmap.createScaledBitmap(Bitmap.createScaledBitmap(source,
                        Math.max(1, (int) (source.getWidth() / factor)), Math.max(1, (int) (source.getHeight() / factor)), true),
                        source.getWidth(), source.getHeight(), true);
            }
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            if (layer.type == 1) {
                paint.setAlpha(128);
            } else {
                paint.setXfermode(new PorterDuffXfermode(layer.type == 2 ? PorterDuff.Mode.LIGHTEN : PorterDuff.Mode.DARKEN));
            }
            int saved = canvas.save();
            canvas.translate(layer.offsetX * unit, layer.offsetY * unit);
            canvas.scale(1f + layer.scaleX / 100f, 1f + layer.scaleY / 100f, source.getWidth() / 2f, source.getHeight() / 2f);
            canvas.drawBitmap(copy, 0, 0, paint);
            canvas.restoreToCount(saved);
        }
        return result;
    }
}
