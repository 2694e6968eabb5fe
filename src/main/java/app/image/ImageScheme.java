/*
 * Maps URI prefixes to image sources; matching is case-insensitive on the input. UNKNOWN's empty
 * prefix matches any string, and an asset URI also matches FILE.
 */
package app.image;

import java.util.Locale;

public enum ImageScheme {
    FILE("file://"),
    ASSETS("file:///android_asset/"),
    DRAWABLE("drawable://"),
    UNKNOWN("");

    private String mScheme;

    ImageScheme(String str) {
        this.mScheme = str;
    }

    public final boolean matches(String str) {
        return str.toLowerCase(Locale.US).startsWith(this.mScheme);
    }

    public final String crop(String str) {
        if (matches(str)) {
            return str.substring(this.mScheme.length());
        }
        throw new IllegalArgumentException(String.format("URI [%1$s] doesn't have expected path [%2$s]", str, this.mScheme));
    }

    public final String getDefaultUri() {
        return com.huawei.hms.adapter.a_2.g(new StringBuilder(), this.mScheme, "filter/bw.png");
    }
}
