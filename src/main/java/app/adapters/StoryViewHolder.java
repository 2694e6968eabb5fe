/*
 * Holds the title and image views of one story row and hands its clicks to a StoryClickListener.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calravik.app.R;

public final class StoryViewHolder extends androidx.recyclerview.widget.e1_2 {

    public final StoryAdapter adapter;
    public final TextView titleView;
    public final ImageView imageView;

    public StoryViewHolder(StoryAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;
        imageView = itemView.findViewById(R.id.ivImage);
        LinearLayout storyView = itemView.findViewById(R.id.iStory);
        titleView = itemView.findViewById(R.id.tvTitle);


        // Only the iStory layout inside the row gets the listener; the root item view is given
        // none here.
        storyView.setOnClickListener(new StoryClickListener(this));
    }
}
