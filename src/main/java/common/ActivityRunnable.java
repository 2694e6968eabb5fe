package common;

import android.widget.TextView;

import com.calravik.app.R;
import com.calravik.app.activities.ProActivity;

/**
 * The app's own Runnable for a screen; the kind says what it does with the text. Kind 11 (Pro):
 * shows the price of the lifetime product on the purchase button.
 */
public final class ActivityRunnable implements Runnable {
    public final Object activity;
    public final int kind;
    public final String text;

    public ActivityRunnable(Object activity, int kind, String text) {
        this.activity = activity;
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 11:
                ((TextView) ((ProActivity) activity).findViewById(R.id.tvPurchase)).setText(text);
                break;
            default:
                break;
        }
    }
}
