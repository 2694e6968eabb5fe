package com.huawei.hms.adapter;

import com.calravik.app.views.TwoLineSeekBar;

/**
 * The app's own string helpers.
 */
public final class a_2 {

    // Appends the slider's value divided by scale, then the separator: 50 on a scale of 100 and
    // "," give "0.5,".
    public static void m(TwoLineSeekBar seekBar, float scale, StringBuilder builder, String separator) {
        builder.append(seekBar.getValue() / scale);
        builder.append(separator);
    }

    // As m, then returns the whole text.
    public static String b(TwoLineSeekBar seekBar, float scale, StringBuilder builder, String separator) {
        m(seekBar, scale, builder, separator);
        return builder.toString();
    }

    // Appends both strings and returns the whole text.
    public static String g(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    // A builder that starts with the text.
    public static StringBuilder h(String text) {
        return new StringBuilder(text);
    }
}
