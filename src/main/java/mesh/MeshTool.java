package mesh;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.calravik.app.R;
import com.calravik.app.utils.ScaleImage;
import com.calravik.app.utils.StartPointSeekBar;

/**
 * What the body screen's box tools share: a box (dragView) over the picture, the working copy that
 * is shown and that canvas draws on, and the snapshot (sourceBitmap) the box's crop is cut from.
 * The value bar (progressBar) drives the reshape through TaggedCallback.
 */
public abstract class MeshTool implements View.OnTouchListener {
    public final ScaleImage imageView;
    public final View dragView;
    public final View valueContainer;
    public final StartPointSeekBar progressBar;
    public final Bitmap work;
    public final Canvas canvas;
    public Bitmap sourceBitmap;
    public Bitmap cropBitmap;
    public boolean meshReady;
    public int cropLeft;
    public int cropTop;
    public int meshLength;
    public float[] meshPoints;
    public final float[] matrixValues = new float[9];

    /** boxWidth and boxHeight are fractions of the picture view's size. */
    protected MeshTool(Activity activity, Bitmap bitmap, float boxWidth, float boxHeight) {
        imageView = activity.findViewById(R.id.ivImage);
        dragView = activity.findViewById(R.id.dragView);
        valueContainer = activity.findViewById(R.id.iConfig);
        progressBar = activity.findViewById(R.id.sbValue);
        work = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(work);
        sourceBitmap = work.copy(Bitmap.Config.ARGB_8888, false);
        imageView.setImageBitmap(work);
        progressBar.setRange(0, 100, 0);
        resetValue();
        int width = (int) (imageView.getWidth() * boxWidth);
        int height = boxHeight == 0 ? width : (int) (imageView.getHeight() * boxHeight);
        dragView.getLayoutParams().width = width;
        dragView.getLayoutParams().height = height;
        dragView.setTranslationX((imageView.getWidth() - width) / 2f);
        dragView.setTranslationY((imageView.getHeight() - height) / 2f);
        dragView.setVisibility(View.VISIBLE);
        dragView.requestLayout();
        dragView.setOnTouchListener(this);
    }

    private void resetValue() {
        progressBar.setProgress(0);
        ((TextView) valueContainer.findViewById(R.id.tvValue)).setText("0");
    }

    /**
     * Moves the box's centre to the finger. Moving it after a reshape keeps that reshape: the
     * snapshot is taken anew and the next reshape starts from 0.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && meshReady) {
            meshReady = false;
            sourceBitmap.recycle();
            sourceBitmap = work.copy(Bitmap.Config.ARGB_8888, false);
            resetValue();
        }
        dragView.setTranslationX(view.getX() + event.getX() - dragView.getWidth() / 2f);
        dragView.setTranslationY(view.getY() + event.getY() - dragView.getHeight() / 2f);
        return true;
    }

    /** Hides the box when the tool closes. */
    public void close() {
        dragView.setOnTouchListener(null);
        dragView.setVisibility(View.GONE);
    }
}
