package com.calravik.app.constants;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calravik.app.R;
import com.calravik.app.tools.OptionTool;
import com.google.android.material.tabs.TabLayout;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** App-wide state flags and the small helpers every screen calls. */
public final class Config {
    /** Mirrors the chosen theme (BaseThemedActivity.applyTheme). */
    public static boolean isDark = false;
    /** True until the first cut-out screen of the process has started its segmentation. */
    public static boolean isFirst = true;

    public static void iToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** A toast with an icon before the message. */
    public static void iToast2(Context context, String message, int iconRes) {
        int pad = Math.round(10 * context.getResources().getDisplayMetrics().density);
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(0xFFFFFFFF);
        text.setBackgroundColor(0xE0333333);
        text.setGravity(Gravity.CENTER_VERTICAL);
        text.setPadding(pad, pad, pad, pad);
        text.setCompoundDrawablePadding(pad);
        text.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        Toast toast = new Toast(context);
        toast.setView(text);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static boolean iConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void iVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void iGone(View view) {
        view.setVisibility(View.GONE);
    }

    /** Sets the view's margins in pixels, when its parent gives it margins. */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /** One option per entry of the two arrays: a drawable (iconArray) and its title (titleArray). */
    public static List<OptionTool> eTool(Context context, int iconArray, int titleArray) {
        TypedArray icons = context.getResources().obtainTypedArray(iconArray);
        String[] titles = context.getResources().getStringArray(titleArray);
        List<OptionTool> tools = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            tools.add(new OptionTool(titles[i], icons.getResourceId(i, 0)));
        }
        icons.recycle();
        return tools;
    }

    /** The text of an asset file, or null when it can't be read. */
    public static String iResource(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Keeps the tabs and the list in step: a tab scrolls the list to its first item
     * (positions[tab]), and a drag of the list selects the tab whose group holds the first visible
     * item. The list needs a LinearLayoutManager.
     */
    public static void iScrolling(Activity activity, TabLayout tabLayout, RecyclerView list, int[] positions) {
        // fromList: a tab selected by the list doesn't scroll it; dragging: the user moves the list.
        boolean[] fromList = {false};
        boolean[] dragging = {false};
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (!fromList[0] && tab.getPosition() < positions.length) {
                    ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(positions[tab.getPosition()], 0);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                onTabSelected(tab);
            }
        });
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {
                if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
                    dragging[0] = true;
                } else if (state == RecyclerView.SCROLL_STATE_IDLE) {
                    dragging[0] = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!dragging[0]) {
                    return;
                }
                int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                int group = 0;
                while (group + 1 < positions.length && group + 1 < tabLayout.getTabCount() && positions[group + 1] <= first) {
                    group++;
                }
                TabLayout.Tab tab = tabLayout.getTabAt(group);
                if (tab != null && tabLayout.getSelectedTabPosition() != group) {
                    fromList[0] = true;
                    tab.select();
                    fromList[0] = false;
                }
            }
        });
    }

    /** A click in a dialog that has no action of its own closes the dialog. */
    public static void onDialogClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /** Asks before leaving a screen with unsaved changes; yes finishes it. */
    public static void closed(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.discard_changes)
                .setPositiveButton(R.string.exit, (dialog, which) -> activity.finish())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
