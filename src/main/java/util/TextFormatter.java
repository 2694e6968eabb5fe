package util;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

/**
 * Small view helpers the screens share: a list's layout, a slider's value label and a titled tab.
 */
public final class TextFormatter {

    // Lays the list out in one line: orientation 0 is horizontal, 1 vertical.
    public static void apply(int orientation, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), orientation, false));
    }

    // Shows the value followed by the suffix: 40 and " %" give "40 %".
    public static void setValueText(int value, String suffix, TextView textView) {
        textView.setText(value + suffix);
    }

    // Titles tab with the string resource, then adds added (the same tab) to the layout.
    public static void addTab(Context context, int titleRes, TabLayout.Tab tab, TabLayout tabLayout, TabLayout.Tab added) {
        tab.setText(context.getString(titleRes));
        tabLayout.addTab(added);
    }
}
