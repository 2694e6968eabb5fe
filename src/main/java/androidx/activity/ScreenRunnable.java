package androidx.activity;

import android.content.Intent;

import com.calravik.app.activities.HomeActivity;
import com.calravik.app.activities.StartingActivity;

/**
 * The app's own Runnable: posted with a kind and a target, it runs
 * that kind's job on the target. Each screen writes the cases it posts.
 */
public final class ScreenRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public ScreenRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 12:
                // Home, back from the camera: the drawer is closed and its icon reset.
                ((HomeActivity) target).resetDrawerIcon();
                break;
            case 14: {
                // The splash's time is up: Home opens and the splash closes.
                StartingActivity splash = (StartingActivity) target;
                splash.startActivity(new Intent(splash, HomeActivity.class));
                splash.finish();
                break;
            }
            default:
                break;
        }
    }
}
