/*
 * Turns the text editor's StickerData into a sticker. The constructor measures each line at 32dp
 * to fix the layout width, then builds a centre-aligned StaticLayout once. getWidth and getHeight
 * add 12dp of padding on each side of that layout. drawContent paints the optional rounded
 * background and then the text, both at the sticker's alpha.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import app.sticker.Sticker;

/**
 * A text sticker drawn from the text editor's StickerData, centred line by line, on a rounded
 * background when the data asks for one.
 */
public final class StickerDrawable extends Sticker {
    public final StickerData textInfo;
    public int color = Color.WHITE;

    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final StaticLayout layout;
    private final float padding;

    public StickerDrawable(Context context, StickerData data) {
        textInfo = data;
        float density = context.getResources().getDisplayMetrics().density;
        padding = 12 * density;
        textPaint.setTextSize(32 * density);
        // Starting at 1 keeps the layout width positive for empty text, where split yields one
        // empty line that measures 0.
        float width = 1;
        for (String line : data.text.split("\n")) {
            width = Math.max(width, textPaint.measureText(line));
        }
        // Rounding up lets the widest line fit without wrapping, for example 120.3 px becomes 121.
        layout = StaticLayout.Builder.obtain(data.text, 0, data.text.length(), textPaint, (int) Math.ceil(width))
                .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
    }

    @Override
    public int getWidth() {
        // With density 2 the padding is 24, so a 121 px layout gives a sticker 169 px wide.
        return (int) (layout.getWidth() + 2 * padding);
    }

    @Override
    public int getHeight() {
        return (int) (layout.getHeight() + 2 * padding);
    }

    @Override
    public boolean isEditable() {
        return true;
    }

    @Override
    public void drawContent(Canvas canvas) {
        if (textInfo.hasBackground) {
            backgroundPaint.setColor(textInfo.color);
            backgroundPaint.setAlpha(alpha);
            // The corner radius equals the padding, so the rounding stays inside the blank margin
            // around the text.
            canvas.drawRoundRect(0, 0, getWidth(), getHeight(), padding, padding, backgroundPaint);
        }
        textPaint.setColor(textInfo.textColor());
        textPaint.setAlpha(alpha);
        // save and restore keep the padding translation from reaching whatever the caller draws
        // next.
        canvas.save();
        canvas.translate(padding, padding);
        layout.draw(canvas);
        canvas.restore();
    }
}
