/*
 * Builds one pager page per list item by inflating item_page and loading the item's image path,
 * prefixed with the host URL, into its ImageView through Glide. The page view itself is the key
 * object for each position, which is why isViewFromObject compares by identity and destroyItem
 * removes that same view.
 */
package app.listeners;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.calravik.app.CalraVik;
import com.calravik.app.R;
import com.calravik.app.model.Image;

import java.util.ArrayList;
import java.util.List;

public final class ItemListAdapter extends PagerAdapter {

        public final Activity context;
        public List items;

        public ItemListAdapter(Activity context, ArrayList items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public final int getCount() {
            // items must not be null, and its size fixes how many pages the pager offers.
            return this.items.size();
        }

        // One page: the story's picture from the picture host.
        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // Passes false because the page is added by hand just below, and the method must
            // return the page rather than the container.
            View page = LayoutInflater.from(context).inflate(R.layout.item_page, container, false);
            Glide.with(context).load(CalraVik.imageHostUrl + ((Image) items.get(position)).image)
                    .into((ImageView) page.findViewById(R.id.ivPage));
            container.addView(page);
            return page;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object page) {
            container.removeView((View) page);
        }

        @Override
        public final boolean isViewFromObject(View view, Object page) {
            return view == page;
        }
    }
