package androidx.appcompat.widget;

import android.graphics.Bitmap;

import app.tasks.DialogItemClick;

/**
 * The app's own sketch maker: sketch(mode, opacity) draws the picture that
 * the click (kind 20) holds as a sketch and lays it over the picture at opacity (0 to 100).
 * Modes: 0 none (the picture as it is), 1 pencil, 2 colour pencil, 3 charcoal, 4 outline, 5 ink,
 * 6 sepia pencil; any other is pencil.
 */
public final class SketchProcessor {

    public final Bitmap source;

    public SketchProcessor(DialogItemClick click) {
        this.source = (Bitmap) click.dialog;
    }

    public Bitmap sketch(int mode, int opacity) {
        if (mode == 0) {
            return source.copy(Bitmap.Config.ARGB_8888, true);
        }
        int w = source.getWidth(), h = source.getHeight();
        int[] px = new int[w * h];
        source.getPixels(px, 0, w, 0, 0, w, h);
        int[] grey = new int[px.length];
        int[] inverted = new int[px.length];
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            grey[i] = (((c >> 16) & 0xff) * 299 + ((c >> 8) & 0xff) * 587 + (c & 0xff) * 114) / 1000;
            inverted[i] = 0xff000000 | (255 - grey[i]) * 0x010101;
        }
        // The inverted grey picture, blurred (drawn small and stretched back).
        Bitmap soft = Bitmap.createBitmap(inverted, w, h, Bitmap.Config.ARGB_8888);
        soft = Bitmap.createScaledBitmap(Bitmap.createScaledBitmap(soft, Math.max(1, w / 8), Math.max(1, h / 8), true), w, h, true);
        soft.getPixels(inverted, 0, w, 0, 0, w, h);
        int[] out = new int[px.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                int blur = inverted[i] & 0xff;
                // Colour dodge of the grey over its blurred negative: flat areas go white, edges
                // stay as strokes.
                int v = blur >= 255 ? 255 : Math.min(255, grey[i] * 255 / (255 - blur));
                int r = v, g = v, b = v;
                int c = px[i];
                switch (mode) {
                    case 2:
                        r = ((c >> 16) & 0xff) * v / 255;
                        g = ((c >> 8) & 0xff) * v / 255;
                        b = (c & 0xff) * v / 255;
                        break;
                    case 3:
                        r = g = b = v * v / 255 * v / 255;
                        break;
                    case 4: {
                        int gx = grey[y * w + Math.min(w - 1, x + 1)] - grey[y * w + Math.max(0, x - 1)];
                        int gy = grey[Math.min(h - 1, y + 1) * w + x] - grey[Math.max(0, y - 1) * w + x];
                        r = g = b = 255 - Math.min(255, 2 * (Math.abs(gx) + Math.abs(gy)));
                        break;
                    }
                    case 5:
                        r = g = b = v < 200 ? 0 : 255;
                        break;
                    case 6:
                        g = v * 85 / 100;
                        b = v * 65 / 100;
                        break;
                    default:
                        break;
                }
                out[i] = (c & 0xff000000)
                        | mix((c >> 16) & 0xff, r, opacity) << 16
                        | mix((c >> 8) & 0xff, g, opacity) << 8
                        | mix(c & 0xff, b, opacity);
            }
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }

    // The picture's channel with the sketch's over it at opacity percent.
    private static int mix(int picture, int sketch, int opacity) {
        return (picture * (100 - opacity) + sketch * opacity) / 100;
    }
}
