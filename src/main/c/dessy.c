/*
 * The app's native library "dessy": DessyActivity.blackAndWhite, Dessy's colour-keep and black and
 * white filter, done in place on the picture's pixels (ARGB).
 * The callers hand the values over by position, not by the Java parameter names: after the pixels
 * and the picture's size come the hardness slider (1-100), the red, green and blue sliders (0-100,
 * the colour to keep), the mode (0 colour keep, 1 black and white) and the brightness slider (0-100).
 * Colour keep: pixels near the chosen colour keep their colour (wholly within half the hardness
 * range, fading out up to all of it), the rest turn grey. Black and white: grey, with the contrast
 * raised by the hardness. The brightness lifts the grey in both modes.
 */
#include <jni.h>
#include <stdlib.h>

static int clamp(int v) {
    return v < 0 ? 0 : v > 255 ? 255 : v;
}

JNIEXPORT void JNICALL Java_com_calravik_app_activities_DessyActivity_blackAndWhite(
        JNIEnv *env, jclass cls, jintArray original, jint width, jint height, jint hardness,
        jint red, jint green, jint blue, jint mode, jint bright) {
    jint *px = (*env)->GetIntArrayElements(env, original, NULL);
    jlong n = (*env)->GetArrayLength(env, original);
    if ((jlong) width * height < n)
        n = (jlong) width * height;
    int kr = red * 255 / 100, kg = green * 255 / 100, kb = blue * 255 / 100;
    int range = hardness * 765 / 100;
    for (jlong i = 0; i < n; i++) {
        unsigned c = (unsigned) px[i];
        int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
        int grey = (r * 299 + g * 587 + b * 114) / 1000 + bright * 128 / 100;
        if (mode == 1)
            grey = (grey - 128) * (100 + 3 * (hardness - 1)) / 100 + 128;
        grey = clamp(grey);
        int keep = 0; /* share of the pixel's own colour, in 256ths */
        if (mode == 0 && range > 0) {
            int d = abs(r - kr) + abs(g - kg) + abs(b - kb);
            keep = d <= range / 2 ? 256 : d >= range ? 0 : (range - d) * 512 / range;
        }
        r = (grey * (256 - keep) + r * keep) >> 8;
        g = (grey * (256 - keep) + g * keep) >> 8;
        b = (grey * (256 - keep) + b * keep) >> 8;
        px[i] = (jint) ((c & 0xff000000u) | ((unsigned) r << 16) | ((unsigned) g << 8) | (unsigned) b);
    }
    (*env)->ReleaseIntArrayElements(env, original, px, 0);
}
