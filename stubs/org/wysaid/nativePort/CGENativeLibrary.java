package org.wysaid.nativePort;

import android.graphics.Bitmap;

import androidx.core.graphics.ColorUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the CGE native filter library. The rule the app builds itself, its per-colour HSL
 * adjust {@code "@selcolor <colour>(hue, saturation, lightness, ...)"} (values -1..1; colours red,
 * yellow, green, cyan, blue, magenta, white), is done here in Java; any other rule returns a copy
 * of the picture. The result is mixed over the input by the intensity (0..1).
 */
public final class CGENativeLibrary {
    private static final String[] HUES = {"red", "yellow", "green", "cyan", "blue", "magenta"};
    private static final Pattern RANGE = Pattern.compile("(\\w+)\\s*\\(([^)]*)\\)");

    private CGENativeLibrary() {
    }

    public static Bitmap filterImage_MultipleEffects(Bitmap bitmap, String config, float intensity) {
        Bitmap out = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        String rule = config == null ? "" : config.trim();
        if (!rule.startsWith("@selcolor"))
            return out;
        int w = out.getWidth(), h = out.getHeight();
        int[] px = new int[w * h];
        out.getPixels(px, 0, w, 0, 0, w, h);
        float mix = Math.max(0f, Math.min(1f, intensity));
        float[] hsl = new float[3];
        Matcher m = RANGE.matcher(rule.substring("@selcolor".length()));
        while (m.find()) {
            String colour = m.group(1);
            String[] v = m.group(2).split(",");
            float dh = Float.parseFloat(v[0].trim()), ds = Float.parseFloat(v[1].trim()), dl = Float.parseFloat(v[2].trim());
            for (int i = 0; i < px.length; i++) {
                int c = px[i];
                ColorUtils.colorToHSL(c, hsl);
                float weight = weight(colour, hsl) * mix;
                if (weight <= 0f)
                    continue;
                hsl[0] = ((hsl[0] + weight * dh * 180f) % 360f + 360f) % 360f;
                hsl[1] = clamp(hsl[1] * (1f + weight * ds));
                hsl[2] = clamp(hsl[2] + weight * dl * (dl > 0 ? 1f - hsl[2] : hsl[2]));
                px[i] = (c & 0xff000000) | (ColorUtils.HSLToColor(hsl) & 0xffffff);
            }
        }
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    /** How much a pixel belongs to a colour range: full within 30 degrees of its hue, none past 60; white by lightness. */
    private static float weight(String colour, float[] hsl) {
        if (colour.equals("white"))
            return clamp((hsl[2] - 0.5f) * 2f);
        for (int k = 0; k < HUES.length; k++) {
            if (HUES[k].equals(colour)) {
                float d = Math.abs(hsl[0] - k * 60f);
                d = Math.min(d, 360f - d);
                return clamp((60f - d) / 30f) * hsl[1];
            }
        }
        return 0f;
    }

    private static float clamp(float v) {
        return Math.max(0f, Math.min(1f, v));
    }
}
