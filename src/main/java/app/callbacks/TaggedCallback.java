/*
 * Routes callbacks from many unrelated sources through one class. These sources include
 * segmentation tasks, seek bars, option lists, reward ads, sticker panels, Retrofit calls, a
 * reactive operator and a database listener. The kind field picks the branch, and the target field
 * is cast to the object that branch works on. Each interface method reads kind and target,
 * switches, and acts on the target's public fields or on static screen state; each switch ends in
 * a default branch, so a kind not listed there takes the last behaviour. The mesh branches share
 * state across calls: a tick on an unready mesh crops the image and builds the mesh, and later
 * ticks deform and redraw it. A kind paired with the wrong target type fails with a
 * ClassCastException at the cast.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DeliveryCallback;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.calravik.app.Editor.PhotoEditorView;
import com.calravik.app.Editor.SplashView;
import com.calravik.app.Editor.collage.CollageGridView;
import com.calravik.app.CalraVik;
import com.calravik.app.R;
import com.calravik.app.activities.ArtActivity;
import com.calravik.app.activities.CollageActivity;
import com.calravik.app.activities.ColorActivity;
import com.calravik.app.activities.EditorActivity;
import com.calravik.app.activities.FilterActivity;
import com.calravik.app.activities.GlitchActivity;
import com.calravik.app.activities.HSLActivity;
import com.calravik.app.activities.MosaicActivity;
import com.calravik.app.activities.MotionActivity;
import com.calravik.app.activities.OverlayActivity;
import com.calravik.app.activities.ProfileActivity;
import com.calravik.app.activities.SkyActivity;
import com.calravik.app.activities.SquareActivity;
import com.calravik.app.constants.Config;
import com.calravik.app.utils.ScaleImage;

import app.sticker.Sticker;

import app.editor.SeekValueListener;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import app.drawing.StickerData;
import app.drawing.StickerDrawable;

import okhttp3.ResponseBody;

import org.wysaid.nativePort.CGENativeLibrary;

import mesh.MeshWarp;
import mesh.RippleMesh;
import mesh.SwirlMesh;

import reactive.ChildSubscriber;
import reactive.SubscriberFunction;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Converter;

import app.listeners.CollageCallback;
import app.listeners.EditorCallback;

import app.adapters.ChoiceListener;
import app.adapters.OptionAdapter;

import app.ads.RewardListener;

import cache.AvatarCache;
import utils.AssetUtils;
import values.ValueHolder;
import panels.PanelListener;
import effects.EffectLibrary;
import functions.Mapper;
import database.DataSnapshot;
import database.ValueEventListener;

/**
 * Callback shared by many screens; {@code kind} selects the behaviour and {@code target} holds the object it acts on.
 */
public final class TaggedCallback implements app.text.PanelListener, OnSuccessListener, PanelListener, ChoiceListener,
        RewardListener, SeekValueListener, OnUserEarnedRewardListener, OnFailureListener, CallAdapter, Converter,
        SubscriberFunction, ValueEventListener {
    /**
     * Chooses the branch each callback method runs; a number means different screens in different
     * methods, for example 10 is the glitch screen in onReset and onValueChanged, while 6 is the
     * collage in onComplete and addSticker.
     */
    public final int kind;
    /**
     * The object acted on, stored untyped and cast by each method to the type its branch needs: a
     * Type or a delegate Converter for the Retrofit methods, a ValueHolder for the scale and
     * offset setters, a screen or helper object elsewhere.
     */
    public final Object target;

    /**
     * Stores the pair as given; nothing checks that the kind fits the target's type, so a mismatch
     * shows up only when a method casts target.
     */
    public TaggedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Wraps the incoming subscriber in an operator subscriber that receives the target Mapper,
     * registers it in the subscriber's subscription list, and returns the wrapper. The argument
     * must be a ChildSubscriber and the target a Mapper.
     */
    @Override
    public final Object apply(Object o) {
        ChildSubscriber subscriber = (ChildSubscriber) o;
        rx.internal.operators.e_2 operatorSubscriber = new rx.internal.operators.e_2(subscriber, (Mapper) target);
        subscriber.subscriptions.add(operatorSubscriber);
        return operatorSubscriber;
    }

    /**
     * Kind 1 attaches the warp again as touch listener of both views, undoing the detach done on
     * every tick; the other kinds show the drag handle again, which every tick hides.
     */
    @Override
    public final void onDone() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 1:
                {
                    Log.e("valueasdf", "124");
                    MeshWarp warp = (MeshWarp) target;
                    warp.touchView.setOnTouchListener(warp);
                    warp.dragView.setOnTouchListener(warp);
                    // Progress goes back to zero only while no mesh exists; a ready mesh keeps its
                    // bar value.
                    if (!warp.meshReady) {
                        warp.progressBar.setProgress(0.0);
                    }
                    return;
                }
            case 2:
                {
                    RippleMesh ripple = (RippleMesh) target;
                    if (!ripple.meshReady) {
                        ripple.progressBar.setProgress(0.0);
                    }
                    ripple.dragView.setVisibility(View.VISIBLE);
                    return;
                }
            default:
                {
                    SwirlMesh swirl = (SwirlMesh) target;
                    if (!swirl.meshReady) {
                        swirl.progressBar.setProgress(0.0);
                    }
                    swirl.dragView.setVisibility(View.VISIBLE);
                    return;
                }
        }
    }

    /**
     * Shows the progress as an integer in the value label, then per kind either deforms a ready
     * mesh or builds one. To build, it crops the region under the drag view from the image.
     * Drawing comes before building in the same call, so the tick that builds the mesh only
     * updates the label and the deform appears from the next tick on.
     */
    @Override
    public final void onAnimationTick(long progress) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 1:
                {
                    MeshWarp warp = (MeshWarp) target;
                    ((TextView) warp.valueContainer.findViewById(R.id.tvValue)).setText("" + (int) progress);
                    boolean meshReady = warp.meshReady;
                    ScaleImage imageView = warp.imageView;
                    if (meshReady) {
                        Log.e("valueasdf", "122");
                        // Move every mesh point from its grid position along its bulge offset, scaled by the progress
                        for (int i = 0; i < warp.meshLength; i += 2) {
                            // Points are stored as x,y pairs row by row, gridSize + 1 per row, and
                            // index i is the x of point i/2. With gridSize 10, i = 24 is point 12,
                            // column 1 of row 1, so it rests at (cellWidth, cellWidth) plus its
                            // offset times progress / 75; progress 75 applies the full offset and
                            // 0 returns the grid to rest.
                            int point = i / 2;
                            int perRow = warp.gridSize + 1;
                            float column = point % perRow;
                            float cellWidth = warp.cellWidth;
                            float y = point / perRow * cellWidth;
                            float strength = progress / 75.0F;
                            float[] meshPoints = warp.meshPoints;
                            float[] originalMesh = warp.originalMesh;
                            meshPoints[i] = originalMesh[i] * strength + column * cellWidth;
                            int next = i + 1;
                            meshPoints[next] = originalMesh[next] * strength + y;
                        }
                        // Draws the deformed crop into a fresh bitmap of the crop's size, paints
                        // that onto the editing canvas at the crop's pixel position and frees the
                        // temporary; invalidating the image view makes the change visible.
                        Bitmap bitmap = Bitmap.createBitmap(warp.cropBitmap.getWidth(), warp.cropBitmap.getHeight(),
                                Bitmap.Config.ARGB_8888);
                        if (!bitmap.isMutable()) {
                            bitmap.recycle();
                            bitmap = warp.cropBitmap.copy(Bitmap.Config.ARGB_8888, true);
                        }
                        Canvas canvas = new Canvas(bitmap);
                        Bitmap cropBitmap = warp.cropBitmap;
                        int gridSize = warp.gridSize;
                        // drawBitmapMesh reads (gridSize + 1) squared point pairs, which is
                        // exactly meshLength floats, so gridSize and both arrays must always be
                        // rebuilt together.
                        canvas.drawBitmapMesh(cropBitmap, gridSize, gridSize, warp.meshPoints, 0, null, 0, null);
                        warp.canvas.drawBitmap(bitmap, warp.cropLeft, warp.cropTop, null);
                        bitmap.recycle();
                        imageView.invalidate();
                    }
                    Log.e("valueasdf", "123");
                    // The touch listeners are dropped on every tick and restored in onDone, so the
                    // drag view cannot be moved while the value changes.
                    warp.touchView.setOnTouchListener(null);
                    warp.dragView.setOnTouchListener(null);
                    if (!warp.meshReady) {
                        // Maps the drag view's screen position to bitmap pixels: subtract the
                        // matrix translation (values[2], values[5]) and the padding, then divide
                        // by the scale (values[0], values[4]). For example translationX 300,
                        // translation 100, padding 0 and scale 2 give cropLeft 100. The right and
                        // bottom edges add cropSize on screen before the same mapping.
                        Matrix imageMatrix = imageView.getImageMatrix();
                        float[] values = warp.matrixValues;
                        imageMatrix.getValues(values);
                        warp.cropLeft = (int) ((warp.dragView.getTranslationX() - values[2] - imageView.getPaddingLeft()) / values[0]);
                        warp.cropTop = (int) ((warp.dragView.getTranslationY() - values[5] - imageView.getPaddingTop()) / values[4]);
                        int right = (int) ((warp.dragView.getTranslationX() + warp.cropSize - values[2] - imageView.getPaddingLeft()) / values[0]);
                        int bottom = (int) ((warp.dragView.getTranslationY() + warp.cropSize - values[5] - imageView.getPaddingTop()) / values[4]);
                        // A crop is built only when its far corner lies past pixel 1 and its near
                        // corner starts inside the image. A drag view lying wholly off the bitmap
                        // leaves the mesh unready, and the next tick tries again.
                        if (right >= 1 && bottom >= 1) {
                            int cropLeft = warp.cropLeft;
                            Bitmap originalBitmap = warp.originalBitmap;
                            if (cropLeft < originalBitmap.getWidth() && warp.cropTop < originalBitmap.getHeight()) {
                                warp.meshReady = true;
                                warp.cropBitmap = Bitmap.createBitmap(right - warp.cropLeft, bottom - warp.cropTop, Bitmap.Config.ARGB_8888);
                                // The source is drawn shifted by minus the crop origin, so the new
                                // bitmap receives exactly that region; parts beyond the source
                                // stay at the new bitmap's transparent initial pixels.
                                new Canvas(warp.cropBitmap).drawBitmap(warp.sourceBitmap, -warp.cropLeft, -warp.cropTop, null);
                                // One grid cell per 5 pixels of crop width, capped at 10, and used
                                // for rows as well. A crop 40 pixels wide gets gridSize 8, so 9
                                // points per row and 9 × 9 × 2 = 162 floats.
                                int pointsPerRow = (warp.gridSize = Math.min((int) ((right - warp.cropLeft) / 5.0F), 10)) + 1;
                                int length = pointsPerRow * pointsPerRow * 2;
                                warp.meshLength = length;
                                warp.originalMesh = new float[length];
                                warp.meshPoints = new float[length];
                                warp.cellWidth = (float) warp.cropBitmap.getWidth() / warp.gridSize;
                                // Radius and centre both come from the width and serve x and y
                                // alike. With width 100 both are 50: the point at (50, 50) gets no
                                // offset, while the point at (25, 50) has distance 25, factor 0.5
                                // and offset (-12.5, 0). Points 50 or more from the centre get
                                // none.
                                float radius = warp.cropBitmap.getWidth() / 2.0F;
                                float center = warp.cropBitmap.getWidth() / 2.0F;
                                // Offsets push points away from the centre, fading out towards the radius
                                for (int i = 0; i < warp.meshLength; i += 2) {
                                    int point = i / 2;
                                    int perRow = warp.gridSize + 1;
                                    float column = point % perRow;
                                    float cellWidth = warp.cellWidth;
                                    float dx = column * cellWidth - center;
                                    float dy = point / perRow * cellWidth - center;
                                    double dxSquared = Math.pow(dx, 2.0);
                                    float distance = (float) Math.sqrt(Math.pow(dy, 2.0) + dxSquared);
                                    if (distance < radius) {
                                        float factor = (radius - distance) / radius;
                                        float[] originalMesh = warp.originalMesh;
                                        originalMesh[i] = dx * factor;
                                        originalMesh[i + 1] = factor * dy;
                                    } else {
                                        float[] originalMesh = warp.originalMesh;
                                        originalMesh[i] = 0.0F;
                                        originalMesh[i + 1] = 0.0F;
                                    }
                                }
                            }
                        }
                    }
                    return;
                }
            case 2:
                {
                    RippleMesh ripple = (RippleMesh) target;
                    ((TextView) ripple.valueContainer.findViewById(R.id.tvValue)).setText("" + (int) progress);
                    if (ripple.meshReady) {
                        // The ripple deforms step by step: delta is the change of progress since
                        // the last tick, and each x moves by its amplitude times delta / 50.
                        // Because lastTime starts at 0 when the mesh is built, a point ends up
                        // shifted by amplitude × progress / 50, up to rounding. For example
                        // amplitude 8 and a move from 20 to 45 shift it by 4 pixels.
                        long delta = progress - ripple.lastTime;
                        ripple.lastTime = progress;
                        for (int i = 0; i < ripple.meshLength; i += 2) {
                            float[] meshPoints = ripple.meshPoints;
                            float x = meshPoints[i];
                            meshPoints[i] = ripple.waveAmplitudes[i] * delta / 50.0F + x;
                        }
                        Bitmap bitmap = Bitmap.createBitmap(ripple.cropBitmap.getWidth(), ripple.cropBitmap.getHeight(),
                                Bitmap.Config.ARGB_8888);
                        if (!bitmap.isMutable()) {
                            Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                            bitmap.recycle();
                            bitmap = copy;
                        }
                        // columns and rows describe (columns + 1) × (rows + 1) points, matching
                        // meshLength as set when the mesh is built below.
                        new Canvas(bitmap).drawBitmapMesh(ripple.cropBitmap, ripple.columns, ripple.rows, ripple.meshPoints, 0, null, 0, null);
                        ripple.canvas.drawBitmap(bitmap, ripple.cropLeft, ripple.cropTop, null);
                        bitmap.recycle();
                    }
                    // The drag handle is hidden on every tick and shown again in onDone.
                    ripple.dragView.setVisibility(View.INVISIBLE);
                    if (!ripple.meshReady) {
                        ripple.lastTime = 0L;
                        Matrix imageMatrix = ripple.imageView.getImageMatrix();
                        float[] values = ripple.matrixValues;
                        imageMatrix.getValues(values);
                        // Rounds the drag view's position and size into bitmap pixels through the
                        // matrix scale and translation; a view 200 pixels wide at scale 2 covers
                        // 100 bitmap pixels.
                        ripple.cropLeft = Math.round((ripple.dragView.getTranslationX() - values[2]) / values[0]);
                        ripple.cropTop = Math.round((ripple.dragView.getTranslationY() - values[5]) / values[4]);
                        int width = Math.round(ripple.dragView.getWidth() / values[0]);
                        int height = Math.round(ripple.dragView.getHeight() / values[4]);
                        float halfWidth = width / 2.0F;
                        float halfHeight = height / 2.0F;
                        int cropLeft = ripple.cropLeft;
                        float centerX;
                        // A crop starting left of the image is clipped to column 0. Its width
                        // shrinks by the overhang and centerX moves left by the same amount, so
                        // the wave stays centred on the drag view's centre. With cropLeft -20 and
                        // width 100, width becomes 80 and centerX 30 instead of 50.
                        if (cropLeft < 0) {
                            width += cropLeft;
                            centerX = cropLeft + halfWidth;
                            ripple.cropLeft = 0;
                        } else {
                            centerX = halfWidth;
                        }
                        int cropTop = ripple.cropTop;
                        float offsetY;
                        // A top overhang is clipped the same way, and offsetY keeps the sine phase
                        // measured from the drag view's top. cropTop -20 gives offsetY 20, so row
                        // y = 0 of the crop uses the phase of y = 20.
                        if (cropTop < 0) {
                            height += cropTop;
                            ripple.cropTop = 0;
                            offsetY = -cropTop;
                        } else {
                            offsetY = 0.0F;
                        }
                        // Limits the crop to the pixels left in the source. A region under 50
                        // pixels in either direction is skipped and the mesh stays unready, so the
                        // next tick tries again.
                        int cropWidth = Math.min(width, ripple.sourceBitmap.getWidth() - ripple.cropLeft);
                        int cropHeight = Math.min(height, ripple.sourceBitmap.getHeight() - ripple.cropTop);
                        if (cropWidth >= 50 && cropHeight >= 50) {
                            ripple.cropBitmap = Bitmap.createBitmap(ripple.sourceBitmap, ripple.cropLeft, ripple.cropTop, cropWidth, cropHeight);
                            // columns is reset from maxColumns, and rows get one per 10 pixels of
                            // height, capped at maxRows. A crop 200 pixels high with 10 columns
                            // and a cap of at least 20 gives 20 rows of 10 pixels and arrays of 21
                            // × 11 × 2 = 462 floats.
                            float cellWidth = (float) cropWidth / (ripple.columns = ripple.maxColumns);
                            int rows = Math.min(cropHeight / 10, ripple.maxRows);
                            ripple.rows = rows;
                            float cellHeight = (float) cropHeight / rows;
                            int length = (rows + 1) * ((ripple.columns + 1) * 2);
                            ripple.meshLength = length;
                            ripple.meshPoints = new float[length];
                            ripple.waveAmplitudes = new float[length];
                            // Inner columns get a sine-shaped horizontal amplitude; the border columns stay fixed
                            for (int i = 0; i < ripple.meshLength; i += 2) {
                                int point = i / 2;
                                int columns = ripple.columns;
                                int perRow = columns + 1;
                                int column = point % perRow;
                                float x = column * cellWidth;
                                float y = point / perRow * cellHeight;
                                float[] meshPoints = ripple.meshPoints;
                                meshPoints[i] = x;
                                meshPoints[i + 1] = y;
                                if (column != 0 && column != columns) {
                                    // The amplitude is zero at centerX and grows linearly to
                                    // ±cellWidth at halfWidth from it. It is scaled by a sine over
                                    // the drag view's height, which is 0 at top and bottom and 1
                                    // halfway. Example: halfWidth 100, cellWidth 20, a point 80
                                    // right of centre at mid-height gets 16. Odd indices stay 0,
                                    // so points move only horizontally.
                                    ripple.waveAmplitudes[i] = (x - centerX)
                                            * ((float) Math.sin((y + offsetY) * 3.141592653589793 / (halfHeight * 2.0F)) * cellWidth) / halfWidth;
                                }
                            }
                            ripple.meshReady = true;
                        }
                    }
                    return;
                }
            default:
                {
                    SwirlMesh swirl = (SwirlMesh) target;
                    ((TextView) swirl.valueContainer.findViewById(R.id.tvValue)).setText("" + (int) progress);
                    if (swirl.meshReady) {
                        // Same step-by-step update as the ripple, but delta is lastTime minus
                        // progress, so for the same change of progress the points move the
                        // opposite way.
                        long delta = swirl.lastTime - progress;
                        swirl.lastTime = progress;
                        for (int i = 0; i < swirl.meshLength; i += 2) {
                            float[] meshPoints = swirl.meshPoints;
                            float x = meshPoints[i];
                            meshPoints[i] = swirl.waveAmplitudes[i] * delta / 50.0F + x;
                        }
                        Bitmap bitmap = Bitmap.createBitmap(swirl.cropBitmap.getWidth(), swirl.cropBitmap.getHeight(),
                                Bitmap.Config.ARGB_8888);
                        if (!bitmap.isMutable()) {
                            Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                            bitmap.recycle();
                            bitmap = copy;
                        }
                        new Canvas(bitmap).drawBitmapMesh(swirl.cropBitmap, swirl.columns, swirl.rows, swirl.meshPoints, 0, null, 0, null);
                        swirl.canvas.drawBitmap(bitmap, swirl.cropLeft, swirl.cropTop, null);
                        bitmap.recycle();
                    }
                    swirl.dragView.setVisibility(View.INVISIBLE);
                    if (!swirl.meshReady) {
                        swirl.lastTime = 0L;
                        Matrix imageMatrix = swirl.imageView.getImageMatrix();
                        float[] values = swirl.matrixValues;
                        imageMatrix.getValues(values);
                        // Same matrix mapping and edge clipping as the ripple branch; only the
                        // grid sizes below differ.
                        swirl.cropLeft = Math.round((swirl.dragView.getTranslationX() - values[2]) / values[0]);
                        swirl.cropTop = Math.round((swirl.dragView.getTranslationY() - values[5]) / values[4]);
                        int width = Math.round(swirl.dragView.getWidth() / values[0]);
                        int height = Math.round(swirl.dragView.getHeight() / values[4]);
                        float halfWidth = width / 2.0F;
                        float halfHeight = height / 2.0F;
                        int cropLeft = swirl.cropLeft;
                        float centerX;
                        if (cropLeft < 0) {
                            width += cropLeft;
                            centerX = cropLeft + halfWidth;
                            swirl.cropLeft = 0;
                        } else {
                            centerX = halfWidth;
                        }
                        int cropTop = swirl.cropTop;
                        float offsetY;
                        if (cropTop < 0) {
                            height += cropTop;
                            swirl.cropTop = 0;
                            offsetY = -cropTop;
                        } else {
                            offsetY = 0.0F;
                        }
                        int cropWidth = Math.min(width, swirl.sourceBitmap.getWidth() - swirl.cropLeft);
                        int cropHeight = Math.min(height, swirl.sourceBitmap.getHeight() - swirl.cropTop);
                        if (cropWidth >= 50 && cropHeight >= 50) {
                            swirl.cropBitmap = Bitmap.createBitmap(swirl.sourceBitmap, swirl.cropLeft, swirl.cropTop, cropWidth, cropHeight);
                            // The swirl fixes the grid at 10 columns and at most 30 rows, one per
                            // 10 pixels of crop height; a crop 400 pixels high is capped at 30
                            // rows of about 13.3 pixels.
                            swirl.columns = 10;
                            float cellWidth = (float) cropWidth / 10;
                            int rows = Math.min(cropHeight / 10, 30);
                            swirl.rows = rows;
                            float cellHeight = (float) cropHeight / rows;
                            int length = (rows + 1) * ((swirl.columns + 1) * 2);
                            swirl.meshLength = length;
                            swirl.meshPoints = new float[length];
                            swirl.waveAmplitudes = new float[length];
                            // Inner columns get a sine-shaped horizontal amplitude; the border columns stay fixed
                            for (int i = 0; i < swirl.meshLength; i += 2) {
                                int point = i / 2;
                                int columns = swirl.columns;
                                int perRow = columns + 1;
                                int column = point % perRow;
                                float x = column * cellWidth;
                                float y = point / perRow * cellHeight;
                                float[] meshPoints = swirl.meshPoints;
                                meshPoints[i] = x;
                                meshPoints[i + 1] = y;
                                if (column != 0 && column != columns) {
                                    swirl.waveAmplitudes[i] = (x - centerX)
                                            * ((float) Math.sin((y + offsetY) * 3.141592653589793 / (halfHeight * 2.0F)) * cellWidth) / halfWidth;
                                }
                            }
                            swirl.meshReady = true;
                        }
                    }
                    return;
                }
        }
    }

    /**
     * No work is done here; the mesh branches do their setup on the first tick instead.
     */
    @Override
    public final void onBegin() {}

    /**
     * A null result takes the failure branch. For kind 5 the foreground is also kept in the static
     * ArtActivity.resultBitmap. Otherwise AvatarCache receives the foreground even when it is
     * null, but motion is drawn only for a non-null one.
     */
    public final void onSegmentation(MLImageSegmentation segmentation) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 5:
                if (segmentation != null) {
                    Bitmap bitmap = ArtActivity.resultBitmap = segmentation.getForeground();
                    ((ArtActivity) target).imageView.setImageBitmap(bitmap);
                } else {
                    ArtActivity activity = (ArtActivity) target;
                    activity.showNoHumanDetected();
                }
                return;
            default:
                if (segmentation != null) {
                    Bitmap foreground = segmentation.getForeground();
                    AvatarCache.bitmap = foreground;
                    if (foreground != null) {
                        MotionActivity.overlayBitmap = foreground;
                        MotionActivity activity = (MotionActivity) target;
                        activity.hasOverlay = true;
                        // The overlay flag is set before drawing, and the motion is drawn with
                        // zero offsets, so the detected foreground shows at once.
                        activity.drawMotion(0.0F, 0.0F);
                    }
                } else {
                    MotionActivity activity = (MotionActivity) target;
                    Toast.makeText(activity, R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }

    /**
     * Applies the option picked in a screen's option list: kind 7 drives the colour-splash view,
     * kind 16 switches panels of the profile screen, and any other kind changes the square
     * screen's background. A choice outside the listed values does nothing.
     */
    @Override
    public final void onChoiceSelected(int choice) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 7:
                // Choices 0 to 2 reset the splash view to type 0 with a new primary image: the
                // original for 0, a grayscale copy for 1 and 2. They differ only in whether the
                // frame view is shown. In each case the matrix values are refreshed from
                // drawMatrix before applyImage.
                if (choice == 0) {
                    ((ColorActivity) target).frameView.setVisibility(View.VISIBLE);
                    SplashView splashView = ColorActivity.splashView;
                    splashView.type = 0;
                    splashView.primaryImage = ColorActivity.originalBitmap;
                    SplashView view = ColorActivity.splashView;
                    view.drawMatrix.getValues(view.matrixValues);
                    ColorActivity.splashView.applyImage();
                } else if (choice == 1) {
                    ((ColorActivity) target).frameView.setVisibility(View.VISIBLE);
                    SplashView splashView = ColorActivity.splashView;
                    splashView.type = 0;
                    splashView.primaryImage = ColorActivity.toGrayscale(ColorActivity.originalBitmap);
                    SplashView view = ColorActivity.splashView;
                    view.drawMatrix.getValues(view.matrixValues);
                    ColorActivity.splashView.applyImage();
                } else if (choice == 2) {
                    ((ColorActivity) target).frameView.setVisibility(View.GONE);
                    SplashView splashView = ColorActivity.splashView;
                    splashView.type = 0;
                    splashView.primaryImage = ColorActivity.toGrayscale(ColorActivity.originalBitmap);
                    SplashView view = ColorActivity.splashView;
                    view.drawMatrix.getValues(view.matrixValues);
                    ColorActivity.splashView.applyImage();
                } else if (choice == 3) {
                    // Choice 3 only switches the view to type 1 and shows the frame; the primary
                    // image stays as it was.
                    ColorActivity.splashView.type = 1;
                    ((ColorActivity) target).frameView.setVisibility(View.VISIBLE);
                } else if (choice == 4) {
                    SplashView splashView = ColorActivity.splashView;
                    splashView.scaleFactor = 1.0F;
                    // The zoom is set to 1 first, so the brush size becomes progress + 10; for
                    // example, progress 20 gives 30.
                    splashView.brushRadius = (ColorActivity.sizeSeekBar.getProgress() + 10) / ColorActivity.splashView.scaleFactor;
                    ColorActivity.brushView.setShapeRadiusRatio(ColorActivity.splashView.brushRadius);
                    ColorActivity.splashView.updateBrush();
                    ColorActivity.splashView.redraw();
                    // Records option 4 as the adapter's selection before its refresh call.
                    OptionAdapter adapter = ((ColorActivity) target).optionsAdapter;
                    adapter.selectedIndex = 4;
                    adapter.d();
                } else if (choice == 5) {
                    // Choice 5 starts over: the filtered bitmap becomes a fresh grayscale copy of
                    // the original, painted paths and touch points are cleared, the zoom returns
                    // to 1 and the option selection is reset.
                    ColorActivity activity = (ColorActivity) target;
                    Bitmap bitmap = ColorActivity.originalBitmap;
                    ColorActivity.filteredBitmap = ColorActivity.toGrayscale(bitmap);
                    ColorActivity.splashView.clearPaths();
                    SplashView splashView = ColorActivity.splashView;
                    splashView.scaleFactor = 1.0F;
                    splashView.updateBrush();
                    ColorActivity.splashView.redraw();
                    ColorActivity.splashView.resetState();
                    ColorActivity.touchPoints.clear();
                    activity.optionsAdapter.resetSelection();
                }
                return;
            case 16:
                // Choice 0 hides the adjust panel and passes the profile panel to Config.iVisible;
                // choice 1 does the reverse.
                if (choice == 0) {
                    ProfileActivity activity = (ProfileActivity) target;
                    activity.findViewById(R.id.iAdjust).setVisibility(View.GONE);
                    Config.iVisible(activity.findViewById(R.id.iProfile));
                } else if (choice == 1) {
                    ProfileActivity activity = (ProfileActivity) target;
                    activity.findViewById(R.id.iProfile).setVisibility(View.GONE);
                    Config.iVisible(activity.findViewById(R.id.iAdjust));
                }
                return;
            default:
                // Choice 0 passes the seek bar's progress as the blur argument and shows the seek
                // bar; choices 1 and 2 show two sketch renderings with different arguments and
                // hide the seek bar, whose value is read only by the blur.
                if (choice == 0) {
                    SquareActivity activity = (SquareActivity) target;
                    activity.squareView.setImageBitmap(AssetUtils.blur(activity.sourceBitmap, activity.blurSeekBar.getProgress(), activity.getApplication()));
                    activity.blurSeekBar.setVisibility(View.VISIBLE);
                } else if (choice == 1) {
                    SquareActivity activity = (SquareActivity) target;
                    activity.squareView.setImageBitmap(activity.sketchProcessor.sketch(3, 0));
                    activity.blurSeekBar.setVisibility(View.GONE);
                } else if (choice == 2) {
                    SquareActivity activity = (SquareActivity) target;
                    activity.squareView.setImageBitmap(activity.sketchProcessor.sketch(1, 100));
                    activity.blurSeekBar.setVisibility(View.GONE);
                }
                return;
        }
    }

    /**
     * Unlocks the item chosen on the screen of this kind: filter (9), mosaic (13), overlay (15)
     * or, for any other kind, sky. Each branch first loads or shows the item and then sets that
     * screen's flag. Image URLs are the host URL, a slash and the stored file name.
     */
    @Override
    public final void onRewarded() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 9:
                {
                    FilterActivity activity = (FilterActivity) target;
                    activity.loadFilterImage(CalraVik.imageHostUrl + "/" + activity.currentImage);
                    activity.isAdUnlocked = true;
                    return;
                }
            case 13:
                {
                    MosaicActivity activity = (MosaicActivity) target;
                    activity.showStyle(activity.selectedIndex);
                    activity.adLoaded = true;
                    return;
                }
            case 15:
                {
                    OverlayActivity activity = (OverlayActivity) target;
                    activity.loadImage(CalraVik.imageHostUrl + "/" + activity.selectedImageName);
                    activity.adWatched = true;
                    return;
                }
            default:
                {
                    SkyActivity activity = (SkyActivity) target;
                    activity.loadImage(CalraVik.imageHostUrl + "/" + activity.selectedImage);
                    activity.adWatched = true;
                    return;
                }
        }
    }

    /**
     * Wraps a delegate converter: the target converts the response body and the result is put in
     * an Optional, so a null conversion comes back as an empty Optional rather than null. An
     * IOException from the delegate passes through.
     */
    @Override
    public final Object convert(Object o) throws IOException {
        ResponseBody body = (ResponseBody) o;
        return Optional.ofNullable(((Converter) target).convert(body));
    }

    /**
     * The target holds the response type reported to Retrofit, so an instance used as a call
     * adapter must be built with a Type target.
     */
    @Override
    public final Type responseType() {
        return (Type) target;
    }

    /**
     * Starts the call asynchronously with enqueue and returns the future at once; DeliveryCallback
     * receives this adapter, 0 and the future, and the caller reads the outcome through that
     * future.
     */
    @Override
    public final Object adapt(Call call) {
        retrofit2.g_2 future = new retrofit2.g_2(call);
        call.enqueue(new DeliveryCallback(this, 0, future));
        return future;
    }

    /**
     * Hides the percent label that onValueChanged shows: on the glitch screen for kind 10, on the
     * HSL screen for any other kind.
     */
    @Override
    public final void onReset() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 10:
                ((GlitchActivity) target).findViewById(R.id.tvValue).setVisibility(View.GONE);
                return;
            default:
                ((HSLActivity) target).findViewById(R.id.tvValue).setVisibility(View.GONE);
                return;
        }
    }

    /**
     * Marks the sticker being handled as dirty and redraws its view: the collage for kind 6, the
     * photo editor otherwise. Nothing happens when no sticker is handled or it is already dirty,
     * so repeated calls trigger one invalidate until the flag is cleared elsewhere.
     */
    @Override
    public final void onComplete() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 6:
                {
                    CollageGridView collageView = ((CollageCallback) target).activity.collageView;
                    Sticker sticker = collageView.handlingSticker;
                    if (sticker != null && !sticker.dirty) {
                        sticker.dirty = true;
                        collageView.invalidate();
                    }
                    return;
                }
            default:
                {
                    PhotoEditorView photoEditor = ((EditorCallback) target).activity.photoEditor;
                    Sticker sticker = photoEditor.handlingSticker;
                    if (sticker != null && !sticker.dirty) {
                        sticker.dirty = true;
                        photoEditor.invalidate();
                    }
                    return;
                }
        }
    }

    /**
     * Replaces the last handled sticker with a new drawable built from the item: the old one is
     * removed from the view's sticker list before the new one is added. Kind 6 uses the collage
     * view, any other kind the photo editor.
     */
    @Override
    public final void addSticker(StickerData item) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 6:
                {
                    CollageCallback callback = (CollageCallback) target;
                    List<Sticker> stickers = callback.activity.collageView.getStickers();
                    CollageActivity activity = callback.activity;
                    stickers.remove(activity.collageView.getLastHandlingSticker());
                    activity.collageView.addSticker(new StickerDrawable(activity, item));
                    return;
                }
            default:
                {
                    EditorCallback callback = (EditorCallback) target;
                    List<Sticker> stickers = callback.activity.photoEditor.getStickers();
                    EditorActivity activity = callback.activity;
                    stickers.remove(activity.photoEditor.getLastHandlingSticker());
                    activity.photoEditor.addSticker(new StickerDrawable(activity, item));
                    return;
                }
        }
    }

    @Override
    public final void onValueChanged(float value) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 10:
                {
                    GlitchActivity activity = (GlitchActivity) target;
                    activity.findViewById(R.id.tvValue).setVisibility(View.VISIBLE);
                    ((TextView) activity.findViewById(R.id.tvValue)).setText(value + " %");
                    // A value of 0 only updates the label. Otherwise the glitch screen's selected
                    // effect runs with the X seek bar and this value, both truncated to int, so
                    // 37.8 becomes 37.
                    if (value != 0.0F) {
                        EffectLibrary.apply(activity.selectedIndex, (int) activity.seekBarX.getValue(), (int) value);
                    }
                    return;
                }
            default:
                {
                    HSLActivity activity = (HSLActivity) target;
                    ((TextView) activity.findViewById(R.id.tvValue)).setText(value + " %");
                    activity.findViewById(R.id.tvValue).setVisibility(View.VISIBLE);
                    // Channels 1 to 7 pick the colour name that opens a selective-colour filter
                    // expression; the helper calls complete it from the hue, saturation and
                    // lightness seek bars with the separators given. Any other channel leaves the
                    // expression empty.
                    int channel = activity.selectedChannel;
                    String filter;
                    if (channel == 1) {
                        StringBuilder builder = new StringBuilder("@selcolor red(");
                        com.huawei.hms.adapter.a_2.m(activity.hueSeekBar, 100.0F, builder, ",");
                        com.huawei.hms.adapter.a_2.m(activity.saturationSeekBar, 100.0F, builder, ",");
                        com.huawei.hms.adapter.a_2.m(activity.lightnessSeekBar, 100.0F, builder, ",");
                        filter = com.huawei.hms.adapter.a_2.b(activity.lightnessSeekBar, 100.0F, builder, ")");
                    } else if (channel == 2) {
                        StringBuilder builder = new StringBuilder("@selcolor green(");
                        com.huawei.hms.adapter.a_2.m(activity.hueSeekBar, 100.0F, builder, ",");
                        com.huawei.hms.adapter.a_2.m(activity.saturationSeekBar, 100.0F, builder, ",");
                        com.huawei.hms.adapter.a_2.m(activity.lightnessSeekBar, 100.0F, builder, ",");
                        filter = com.huawei.hms.adapter.a_2.b(activity.lightnessSeekBar, 100.0F, builder, ")");
                    } else if (channel == 3) {
                        StringBuilder builder = new StringBuilder("@selcolor blue(");
                        com.huawei.hms.adapter.a_2.m(activity.hueSeekBar, 100.0F, builder, ",");
                        com.huawei.hms.adapter.a_2.m(activity.saturationSeekBar, 100.0F, builder, ",");
                        com.huawei.hms.adapter.a_2.m(activity.lightnessSeekBar, 100.0F, builder, ",");
                        filter = com.huawei.hms.adapter.a_2.b(activity.lightnessSeekBar, 100.0F, builder, ")");
                    } else if (channel == 4) {
                        StringBuilder builder = new StringBuilder("@selcolor magenta(");
                        com.huawei.hms.adapter.a_2.m(activity.hueSeekBar, 100.0F, builder, ",");
                        com.huawei.hms.adapter.a_2.m(activity.saturationSeekBar, 100.0F, builder, ",");
                        com.huawei.hms.adapter.a_2.m(activity.lightnessSeekBar, 100.0F, builder, ",");
                        filter = com.huawei.hms.adapter.a_2.b(activity.lightnessSeekBar, 100.0F, builder, ")");
                    } else if (channel == 5) {
                        StringBuilder builder = new StringBuilder("@selcolor yellow(");
                        com.huawei.hms.adapter.a_2.m(activity.hueSeekBar, 100.0F, builder, ",");
                        com.huawei.hms.adapter.a_2.m(activity.saturationSeekBar, 100.0F, builder, ",");
                        com.huawei.hms.adapter.a_2.m(activity.lightnessSeekBar, 100.0F, builder, ",");
                        filter = com.huawei.hms.adapter.a_2.b(activity.lightnessSeekBar, 100.0F, builder, ")");
                    } else if (channel == 6) {
                        StringBuilder builder = new StringBuilder("@selcolor cyan(");
                        com.huawei.hms.adapter.a_2.m(activity.hueSeekBar, 100.0F, builder, ",");
                        com.huawei.hms.adapter.a_2.m(activity.saturationSeekBar, 100.0F, builder, ",");
                        com.huawei.hms.adapter.a_2.m(activity.lightnessSeekBar, 100.0F, builder, ",");
                        filter = com.huawei.hms.adapter.a_2.b(activity.lightnessSeekBar, 100.0F, builder, ")");
                    } else if (channel == 7) {
                        StringBuilder builder = new StringBuilder("@selcolor white(");
                        com.huawei.hms.adapter.a_2.m(activity.hueSeekBar, 100.0F, builder, ",");
                        com.huawei.hms.adapter.a_2.m(activity.saturationSeekBar, 100.0F, builder, ",");
                        com.huawei.hms.adapter.a_2.m(activity.lightnessSeekBar, 100.0F, builder, ",");
                        filter = com.huawei.hms.adapter.a_2.b(activity.lightnessSeekBar, 100.0F, builder, ")");
                    } else {
                        filter = "";
                    }
                    // The unfiltered bitmap is taken from the photo view once and then reused, so
                    // each change filters that original rather than the previous preview.
                    if (activity.originalBitmap == null) {
                        activity.originalBitmap = ((BitmapDrawable) activity.photoView.getDrawable()).getBitmap();
                    }
                    // Full intensity: the expression carries all three amounts.
                    Bitmap bitmap = activity.previewBitmap = CGENativeLibrary.filterImage_MultipleEffects(activity.originalBitmap, filter,
                            1.0F);
                    activity.photoView.setImageBitmap(bitmap);
                    return;
                }
        }
    }

    /**
     * Writes one factor to both axes of the held values, so the proportions are kept.
     */
    public final void setScale(float scale) {
        ValueHolder holder = (ValueHolder) this.target;
        holder.scaleX = scale;
        holder.scaleY = scale;
    }

    /**
     * Only logs the message; no screen is told of the failure.
     */
    @Override
    public final void onFailure(Exception e) {
        Log.e("StillImageSegTransactor", "Image segmentation detection failed: " + e.getMessage());
    }

    /**
     * Both branches pass the result to onSegmentation, which chooses the screen by kind; the task
     * result must be an MLImageSegmentation or null, or the cast fails.
     */
    @Override
    public final void onSuccess(Object o) {
        switch (kind) {
            case 5:
                onSegmentation((MLImageSegmentation) o);
                return;
            default:
                onSegmentation((MLImageSegmentation) o);
                return;
        }
    }

    /**
     * Passes the ad SDK's reward on to the target's onRewarded, so the target must be a
     * RewardListener.
     */
    @Override
    public final void onUserEarnedReward(RewardItem item) {
        Log.d("ContentValues", "User earned reward.");
        ((RewardListener) target).onRewarded();
    }

    /**
     * Kind 4 (CalraVik): the adConfig node of the database arrived; its values become the ad
     * settings and the more-apps link that the screens read.
     */
    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        // The snapshot value must be a map; a missing key yields null, which overwrites the
        // setting held before.
        Map config = (Map) snapshot.getValue();
        CalraVik.adProvider = (String) config.get("adProvider");
        CalraVik.bannerAdUnitId = (String) config.get("bannerAdUnitId");
        CalraVik.interstitialAdUnitId = (String) config.get("interstitialAdUnitId");
        CalraVik.rewardedAdUnitId = (String) config.get("rewardedAdUnitId");
        CalraVik.facebookBannerPlacementId = (String) config.get("facebookBannerPlacementId");
        CalraVik.facebookInterstitialPlacementId = (String) config.get("facebookInterstitialPlacementId");
        CalraVik.fanRewardedPlacementId = (String) config.get("fanRewardedPlacementId");
        CalraVik.moreAppsUrl = (String) config.get("moreAppsUrl");
    }

    /**
     * Each offset setter changes one coordinate of the held values, so x and y can be updated
     * independently.
     */
    public final void setOffsetX(float offsetX) {
        ((ValueHolder) target).offsetX = offsetX;
    }

    public final void setOffsetY(float offsetY) {
        ((ValueHolder) target).offsetY = offsetY;
    }

    /**
     * This target type always gets kind 0.
     */
    public TaggedCallback(com.onesignal.k_2 target) {
        kind = 0;
        this.target = target;
    }

    /**
     * Kind 22 marks a callback owning its own ValueHolder, created from the value, which the scale
     * and offset setters then change.
     */
    public TaggedCallback(int value) {
        kind = 22;
        target = new ValueHolder(value);
    }
}
