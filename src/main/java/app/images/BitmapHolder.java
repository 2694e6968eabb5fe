package app.images;

import android.graphics.Bitmap;

/** Holds a picture that TaskDispatcher (cases 7, 8, 10) recycles once it is no longer needed. */
public class BitmapHolder {
    public Bitmap bitmap;
}
