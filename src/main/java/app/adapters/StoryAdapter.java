/*
 * Supplies a fixed list of nine stories, each a title string and a preview drawable, and binds
 * them into StoryViewHolder rows. StoryClickListener reads the TaggedCallback given to the
 * constructor to find the activity that opens the chosen story.
 */
package app.adapters;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.calravik.app.R;

import java.util.ArrayList;

import app.callbacks.TaggedCallback;

public final class StoryAdapter extends androidx.recyclerview.widget.f0_2 {

    public final TaggedCallback listener;
    public final ArrayList<StoryItem> stories = new ArrayList<>();

    public StoryAdapter(TaggedCallback listener) {
        this.listener = listener;

        // This order must match StoryClickListener's switch, which turns positions 0 to 8 into the
        // matching OPEN value.
        stories.add(new StoryItem(R.string.neon, R.drawable.img_neon));
        stories.add(new StoryItem(R.string.drip, R.drawable.img_drip));
        stories.add(new StoryItem(R.string.glitch, R.drawable.img_glitch));
        stories.add(new StoryItem(R.string.profile, R.drawable.img_profile));
        stories.add(new StoryItem(R.string.pattern, R.drawable.img_pattern));
        stories.add(new StoryItem(R.string.portrait, R.drawable.img_portrait));
        stories.add(new StoryItem(R.string.frame, R.drawable.img_frame));
        stories.add(new StoryItem(R.string.motion, R.drawable.img_motion));
        stories.add(new StoryItem(R.string.splash, R.drawable.img_splash));
    }

    @Override
    public final int a() {
        return stories.size();
    }

    @Override
    public final void f(androidx.recyclerview.widget.e1_2 holder1, int position) {
        StoryViewHolder holder = (StoryViewHolder) holder1;
        holder.titleView.setText(stories.get(position).titleRes);
        holder.imageView.setImageResource(stories.get(position).imageRes);
    }

    /**
     * The second argument is not used; every row inflates item_story with the parent's context.
     */
    @Override
    public final androidx.recyclerview.widget.e1_2 g(RecyclerView parent, int pos) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new StoryViewHolder(this, inflater.inflate(R.layout.item_story, parent, false));
    }
}
