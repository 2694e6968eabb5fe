/*
 * Builds the erase screen once a dialog is dismissed. If the activity is still busy, it reports an
 * import error and finishes. Otherwise it clears shared sticker state in Constants, creates a new
 * editor and a companion image view, and draws the static backgroundBitmap into two canvases
 * padded by 42 dp on every side. One canvas is tinted green for the image view; the other becomes
 * the static repeating sharedShader. The editor is then reset to drawing mode 1 with default
 * slider values and given an EraseAiListener.
 */
package app.listeners;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.calravik.app.R;
import com.calravik.app.activities.EraseActivity;
import com.calravik.app.constants.Constants;

import erase.EraseEditorView;
import imaging.BitmapLoader;

public final class EraseDismissListener implements DialogInterface.OnDismissListener {
    public final EraseActivity activity;

    public EraseDismissListener(EraseActivity eraseActivity) {
        this.activity = eraseActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        EraseActivity eraseActivity = this.activity;
        // If the activity is still busy when the dialog closes, that counts as a failed import and
        // the screen closes without building anything.
        if (eraseActivity.isBusy) {
            Toast.makeText(eraseActivity, eraseActivity.getResources().getString(R.string.import_error), 0).show();
            eraseActivity.finish();
            return;
        }
        // The shared static inputs are reset before the editor is built, so code that reads them
        // later sees empty values.
        Constants.rewid = "";
        Constants.uri = "";
        Constants.bitmapSticker = null;
        eraseActivity.editorView = new EraseEditorView(eraseActivity);
        eraseActivity.unusedImageView = new ImageView(eraseActivity);
        eraseActivity.editorView.setImageBitmap(EraseActivity.previewBitmap);
        ImageView imageView = eraseActivity.unusedImageView;
        Paint paint = new Paint();
        paint.setColor(Color.GREEN);
        // Alpha 80 of 255 gives a roughly one-third opaque green over the image area only; the
        // padding stays transparent.
        paint.setAlpha(80);
        // Padding in pixels: at density 2.0, d is 84, so a 1000x800 image gives a 1168x968 canvas.
        int d = BitmapLoader.dpToPx(eraseActivity, 42.0f);
        // Uses previewBitmap's config, so previewBitmap must still be valid here; it is recycled
        // at the end of this method.
        Bitmap createBitmap = Bitmap.createBitmap(EraseActivity.imageWidth + d + d, EraseActivity.imageHeight + d + d, EraseActivity.previewBitmap.getConfig());
        Canvas canvas = new Canvas(createBitmap);
        // Color 0 clears the canvas to fully transparent.
        canvas.drawColor(0);
        float f = (float) d;
        canvas.drawBitmap(EraseActivity.backgroundBitmap, f, f, null);
        canvas.drawRect(f, f, (float) (EraseActivity.imageWidth + d), (float) (EraseActivity.imageHeight + d), paint);
        Bitmap createBitmap2 = Bitmap.createBitmap(EraseActivity.imageWidth + d + d, EraseActivity.imageHeight + d + d, EraseActivity.previewBitmap.getConfig());
        Canvas canvas2 = new Canvas(createBitmap2);
        canvas2.drawColor(0);
        canvas2.drawBitmap(EraseActivity.backgroundBitmap, f, f, null);
        // The plain padded copy is scaled to screenWidth by canvasHeight and tiled in both
        // directions.
        EraseActivity.sharedShader = new BitmapShader(BitmapLoader.scaleToFit(createBitmap2, EraseActivity.screenWidth, EraseActivity.canvasHeight), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        imageView.setImageBitmap(BitmapLoader.scaleToFit(createBitmap, EraseActivity.screenWidth, EraseActivity.canvasHeight));
        eraseActivity.editorView.invalidate();
        eraseActivity.editorView.setDrawingEnabled(true);
        eraseActivity.mainLayout.setOnTouchListener(null);
        eraseActivity.editorView.setMODE(1);
        eraseActivity.editorView.invalidate();
        // Same offset + 150 mapping as choice 0 in EraseAiListener.
        eraseActivity.offsetSeekBar.setProgress(eraseActivity.editorView.getOffset() + 150);
        // Starting values: size 18 and threshold 20.
        eraseActivity.sizeSeekBar.setProgress(18);
        eraseActivity.thresholdSeekBar.setProgress(20);
        // Views are rebuilt from scratch with scale reset to 1; the editor is added last, so it
        // sits above the green overlay view.
        eraseActivity.mainLayout.removeAllViews();
        eraseActivity.mainLayout.setScaleX(1.0f);
        eraseActivity.mainLayout.setScaleY(1.0f);
        eraseActivity.mainLayout.addView(eraseActivity.unusedImageView);
        eraseActivity.mainLayout.addView(eraseActivity.editorView);
        eraseActivity.editorView.invalidate();
        // The green overlay view starts hidden.
        eraseActivity.unusedImageView.setVisibility(View.GONE);
        // From here on previewBitmap must not be read until it is reassigned, as
        // EraseAiListener.onSuccess does.
        EraseActivity.previewBitmap.recycle();
        eraseActivity.editorView.setActionListener(new EraseAiListener(eraseActivity));
    }
}
