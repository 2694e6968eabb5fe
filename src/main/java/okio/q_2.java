package okio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.provider.Settings;

/**
 * The app's own colour-filter and settings helpers.
 */
public final class q_2 {

    // Hue shift: an offset of -100..100 turns the hue by -180..180 degrees; 0 leaves it.
    public static ColorMatrixColorFilter c(float offset) {
        double angle = Math.toRadians(offset * 1.8f);
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        float r = 0.213f, g = 0.715f, b = 0.072f;
        return new ColorMatrixColorFilter(new float[]{
                r + cos * (1 - r) - sin * r, g - cos * g - sin * g, b - cos * b + sin * (1 - b), 0, 0,
                r - cos * r + sin * 0.143f, g + cos * (1 - g) + sin * 0.140f, b - cos * b - sin * 0.283f, 0, 0,
                r - cos * r - sin * (1 - r), g - cos * g + sin * g, b + cos * (1 - b) + sin * b, 0, 0,
                0, 0, 0, 1, 0});
    }

    public static ColorMatrixColorFilter c(int offset) {
        return c((float) offset);
    }

    // Saturation: an offset of -100 gives grey, 0 leaves the colours, 100 doubles the saturation.
    public static ColorMatrixColorFilter d(int offset) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation((100 + offset) / 100f);
        return new ColorMatrixColorFilter(matrix);
    }

    // Opens the app's page in the system settings, where a permission denied for good can be
    // granted.
    public static void E(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
