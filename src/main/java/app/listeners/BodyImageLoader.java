/*
 * Prepares BodyActivity's editable bitmap, with the mode choosing how. Mode 0 makes a mutable
 * ARGB_8888 copy of the original and posts TaskDispatcher code 16 to the image view; if the copy
 * runs out of memory, it finishes the activity. Mode 1 only posts a new mode-2 loader to the image
 * view, so the loading runs later on the UI thread. Any other mode loads the saved step file for
 * stepIndex from the files directory and then shows it.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calravik.app.activities.BodyActivity;
import app.tasks.TaskDispatcher;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class BodyImageLoader implements Runnable {

    public final int mode;
    public final BodyActivity activity;

    public BodyImageLoader(BodyActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        BodyActivity context = this.activity;
        switch (mode) {
            case 0:
                try {
                    context.editedBitmap = context.originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    context.imageView.post(new TaskDispatcher(16, this));
                } catch (OutOfMemoryError e) {
                    context.finish();
                }
                break;
            case 1:
                context.imageView.post(new BodyImageLoader(context, 2));
                break;
            default:
                try {
                    // Reads main_<stepIndex>.png, for example main_3.png when stepIndex is 3. If
                    // the file can't be opened or read, or decodes to null, it starts again from a
                    // mutable copy of the original and resets stepIndex and stepCount to 0.
                    File dir = context.getFilesDir();
                    File f = new File(dir, "main_" + context.stepIndex + ".png");
                    FileInputStream input = new FileInputStream(f);
                    context.editedBitmap = BitmapFactory.decodeStream(input);
                    input.close();
                    if (context.editedBitmap == null) {
                        context.editedBitmap = context.originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                        context.stepIndex = 0;
                        context.stepCount = 0;
                    } else if (!context.editedBitmap.isMutable()) {
                        Bitmap immutable = context.editedBitmap;
                        context.editedBitmap = immutable.copy(Bitmap.Config.ARGB_8888, true);
                        immutable.recycle();
                    }
                } catch (IOException e) {
                    context.editedBitmap = context.originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    context.stepIndex = 0;
                    context.stepCount = 0;
                    e.printStackTrace();
                }
                // Reached after both the normal path and the fallback path.
                context.showEditedBitmap();
                break;
        }
    }
}
