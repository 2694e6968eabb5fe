/*
 * Bundles many unrelated callback roles into one class. Each instance holds a type code and one
 * data object, and each interface method casts data to the target it expects. A few methods switch
 * on type to pick a target: stretch or brush editor, one of three reward-unlocked activities, or
 * one of two failure handlers. Most methods assume a single target type, so an instance must be
 * registered only for the role matching how it was built. The roles include image-editor seek
 * bars, activity callbacks, an Rx-style iterable source and request handler, a Retrofit call
 * adapter, a gallery scan that groups MediaStore images by folder, and Firebase topic sync.
 */
package app.messaging;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DeliveryCallback;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.TopicsSubscriber;
import com.huawei.hmf.tasks.OnFailureListener;
import com.onesignal.NotificationOpenedHandler;
import com.onesignal.OneSignalPrefs;
import com.calravik.app.CalraVik;
import com.calravik.app.R;
import com.calravik.app.activities.ArtActivity;
import com.calravik.app.activities.DessyActivity;
import com.calravik.app.activities.FilterActivity;
import com.calravik.app.activities.GlitchActivity;
import com.calravik.app.activities.MosaicActivity;
import com.calravik.app.activities.MotionActivity;
import com.calravik.app.activities.OverlayActivity;
import com.calravik.app.activities.PickerActivity;
import com.calravik.app.activities.StoriesActivity;
import com.calravik.app.constants.Config;
import com.calravik.app.constants.SelectorSettings;
import com.calravik.app.model.FolderItem;
import com.calravik.app.model.FolderListContent;
import com.calravik.app.model.ImageItem;

import app.adapters.ChoiceListener;
import app.ads.RewardListener;
import app.callbacks.ActionCallback;
import app.editor.CompletionListener;
import app.editor.SeekValueListener;
import app.effects.BrushSizeEditor;
import app.effects.StretchEditor;
import app.text.TextEditorFragment;
import effects.EffectLibrary;
import app.widgets.SeekChangeListener;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import l0.f2_2;
import l0.v0_2;

import retrofit2.Call;

public final class TaskCallback implements q8.a_2, e6.d_2, e6.f_2, SeekChangeListener, ia.j_2, OnFailureListener, ChoiceListener, RewardListener, SeekValueListener, vb.b_2, CompletionListener, ActionCallback, l0.s, retrofit2.e_2, rb.a_2, rb.d_2, NotificationOpenedHandler {
    /**
     * Role code read by methods that serve more than one target; e.g. in the seek callbacks 5
     * selects StretchEditor and any other value selects BrushSizeEditor.
     */
    public int type;
    /**
     * The single target or payload; every method casts it without checking, so its runtime type
     * must match the role.
     */
    public final Object data;

    public TaskCallback(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    /**
     * When the task completes, the scheduled future in data is cancelled, and cancel(false)
     * doesn't interrupt it if it is already running.
     */
    @Override
    public final void D(e6.i_2 task) {
        ((ScheduledFuture) this.data).cancel(false);
    }

    @Override
    public final void a(Object obj) {
        rb.g_2 subscriber = (rb.g_2) obj;
        Iterator iterator;
        boolean hasNext;
        // Only iterator() and the first hasNext() are guarded; a throw from either goes with the
        // subscriber to f7.b_2.F and the method returns.
        try {
            iterator = ((Iterable) this.data).iterator();
            hasNext = iterator.hasNext();
        } catch (Throwable th) {
            f7.b_2.F(th, subscriber);
            return;
        }
        // An unsubscribed subscriber receives nothing, not even the empty-case c() call.
        if (!subscriber.isUnsubscribed()) {
            // With no elements c() is called at once; otherwise the subscriber gets h(...) with a
            // c_2 built from it and the iterator, whose hasNext() has already run once.
            if (!hasNext) {
                subscriber.c();
            } else {
                subscriber.h(new rx.internal.operators.c_2(subscriber, iterator));
            }
        }
    }

    /**
     * Ends a drag. Type 5 redraws the top strip, stretched band and bottom strip onto the canvas,
     * then keeps or discards the stretch; other types restore the brush editor's picture.
     */
    @Override // app.widgets.SeekChangeListener
    public final void onStopTrackingTouch() {
        switch (this.type) {
            case 5:
                StretchEditor stretchEditor = (StretchEditor) this.data;
                stretchEditor.scaleImage.setOnTouchInterface(stretchEditor);
                // Clears the canvas to transparent before the three strips are composited at their
                // stretched y positions.
                stretchEditor.canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                Bitmap topBitmap = stretchEditor.topBitmap;
                if (topBitmap != null) {
                    stretchEditor.canvas.drawBitmap(topBitmap, 0.0f, stretchEditor.stretchedTopOffset, null);
                }
                stretchEditor.canvas.drawBitmap(stretchEditor.stretchedBitmap, 0.0f, stretchEditor.stretchedBandTop, null);
                Bitmap bottomBitmap = stretchEditor.bottomBitmap;
                if (bottomBitmap != null) {
                    // The bottom strip sits directly under the stretched band, at stretchedBandTop
                    // + stretchedBandHeight.
                    stretchEditor.canvas.drawBitmap(bottomBitmap, 0.0f, stretchEditor.stretchedBandTop + stretchEditor.stretchedBandHeight, null);
                }
                // A changed band top or height keeps the stretch by swapping; geometry equal to
                // the committed values ends the session and releases the split bitmaps.
                if (stretchEditor.stretchedBandTop != stretchEditor.bandTop || stretchEditor.stretchedBandHeight != stretchEditor.bandHeight) {
                    // Swap the committed and stretched geometry so the stretch can be undone on the next start
                    int topOffset = stretchEditor.topOffset;
                    stretchEditor.topOffset = stretchEditor.stretchedTopOffset;
                    stretchEditor.stretchedTopOffset = topOffset;
                    int bandTop = stretchEditor.bandTop;
                    int stretchedBandTop = stretchEditor.stretchedBandTop;
                    stretchEditor.bandTop = stretchedBandTop;
                    stretchEditor.stretchedBandTop = bandTop;
                    int bandHeight = stretchEditor.bandHeight;
                    stretchEditor.bandHeight = stretchEditor.stretchedBandHeight;
                    stretchEditor.stretchedBandHeight = bandHeight;
                    // The local stretchedBandTop now equals the new bandTop, and view y is bitmap
                    // y times the minimum scale, plus imageTop, minus handleOffset; e.g. scale
                    // 0.5, band top 200, imageTop 40 and handleOffset 10 give 100 + 40 - 10 = 130.
                    stretchEditor.selectionView.setTranslationY((stretchEditor.scaleImage.getCalculatedMinScale() * stretchedBandTop) + stretchEditor.imageTop - stretchEditor.handleOffset);
                    // The band overlay height follows the newly committed bandHeight at the same
                    // scale.
                    stretchEditor.bandView.getLayoutParams().height = (int) (stretchEditor.scaleImage.getCalculatedMinScale() * stretchEditor.bandHeight);
                    stretchEditor.bandView.requestLayout();
                } else {
                    // Clearing isStretching makes the next onStartTrackingTouch split the source
                    // again from scratch.
                    stretchEditor.isStretching = false;
                    stretchEditor.progress = 0;
                    Bitmap topToRecycle = stretchEditor.topBitmap;
                    if (topToRecycle != null) {
                        topToRecycle.recycle();
                    }
                    stretchEditor.bandBitmap.recycle();
                    stretchEditor.stretchedBitmap.recycle();
                    Bitmap bottomToRecycle = stretchEditor.bottomBitmap;
                    if (bottomToRecycle != null) {
                        bottomToRecycle.recycle();
                    }
                }
                // The seek bar shows progress: 0 after a discarded stretch, or the last accepted
                // value after a kept one.
                stretchEditor.seekBar.setProgress(stretchEditor.progress);
                stretchEditor.scaleImage.invalidate();
                stretchEditor.selectionView.setVisibility(0);
                // VISIBLE is 0 and INVISIBLE is 4, so the strip preview hides and the selection
                // overlay returns.
                stretchEditor.previewLayout.setVisibility(4);
                return;
            default:
                BrushSizeEditor brushEditor = (BrushSizeEditor) this.data;
                // With no value change since the last stroke the working copy is recycled and the
                // picture holds no circle to clear.
                if (!brushEditor.workingBitmap.isRecycled()) {
                    brushEditor.canvas.drawBitmap(brushEditor.workingBitmap, 0.0f, 0.0f, null);
                }
                // When the editor isn't active, the working copy is freed and the brush view
                // reappears; onProgressChanged recreates the copy on the next change.
                if (!brushEditor.isActive) {
                    brushEditor.workingBitmap.recycle();
                    brushEditor.brushView.setVisibility(0);
                }
                brushEditor.scaleImage.invalidate();
                // Restores touch handling on the image, which onProgressChanged removed while the
                // slider moved.
                brushEditor.scaleImage.setOnTouchInterface(brushEditor);
                return;
        }
    }

    @Override // app.widgets.SeekChangeListener
    public final void onProgressChanged(long value) {
        switch (this.type) {
            case 5:
                StretchEditor stretchEditor = (StretchEditor) this.data;
                ((TextView) stretchEditor.rootView.findViewById(R.id.tvValue)).setText("" + ((int) value));
                if (stretchEditor.isStretching) {
                    // Per-side offset is stretchStep (10% of the band) scaled by value/50 in
                    // integer math; e.g. step 20 and value 100 give 40, so the band grows by 80.
                    int offset = (stretchEditor.stretchStep * ((int) value)) / 50;
                    // A shrink (offset <= 0) is accepted only while the new height stays at least
                    // 2*minHeight, and a growth only while offset <= topOffset. E.g. band 100,
                    // minHeight 30 and offset -25 give 50 < 60, which is rejected and leaves the
                    // previous stretch in place.
                    if ((offset <= 0 && (offset * 2) + stretchEditor.bandHeight >= stretchEditor.minHeight * 2) || (stretchEditor.topOffset >= offset && offset > 0)) {
                        // The band grows symmetrically: the top strip and the band start move up
                        // by offset, and the band gains offset on each side.
                        stretchEditor.stretchedTopOffset = stretchEditor.topOffset - offset;
                        stretchEditor.stretchedBandTop = stretchEditor.bandTop - offset;
                        stretchEditor.stretchedBandHeight = (offset * 2) + stretchEditor.bandHeight;
                        // The previous stretched bitmap is recycled before it is replaced; when
                        // the new height isn't positive, none is created and middleImage receives
                        // null.
                        stretchEditor.stretchedBitmap.recycle();
                        stretchEditor.progress = (int) value;
                        stretchEditor.stretchedBitmap = null;
                        if (stretchEditor.stretchedBandHeight > 0) {
                            // Scales the unstretched band to the original width and the new
                            // height, with filtering.
                            stretchEditor.stretchedBitmap = Bitmap.createScaledBitmap(stretchEditor.bandBitmap, stretchEditor.originalBitmap.getWidth(), stretchEditor.stretchedBandHeight, true);
                        }
                        stretchEditor.middleImage.setImageBitmap(stretchEditor.stretchedBitmap);
                        return;
                    }
                    return;
                }
                return;
            default:
                BrushSizeEditor brushEditor = (BrushSizeEditor) this.data;
                ((TextView) brushEditor.rootView.findViewById(R.id.tvValue)).setText("" + ((int) value));
                // Recreates the working copy from originalBitmap after onStopTrackingTouch freed
                // it.
                if (brushEditor.workingBitmap.isRecycled()) {
                    brushEditor.workingBitmap = brushEditor.originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                }
                // Touch on the image is disabled while the slider is dragged.
                brushEditor.scaleImage.setOnTouchInterface(null);
                // Redraws the clean picture first, so earlier preview circles are wiped before the
                // new one is drawn.
                brushEditor.canvas.drawBitmap(brushEditor.workingBitmap, 0.0f, 0.0f, null);
                Bitmap previewBitmap = brushEditor.previewBitmap;
                // Radius is baseSize*3 at value 0 and doubles at 50; e.g. baseSize 10 and value 25
                // give (0.5 + 1) * 30 = 45.
                brushEditor.brushRadius = (int) (((value / 50.0f) + 1.0f) * (brushEditor.baseSize * 3.0f));
                // The centre comes from previewBitmap's integer half-width and half-height,
                // although the circle is drawn on the editor's canvas.
                brushEditor.canvas.drawCircle(previewBitmap.getWidth() / 2, previewBitmap.getHeight() / 2, brushEditor.brushRadius, brushEditor.circlePaint);
                return;
        }
    }

    @Override // app.widgets.SeekChangeListener
    public final void onStartTrackingTouch() {
        // Only the stretch editor (type 5) reacts to the start of a drag.
        if (this.type != 5) {
            return;
        }
        StretchEditor stretchEditor = (StretchEditor) this.data;
        stretchEditor.scaleImage.setOnTouchInterface(null);
        // The first drag of a session splits the source. Later drags, with isStretching still
        // true, swap the committed and stretched geometry back, which undoes onStopTrackingTouch's
        // swap so the new drag works from the pre-stretch base.
        if (!stretchEditor.isStretching) {
            // Split the source image into top, band and bottom parts
            stretchEditor.isStretching = true;
            // The step is 10% of the band height, rounded; e.g. a 57 px band gives 6.
            stretchEditor.stretchStep = Math.round(stretchEditor.bandHeight * 0.1f);
            int bandTop = stretchEditor.bandTop;
            int topOffset = stretchEditor.topOffset;
            // A top strip exists only when the band starts below topOffset, and it covers rows
            // topOffset to bandTop.
            if (bandTop > topOffset) {
                stretchEditor.topBitmap = Bitmap.createBitmap(stretchEditor.sourceBitmap, 0, topOffset, stretchEditor.originalBitmap.getWidth(), stretchEditor.bandTop - stretchEditor.topOffset);
                stretchEditor.topImage.setVisibility(0);
            } else {
                stretchEditor.topBitmap = null;
                stretchEditor.topImage.setVisibility(8);
            }
            stretchEditor.bandBitmap = Bitmap.createBitmap(stretchEditor.sourceBitmap, 0, stretchEditor.bandTop, stretchEditor.originalBitmap.getWidth(), stretchEditor.bandHeight);
            // The bottom strip height is source height minus bandTop, bandHeight and topOffset;
            // when that isn't positive there is no strip and its view is GONE (8).
            if (stretchEditor.sourceBitmap.getHeight() - stretchEditor.bandTop - stretchEditor.bandHeight - stretchEditor.topOffset <= 0) {
                stretchEditor.bottomBitmap = null;
                stretchEditor.bottomImage.setVisibility(8);
            } else {
                stretchEditor.bottomBitmap = Bitmap.createBitmap(stretchEditor.sourceBitmap, 0, stretchEditor.bandTop + stretchEditor.bandHeight, stretchEditor.originalBitmap.getWidth(), stretchEditor.sourceBitmap.getHeight() - stretchEditor.bandTop - stretchEditor.bandHeight - stretchEditor.topOffset);
                stretchEditor.bottomImage.setVisibility(0);
            }
            // stretchedBitmap starts as the unscaled band and is replaced on each accepted
            // progress change.
            stretchEditor.stretchedBitmap = Bitmap.createBitmap(stretchEditor.sourceBitmap, 0, stretchEditor.bandTop, stretchEditor.originalBitmap.getWidth(), stretchEditor.bandHeight);
            stretchEditor.topImage.setImageBitmap(stretchEditor.topBitmap);
            stretchEditor.middleImage.setImageBitmap(stretchEditor.bandBitmap);
            stretchEditor.bottomImage.setImageBitmap(stretchEditor.bottomBitmap);
            // Stretched geometry starts equal to the committed values, so a drag that changes
            // nothing is seen as unchanged in onStopTrackingTouch.
            stretchEditor.stretchedTopOffset = stretchEditor.topOffset;
            stretchEditor.stretchedBandHeight = stretchEditor.bandHeight;
            stretchEditor.stretchedBandTop = stretchEditor.bandTop;
        } else {
            int topOffset = stretchEditor.topOffset;
            stretchEditor.topOffset = stretchEditor.stretchedTopOffset;
            stretchEditor.stretchedTopOffset = topOffset;
            int bandTop = stretchEditor.bandTop;
            stretchEditor.bandTop = stretchEditor.stretchedBandTop;
            stretchEditor.stretchedBandTop = bandTop;
            int bandHeight = stretchEditor.bandHeight;
            stretchEditor.bandHeight = stretchEditor.stretchedBandHeight;
            stretchEditor.stretchedBandHeight = bandHeight;
        }
        // While dragging, the composite canvas is cleared and the three-strip preview replaces the
        // selection overlay.
        stretchEditor.canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        stretchEditor.selectionView.setVisibility(4);
        stretchEditor.previewLayout.setVisibility(0);
        stretchEditor.previewLayout.requestLayout();
    }

    @Override
    public final void e(long count) {
        // A zero or negative count returns at once, before data is touched.
        if (count <= 0) {
            return;
        }
        rx.internal.operators.i_2 producer = (rx.internal.operators.i_2) this.data;
        x3.b_2.d(producer.l, count);
        producer.j();
    }

    /**
     * Choice 0 shows the colour controls and reprocesses with mode 0, choice 1 shows the grayscale
     * controls with mode 1, and any other choice does nothing.
     */
    @Override // app.adapters.ChoiceListener
    public final void onChoiceSelected(int choice) {
        Object target = this.data;
        if (choice == 0) {
            DessyActivity dessyActivity = (DessyActivity) target;
            dessyActivity.findViewById(R.id.llGrayScale).setVisibility(8);
            Config.iVisible(dessyActivity.findViewById(R.id.llColored));
            dessyActivity.greenValue = 0;
            Bitmap bitmap = dessyActivity.resultBitmap;
            ImageView imageView = dessyActivity.mainImage;
            // The literal mode argument matches the greenValue just stored, so later reprocessing
            // from the saved fields stays consistent.
            DessyActivity.startProcessing(dessyActivity.hardnessValue, dessyActivity.hardness2Value, dessyActivity.scaleFactor, dessyActivity.blueValue, dessyActivity.redValue, dessyActivity.brightValue, 0, dessyActivity.offsetX, bitmap, imageView, dessyActivity, dessyActivity.pixels);
        } else if (choice == 1) {
            DessyActivity dessyActivity = (DessyActivity) target;
            dessyActivity.findViewById(R.id.llColored).setVisibility(8);
            Config.iVisible(dessyActivity.findViewById(R.id.llGrayScale));
            dessyActivity.greenValue = 1;
            Bitmap bitmap = dessyActivity.resultBitmap;
            ImageView imageView = dessyActivity.mainImage;
            DessyActivity.startProcessing(dessyActivity.hardnessValue, dessyActivity.hardness2Value, dessyActivity.scaleFactor, dessyActivity.blueValue, dessyActivity.redValue, dessyActivity.brightValue, 1, dessyActivity.offsetX, bitmap, imageView, dessyActivity, dessyActivity.pixels);
        }
    }

    /**
     * After a rewarded ad, type 10 loads the current filter image and marks it unlocked, type 12
     * shows the selected mosaic style, and any other type loads the chosen overlay image.
     */
    @Override // app.ads.RewardListener
    public final void onRewarded() {
        int callbackType = this.type;
        Object target = this.data;
        switch (callbackType) {
            case 10:
                FilterActivity filterActivity = (FilterActivity) target;
                // The URL is the image host, a "/", then the image name.
                filterActivity.loadFilterImage(CalraVik.imageHostUrl + "/" + filterActivity.currentImage);
                filterActivity.isAdUnlocked = true;
                return;
            case 12:
                MosaicActivity mosaicActivity = (MosaicActivity) target;
                mosaicActivity.showStyle(mosaicActivity.selectedIndex);
                mosaicActivity.adLoaded = true;
                return;
            default:
                OverlayActivity overlayActivity = (OverlayActivity) target;
                overlayActivity.loadImage(CalraVik.imageHostUrl + "/" + overlayActivity.selectedImageName);
                overlayActivity.adWatched = true;
                return;
        }
    }

    /**
     * Type 7 (CalraVik, OneSignal's opened-notification handler): a tapped notification brings
     * the app to the front at its launcher screen.
     */
    @Override // com.onesignal.NotificationOpenedHandler
    public final void notificationOpened(Object result) {
        Context app = (Context) this.data;
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // NEW_TASK is required to start an activity from a non-activity context, and
        // REORDER_TO_FRONT brings a running launcher activity forward instead of stacking a new
        // one.
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        app.startActivity(launch);
    }

    @Override
    public final String getLanguage() {
        String preferencesName = OneSignalPrefs.PREFS_ONESIGNAL;
        return OneSignalPrefs.getString(preferencesName, "PREFS_OS_LANGUAGE", "en");
    }

    @Override // retrofit2.e_2
    public final Type i() {
        return (Type) this.data;
    }

    @Override // retrofit2.e_2
    public final Object j(Call call) {
        retrofit2.g_2 future = new retrofit2.g_2(call);
        call.enqueue(new DeliveryCallback(this, 1, future));
        return future;
    }

    @Override // app.editor.CompletionListener
    public final void onReset() {
        ((GlitchActivity) this.data).findViewById(R.id.tvValue).setVisibility(8);
    }

    @Override
    public final Object a_5(Object obj) {
        ArrayList imageItems = new ArrayList<>();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        PickerActivity pickerActivity = (PickerActivity) this.data;
        Cursor query = pickerActivity.getContentResolver().query(uri, pickerActivity.projection, "_size > " + SelectorSettings.mMinImageSize, null, "date_added DESC");
        // A null cursor is only logged, and the empty list is still returned.
        if (query == null) {
            Log.d("ImageSelector", "call: Empty images");
        } else {
            if (query.moveToFirst()) {
                // Column indexes are looked up once per scan, before the row loop.
                int pathIndex = query.getColumnIndex("_data");
                int nameIndex = query.getColumnIndex("_display_name");
                int dateIndex = query.getColumnIndex("date_added");
                FolderItem folderItem = null;
                do {
                    String path = query.getString(pathIndex);
                    String name = query.getString(nameIndex);
                    long dateAdded = query.getLong(dateIndex);
                    ImageItem imageItem = new ImageItem(name, path, dateAdded);
                    // The all-images folder is added only while FOLDERS is empty, built from the
                    // first row's path, with folder index 0 selected.
                    if (FolderListContent.FOLDERS.size() == 0) {
                        FolderListContent.selectedFolderIndex = 0;
                        String string = pickerActivity.getString(R.string.selector_folder_all);
                        folderItem = new FolderItem(string, "", path);
                        FolderListContent.addItem(folderItem);
                    }
                    imageItems.add(imageItem);
                    // Each image goes both into the all-images folder and into the folder of its
                    // parent directory.
                    folderItem.addImageItem(imageItem);
                    String absolutePath = new File(path).getParentFile().getAbsolutePath();
                    // Folders are keyed by the parent directory's absolute path, and a new folder
                    // is named after its last segment; e.g. /sdcard/DCIM/Camera/a.jpg lands in
                    // "Camera".
                    FolderItem item = FolderListContent.getItem(absolutePath);
                    if (item == null) {
                        String folderName = "";
                        if (absolutePath != null && absolutePath.length() != 0) {
                            String[] split = absolutePath.split("/");
                            if (split.length > 0) {
                                folderName = split[split.length - 1];
                            }
                        }
                        item = new FolderItem(folderName, absolutePath, path);
                        FolderListContent.addItem(item);
                    }
                    item.addImageItem(imageItem);
                } while (query.moveToNext());
            }
            query.close();
        }
        return rb.c_2.a(new TaskCallback(imageItems));
    }

    @Override // com.huawei.hmf.tasks.OnFailureListener
    public final void onFailure(Exception e) {
        int callbackType = this.type;
        Object target = this.data;
        if (callbackType == 8) {
            ArtActivity artActivity = (ArtActivity) target;
            Bitmap bitmap = ArtActivity.inputBitmap;
            artActivity.showNoHumanDetected();
            return;
        }
        MotionActivity motionActivity = (MotionActivity) target;
        Bitmap sourceBitmap = MotionActivity.sourceBitmap;
        Toast.makeText(motionActivity, R.string.txt_not_detect_human, 0).show();
    }

    @Override // app.editor.SeekValueListener
    public final void onValueChanged(float value) {
        GlitchActivity glitchActivity = (GlitchActivity) this.data;
        glitchActivity.findViewById(R.id.tvValue).setVisibility(0);
        ((TextView) glitchActivity.findViewById(R.id.tvValue)).setText(value + " %");
        if (value != 0.0f) {
            EffectLibrary.apply(glitchActivity.selectedIndex, (int) value, (int) glitchActivity.seekBarY.getValue());
        }
    }

    @Override // app.callbacks.ActionCallback
    public final void onComplete() {
        StoriesActivity storiesActivity = (StoriesActivity) this.data;
        String[] imageUrls = StoriesActivity.imageUrls;
        storiesActivity.requestStoragePermission();
    }

    @Override
    public final void onSuccess(Object obj) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.data;
        TopicsSubscriber subscriber = (TopicsSubscriber) obj;
        boolean enabled = firebaseMessaging.c.e();
        boolean hasPending = subscriber.h.a() != null;
        if (enabled && hasPending) {
            boolean syncing = false;
            synchronized (subscriber) {
                syncing = subscriber.g;
            }
            if (syncing) {
                return;
            }
            subscriber.f(0L);
        }
    }

    @Override // l0.s
    public final f2_2 t(View view, f2_2 insets) {
        View decorView = ((TextEditorFragment) this.data).dialog.getWindow().getDecorView();
        int left = insets.c();
        int right = insets.d();
        int bottom = insets.b();
        return v0_2.i(decorView, insets.a.l(left, 0, right, bottom));
    }

    /**
     * Type 22 holds an image list; this is the instance that a_5 builds for its result.
     */
    public TaskCallback(ArrayList items) {
        this.type = 22;
        this.data = items;
    }

    /**
     * Type 19 keeps the "credits_prefs" shared preferences, opened with mode 0 (private).
     */
    public TaskCallback(Context context) {
        this.type = 19;
        this.data = context.getSharedPreferences("credits_prefs", 0);
    }

    /**
     * Defaults the unit to minutes for the type-20 role.
     */
    public TaskCallback() {
        this(TimeUnit.MINUTES);
    }

    /**
     * Type 20 wraps an ib.e_2 built from the given unit.
     */
    public TaskCallback(TimeUnit timeUnit) {
        this.type = 20;
        this.data = new ib.e_2(timeUnit);
    }
}
