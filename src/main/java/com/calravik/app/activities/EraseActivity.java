/*
 * Runs the background-erase screen for an image. onCreate wires the undo/redo buttons, the
 * inside/outside toggles, five seek bars and the option list to helper listener and task objects,
 * which tell their actions apart by an integer code, and it posts an import task to run after
 * layout. Each action first checks editorView for null and shows the import warning if it is
 * missing. On save, the editor's bitmap is padded, cropped and rescaled back to the static image
 * size and laid over the static background bitmap. The result then goes to the calling screen
 * through a static field chosen by the OPEN extra.
 */
package com.calravik.app.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.calravik.app.CalraVik;
import com.calravik.app.R;
import com.calravik.app.constants.Config;
import com.calravik.app.constants.Constants;
import com.calravik.app.views.GraphicOverlay;

import app.adapters.OptionAdapter;
import app.editor.AdHelper;
import app.listeners.BaseThemedActivity;
import app.listeners.EraseAiListener;
import app.listeners.EraseBackgroundCycleListener;
import app.listeners.EraseImportTask;
import app.listeners.EraseSegmentClickListener;
import app.listeners.SeekBarListener;

import cache.AvatarCache;

import java.io.IOException;

import imaging.BitmapLoader;

import erase.EraseEditorView;

import util.TextFormatter;

/**
 * A single onClick serves the four views registered in onCreate and tells them apart by view id.
 */
public class EraseActivity extends BaseThemedActivity implements View.OnClickListener {
    /**
     * Used as the bottom layer when saving: combineBitmaps receives it first and the erased
     * cut-out second.
     */
    public static Bitmap backgroundBitmap;
    /**
     * Static, so it outlives this instance; onDestroy recycles it and sets it to null so the next
     * screen does not reuse a dead bitmap.
     */
    public static Bitmap previewBitmap;
    public ImageView redoButton;
    public RelativeLayout mainLayout;
    public LinearLayout lassoLayout;
    public LinearLayout eraseLayout;
    public LinearLayout autoLayout;
    public GraphicOverlay previewOverlay;
    public RecyclerView optionsList;
    /**
     * Holds each stage of the save pipeline in turn (editor output, padded copy, final composite),
     * so it only holds the finished image after onOptionsItemSelected completes.
     */
    public static Bitmap resultBitmap;
    public static BitmapShader sharedShader;
    public ImageView outsideImageView;
    public ImageView insideImageView;
    public EraseEditorView editorView;
    public SeekBar extractSeekBar;
    public SeekBar sizeSeekBar;
    public SeekBar offsetSeekBar2;
    public SeekBar offsetSeekBar;
    /**
     * Read from the "iFrom" extra; only the cutout target checks it, to decide whether to also
     * start EditorActivity.
     */
    public boolean openedFromOther;
    public ImageView dropButton;
    public ImageView unusedImageView;
    public ImageView selectedImageView;
    public MLImageSegmentationAnalyzer segmentationAnalyzer;
    /**
     * Compared case-insensitively against the OPEN_* constants on save to pick which screen
     * receives the result.
     */
    public String openTarget;
    public SeekBar thresholdSeekBar;
    public ImageView undoButton;
    public boolean productPurchased;
    public boolean isBusy = false;
    /**
     * Screen height minus 120dp, computed in onCreate; static so other classes share the same
     * value.
     */
    public static int canvasHeight;
    public static int imageHeight;
    /**
     * Static, so it would carry over from a previous instance; onCreate resets it to 1.
     */
    public static int zoomLevel = 1;
    public static int screenWidth;
    /**
     * Together with imageHeight, this is the size the saved cut-out is scaled back to before
     * compositing.
     */
    public static int imageWidth;

    public final void showNoHumanToast() {
        Toast.makeText(getApplicationContext(), getResources().getString(R.string.txt_not_detect_human), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onBackPressed() {
        // Closes at once with no confirmation; the toolbar home item also comes here, so both
        // paths discard unsaved edits.
        finish();
    }

    @SuppressLint("WrongConstant")
    public void onClick(final View view) {
        // Before an image is in the editor there is nothing to undo or toggle, so every button
        // only shows the import warning.
        if (this.editorView != null) {
            switch (view.getId()) {
                case R.id.iRedo:
                    // Redo passes code 0 and undo passes code 1 to the same task class, and each
                    // click runs it on a new thread so the UI thread is not blocked.
                    new Thread(new EraseImportTask(this, 0)).start();
                    break;
                case R.id.iUndo:
                    new Thread(new EraseImportTask(this, 1)).start();
                    break;
                case R.id.ivInside:
                    (this.editorView).setInsideMode(true);
                    this.insideImageView.clearAnimation();
                    this.outsideImageView.clearAnimation();
                    break;
                case R.id.ivOutside:
                    (this.editorView).setInsideMode(false);
                    this.insideImageView.clearAnimation();
                    this.outsideImageView.clearAnimation();
                    break;
                default:
                    break;
            }

        } else
            Toast.makeText(this, getResources().getString(R.string.import_img_warning), Toast.LENGTH_SHORT).show();
    }
    public final void onCreate(final Bundle bundle) {
        // The theme is applied before super.onCreate and setContentView so that the inflated views
        // use it.
        applyTheme();
        super.onCreate(bundle);
        setContentView(R.layout.activity_erase);
        this.openTarget = this.getIntent().getStringExtra(Constants.OPEN);
        // getExtras() is dereferenced directly, so this screen expects to be started with an
        // extras bundle.
        this.openedFromOther = this.getIntent().getExtras().getBoolean("iFrom");
        this.setupToolbar();
        final RelativeLayout sliderLayout = this.findViewById(R.id.rSeekbar);
        this.mainLayout = this.findViewById(R.id.main_rel);
        this.autoLayout = this.findViewById(R.id.iAuto);
        this.eraseLayout = this.findViewById(R.id.iErase);
        this.lassoLayout = this.findViewById(R.id.iLasso);
        this.insideImageView = this.findViewById(R.id.ivInside);
        this.outsideImageView = this.findViewById(R.id.ivOutside);
        this.undoButton = this.findViewById(R.id.iUndo);
        this.redoButton = this.findViewById(R.id.iRedo);
        this.dropButton = this.findViewById(R.id.ivDrop);
        (this.previewOverlay = this.findViewById(R.id.previewOverlay)).clear();
        this.undoButton.setOnClickListener(this);
        this.redoButton.setOnClickListener(this);
        this.insideImageView.setOnClickListener(this);
        this.outsideImageView.setOnClickListener(this);
        this.offsetSeekBar = this.findViewById(R.id.sbOffest);
        this.offsetSeekBar2 = this.findViewById(R.id.sbOffset);
        this.extractSeekBar = this.findViewById(R.id.sbExtract);
        // One listener class serves all five bars, told apart by code: size 0, threshold 1, offset
        // 2, second offset 3, extract 4.
        this.offsetSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 2));
        this.offsetSeekBar2.setOnSeekBarChangeListener(new SeekBarListener(this, 3));
        this.extractSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 4));
        this.sizeSeekBar = this.findViewById(R.id.sbSize);
        this.sizeSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 0));
        this.thresholdSeekBar = this.findViewById(R.id.seekBarThreshold);
        this.thresholdSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 1));
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // For example, a 2400px-tall display at density 3 gives 2400 - 360 = 2040px left for the
        // canvas.
        this.canvasHeight = displayMetrics.heightPixels - BitmapLoader.dpToPx(this, 120.0f);
        this.screenWidth = displayMetrics.widthPixels;

        this.zoomLevel = 1;
        // Posting with a 10ms delay to the main layout runs import task code 2 after the layout
        // pass has been queued, not during onCreate.
        this.mainLayout.postDelayed(new EraseImportTask(this, 2), 10L);
        this.productPurchased = this.getSharedPreferences("iap_pref", 0).getBoolean("product", false);
        FrameLayout adContainer = findViewById(R.id.iBanner);
        // An active subscription or the "product" flag in "iap_pref" hides the banner; otherwise
        // the premiumPurchase preference is checked next.
        if (Constants.isSubactive || productPurchased) {
            adContainer.setVisibility(View.GONE);
        } else {
            if (!Constants.shaPrefrence.getBoolean(Constants.premiumPurchase, false)) {
                // Only "admob" and "meta" load a banner; any other provider value leaves the
                // container visible but empty.
                switch (CalraVik.adProvider) {
                    case "admob":
                        AdHelper.initializeAds(this);
                        AdHelper.loadBannerAd(adContainer, this);
                        break;
                    case "meta":
                        AdHelper.loadFacebookBanner(adContainer, this);
                        break;
                }
            }else{
                Log.e("ContentValues", "onCreate: PremiumPurchaseDOneCloseAds - banner")   ;
                adContainer.setVisibility(View.GONE);
            }
        }
        // Tapping the background image and the AI icon is handled by separate listener objects
        // that receive this activity.
        findViewById(R.id.imageViewBg).setOnClickListener(new EraseBackgroundCycleListener(this));
        findViewById(R.id.ivAI).setOnClickListener(new EraseSegmentClickListener(this));
        this.optionsList = this.findViewById(R.id.rvOptions);
        TextFormatter.apply(0, this.optionsList);
        this.optionsList.setHasFixedSize(true);
        final OptionAdapter adapter = new OptionAdapter(this, Config.eTool(this, R.array.eraserIcon, R.array.eraserTitle), new EraseAiListener(this));

        this.optionsList.setAdapter(adapter);

    }

    public final boolean onCreateOptionsMenu(final Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_saved, menu);
        return true;
    }
    public final void onDestroy() {
        // Static bitmaps are not freed when the activity goes, so the preview is recycled here
        // explicitly.
        if (EraseActivity.previewBitmap != null) {
            EraseActivity.previewBitmap.recycle();
            EraseActivity.previewBitmap = null;
        }
        try {
            // A dialog still showing when the activity is destroyed leaks its window, so it is
            // dismissed first; if editorView is null the access throws and is caught below.
            if (this.editorView.loadingDialog != null && this.editorView.loadingDialog.isShowing())
                this.editorView.loadingDialog.dismiss();
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        } catch (Exception ex2) {
            ex2.printStackTrace();
        }
        super.onDestroy();
        // The segmentation analyzer is stopped only if one was created; a failure to stop is
        // logged and does not block teardown.
        if (this.segmentationAnalyzer != null) {
            try {
                this.segmentationAnalyzer.stop();
            } catch (IOException e) {
                Log.e("ContentValues", "Stop analyzer failed: " + e.getMessage());
            }
        }
        if (this.previewOverlay != null) {
            this.previewOverlay.clear();
            this.previewOverlay = null;
        }
    }

    public final boolean onOptionsItemSelected(final MenuItem menuItem) {
        final int itemId = menuItem.getItemId();
        // The toolbar home item goes through onBackPressed; any item other than save is passed to
        // the superclass.
        if (itemId != android.R.id.home) {
            if (itemId != R.id.mSave)
                return super.onOptionsItemSelected(menuItem);
            // As in onClick: with no image imported yet there is nothing to save.
            if (this.editorView == null) {
                Toast.makeText(this, getResources().getString(R.string.import_img_warning), Toast.LENGTH_SHORT).show();
                return true;
            }
            // getFinalBitmap can return null; in that case the screen closes without setting a
            // result.
            EraseActivity.resultBitmap = this.editorView.getFinalBitmap();

            if (EraseActivity.resultBitmap != null) {
                try {
                    // Pad the result, crop the padding off again and scale it back to the image size
                    final int d = BitmapLoader.dpToPx(this, 42.0f);
                    final Bitmap e = BitmapLoader.scaleToFit(EraseActivity.resultBitmap, EraseActivity.imageWidth + (d + d), EraseActivity.imageHeight + (d + d));
                    EraseActivity.resultBitmap = e;
                    // Cropping d from each edge removes the padding; if scaleToFit returned
                    // exactly 1252x1052, the crop is 1000x800, and the final scale forces the
                    // exact image size either way.
                    Bitmap bitmap = Bitmap.createScaledBitmap(Bitmap.createBitmap(e, d, d, EraseActivity.resultBitmap.getWidth() - (d + d), EraseActivity.resultBitmap.getHeight() - (d + d)), EraseActivity.imageWidth, EraseActivity.imageHeight, true);
                    // The cut-out is laid over the stored background, so the composite has the
                    // background wherever pixels were erased.
                    EraseActivity.resultBitmap = BitmapLoader.combineBitmaps(EraseActivity.backgroundBitmap, bitmap);
                    // Each branch hands the same composite to a different screen through its
                    // static field; if the OPEN value matches none of them, the screen stays open
                    // and nothing is returned.
                    if (this.openTarget.equalsIgnoreCase(Constants.OPEN_BG)) {
                        BackdropActivity.eraseBitmap = EraseActivity.resultBitmap;
                        // -1 is Activity.RESULT_OK, which tells the caller to read the static
                        // field just set.
                        this.setResult(-1);
                        this.finish();
                    } else if (this.openTarget.equalsIgnoreCase(Constants.OPEN_DRIP)) {
                        DripActivity.erasedBitmap = EraseActivity.resultBitmap;
                        this.setResult(-1);
                        this.finish();
                    } else if (this.openTarget.equalsIgnoreCase(Constants.OPEN_NEON)) {
                        NeonActivity.eraseBitmap = EraseActivity.resultBitmap;
                        this.setResult(-1);
                        this.finish();
                    } else if (this.openTarget.equalsIgnoreCase(Constants.OPEN_SKY)) {
                        SkyActivity.resultBitmap = EraseActivity.resultBitmap;
                        this.setResult(-1);
                        this.finish();
                    } else if (this.openTarget.equalsIgnoreCase(Constants.OPEN_MOTION)) {
                        MotionActivity.sourceBitmap = EraseActivity.resultBitmap;
                        this.setResult(-1);
                        this.finish();
                    } else if (this.openTarget.equalsIgnoreCase(Constants.OPEN_CUTOUT)) {
                        if (EraseActivity.resultBitmap != null) {
                            // The composite goes into AvatarCache, and an EditorActivity intent
                            // with a "done" extra is returned as the result.
                            AvatarCache.cachedBitmap = EraseActivity.resultBitmap;
                        }
                        final Intent intent = new Intent(this, EditorActivity.class);
                        intent.putExtra("done", "done");
                        this.setResult(-1, intent);
                        // When opened from elsewhere, EditorActivity is also started directly;
                        // otherwise the caller gets only the result intent.
                        if (this.openedFromOther) {
                            this.startActivity(intent);
                            this.finish();
                        } else {
                            this.finish();
                        }
                    } else if (this.openTarget.equalsIgnoreCase(Constants.KEY_OPEN_SILHOUETTE)) {
                        SilhoutteActivity.eraseBitmap = EraseActivity.resultBitmap;
                        this.setResult(-1);
                        this.finish();
                    } else if (this.openTarget.equalsIgnoreCase(Constants.OPEN_PATTERN)) {
                        PatternActivity.eraseResultBitmap = EraseActivity.resultBitmap;
                        this.setResult(-1);
                        this.finish();
                    } else if (this.openTarget.equalsIgnoreCase(Constants.OPEN_PORTRAIT)) {
                        ArtActivity.resultBitmap = EraseActivity.resultBitmap;
                        this.setResult(-1);
                        this.finish();
                    }

                } catch (final OutOfMemoryError error) {
                    // Only OutOfMemoryError is caught; the user gets a toast and stays on the
                    // screen, and resultBitmap may hold a partial stage.
                    error.printStackTrace();
                    Toast.makeText(this, getResources().getString(R.string.Something_went_wrong), Toast.LENGTH_LONG).show();
                }
            } else {
                // No setResult call here, so the caller receives the default RESULT_CANCELED.
                this.finish();
            }
        } else {
            this.onBackPressed();
        }
        return true;
    }
}
