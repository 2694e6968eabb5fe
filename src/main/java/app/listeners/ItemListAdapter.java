package app.listeners;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class ItemListAdapter extends r1.a_2 {

        public final Activity context;
        public List items;

        public ItemListAdapter(Activity context, ArrayList items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public final int a() {
            return this.items.size();
        }
    }
