/*
 * Pads the picture with empty margins of height/8 above and below in sourceBitmap and shows that
 * padded bitmap. A band starts over the picture's middle third. onImageTouch moves either edge of
 * the band or the whole band in bitmap rows, and placeSelection maps the band into view pixels
 * after each change. result crops the margins off again, and close detaches the touch handler and
 * hides the overlays.
 */
package app.effects;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calravik.app.R;
import com.calravik.app.utils.ScaleImage;
import com.calravik.app.utils.StartPointSeekBar;

/**
 * Height: the picture sits in sourceBitmap between two empty margins (topOffset high); the user
 * drags a band (its edges or the whole band) and the value bar stretches or shrinks it
 * (TaskCallback type 5), growing into the margins. The band's view position is
 * minScale * bandTop + imageTop - handleOffset.
 */
public final class StretchEditor implements ScaleImage.OnTouchInterface {
    public final ScaleImage scaleImage;
    public final View rootView;
    public final StartPointSeekBar seekBar;
    public final View selectionView;
    public final View bandView;
    public final View previewLayout;
    public final ImageView topImage;
    public final ImageView middleImage;
    public final ImageView bottomImage;
    public final Bitmap originalBitmap;
    public final Bitmap sourceBitmap;
    public final Canvas canvas;
    public Bitmap topBitmap;
    public Bitmap bandBitmap;
    public Bitmap stretchedBitmap;
    public Bitmap bottomBitmap;
    public int topOffset;
    public int bandTop;
    public int bandHeight;
    public int stretchedTopOffset;
    public int stretchedBandTop;
    public int stretchedBandHeight;
    public int stretchStep;
    public final int minHeight;
    public int progress;
    public final int imageTop;
    public final int handleOffset;
    public boolean isStretching;
    private int dragMode;
    private float lastY;

    public StretchEditor(Activity activity, Bitmap bitmap) {
        scaleImage = activity.findViewById(R.id.ivImage);
        rootView = activity.findViewById(R.id.iConfig);
        seekBar = activity.findViewById(R.id.sbValue);
        selectionView = activity.findViewById(R.id.llSelection);
        bandView = activity.findViewById(R.id.vBand);
        previewLayout = activity.findViewById(R.id.llPreview);
        topImage = activity.findViewById(R.id.ivTop);
        middleImage = activity.findViewById(R.id.ivMiddle);
        bottomImage = activity.findViewById(R.id.ivBottom);
        originalBitmap = bitmap;
        int height = bitmap.getHeight();
        // For a picture 800 high: topOffset 100, bandTop 366, bandHeight 266, minHeight 21,
        // sourceBitmap 1000 high.
        topOffset = height / 8;
        bandTop = topOffset + height / 3;
        bandHeight = height / 3;
        // The +1 keeps minHeight at least 1 for pictures under 40 px high.
        minHeight = height / 40 + 1;
        sourceBitmap = Bitmap.createBitmap(bitmap.getWidth(), height + topOffset * 2, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(sourceBitmap);
        // Drawing at topOffset leaves the rows above and below the picture transparent in the new
        // bitmap.
        canvas.drawBitmap(bitmap, 0, topOffset, null);
        scaleImage.setImageBitmap(sourceBitmap);
        scaleImage.setOnTouchInterface(this);
        float[] values = new float[9];
        scaleImage.getImageMatrix().getValues(values);
        // Index 5 of the matrix values is the vertical translation, which is where the image
        // starts inside the view.
        imageTop = (int) values[5];
        // Half the height of the first handle, so the handle's centre lines up with the band's top
        // edge.
        handleOffset = ((LinearLayout) selectionView).getChildAt(0).getLayoutParams().height / 2;
        previewLayout.getLayoutParams().width = (int) (scaleImage.getCalculatedMinScale() * bitmap.getWidth());
        previewLayout.setVisibility(View.INVISIBLE);
        seekBar.setRange(-100, 100, 0);
        seekBar.setProgress(0);
        ((TextView) rootView.findViewById(R.id.tvValue)).setText("0");
        placeSelection();
        selectionView.setVisibility(View.VISIBLE);
    }

    private void placeSelection() {
        // Bitmap rows become view pixels, for example minScale 0.5, bandTop 366, imageTop 40 and
        // handleOffset 10 give 213.
        selectionView.setTranslationY(scaleImage.getCalculatedMinScale() * bandTop + imageTop - handleOffset);
        bandView.getLayoutParams().height = (int) (scaleImage.getCalculatedMinScale() * bandHeight);
        bandView.requestLayout();
    }

    /**
     * Dragging near the band's top or bottom edge moves that edge, inside the band moves the band.
     * A touch ends the running stretch: what the canvas shows is kept and the bar starts again at 0.
     */
    @Override
    public boolean onImageTouch(MotionEvent event, float x, float y) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            if (isStretching) {
                isStretching = false;
                progress = 0;
                // Slices from the finished stretch are recycled; any slice that was never made is
                // null and is skipped.
                for (Bitmap slice : new Bitmap[]{topBitmap, bandBitmap, stretchedBitmap, bottomBitmap}) {
                    if (slice != null) {
                        slice.recycle();
                    }
                }
                seekBar.setProgress(0);
                ((TextView) rootView.findViewById(R.id.tvValue)).setText("0");
            }
            // Twice the handle offset in view pixels becomes bitmap rows, for example 10 / 0.5
            // gives a tolerance of 40, so it compares with y.
            float tolerance = handleOffset * 2 / scaleImage.getCalculatedMinScale();
            // The top edge is tested first, so on a thin band where both edges are in reach it
            // wins. Mode 0 means the touch is outside the band, and moves are then ignored.
            dragMode = Math.abs(y - bandTop) < tolerance ? 1
                    : Math.abs(y - bandTop - bandHeight) < tolerance ? 2
                    : y > bandTop && y < bandTop + bandHeight ? 3 : 0;
            lastY = y;
        } else if (action == MotionEvent.ACTION_MOVE && dragMode != 0) {
            int dy = Math.round(y - lastY);
            int bottom = sourceBitmap.getHeight() - topOffset;
            // lastY stays unchanged here, so small movements add up until they round to a whole
            // row.
            if (dy == 0) {
                return true;
            }
            lastY = y;
            if (dragMode == 1) {
                // The top edge stays at or below topOffset and at least 2*minHeight above the
                // fixed bottom edge. Example: bandTop 366, bandHeight 266, dy -300 gives top 100
                // and height 532.
                int top = Math.max(topOffset, Math.min(bandTop + bandHeight - minHeight * 2, bandTop + dy));
                bandHeight += bandTop - top;
                bandTop = top;
            } else if (dragMode == 2) {
                // The bottom edge keeps the band between 2*minHeight and the bottom of the
                // picture.
                bandHeight = Math.max(minHeight * 2, Math.min(bottom - bandTop, bandHeight + dy));
            } else {
                // The whole band moves with its height unchanged and is kept between the two
                // margins.
                bandTop = Math.max(topOffset, Math.min(bottom - bandHeight, bandTop + dy));
            }
            placeSelection();
        }
        return true;
    }

    /** The picture without the margins. */
    public Bitmap result() {
        // This drops the same topOffset rows that the constructor added at the top and the bottom.
        return Bitmap.createBitmap(sourceBitmap, 0, topOffset, sourceBitmap.getWidth(), sourceBitmap.getHeight() - topOffset * 2);
    }

    public void close() {
        scaleImage.setOnTouchInterface(null);
        selectionView.setVisibility(View.GONE);
        previewLayout.setVisibility(View.GONE);
    }
}
