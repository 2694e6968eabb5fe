package app.save;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.widget.Toast;

import com.calravik.app.R;
import com.calravik.app.activities.PixActivity;
import com.calravik.app.activities.ShareActivity;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import storage.ImageFileSaver;

/**
 * Saves what a screen shows (kind 0: Pix's cover with its profile shape, the save layout) to the
 * pictures folder as PNG, then opens ShareActivity with the saved path.
 */
public final class SaveImageTask extends AsyncTask<Void, Void, String> {
    public final PixActivity activity;
    public Bitmap picture;

    // Kind 0 (Pix) is the only one.
    public SaveImageTask(PixActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        // The layout is drawn on the UI thread; only the file is written in the background.
        picture = Bitmap.createBitmap(activity.saveLayout.getWidth(), activity.saveLayout.getHeight(), Bitmap.Config.ARGB_8888);
        activity.saveLayout.draw(new Canvas(picture));
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            return ImageFileSaver.save(activity, picture, "png", new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date())).getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String path) {
        if (path == null) {
            Toast.makeText(activity, R.string.Something_went_wrong, Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra("path", path);
        activity.startActivity(intent);
    }
}
