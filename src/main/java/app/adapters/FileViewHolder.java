/*
 * Row holder for an image file list that makes the whole row clickable and, on a tap, opens the
 * file at the row's position in an external viewer. The file comes from the adapter's data list.
 * The launching activity comes from the TaggedCallback stored in the adapter's items field, and
 * its target must be a WorkActivity.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.e1_2;

import com.calravik.app.R;
import com.calravik.app.activities.WorkActivity;

import java.io.File;
import java.util.ArrayList;

import app.callbacks.TaggedCallback;

public final class FileViewHolder extends e1_2 implements View.OnClickListener {
    public final ContentAdapter adapter;
    public final ImageView imageView;

    public FileViewHolder(ContentAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        imageView = (ImageView) view.findViewById(R.id.ivItem);

        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        ContentAdapter adapter = this.adapter;
        // If items holds no callback, the tap does nothing.
        if ((TaggedCallback) adapter.items != null) {
            TaggedCallback listener = (TaggedCallback) adapter.items;
            // adapter.data must be an ArrayList of File, indexed here by c().
            String absolutePath = ((File) ((ArrayList) adapter.data).get(c())).getAbsolutePath();
            WorkActivity activity = (WorkActivity) listener.target;

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Context context = activity.getApplicationContext();
            // FileProvider needs this authority to match a provider declared for the app, and the
            // file must lie under one of that provider's configured paths; otherwise getUriForFile
            // throws IllegalArgumentException.
            intent.setDataAndType(FileProvider.getUriForFile(context, "com.calravik.app.provider", new File(absolutePath)), "image/*");
            intent.addFlags(3);

            // If no installed app can handle the view intent, startActivity throws
            // ActivityNotFoundException.
            activity.startActivity(intent);
        }
    }
}
