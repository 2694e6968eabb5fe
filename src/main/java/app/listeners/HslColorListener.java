/*
 * Builds a selective-color expression from the HSL screen's hue, saturation and lightness seek
 * bars on every value change. It filters the first-seen original bitmap with CGENativeLibrary and
 * shows the result in the photo view. On reset it only hides the value label. The color range
 * comes from the activity's selectedChannel field. The first change caches the photo view's bitmap
 * as the original, so each later preview starts from that image and not from the previous preview.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import com.calravik.app.R;
import com.calravik.app.activities.HSLActivity;

import app.editor.SeekValueListener;

import org.wysaid.nativePort.CGENativeLibrary;

public final class HslColorListener
    implements SeekValueListener {

        public final int mode;
        /**
         * Holds the seek bars, the selected channel and the photo view, which this listener reads,
         * and the original and preview bitmap fields, which it writes.
         */
        public final HSLActivity activity;

        public HslColorListener(HSLActivity activity, int mode) {
            this.mode = mode;
            this.activity = activity;
        }

        @Override
        public void onReset() {
            // Hides the label that onValueChanged made visible; both branches do the same thing.
            switch (mode) {
                case 0:
                    activity.findViewById(R.id.tvValue).setVisibility(View.GONE);
                    break;

                default:
                    activity.findViewById(R.id.tvValue).setVisibility(View.GONE);
                    break;
            }
        }

        @Override
        public void onValueChanged(float v) {
            // Mode 0 and every other mode run the same steps, so the mode value does not change
            // the result.
            switch (mode) {
                // The float is appended as it stands, so a value of 25 shows as "25.0 %". The
                // label is made visible on every change because onReset hides it.
                case 0: {
                    ((TextView) activity.findViewById(R.id.tvValue)).setText(v + " %");
                    activity.findViewById(R.id.tvValue).setVisibility(View.VISIBLE);

                    // Stays empty when selectedChannel is not 1 to 7, and that empty expression is
                    // still passed to the filter call below.
                    String selcolor = "";

                    // Channels 1 to 7 select red, green, blue, magenta, yellow, cyan and white in
                    // that order; the branches differ only in the prefix the builder starts with.
                    if (activity.selectedChannel == 1) {

                        StringBuilder builder = new StringBuilder("@selcolor red(");

                        // The same builder goes through the a_2 helper once for each seek bar,
                        // with a comma as the last argument, in hue, saturation, lightness order.
                        com.huawei.hms.adapter.a_2.m(activity.hueSeekBar, 100.0f, builder, ",");
                        com.huawei.hms.adapter.a_2.m(activity.saturationSeekBar, 100.0f, builder, ",");
                        com.huawei.hms.adapter.a_2.m(activity.lightnessSeekBar, 100.0f, builder, ",");

                        // Only this final call's return value is kept, with a closing parenthesis
                        // as its last argument, and it becomes the expression passed to the
                        // filter.
                        selcolor = com.huawei.hms.adapter.a_2.b(activity.lightnessSeekBar, 100.0f, builder, ")");
                    } else if (activity.selectedChannel == 2) {

                        StringBuilder builder = new StringBuilder("@selcolor green(");

                        com.huawei.hms.adapter.a_2.m(activity.hueSeekBar, 100.0f, builder, ",");
                        com.huawei.hms.adapter.a_2.m(activity.saturationSeekBar, 100.0f, builder, ",");
                        com.huawei.hms.adapter.a_2.m(activity.lightnessSeekBar, 100.0f, builder, ",");

                        selcolor = com.huawei.hms.adapter.a_2.b(activity.lightnessSeekBar, 100.0f, builder, ")");
                    } else if (activity.selectedChannel == 3) {

                        StringBuilder builder = new StringBuilder("@selcolor blue(");

                        com.huawei.hms.adapter.a_2.m(activity.hueSeekBar, 100.0f, builder, ",");
                        com.huawei.hms.adapter.a_2.m(activity.saturationSeekBar, 100.0f, builder, ",");
                        com.huawei.hms.adapter.a_2.m(activity.lightnessSeekBar, 100.0f, builder, ",");

                        selcolor = com.huawei.hms.adapter.a_2.b(activity.lightnessSeekBar, 100.0f, builder, ")");
                    } else if (activity.selectedChannel == 4) {

                        StringBuilder builder = new StringBuilder("@selcolor magenta(");

                        com.huawei.hms.adapter.a_2.m(activity.hueSeekBar, 100.0f, builder, ",");
                        com.huawei.hms.adapter.a_2.m(activity.saturationSeekBar, 100.0f, builder, ",");
                        com.huawei.hms.adapter.a_2.m(activity.lightnessSeekBar, 100.0f, builder, ",");

                        selcolor = com.huawei.hms.adapter.a_2.b(activity.lightnessSeekBar, 100.0f, builder, ")");
                    } else if (activity.selectedChannel == 5) {

                        StringBuilder builder = new StringBuilder("@selcolor yellow(");

                        com.huawei.hms.adapter.a_2.m(activity.hueSeekBar, 100.0f, builder, ",");
                        com.huawei.hms.adapter.a_2.m(activity.saturationSeekBar, 100.0f, builder, ",");
                        com.huawei.hms.adapter.a_2.m(activity.lightnessSeekBar, 100.0f, builder, ",");

                        selcolor = com.huawei.hms.adapter.a_2.b(activity.lightnessSeekBar, 100.0f, builder, ")");
                    } else if (activity.selectedChannel == 6) {

                        StringBuilder builder = new StringBuilder("@selcolor cyan(");

                        com.huawei.hms.adapter.a_2.m(activity.hueSeekBar, 100.0f, builder, ",");
                        com.huawei.hms.adapter.a_2.m(activity.saturationSeekBar, 100.0f, builder, ",");
                        com.huawei.hms.adapter.a_2.m(activity.lightnessSeekBar, 100.0f, builder, ",");

                        selcolor = com.huawei.hms.adapter.a_2.b(activity.lightnessSeekBar, 100.0f, builder, ")");
                    } else if (activity.selectedChannel == 7) {

                        StringBuilder builder = new StringBuilder("@selcolor white(");

                        com.huawei.hms.adapter.a_2.m(activity.hueSeekBar, 100.0f, builder, ",");
                        com.huawei.hms.adapter.a_2.m(activity.saturationSeekBar, 100.0f, builder, ",");
                        com.huawei.hms.adapter.a_2.m(activity.lightnessSeekBar, 100.0f, builder, ",");

                        selcolor = com.huawei.hms.adapter.a_2.b(activity.lightnessSeekBar, 100.0f, builder, ")");
                    }

                    // The original is cached only once. After the first preview the photo view
                    // holds a filtered bitmap, so reading it again would filter an already
                    // filtered image.
                    if (activity.originalBitmap == null) {
                        // The photo view must hold a BitmapDrawable at this point, or the cast
                        // throws ClassCastException.
                        BitmapDrawable originalDrawable =
                                (BitmapDrawable) activity.photoView.getDrawable();
                        activity.originalBitmap = originalDrawable.getBitmap();
                    }

                    // Full intensity: the expression carries all three amounts.
                    Bitmap previewBitmap = CGENativeLibrary.filterImage_MultipleEffects(
                            activity.originalBitmap, selcolor, 1.0f
                    );

                    // The preview is stored on the activity and shown in the photo view, while
                    // originalBitmap stays as it is for the next change.
                    activity.previewBitmap = previewBitmap;
                    activity.photoView.setImageBitmap(previewBitmap);

                    break;
                }

                // Same steps as mode 0: same channel-to-prefix mapping, same helper calls in the
                // same order, same caching and same full-intensity filter call.
                default: {
                    ((TextView) activity.findViewById(R.id.tvValue)).setText(v + " %");
                    activity.findViewById(R.id.tvValue).setVisibility(View.VISIBLE);

                    // Stays empty unless selectedChannel is 1 to 7, and it is then filtered as is.
                    String hslFilter = "";

                    // Each branch starts a new builder, so earlier expressions never leak into
                    // this one.
                    if (activity.selectedChannel == 1) {

                        StringBuilder builder = new StringBuilder("@selcolor red(");

                        com.huawei.hms.adapter.a_2.m(activity.hueSeekBar, 100.0f, builder, ",");
                        com.huawei.hms.adapter.a_2.m(activity.saturationSeekBar, 100.0f, builder, ",");
                        com.huawei.hms.adapter.a_2.m(activity.lightnessSeekBar, 100.0f, builder, ",");

                        hslFilter = com.huawei.hms.adapter.a_2.b(activity.lightnessSeekBar, 100.0f, builder, ")");
                    } else if (activity.selectedChannel == 2) {

                        StringBuilder builder = new StringBuilder("@selcolor green(");

                        com.huawei.hms.adapter.a_2.m(activity.hueSeekBar, 100.0f, builder, ",");
                        com.huawei.hms.adapter.a_2.m(activity.saturationSeekBar, 100.0f, builder, ",");
                        com.huawei.hms.adapter.a_2.m(activity.lightnessSeekBar, 100.0f, builder, ",");

                        hslFilter = com.huawei.hms.adapter.a_2.b(activity.lightnessSeekBar, 100.0f, builder, ")");
                    } else if (activity.selectedChannel == 3) {

                        StringBuilder builder = new StringBuilder("@selcolor blue(");

                        com.huawei.hms.adapter.a_2.m(activity.hueSeekBar, 100.0f, builder, ",");
                        com.huawei.hms.adapter.a_2.m(activity.saturationSeekBar, 100.0f, builder, ",");
                        com.huawei.hms.adapter.a_2.m(activity.lightnessSeekBar, 100.0f, builder, ",");

                        hslFilter = com.huawei.hms.adapter.a_2.b(activity.lightnessSeekBar, 100.0f, builder, ")");
                    } else if (activity.selectedChannel == 4) {

                        StringBuilder builder = new StringBuilder("@selcolor magenta(");

                        com.huawei.hms.adapter.a_2.m(activity.hueSeekBar, 100.0f, builder, ",");
                        com.huawei.hms.adapter.a_2.m(activity.saturationSeekBar, 100.0f, builder, ",");
                        com.huawei.hms.adapter.a_2.m(activity.lightnessSeekBar, 100.0f, builder, ",");

                        hslFilter = com.huawei.hms.adapter.a_2.b(activity.lightnessSeekBar, 100.0f, builder, ")");
                    } else if (activity.selectedChannel == 5) {

                        StringBuilder builder = new StringBuilder("@selcolor yellow(");

                        com.huawei.hms.adapter.a_2.m(activity.hueSeekBar, 100.0f, builder, ",");
                        com.huawei.hms.adapter.a_2.m(activity.saturationSeekBar, 100.0f, builder, ",");
                        com.huawei.hms.adapter.a_2.m(activity.lightnessSeekBar, 100.0f, builder, ",");

                        hslFilter = com.huawei.hms.adapter.a_2.b(activity.lightnessSeekBar, 100.0f, builder, ")");
                    } else if (activity.selectedChannel == 6) {

                        StringBuilder builder = new StringBuilder("@selcolor cyan(");

                        com.huawei.hms.adapter.a_2.m(activity.hueSeekBar, 100.0f, builder, ",");
                        com.huawei.hms.adapter.a_2.m(activity.saturationSeekBar, 100.0f, builder, ",");
                        com.huawei.hms.adapter.a_2.m(activity.lightnessSeekBar, 100.0f, builder, ",");

                        hslFilter = com.huawei.hms.adapter.a_2.b(activity.lightnessSeekBar, 100.0f, builder, ")");
                    } else if (activity.selectedChannel == 7) {

                        StringBuilder builder = new StringBuilder("@selcolor white(");

                        com.huawei.hms.adapter.a_2.m(activity.hueSeekBar, 100.0f, builder, ",");
                        com.huawei.hms.adapter.a_2.m(activity.saturationSeekBar, 100.0f, builder, ",");
                        com.huawei.hms.adapter.a_2.m(activity.lightnessSeekBar, 100.0f, builder, ",");

                        hslFilter = com.huawei.hms.adapter.a_2.b(activity.lightnessSeekBar, 100.0f, builder, ")");
                    }

                    // Whichever branch runs first caches the original, and both branches reuse
                    // that same bitmap afterwards.
                    if (activity.originalBitmap == null) {
                        BitmapDrawable originalDrawable =
                                (BitmapDrawable) activity.photoView.getDrawable();
                        activity.originalBitmap = originalDrawable.getBitmap();
                    }

                    // Full intensity: the expression carries all three amounts.
                    Bitmap previewBitmap = CGENativeLibrary.filterImage_MultipleEffects(
                            activity.originalBitmap, hslFilter, 1.0f
                    );

                    // The previous preview is simply replaced; only the original and the newest
                    // preview are kept on the activity.
                    activity.previewBitmap = previewBitmap;
                    activity.photoView.setImageBitmap(previewBitmap);
                    break;
                }
            }
        }
}
