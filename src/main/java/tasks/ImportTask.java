package tasks;

import android.os.Handler;

import com.calravik.app.activities.ColorActivity;

import core.QueryBase;
import repo.DataRepo;
import repo.ValueRegistration;

/**
 * A Runnable that several callers build with a kind; {@code owner} and {@code payload} hold what
 * that kind works on.
 */
public final class ImportTask implements Runnable {
    public final Object owner;
    public final int kind;
    public final Object payload;

    public ImportTask(Object owner, int kind, Object payload) {
        this.owner = owner;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 11:
                // CalraVik's adConfig listener: the node's repo adds it on its run loop.
                ((DataRepo) ((QueryBase) this.owner).repo).addEventCallback((ValueRegistration) this.payload);
                return;
            case 18:
                // Colour splash, once its view has a size: fit the photo in it (until then, look again
                // shortly).
                if (ColorActivity.splashView.getWidth() == 0) {
                    ((Handler) this.payload).postDelayed(this, 10);
                } else {
                    ColorActivity.splashView.redraw();
                }
                return;
            default:
                return;
        }
    }
}
