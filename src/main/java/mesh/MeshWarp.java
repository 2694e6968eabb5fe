package mesh;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.calravik.app.R;

/**
 * Enhance: bulges the square under the box outwards (TaggedCallback kind 1). The whole picture
 * area (touchView) also takes touches, so the square can be put anywhere with one tap.
 */
public final class MeshWarp extends MeshTool {
    public final View touchView;
    public final Bitmap originalBitmap;
    public final int cropSize;
    public int gridSize;
    public float cellWidth;
    public float[] originalMesh;

    public MeshWarp(Activity activity, Bitmap bitmap) {
        super(activity, bitmap, 0.35f, 0);
        originalBitmap = bitmap;
        cropSize = dragView.getLayoutParams().width;
        touchView = activity.findViewById(R.id.touchView);
        touchView.setVisibility(View.VISIBLE);
        touchView.setOnTouchListener(this);
    }

    @Override
    public void close() {
        super.close();
        touchView.setOnTouchListener(null);
        touchView.setVisibility(View.GONE);
    }
}
