/*
 * Builds and renders the mirror layouts for one shared bitmap. The constructor and applyMode
 * compute target rects on screen and matching crop areas inside the bitmap, then wrap them in
 * Mirror objects. onDraw paints the selected Mirror through drawMirror, where each extra tile uses
 * the Mirror's flip matrix followed by the view matrix, then draws an optional overlay.
 * onTouchEvent slides the selected Mirror's source rect, clamped to the bitmap, and redraws. The
 * flip matrices belong to the activity and are reset here whenever the layout is rebuilt.
 */
package app.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.calravik.app.R;
import com.calravik.app.activities.MirrorActivity;
import com.calravik.app.tools.Mirror;

/**
 * Draws MirrorActivity.sharedBitmap as 2 or 4 mirrored tiles. mirrors holds every layout, and
 * mirrorMode picks the one that is drawn and dragged. Dragging shifts the crop inside the bitmap
 * along whichever axis was trimmed.
 */
public final class MirrorView extends View {
    /**
     * Resolved to a colour in onDraw and used to clear the canvas before every frame.
     */
    public final int backgroundColorRes = R.color.transparent;
    public final MirrorActivity activity;
    public final Matrix baseMatrix = new Matrix();
    public final Paint paint = new Paint();
    /**
     * Starts at 0, which selects halfLeft.
     */
    public int mirrorMode = 0;
    /**
     * Touch mode for the side-by-side layouts: layoutHalves sets 1 for a width crop and 5 for a
     * height crop, matching onTouchEvent's horizontal (1, 4, 6) and vertical (0, 3, 5) cases.
     */
    public int layoutMode;
    /**
     * Set by layoutQuadrants: 1 for a width crop, 0 for a height crop.
     */
    public int quadLayoutMode;
    /**
     * Set by layoutBottomRects: 6 for a width crop, 0 for a height crop.
     */
    public int bottomLayoutMode;
    public boolean overlayEnabled = false;
    public Bitmap overlayBitmap;
    public RectF leftHalfRect;
    public RectF rightHalfRect;
    public RectF fullRect;
    public RectF topLeftRect;
    public RectF topRightRect;
    public RectF lowerLeftRect;
    public RectF lowerRightRect;
    public RectF bottomLeftRect;
    public RectF bottomRightRect;
    public RectF bottomRect;
    public RectF wholeRect;
    public RectF leftAreaRect;
    public RectF halfAreaRect;
    public RectF quadAreaRect;
    public RectF bottomAreaRect;
    /**
     * Pointer position from the previous DOWN or MOVE, so each MOVE applies only the step since
     * the last event.
     */
    public float lastTouchX;
    public float lastTouchY;
    /**
     * Set on ACTION_DOWN: true when the gesture began in the left half (or, for flipVertical, the
     * top half) of the screen, where modes 0, 1, 3 and 4 invert the drag step.
     */
    public boolean flipHorizontal;
    public boolean flipVertical;
    /**
     * These are the bitmap's dimensions, not the view's. They are read once at construction and
     * applyMode does not refresh them.
     */
    public final int viewWidth;
    public final int viewHeight;
    public RectF firstQuarterRect;
    public RectF secondQuarterRect;
    public RectF thirdQuarterRect;
    public RectF fourthQuarterRect;
    /**
     * Scratch matrices reused by drawMirror for tiles two to four, so drawing allocates no Matrix
     * per frame.
     */
    public final Matrix tileMatrix1 = new Matrix();
    public final Matrix tileMatrix2 = new Matrix();
    public final Matrix tileMatrix3 = new Matrix();
    /**
     * Indexed by mirrorMode, which must stay in 0..19.
     */
    public final Mirror[] mirrors = new Mirror[20];
    public Mirror horizontalMirror;
    public Mirror quadD;
    public Mirror quadE;
    public Mirror quarterTop;
    public Mirror quarterBottom;
    public Mirror verticalMirror;
    public Mirror bothMirror;
    public Mirror halfLeft;
    public Mirror halfRight;
    public Mirror halfLeftFlipped;
    public Mirror halfRightFlipped;
    public Mirror halfTopA;
    public Mirror halfTopB;
    public Mirror halfBottomA;
    public Mirror halfBottomB;
    public Mirror quadA;
    public Mirror quadB;
    public Mirror quadC;

    /**
     * MirrorActivity.sharedBitmap must already be set, because its size is read first and every
     * layout step uses it. The steps run in the same order as applyMode, with createMirrors last
     * because it reads every rect and mode the others compute.
     */
    public MirrorView(MirrorActivity activity, Context context, int screenWidth, int screenHeight) {
        super(context);
        this.activity = activity;

        Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        viewWidth = MirrorActivity.sharedBitmap.getWidth();
        viewHeight = MirrorActivity.sharedBitmap.getHeight();

        setupMatrices(screenWidth, screenHeight);
        layoutHalves(screenWidth, screenHeight);
        layoutBottomRects(screenWidth, screenHeight);
        layoutQuadrants(screenWidth, screenHeight);
        createMirrors();

        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        backgroundPaint.setColor(getResources().getColor(R.color.Drop));
    }

    /**
     * matrix1 maps x to screenWidth - x, matrix2 maps y to screenHeight - y, and matrix3 does
     * both; on a 1080-wide screen a point at x = 100 lands at x = 980. baseMatrix stays the
     * identity.
     */
    public final void setupMatrices(int screenWidth, int screenHeight) {
        baseMatrix.reset();
        activity.matrix1.reset();
        activity.matrix1.postScale(-1f, 1f);
        activity.matrix1.postTranslate(screenWidth, 0);

        activity.matrix2.reset();
        activity.matrix2.postScale(1, -1);
        activity.matrix2.postTranslate(0, screenHeight);

        activity.matrix3.reset();
        activity.matrix3.postScale(-1, -1);
        activity.matrix3.postTranslate(screenWidth, screenHeight);
    }

    /**
     * Two tiles side by side. With spacing-to-size ratio r the strip is r * screenWidth tall. On a
     * 1080x1920 screen with r = 1 it is 1080 tall and starts at (1920 - 1080) / 2 = 420, giving
     * leftHalfRect (0, 420, 540, 1500) and rightHalfRect (540, 420, 1080, 1500).
     */
    public final void layoutHalves(int screenWidth, int screenHeight) {
        float halfProportion = (activity.defaultSpacing / activity.defaultSize) * screenWidth;
        float halfWidth = (float) screenWidth / 2;
        float leftOffset = 0;
        float halfHeight;

        // The strip would be taller than the screen, so its height is capped at screenHeight and
        // each tile shrinks to screenHeight / (2r) wide, centred by leftOffset.
        if (halfProportion > screenHeight) {
            halfProportion = (float) screenHeight;
            halfHeight = (activity.defaultSize / activity.defaultSpacing) * screenHeight / 2;
            leftOffset = halfWidth - halfHeight;
            halfWidth = halfHeight;
        }
        int topOffset = 0;
        float verticalPadding = ((float) screenHeight - halfProportion) / 2 + topOffset;

        leftHalfRect = new RectF(leftOffset, verticalPadding, leftOffset + halfWidth, verticalPadding + halfProportion);
        rightHalfRect = new RectF(leftOffset + halfWidth, verticalPadding, leftOffset + halfWidth + halfWidth, verticalPadding + halfProportion);
        fullRect = new RectF(leftOffset, verticalPadding, leftOffset + halfWidth + halfWidth, verticalPadding + halfProportion);
        layoutMode = 1;

        float areaLeft = 0;
        float areaTop = 0;
        float areaRight = viewWidth;
        float areaBottom = viewHeight;
        // A tile is 1 wide for every 2r tall. A bitmap no taller than that shape keeps its full
        // height and is cropped in width to viewHeight / (2r), centred; 1000x1000 with r = 1 gives
        // (250, 0, 750, 1000). Otherwise it keeps full width, is cropped in height to 2r *
        // viewWidth, and layoutMode becomes 5.
        if ((float)areaBottom * activity.defaultSize <= activity.defaultSpacing * 2 * (float)areaRight) {
            float flippedWidth = (activity.defaultSize / activity.defaultSpacing) * viewHeight / 2;
            areaLeft = ((float)areaRight - flippedWidth) / 2;
            areaRight = areaLeft + flippedWidth;
        } else {
            float flippedHeight = (activity.defaultSpacing / activity.defaultSize) * viewWidth * 2;
            areaTop = ((float)areaBottom - flippedHeight) / 2;
            layoutMode = 5;
            areaBottom = areaTop + flippedHeight;
        }
        leftAreaRect = new RectF(areaLeft, areaTop, areaRight, areaBottom);
        // Left half of that crop, used as the source for the four-column layouts.
        halfAreaRect = new RectF(areaLeft, areaTop, areaLeft + (areaRight - areaLeft) / 2, areaBottom);

        // Four equal columns filling the same strip, each a quarter of its width.
        float quarterWidth = halfWidth / 2;
        firstQuarterRect = new RectF(leftOffset, verticalPadding, leftOffset + quarterWidth, verticalPadding + halfProportion);
        secondQuarterRect = new RectF(firstQuarterRect.right, verticalPadding, firstQuarterRect.right + quarterWidth, verticalPadding + halfProportion);
        thirdQuarterRect = new RectF(secondQuarterRect.right, verticalPadding, secondQuarterRect.right + quarterWidth, verticalPadding + halfProportion);
        fourthQuarterRect = new RectF(thirdQuarterRect.right, verticalPadding, thirdQuarterRect.right + quarterWidth, verticalPadding + halfProportion);
    }

    /**
     * A 2x2 grid of cells, each half the screen wide and r * screenWidth / 2 tall, centred
     * vertically. On 1080x1920 with r = 1 the cells are 540x540 from y = 420, so topLeftRect is
     * (0, 420, 540, 960) and wholeRect is (0, 420, 1080, 1500).
     */
    public final void layoutQuadrants(int screenWidth, int screenHeight) {
        float quadProportion = (activity.defaultSpacing / activity.defaultSize) * screenWidth / 2;
        float halfWidth = (float) screenWidth / 2;
        float leftOffset = 0;
        float quadHeight;

        // When clamped, the row height becomes screenHeight and each cell becomes screenHeight /
        // (2r) wide, centred by leftOffset.
        if (quadProportion > screenHeight) {
            quadProportion = (float) screenHeight;
            quadHeight = (activity.defaultSize / activity.defaultSpacing) * screenHeight / 2;
            leftOffset = halfWidth - quadHeight;
            halfWidth = quadHeight;
        }
        int topOffset = 0;
        float verticalPadding = ((float)screenHeight - 2 * quadProportion) / 2 + topOffset;

        topLeftRect = new RectF(leftOffset, verticalPadding, leftOffset + halfWidth, verticalPadding + quadProportion);
        topRightRect = new RectF(leftOffset + halfWidth, verticalPadding, leftOffset + halfWidth + halfWidth, verticalPadding + quadProportion);
        lowerLeftRect = new RectF(leftOffset, verticalPadding + quadProportion, leftOffset + halfWidth, verticalPadding + quadProportion + quadProportion);
        lowerRightRect = new RectF(leftOffset + halfWidth, verticalPadding + quadProportion, leftOffset + halfWidth + halfWidth, verticalPadding + quadProportion + quadProportion);
        wholeRect = new RectF(leftOffset, verticalPadding, leftOffset + halfWidth + halfWidth, verticalPadding + quadProportion + quadProportion);

        float areaLeft = 0;
        float areaTop = 0;
        float areaRight = viewWidth;
        float areaBottom = viewHeight;

        // Cells have height/width r. A bitmap at most that tall for its width is cropped in width
        // to viewHeight / r (mode 1); otherwise it is cropped in height to r * viewWidth (mode 0).
        // A 1000x1000 bitmap with r = 1 passes with equality and is used whole.
        if ((float) areaBottom * activity.defaultSize <= (float) areaRight * activity.defaultSpacing) {
            float flipWidth = (activity.defaultSize / activity.defaultSpacing) * viewHeight;
            areaLeft = ((float)areaRight - flipWidth) / 2;
            areaRight = areaLeft + flipWidth;
            quadLayoutMode = 1;
        } else {
            float flipHeight = (activity.defaultSpacing / activity.defaultSize) * viewWidth;
            areaTop = ((float)areaBottom - flipHeight) / 2;
            areaBottom = areaTop + flipHeight;
            quadLayoutMode = 0;
        }

        quadAreaRect = new RectF(areaLeft, areaTop, areaRight, areaBottom);
    }

    /**
     * Two full-width rows stacked, each r * screenWidth / 2 tall; bottomLeftRect is the upper row
     * and bottomRightRect the lower. On 1080x1920 with r = 1 they are (0, 420, 1080, 960) and (0,
     * 960, 1080, 1500).
     */
    public final void layoutBottomRects(int screenWidth, int screenHeight) {
        float halfProportion = (activity.defaultSpacing / activity.defaultSize) * screenWidth / 2;
        float columnWidth = (float) screenWidth;
        float leftOffset = 0;
        float halfHeight;

        if (halfProportion > screenHeight) {
            halfProportion = (float) screenHeight;
            halfHeight = (activity.defaultSize / activity.defaultSpacing) * screenHeight / 2;
            leftOffset = columnWidth / 2 - halfHeight;
            columnWidth = halfHeight;
        }
        int topOffset = 0;
        float verticalPadding = ((float)screenHeight - 2 * halfProportion) / 2 + topOffset;

        bottomLeftRect = new RectF(leftOffset, verticalPadding, leftOffset + columnWidth, verticalPadding + halfProportion);
        bottomRightRect = new RectF(leftOffset, verticalPadding + halfProportion, leftOffset + columnWidth, verticalPadding + halfProportion + halfProportion);
        bottomRect = new RectF(leftOffset, verticalPadding, leftOffset + columnWidth, verticalPadding + halfProportion + halfProportion);

        float areaLeft = 0;
        float areaTop = 0;
        float areaRight = viewWidth;
        float areaBottom = viewHeight;
        bottomLayoutMode = 0;

        // Rows have height/width r / 2. Wider bitmaps are cropped in width to 2 * viewHeight / r
        // (mode 6); others are cropped in height to r * viewWidth / 2 (mode 0), so 1000x1000 with
        // r = 1 gives (0, 250, 1000, 750).
        if ((float)areaBottom * activity.defaultSize * 2 <= (float)areaRight * activity.defaultSpacing) {
            float adjHalfWidth = (activity.defaultSize / activity.defaultSpacing) * viewHeight * 2;
            areaLeft = ((float)areaRight - adjHalfWidth) / 2;
            areaRight = areaLeft + adjHalfWidth;
            bottomLayoutMode = 6;
        } else {
            float adjHalfHeight = (activity.defaultSpacing / activity.defaultSize) * viewWidth / 2;
            areaTop = ((float)areaBottom - adjHalfHeight) / 2;
            areaBottom = areaTop + adjHalfHeight;
        }

        bottomAreaRect = new RectF(areaLeft, areaTop, areaRight, areaBottom);
    }

    /**
     * Every Mirror is rebuilt from the current rects, matrices and modes, so this must run after
     * setupMatrices and the three layout methods. drawMirror draws a Mirror's first rect unflipped
     * and its later rects through that Mirror's matrix1, matrix2 and matrix3.
     */
    public final void createMirrors() {
        horizontalMirror = new Mirror(4, quadAreaRect, topLeftRect, topLeftRect, lowerLeftRect, lowerLeftRect, activity.matrix1, baseMatrix,activity.matrix1, quadLayoutMode, wholeRect);
        quadD = new Mirror(4, quadAreaRect, topLeftRect, lowerRightRect, topLeftRect, lowerRightRect, activity.matrix1, activity.matrix1, baseMatrix, quadLayoutMode, wholeRect);
        quadE = new Mirror(4, quadAreaRect, lowerLeftRect, topRightRect, lowerLeftRect, topRightRect, activity.matrix1, activity.matrix1, baseMatrix, quadLayoutMode, wholeRect);
        // quarterTop through bothMirror repeat one quadrant four times with matrix1, matrix2 and
        // matrix3, which reflect it across the vertical centre line, the horizontal centre line,
        // and both.
        quarterTop = new Mirror(4, quadAreaRect, topLeftRect, topLeftRect, topLeftRect, topLeftRect, activity.matrix1, activity.matrix2, activity.matrix3, quadLayoutMode, wholeRect);
        // The ternaries substitute the reversed modes 4 (horizontal) and 3 (vertical), which
        // onTouchEvent negates before clamping; for example, quarterBottom gets 0 for a height
        // crop and 4 for a width crop.
        quarterBottom = new Mirror(4, quadAreaRect, topRightRect, topRightRect, topRightRect, topRightRect, activity.matrix1, activity.matrix2, activity.matrix3, quadLayoutMode == 0 ? 0 : 4, wholeRect);
        verticalMirror = new Mirror(4, quadAreaRect, lowerLeftRect, lowerLeftRect, lowerLeftRect, lowerLeftRect, activity.matrix1, activity.matrix2, activity.matrix3, quadLayoutMode == 1 ? 1 : 3, wholeRect);
        bothMirror = new Mirror(4, quadAreaRect, lowerRightRect, lowerRightRect, lowerRightRect, lowerRightRect, activity.matrix1, activity.matrix2, activity.matrix3, quadLayoutMode == 0 ? 3 : 4, wholeRect);

        halfLeft = new Mirror(2, leftAreaRect, leftHalfRect, leftHalfRect, activity.matrix1, layoutMode, fullRect);
        // layoutHalves leaves layoutMode at 1 or 5, so halfRight gets 4 or 5.
        halfRight = new Mirror(2, leftAreaRect, rightHalfRect, rightHalfRect, activity.matrix1,  layoutMode == 0 ? 0 : layoutMode == 5 ? 5 : 4, fullRect);

        halfLeftFlipped = new Mirror(2, bottomAreaRect, bottomLeftRect, bottomLeftRect, activity.matrix2,  bottomLayoutMode, bottomRect);
        // bottomLayoutMode is 0 or 6 after layoutBottomRects, so halfRightFlipped gets 3 or 6.
        halfRightFlipped = new Mirror(2, bottomAreaRect, bottomRightRect, bottomRightRect, activity.matrix2,  bottomLayoutMode == 1 ? 1 : bottomLayoutMode == 6 ? 6 : 3, bottomRect);

        halfTopA = new Mirror(2, leftAreaRect, leftHalfRect, rightHalfRect, activity.matrix4,  layoutMode, fullRect);
        halfTopB = new Mirror(2, bottomAreaRect, bottomLeftRect, bottomRightRect, activity.matrix4,  bottomLayoutMode, bottomRect);
        halfBottomA = new Mirror(2, leftAreaRect, leftHalfRect, leftHalfRect, activity.matrix3,  layoutMode, fullRect);
        halfBottomB = new Mirror(2, bottomAreaRect, bottomLeftRect, bottomLeftRect, activity.matrix3,  bottomLayoutMode, bottomRect);

        // quarterRow and mirrorE are kept only in the array, at slots 15 and 19.
        Mirror quarterRow = new Mirror(4, halfAreaRect, firstQuarterRect, secondQuarterRect, thirdQuarterRect, fourthQuarterRect, activity.matrix1,activity.matrix1, baseMatrix, layoutMode, fullRect);
        quadA = new Mirror(4, halfAreaRect, firstQuarterRect, thirdQuarterRect, thirdQuarterRect, firstQuarterRect, baseMatrix, activity.matrix1,activity.matrix1, layoutMode, fullRect);
        quadB = new Mirror(4, halfAreaRect, secondQuarterRect, fourthQuarterRect, secondQuarterRect, fourthQuarterRect, baseMatrix, activity.matrix1,activity.matrix1, layoutMode, fullRect);
        quadC = new Mirror(4, halfAreaRect, firstQuarterRect, secondQuarterRect, secondQuarterRect, firstQuarterRect, baseMatrix, activity.matrix1,activity.matrix1, layoutMode, fullRect);
        Mirror mirrorE = new Mirror(4, halfAreaRect, fourthQuarterRect, thirdQuarterRect, thirdQuarterRect, fourthQuarterRect, baseMatrix, activity.matrix1, activity.matrix1, layoutMode, fullRect);

        // Slot order is the mirrorMode numbering, so reordering changes which layout each index
        // shows.
        mirrors[0] = halfLeft;
        mirrors[1] = halfRight;
        mirrors[2] = halfLeftFlipped;
        mirrors[3] = halfRightFlipped;
        mirrors[4] = quarterTop;
        mirrors[5] = quarterBottom;
        mirrors[6] = verticalMirror;
        mirrors[7] = bothMirror;
        mirrors[8] = halfTopA;
        mirrors[9] = halfTopB;
        mirrors[10] = halfBottomA;
        mirrors[11] = halfBottomB;
        mirrors[12] = horizontalMirror;
        mirrors[13] = quadD;
        mirrors[14] = quadE;
        mirrors[15] = quarterRow;
        mirrors[16] = quadA;
        mirrors[17] = quadB;
        mirrors[18] = quadC;
        mirrors[19] = mirrorE;
    }

    /**
     * Draws up to four copies of the Mirror's current source crop. For each extra tile, postConcat
     * applies the Mirror's flip first and then matrix, so the flip acts in screen coordinates.
     */
    public final void drawMirror(Canvas canvas, Bitmap bitmap, Mirror mirror, Matrix matrix) {
        canvas.setMatrix(matrix);
        canvas.drawBitmap(bitmap, mirror.getDrawBitmapSrc(), mirror.rect1, paint);

        tileMatrix1.set(mirror.matrix1);
        tileMatrix1.postConcat(matrix);
        canvas.setMatrix(tileMatrix1);
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, mirror.getDrawBitmapSrc(), mirror.rect2, paint);
        }

        // Two-tile mirrors stop after rect2.
        if (mirror.count == 4) {
            tileMatrix2.set(mirror.matrix2);
            tileMatrix2.postConcat(matrix);
            canvas.setMatrix(tileMatrix2);
            if (bitmap != null && !bitmap.isRecycled()) {
                canvas.drawBitmap(bitmap, mirror.getDrawBitmapSrc(), mirror.rect3, paint);
            }

            tileMatrix3.set(mirror.matrix3);
            tileMatrix3.postConcat(matrix);
            canvas.setMatrix(tileMatrix3);
            if (bitmap != null && !bitmap.isRecycled()) {
                canvas.drawBitmap(bitmap, mirror.getDrawBitmapSrc(), mirror.rect4, paint);
            }
        }
    }

    /**
     * Recomputes everything for a new size, in the constructor's order. New Mirror objects replace
     * the old ones, so any crop dragged in the old ones is lost. Pass false for invalidate to
     * rebuild without scheduling a redraw.
     */
    public final void applyMode(int width, int height, boolean invalidate) {
        setupMatrices(width, height);
        layoutHalves(width, height);
        layoutBottomRects(width, height);
        layoutQuadrants(width, height);
        createMirrors();
        if (invalidate) {
            postInvalidate();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.drawColor(getResources().getColor(backgroundColorRes));
        // Drawn through baseMatrix, the identity, so tiles land exactly on the computed screen
        // rects.
        drawMirror(canvas, MirrorActivity.sharedBitmap, mirrors[mirrorMode], baseMatrix);

        if (overlayEnabled && overlayBitmap != null && !overlayBitmap.isRecycled()) {
            canvas.setMatrix(baseMatrix);
            // A null source rect draws the whole overlay, stretched over the selected mirror's
            // total area.
            canvas.drawBitmap(overlayBitmap, null, mirrors[mirrorMode].rectTotalArea, paint);
        }

        super.onDraw(canvas);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Records which half of the screen the gesture started in; MOVE inverts steps for
                // gestures that began in the left or top half, except in modes 5 and 6.
                flipHorizontal = touchX < activity.screenWidth / 2;
                flipVertical = touchY < activity.screenHeight / 2;
                lastTouchX = touchX;
                lastTouchY = touchY;
                break;

            case MotionEvent.ACTION_MOVE:
                // The rect from getSrcRect is changed in place, with both edges moved by the same
                // step, so the crop keeps its size and only slides.
                Mirror mirror = mirrors[mirrorMode];
                RectF sourceRect = mirror.getSrcRect();
                float deltaX = touchX - lastTouchX;
                float deltaY = touchY - lastTouchY;

                // Modes 0, 3 and 5 slide the crop vertically, and 1, 4 and 6 slide it
                // horizontally; modes 3 and 4 negate the step first.
                switch (mirror.touchMode) {
                    case 0:
                    case 3:
                    case 5:
                        if (mirror.touchMode == 3) deltaY = -deltaY;

                        deltaY = mirror.touchMode != 5 ? (flipVertical ? -deltaY : deltaY) : deltaY;

                        // Clamps to the bitmap. For a crop of 250..750 in a 1000-tall bitmap, a
                        // +300 step would reach 1050, so it is cut to +250 and the crop ends at
                        // 500..1000.
                        if (sourceRect.top + deltaY < 0) {
                            deltaY = -sourceRect.top;
                        }
                        if (sourceRect.bottom + deltaY >= viewHeight) {
                            deltaY = viewHeight - sourceRect.bottom;
                        }
                        sourceRect.top += deltaY;
                        sourceRect.bottom += deltaY;
                        break;
                    case 1:
                    case 4:
                    case 6:
                        if (mirror.touchMode == 4) deltaX = -deltaX;
                        deltaX = mirror.touchMode != 6 ? (flipHorizontal ? -deltaX : deltaX) : deltaX;

                        if (sourceRect.left + deltaX < 0) {
                            deltaX = -sourceRect.left;
                        }
                        if (sourceRect.right + deltaX >= viewWidth) {
                            deltaX = viewWidth - sourceRect.right;
                        }
                        sourceRect.left += deltaX;
                        sourceRect.right += deltaX;
                        break;
                }
                // Lets the Mirror recompute its draw source from the moved rect before the redraw.
                mirror.updateBitmapSrc();
                // Only MOVE advances the last position; DOWN resets it at the start of each
                // gesture.
                lastTouchX = touchX;
                lastTouchY = touchY;
                break;
        }

        // Every action, including UP, schedules a redraw, and returning true keeps the rest of the
        // gesture coming to this view.
        postInvalidate();
        return true;
    }
}
