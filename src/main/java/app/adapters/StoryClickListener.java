/*
 * Opens StoriesActivity when a story row is tapped, putting into the intent an OPEN extra chosen
 * by the row value from holder.d(). The activity is started from the HomeActivity held as the
 * adapter's TaggedCallback target, and afterwards the adapter's d() is called.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calravik.app.activities.HomeActivity;
import com.calravik.app.activities.StoriesActivity;
import com.calravik.app.constants.Constants;

import app.callbacks.TaggedCallback;

public final class StoryClickListener implements View.OnClickListener {

    public final StoryViewHolder holder;

    public StoryClickListener(StoryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        TaggedCallback callback = holder.adapter.listener;
        int position = holder.d();
        // callback.target must be the HomeActivity, or this cast throws ClassCastException.
        Context context = (HomeActivity) callback.target;
        Intent intent = new Intent(context, StoriesActivity.class);
        // The position picks the story screen to open
        switch (position) {
            case 0:
                intent.putExtra(Constants.OPEN, Constants.OPEN_NEON);
                break;
            case 1:
                intent.putExtra(Constants.OPEN, Constants.OPEN_DRIP);
                break;
            case 2:
                intent.putExtra(Constants.OPEN, Constants.OPEN_GLITCH);
                break;
            case 3:
                intent.putExtra(Constants.OPEN, Constants.OPEN_PROFILE);
                break;
            case 4:
                intent.putExtra(Constants.OPEN, Constants.OPEN_PATTERN);
                break;
            case 5:
                intent.putExtra(Constants.OPEN, Constants.OPEN_PORTRAIT);
                break;
            case 6:
                intent.putExtra(Constants.OPEN, Constants.OPEN_FRAME);
                break;
            case 7:
                intent.putExtra(Constants.OPEN, Constants.OPEN_MOTION);
                break;
            case 8:
                intent.putExtra(Constants.OPEN, Constants.OPEN_SPLASH);
                break;
            default:
                break;
        }
        // startActivity runs before adapter.d(), so an exception from it skips that call.
        context.startActivity(intent);
        holder.adapter.d();
    }
}
