package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Pictures from the assets folder, a blurred copy of a bitmap and the swatch colours.
 */
public final class AssetUtils {

    // Decodes a picture from src/main/assets, e.g. "splash/mask_1.webp"; null when it can't be read.
    public static Bitmap loadAsset(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    // A blurred copy of the same size. RenderScript takes a radius in (0, 25]: 0 gives 0.1, 40 gives 25.
    public static Bitmap blur(Bitmap bitmap, float radius, Context context) {
        float r = radius <= 0.0f ? 0.1f : Math.min(radius, 25.0f);
        Bitmap blurred = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        RenderScript renderScript = RenderScript.create(context);
        Allocation input = Allocation.createFromBitmap(renderScript, bitmap);
        Allocation output = Allocation.createFromBitmap(renderScript, blurred);
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        script.setInput(input);
        script.setRadius(r);
        script.forEach(output);
        output.copyTo(blurred);
        renderScript.destroy();
        return blurred;
    }

    // The swatch colours as "#RRGGBB" strings (ColorAdapter shows all but the last two).
    public static ArrayList<String> getColors() {
        return new ArrayList<>(Arrays.asList("#FFFFFF", "#000000", "#F44336", "#E91E63", "#9C27B0",
                "#673AB7", "#3F51B5", "#2196F3", "#03A9F4", "#00BCD4", "#009688", "#4CAF50", "#8BC34A",
                "#CDDC39", "#FFEB3B", "#FFC107", "#FF9800", "#FF5722", "#795548", "#9E9E9E"));
    }
}
