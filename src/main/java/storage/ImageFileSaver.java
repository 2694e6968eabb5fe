package storage;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.calravik.app.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

/**
 * Writes finished pictures to Pictures/<app name>/, the folder My Works lists.
 */
public final class ImageFileSaver {

    // Saves the bitmap as name plus the format's extension. format is the export tab's label or
    // the default "png", in any case: "JPEG"/"JPG" give .jpg, "WEBP" gives .webp, anything else .png.
    public static File save(Context context, Bitmap bitmap, String format, String name) throws IOException {
        String f = format == null ? "" : format.toLowerCase();
        Bitmap.CompressFormat compress = Bitmap.CompressFormat.PNG;
        String extension = ".png";
        if (f.equals("jpeg") || f.equals("jpg")) {
            compress = Bitmap.CompressFormat.JPEG;
            extension = ".jpg";
        } else if (f.equals("webp")) {
            compress = Bitmap.CompressFormat.WEBP;
            extension = ".webp";
        }
        File folder = new File(Environment.getExternalStorageDirectory() + File.separator
                + Environment.DIRECTORY_PICTURES + File.separator + context.getString(R.string.app_name));
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + folder);
        }
        File file = new File(folder, name + extension);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(compress, 100, out);
        }
        return file;
    }

    // Throws a NullPointerException naming the value when it is null.
    public static void requireNonNull(Object value, String name) {
        Objects.requireNonNull(value, name);
    }
}
