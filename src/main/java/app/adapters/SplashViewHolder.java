/*
 * Holds one OptionAdapter row's image, iLayer container and ivPro and ivAd icons, each looked up
 * once by id. It also holds the owning adapter, which LayerClickListener needs in order to update
 * selectedIndex.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.e1_2;

import com.calravik.app.R;

public final class SplashViewHolder extends e1_2 {

    public final OptionAdapter adapter;
    public final ImageView imageView;
    public final RelativeLayout layerView;
    public final ImageView proView;
    public final ImageView adView;

    public SplashViewHolder(OptionAdapter optionAdapter, @NonNull View itemView) {
        super(itemView);
        adapter = optionAdapter;
        imageView = itemView.findViewById(R.id.image);
        layerView = itemView.findViewById(com.calravik.app.R.id.iLayer);
        proView = itemView.findViewById(com.calravik.app.R.id.ivPro);
        adView = itemView.findViewById(com.calravik.app.R.id.ivAd);
        // The listener sits on the row's root view, so a tap that no child view handles selects
        // the row.
        itemView.setOnClickListener(new LayerClickListener(this));
    }

}
