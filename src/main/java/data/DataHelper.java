package data;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

/**
 * Home's camera helper: makes the file a photo is taken into, and the camera intent that writes
 * it. result is the path of that file once the intent is made.
 */
public final class DataHelper {
    public final Context context;
    public String result;

    public DataHelper(Context context) {
        this.context = context;
    }

    public Intent createCaptureIntent() throws IOException {
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File photo = File.createTempFile("IMG_" + System.currentTimeMillis(), ".jpg", folder);
        result = photo.getAbsolutePath();
        Uri uri = FileProvider.getUriForFile(context, "com.calravik.app.provider", photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
