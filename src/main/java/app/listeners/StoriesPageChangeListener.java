/*
 * Keeps the stories screen in step with the pager: when a page is selected, it stores the index
 * and shows that item's name, description, button label and dot indicator.
 */
package app.listeners;

import com.calravik.app.R;
import com.calravik.app.activities.StoriesActivity;
import com.calravik.app.model.Image;

import java.util.ArrayList;
import java.util.List;

import app.pager.PageChangeListener;

public final class StoriesPageChangeListener implements PageChangeListener {
    public final StoriesActivity activity;
    /**
     * The list passed in is kept by reference, so position i refers to the ith Image in the
     * caller's list as it is now.
     */
    public final List items;

    public StoriesPageChangeListener(StoriesActivity ctx, ArrayList items) {
        this.activity = ctx;
        this.items = items;
    }

    // onPageScrollStateChanged: no-op (empty override)
    @Override public final void onPageScrollStateChanged(int state) {}
    // onPageScrolled: no-op (empty override)
    @Override public final void onPageScrolled(int pos, float off) {}

    @Override public final void onPageSelected(int position) {
        activity.startIndex = position;
        activity.titleView.setText(((Image) items.get(position)).name);
        activity.descriptionView.setText(((Image) items.get(position)).description);
        // Reads titleView after it was set above, so with a title of X the button shows the tro
        // string, a space and X.
        activity.tryButton.setText(
            activity.getResources().getString(R.string.tro)
                + " "
                + activity.titleView.getText()
        );
        activity.drawDots(
            activity.dotsLayout,
            activity.adapter.getCount(),
            position
        );
    }
}
