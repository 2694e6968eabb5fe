/*
 * Extends g_2 and works in one of two modes set by the constructor. In kind 0 it feeds loaded
 * images into the picker: e appends each ImageItem to ImageListContent and notifies the list
 * adapter, d logs the error with its stack trace under the "ImageSelector" tag, and c does
 * nothing. In kind 1 it passes c, d and e unchanged to a wrapped g_2.
 */
package app.listeners;

import android.util.Log;

import com.calravik.app.activities.PickerActivity;
import com.calravik.app.model.ImageItem;
import com.calravik.app.model.ImageListContent;

import rb.g_2;

public final class PickerLoadObserver extends g_2 {
    public final int kind;
    /**
     * Holds the PickerActivity for kind 0 or the delegate g_2 for kind 1; the casts in each method
     * rely on kind matching what was stored here.
     */
    public final Object target;

    public PickerLoadObserver(PickerActivity activity) {
        super();
        this.kind = 0;
        this.target = activity;
    }

    public PickerLoadObserver(g_2 subscriber, g_2 delegate) {
        super(subscriber, true);
        this.kind = 1;
        this.target = delegate;
    }

    @Override
    public final void c() {
        switch (kind) {
            case 0:
                break;
            case 1:
                ((g_2) target).c();
                break;
        }
    }

    @Override
    public final void d(Throwable e) {
        switch (kind) {
            case 0:
                Log.d("ImageSelector", "onError: "
                    + Log.getStackTraceString(e));
                break;
            case 1:
                ((g_2) target).d(e);
                break;
        }
    }

    @Override
    public final void e(Object value) {
        switch (kind) {
            case 0:
                // Each item is appended, then the adapter's notifyItemChanged receives the new last index,
                // IMAGES.size() - 1; after the third item, that is 2.
                ImageListContent.addItem((ImageItem) value);
                ((PickerActivity) target)
                    .imageList.getAdapter().notifyItemChanged(
                        ImageListContent.IMAGES.size() - 1
                    );
                break;
            case 1:
                ((g_2) target).e(value);
                break;
        }
    }
}
