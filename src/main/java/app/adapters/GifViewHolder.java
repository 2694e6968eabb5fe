package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.e1_2;

import com.calravik.app.R;
import com.calravik.app.activities.HomeActivity;

import java.util.List;

/**
 * A GIF card of Home. A tap picks the card's tool and asks for the storage permission, as the
 * other tool buttons of Home do.
 */
public final class GifViewHolder extends e1_2 implements View.OnClickListener {
    public final ContentAdapter adapter;
    public final TextView textView;
    public final ImageView imageView;

    public GifViewHolder(ContentAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        textView = view.findViewById(R.id.tvTitle);
        imageView = view.findViewById(R.id.ivImage);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        HomeActivity activity = (HomeActivity) adapter.items;
        activity.currentTool = ((List<GifItem>) adapter.data).get(c()).tool;
        activity.requestStoragePermissions();
    }
}
