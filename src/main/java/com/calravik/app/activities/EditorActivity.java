/*
 * Runs the main photo editing screen. It loads an image into a PhotoEditorView, shows a horizontal
 * tool strip, and switches between a base state and text, sticker and paint states, tracked in the
 * mode field. Tools that have their own screen get the current bitmap through the static
 * AvatarCache.cachedBitmap and open a separate activity with request code 900. onActivityResult
 * reads the edited bitmap back from that same field when the result carries "done". Back presses
 * switch on currentTool and the save menu item switches on mode. Both close the active panel,
 * bring back the tool strip and return to the base state. Users without premium get banner,
 * interstitial and rewarded ads from the provider named by CalraVik.adProvider.
 */
package com.calravik.app.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdCallback;
import app.ads.RewardDialog;
import app.adapters.ColorAdapter;
import app.adapters.ContentAdapter;
import app.adapters.ColorValue;
import app.adapters.OptionAdapter;
import app.adapters.ResultCallback;
import app.adapters.ToolSelectionListener;
import app.adapters.ToolsAdapter;
import app.editor.AdHelper;
import app.editor.KeyboardPopup;
import app.listeners.ActivityHost;
import app.listeners.BaseThemedActivity;
import app.listeners.BitmapTarget;
import app.listeners.DialogDismissListener2;
import app.listeners.EditorAdListener;
import app.listeners.EditorCallback;
import app.listeners.EditorCallbacks;
import app.listeners.EditorDialogClickListener;
import app.listeners.EditorLayoutRunnable;
import app.listeners.EditorSeekBarListener;
import app.listeners.EditorToolbarListener;
import app.listeners.ExportFormatListener;
import app.listeners.ImageTask;
import app.listeners.ZoomTouchListener;

import app.text.TextEditorFragment;

import com.google.android.gms.internal.ads.rp0;
import com.google.android.gms.internal.ads.PaintStateBuilder;
import com.google.android.material.tabs.TabLayout;
import com.calravik.app.Editor.PhotoEditorView;
import com.calravik.app.CalraVik;
import com.calravik.app.R;
import com.calravik.app.constants.Config;
import com.calravik.app.constants.Constants;
import com.calravik.app.loading.LoadingView;
import com.calravik.app.model.RingModel;
import com.calravik.app.tools.OptionTool;
import com.calravik.app.tools.iType;
import com.calravik.app.views.ZoomLayout;

import app.editor.PaintState;

import cache.AvatarCache;

import sticker.StickerIcon;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import app.drawing.DrawView;

import actions.StickerActionHandler;
import actions.StickerActionListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;

/**
 * The activity is itself the callback for color picks (onResult), tool picks (onToolSelected) and
 * rewarded ads (watchAd). That is why adapters and ad helpers are built with this instance as a
 * listener argument.
 */
@SuppressLint("StaticFieldLeak")
public class EditorActivity extends BaseThemedActivity implements ResultCallback, ToolSelectionListener, AdCallback, ActivityHost {
    public static final int DEFAULT_MODE = 0;

    // 1 = main tools, 2 = text, 3 = stickers, 4 = paint
    public int mode = 1;

    /**
     * Holds the last tool picked in onToolSelected. onBackPressed switches on it to decide which
     * panel to close, and each close path that finishes a tool sets it back to NONE.
     */
    public iType currentTool = iType.NONE;

    /**
     * applyZoomConstraints pins the zoom layout's bottom to guideline in the base and text states.
     * The DRAW branch of onToolSelected uses paintGuideline instead so the image sits above the
     * paint panel.
     */
    public Guideline guideline;
    public Guideline paintGuideline;

    /**
     * Both are loaded in onCreate before its first slideDown call. slideUp and slideDown replay
     * these two shared instances on whatever view they are given.
     */
    public Animation slideDownAnimation;
    public Animation slideUpAnimation;
    public TextView stickersLabel;

    public TextView addTextButton;
    public ImageView addStickerButton;
    /**
     * toolsRecycler is the main tool strip, subToolsRecycler is the Effect row opened by E_TOOLS,
     * colorRecycler holds brush colors, optionsRecycler holds paint options and eStickersRecycler
     * shows the first stickerIconModel entry.
     */
    public RecyclerView toolsRecycler;
    public RecyclerView subToolsRecycler;
    public RecyclerView colorRecycler;
    public RecyclerView optionsRecycler;
    public RecyclerView eStickersRecycler;

    /**
     * paintPanel is shown in mode 4 and textPanel in mode 2. stickerPanel and stickersPanel are
     * both used in mode 3. rootView is the ConstraintLayout whose constraints are rewritten when
     * entering and leaving paint mode.
     */
    public LinearLayout paintPanel;
    public RelativeLayout textPanel;
    public RelativeLayout stickerPanel;
    public ConstraintLayout stickersPanel, rootView;

    /**
     * onCreate gives each bar an EditorSeekBarListener variant: 0 for opacity, 1 for size and 2
     * for sticker. The sticker bar starts hidden.
     */
    public SeekBar sizeSeekBar, opacitySeekBar, stickerSeekBar;

    public LoadingView loadingView;
    /**
     * Built in onCreate from a PaintStateBuilder over photoEditor. Its drawView is cast to
     * DrawView wherever brush color or draw mode changes. Drawing is switched off at startup and
     * on only by the DRAW tool.
     */
    public PaintState drawController;

    public PhotoEditorView photoEditor;
    public ZoomLayout zoomLayout;

    public RecyclerView stickerRecycler;
    /**
     * stickerModel is parsed from stickers.json and stickerIconModel from stIcon.json. Both stay
     * null if reading or parsing throws in onCreate.
     */
    public RingModel stickerModel = null;
    public RingModel stickerIconModel = null;

    /**
     * Read from the "iap_pref" preferences key "product". Together with Constants.isSubactive and
     * the premiumPurchase preference, it turns off ads, skips the interstitial in
     * showInterstitialAd and swaps the pro badges in the save dialog.
     */
    public boolean isPremium;
    public boolean isLoaded = false;
    /**
     * Set from the "booleanServiceCollage" intent extra. It picks the collage variant of the tool
     * adapter. It also makes save in mode 1 hand the bitmap back to the caller instead of opening
     * the export dialog.
     */
    public boolean isCollage;
    /**
     * Created in onCreate and passed to both RewardDialog load calls in watchAd.
     */
    public RewardDialog adsHelper;

    public Bitmap pendingBitmap = null;
    public String pendingPath;
    public int pendingMode;

    /**
     * The save dialog overwrites this with the text of its format label each time it opens.
     * ExportFormatListener gets this activity when the format tab changes.
     */
    public String saveFormat = "png";

    /**
     * Static. The loop checks every index of stickerModel's data but acts only when the index
     * equals i, so the net effect is to put a ContentAdapter for category i into stickerRecycler.
     * For example, with 5 categories and i = 2, only trackNo 2 builds an adapter; with i = 7 or i
     * = -1, nothing changes. stickerModel must be non-null.
     */
    public static void setStickerAdapter(EditorActivity editorActivity, int i) {

        for (int trackNo = 0; trackNo < editorActivity.stickerModel.getData().size(); trackNo++) {
            if (trackNo == i) {

                ContentAdapter imageAdapter = new ContentAdapter(editorActivity,
                        editorActivity.stickerModel.getData().get(i),
                        new rp0(editorActivity, trackNo, 21), 4);

                editorActivity.stickerRecycler.setAdapter(imageAdapter);
            }
        }
    }

    /**
     * Puts paint settings back to their defaults before paint mode starts. It installs a fresh
     * ColorAdapter with this activity as its result callback, selects index 0, sets opacity to 100
     * and size to 20, sets draw mode 1 and turns drawing on. Scrolling to 0 first makes the new
     * list start at its first color.
     */
    public final void resetColorSettings() {
        colorRecycler.scrollToPosition(0);
        colorRecycler.setAdapter(new ColorAdapter(this,false, this));
        ColorAdapter colorAdapter = (ColorAdapter) colorRecycler.getAdapter();

        // The cast of getAdapter() can give null, so the selection is set only when an adapter is
        // present.
        if (colorAdapter != null) {
            colorAdapter.selected = 0;
        }

        opacitySeekBar.setProgress(100);

        ((DrawView) drawController.drawView).setDrawMode(1);
        drawController.setDrawingEnabled(true);
        sizeSeekBar.setProgress(20);
    }

    /**
     * Sends the given file path to ShareActivity as the "path" extra.
     */
    public final void openShareScreen(String str) {
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("path", str);
        startActivity(intent);
    }

    /**
     * 0 is View.VISIBLE and 8 is View.GONE, so a hidden loader takes no layout space.
     */
    public final void setLoadingVisible(boolean z) {
        if (z) {
            loadingView.setVisibility(0);
        } else {
            loadingView.setVisibility(8);
        }
    }

    // Pins the zoom layout above the main guideline
    public final void applyZoomConstraints() {
        // Cloning the root first keeps every other constraint. ConstraintSet sides 1, 2, 3 and 4
        // are LEFT, RIGHT, TOP and BOTTOM. This links the zoom layout's left and right to the root
        // and its bottom to the top of guideline, which undoes the paintGuideline anchor set by
        // the DRAW tool. Called when leaving text or paint mode through back.
        ConstraintSet constraintSetHolder = new ConstraintSet();
        constraintSetHolder.clone(rootView);
        constraintSetHolder.connect(zoomLayout.getId(), 1, rootView.getId(), 1);
        constraintSetHolder.connect(zoomLayout.getId(), 4, guideline.getId(), 3);
        constraintSetHolder.connect(zoomLayout.getId(), 2, rootView.getId(), 2);
        constraintSetHolder.applyTo(rootView);
    }

    /**
     * With a subscription or premium, ImageTask variant 1 runs at once and no ad is shown.
     * Otherwise "meta" loads a Facebook interstitial with two EditorAdListener instances and
     * "admob" loads an AdMob interstitial. Any other provider value does nothing here.
     */
    public final void showInterstitialAd() {
        if (Constants.isSubactive || this.isPremium) new ImageTask(this, 1).execute(new Void[0]);
        else {
            String adProvider = CalraVik.adProvider;
            // getClass() on a null provider throws NullPointerException before the string
            // comparisons run.
            adProvider.getClass();
            if (!adProvider.equals("meta")) {
                if (adProvider.equals("admob"))
                    AdHelper.loadInterstitialAd(this, new EditorCallbacks(this));
            } else
                AdHelper.loadFacebookInterstitial(this,
                        new EditorAdListener(this),
                        new EditorAdListener(this));
        }

    }

    /**
     * Stores the current bitmap in AvatarCache.cachedBitmap, then maps the index to one tool
     * activity; most also get a Constants.OPEN extra. The indexes match the calls in
     * onToolSelected, so SKETCH leads to index 14, which opens SketchActivity with OPEN_SKETCH.
     * The activity starts with request code 900, and the edited image comes back through the same
     * static field in onActivityResult.
     */
    public final void openToolActivity(int toolIndex) {
        Intent toolIntent;

        Bitmap currentBitmap = photoEditor.getCurrentBitmap();
        AvatarCache.cachedBitmap = currentBitmap;
        toolIntent = null;
        switch (toolIndex) {
            case 0:
                toolIntent = new Intent(this, CropperActivity.class);
                toolIntent.putExtra(Constants.OPEN, Constants.OPEN_CROP);
                break;
            case 1:
                toolIntent = new Intent(this, FilterActivity.class);
                toolIntent.putExtra(Constants.OPEN, Constants.OPEN_FILTER);
                break;
            case 2:
                toolIntent = new Intent(this, AdjustActivity.class);
                break;
            case 3:
                toolIntent = new Intent(this, DessyActivity.class);
                break;
            case 4:
                toolIntent = new Intent(this, HSLActivity.class);
                break;
            case 5:
                toolIntent = new Intent(this, ExposureActivity.class);
                toolIntent.putExtra(Constants.OPEN, Constants.OPEN_FILTER);
                break;
            case 6:
                toolIntent = new Intent(this, BlurActivity.class);
                toolIntent.putExtra(Constants.OPEN, Constants.OPEN_BLUR);
                break;
            case 7:
                toolIntent = new Intent(this, RatioActivity.class);
                toolIntent.putExtra(Constants.OPEN, Constants.OPEN_RATIO);
                break;
            case 8:
                toolIntent = new Intent(this, BodyActivity.class);
                toolIntent.putExtra(Constants.OPEN, Constants.OPEN_CROP);
                break;
            case 9:
                toolIntent = new Intent(this, MirrorActivity.class);
                toolIntent.putExtra(Constants.OPEN, Constants.OPEN_MIRROR);
                break;
            case 10:
                toolIntent = new Intent(this, SquareActivity.class);
                break;
            case 11:
                toolIntent = new Intent(this, DripActivity.class);
                toolIntent.putExtra(Constants.OPEN, Constants.OPEN_DRIP);
                break;
            case 12:
                toolIntent = new Intent(this, OverlayActivity.class);
                toolIntent.putExtra(Constants.OPEN, Constants.OPEN_FILTER);
                break;
            case 13:
                toolIntent = new Intent(this, NeonActivity.class);
                toolIntent.putExtra(Constants.OPEN, Constants.OPEN_NEON);
                break;
            case 14:
                toolIntent = new Intent(this, SketchActivity.class);
                toolIntent.putExtra(Constants.OPEN, Constants.OPEN_SKETCH);
                break;
            case 15:
                toolIntent = new Intent(this, GlitchActivity.class);
                toolIntent.putExtra(Constants.OPEN, Constants.OPEN_FILTER);
                break;
            case 16:
                toolIntent = new Intent(this, MotionActivity.class);
                break;
            case 17:
                toolIntent = new Intent(this, BackdropActivity.class);
                toolIntent.putExtra(Constants.OPEN, Constants.OPEN_BG);
                break;
            case 18:
                toolIntent = new Intent(this, ColorActivity.class);
                toolIntent.putExtra(Constants.OPEN, Constants.OPEN_PAINT);
                break;
            case 19:
                toolIntent = new Intent(this, SilhoutteActivity.class);
                toolIntent.putExtra(Constants.OPEN, Constants.OPEN_BLUR);
                break;
            case 20:
                toolIntent = new Intent(this, FrameActivity.class);
                toolIntent.putExtra(Constants.OPEN, Constants.OPEN_FRAME);
                break;
            case 21:
                toolIntent = new Intent(this, ProfileActivity.class);
                toolIntent.putExtra(Constants.OPEN, Constants.OPEN_FRAME);
                break;
            case 22:
                toolIntent = new Intent(this, PixActivity.class);
                toolIntent.putExtra(Constants.OPEN, Constants.OPEN_PIX);
                break;
            case 23:
                toolIntent = new Intent(this, MosaicActivity.class);
                toolIntent.putExtra(Constants.OPEN, Constants.OPEN_MOSAIC);
                break;
            case 24:
                // The cutout tool also gets the bitmap through EraseActivity.previewBitmap, in
                // addition to the shared cache.
                EraseActivity.previewBitmap = currentBitmap;
                toolIntent = new Intent(this, EraseActivity.class);
                toolIntent.putExtra(Constants.OPEN, Constants.OPEN_CUTOUT);
                break;
            case 25:
                toolIntent = new Intent(this, PatternActivity.class);
                toolIntent.putExtra(Constants.OPEN, Constants.OPEN_PATTERN);
                break;
            case 26:
                toolIntent = new Intent(this, ArtActivity.class);
                toolIntent.putExtra(Constants.OPEN, Constants.OPEN_MIRROR);
                break;
            case 27:
                toolIntent = new Intent(this, SkyActivity.class);
                toolIntent.putExtra(Constants.OPEN, Constants.OPEN_BLUR);
                break;
    }
                toolIntent.putExtra("iFrom", false);
    // 900: tool result, handled in onActivityResult
    startActivityForResult(toolIntent, 900);
                // Replaces the default transition for this launch with the enter and exit
                // animations. It has to follow the start call to take effect.
                overridePendingTransition(R.anim.enter, R.anim.exit);


        // Closes the Effect row if it is open, so it is not still showing when the user returns
        // from the tool.
        if (subToolsRecycler.getVisibility()==View.VISIBLE) {
            slideDown(subToolsRecycler);
        }
    }

    /**
     * Posts EditorLayoutRunnable variant 0 on the editor view. It runs on the UI thread no sooner
     * than 300 ms later, after the panel changes made by the caller.
     */
    public final void refreshEditor() {
        this.photoEditor.postDelayed(new EditorLayoutRunnable(this, 0),300);
    }

    /**
     * Receives colors picked in the ColorAdapter that resetColorSettings installs. The null check
     * skips the update when the paint controller has no drawing view.
     */
    @Override
    public final void onResult(ColorValue result) {
        int color = result.color;
        DrawView drawView = (DrawView) this.drawController.drawView;
        if (drawView != null) {
            drawView.setBrushColor(color);
        }
    }



    /**
     * Every tool that opens its own screen just calls openToolActivity. E_TOOLS opens the Effect
     * row, and TEXT, STICKER and DRAW change mode and panels on this screen. Whatever the tool,
     * the handling sticker is cleared at the end so no sticker stays selected across tool
     * switches.
     */
    @Override
    public final void onToolSelected(iType toolType) {

        this.currentTool = toolType;
        switch (toolType) {
            case CROP:
                openToolActivity(0);
                break;
            case ADJUST:
                openToolActivity(2);
                break;
            case DESSY:
                openToolActivity(3);
                break;
            case HSL:
                openToolActivity(4);
                break;
            case FILTER:
                openToolActivity(1);
                break;
            case EXPOSURE:
                openToolActivity(5);
                break;
            case BLUR:
                openToolActivity(6);
                break;
            case RATIO:
                openToolActivity(7);
                break;
            case BODY:
                openToolActivity(8);
                break;
            case MIRROR:
                openToolActivity(9);
                break;
            case SQUARE:
                openToolActivity(10);
                break;
            case DRIP:
                openToolActivity(11);
                break;
            case EFFECT:
                openToolActivity(12);
                break;
            case NEON:
                openToolActivity(13);
                break;
            case SKETCH:
                openToolActivity(14);
                break;
            case GLITCH:
                openToolActivity(15);
                break;
            case MOTION:
                openToolActivity(16);
                break;
            case BG_CHANGE:
                openToolActivity(17);
                break;
            case SPLASH:
                openToolActivity(18);
                break;
            case SILHOUETTE:
                openToolActivity(19);
                break;
            // Each time the Effect row opens it gets a new ToolsAdapter, with this activity as the
            // listener for its picks.
            case E_TOOLS:
                slideUp(subToolsRecycler);
                subToolsRecycler.setAdapter(new ToolsAdapter((android.content.Context) this, this));

                break;
            case FRAME:
                openToolActivity(20);
                break;
            case PROFILE:
                openToolActivity(21);
                break;
            case PIXLAB:
                openToolActivity(22);
                break;
            case MOSAIC:
                openToolActivity(23);
                break;
            case CUTOUT:
                openToolActivity(24);
                break;
            case PATTERN:
                openToolActivity(25);
                break;
            case ART:
                openToolActivity(26);
                break;
            case SKY:
                openToolActivity(27);
                break;
            // Mode 2. This unlocks the editor view and opens the text editor fragment. Its
            // textListener is set to EditorCallback so entered text comes back here. The tool
            // strip and Effect row are hidden and the text panel is shown.
            case TEXT:
                this.mode = 2;
                this.photoEditor.setLocked(false);
                TextEditorFragment textEditor = TextEditorFragment.show(this);
                textEditor.textListener = new EditorCallback(this);
                slideDown(toolsRecycler);
                textPanel.setVisibility(0);
                subToolsRecycler.setVisibility(8);
                break;
            // Mode 3. The sticker panel is shown, the editor view is unlocked, both tool rows are
            // hidden and the sticker picker slides up.
            case STICKER:
                this.stickerPanel.setVisibility(0);

                refreshEditor();
                this.photoEditor.setLocked(false);
                slideDown(toolsRecycler);
                subToolsRecycler.setVisibility(8);
                slideUp(stickersPanel);
                this.mode = 3;
                break;
            // Mode 4. Paint settings are reset and the options row and paint panel are shown. The
            // zoom layout is then re-anchored with the same ConstraintSet steps as
            // applyZoomConstraints, but with its bottom on top of paintGuideline, so the image
            // sits above the paint panel.
            case DRAW:

                this.mode = 4;
                resetColorSettings();
                refreshEditor();
                optionsRecycler.setVisibility(0);
                subToolsRecycler.setVisibility(8);
                this.drawController.setDrawingEnabled(true);
                slideDown(toolsRecycler);
                slideUp(paintPanel);
                ConstraintSet constraintSetHolder = new ConstraintSet();
                constraintSetHolder.clone(rootView);
                constraintSetHolder.connect(zoomLayout.getId(), 1, rootView.getId(), 1);
                constraintSetHolder.connect(zoomLayout.getId(), 4, paintGuideline.getId(), 3);
                constraintSetHolder.connect(zoomLayout.getId(), 2, rootView.getId(), 2);
                constraintSetHolder.applyTo(rootView);
                ((DrawView) this.drawController.drawView).setDrawMode(1);
                break;
            default:
                break;
        }
        this.photoEditor.setHandlingSticker(null);

    }

    /**
     * Handles two request codes. 123 replaces the image with one picked from a content URI. 900
     * comes from openToolActivity and replaces the image only when the tool returned "done".
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 123) {
            // Cancelling the pick closes the editor because no image was loaded.
            if (resultCode == RESULT_OK) {

                try {
                    // The bitmap is decoded from the stream before the stream is closed. If
                    // opening or reading throws IOException, a toast is shown and the current
                    // image stays.
                    InputStream stream = getContentResolver().openInputStream(intent.getData());
                    Bitmap decodeBitmap = BitmapFactory.decodeStream(stream);
                    stream.close();
                    photoEditor.setImageSource(decodeBitmap);
                    refreshEditor();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, getResources().getString(R.string.Something_went_wrong), Toast.LENGTH_LONG).show();
                }
            } else {
                finish();
            }
        } else if (requestCode == 900 ) {
            // A missing result intent, or one whose "done" extra differs, leaves the image as it
            // was. A null cached bitmap is also ignored.
            if (intent != null) {
                String stringExtra = intent.getStringExtra("done");

            if ("done".equals(stringExtra)) {
                Bitmap bitmap = AvatarCache.cachedBitmap;
                if (bitmap != null) {
                    photoEditor.setImageSource(bitmap);
                    refreshEditor();
                }
            }
        }
        }

    }

    /**
     * The Effect row is closed first, whatever the tool. The sticker case takes two steps. If
     * stickers are placed and the add button is hidden, the first back hides the sticker panel and
     * shows the add button, leaving currentTool at STICKER. The second back then finds the button
     * visible, clears every sticker, locks the editor and resets currentTool to NONE. With no
     * stickers placed, one back does that reset.
     */
    @Override
    public final void onBackPressed()
    {

        if(subToolsRecycler.getVisibility()==View.VISIBLE) {
            slideDown(subToolsRecycler);
        }
        // If currentTool is null, back does nothing beyond closing the Effect row.
        if(currentTool != null)
        {
            try {
                switch (currentTool) {
                    case STICKER:
                        mode = 1;
                        slideUp(toolsRecycler);
                        slideDown(stickersPanel);

                        if (photoEditor.getStickers().size() > 0) {
                            if (addStickerButton.getVisibility() == View.VISIBLE) {
                                photoEditor.getStickers().clear();
                                addStickerButton.setVisibility(View.GONE);
                                photoEditor.setHandlingSticker(null);
                                stickerPanel.setVisibility(View.VISIBLE);
                                photoEditor.setLocked(true);
                                currentTool = iType.NONE;
                            } else {
                                stickerPanel.setVisibility(View.GONE);
                                addStickerButton.setVisibility(View.VISIBLE);
                            }
                        } else {
                            stickerPanel.setVisibility(View.VISIBLE);
                            addStickerButton.setVisibility(View.GONE);
                            photoEditor.setHandlingSticker(null);
                            photoEditor.setLocked(true);
                            currentTool = iType.NONE;
                        }

                        refreshEditor();
                        slideDown(stickerPanel);
                        break;
                    // These tool types ran in their own activity, so nothing on this screen needs
                    // undoing.
                    case CROP:
                    case FILTER:
                    case ADJUST:
                    case HSL:
                    case BLUR:
                    case BODY:
                    case MIRROR:
                    case SQUARE:
                    case DRIP:
                    case EFFECT:
                    case NEON:
                    case SKETCH:
                    case GLITCH:
                    case SPLASH:
                    case FRAME:
                    case MOSAIC:
                    case CUTOUT:
                    case PATTERN:
                    case ART:
                    case DESSY:
                    case EXPOSURE:
                    case RATIO:
                    case MOTION:
                    case BG_CHANGE:
                    case SILHOUETTE:
                    case PROFILE:
                    case PIXLAB:
                    case SKY:
                    // These states, including NONE, call Config.closed with this activity instead
                    // of the default back handling.
                    case NONE:


                        Config.closed(EditorActivity.this);
                        break;
                    // Back on the Effect row only closes the row, as done above.
                    case E_TOOLS:
                        currentTool = iType.NONE;
                        break;


                    // Leaving text mode clears the whole sticker list of the editor, not only text
                    // items. It then restores the tool strip, locks the editor and re-pins the
                    // zoom layout to the main guideline.
                    case TEXT:
                        if (!photoEditor.getStickers().isEmpty()) {
                            photoEditor.getStickers().clear();
                            photoEditor.setHandlingSticker(null);

                        }
                        mode = 1;
                        textPanel.setVisibility(View.GONE);
                        photoEditor.setHandlingSticker(null);
                        slideUp(toolsRecycler);
                        photoEditor.setLocked(true);
                        applyZoomConstraints();
                        currentTool = iType.NONE;
                        refreshEditor();
                        break;
                    // Drawing is turned off before finishDrawing is called, and the zoom layout
                    // goes back to the main guideline.
                    case DRAW:
                        mode = 1;
                        slideDown(paintPanel);
                        slideUp(toolsRecycler);
                        applyZoomConstraints();
                        drawController.setDrawingEnabled(false);
                        drawController.finishDrawing();
                        currentTool = iType.NONE;
                        refreshEditor();
                        break;
                    // Any tool value not listed above falls back to the platform's default back
                    // handling.
                    default:
                        super.onBackPressed();
                        break;

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
    }

        @Override
    public final void onCreate(Bundle bundle) {
        // Theme setup runs before super.onCreate and before the layout is inflated.
        applyTheme();

        super.onCreate(bundle);
        setContentView(R.layout.activity_editor);
            setupToolbar();

        getIntent().getStringExtra(Constants.OPEN);
        isCollage = getIntent().getBooleanExtra("booleanServiceCollage", false);

        B((Toolbar) findViewById(R.id.toolbar));
        A().z();
        A().w(true);
        A().x();


        // The loader starts visible and the editor view invisible while the image is still
        // loading.
        loadingView = (LoadingView) findViewById(R.id.iView);
        loadingView.setVisibility(View.VISIBLE);
        stickerPanel = (RelativeLayout) findViewById(R.id.wStickers);
        photoEditor = (PhotoEditorView) findViewById(R.id.pView);
        photoEditor.setVisibility(View.INVISIBLE);
        toolsRecycler = (RecyclerView) findViewById(R.id.recycler_view_tools);
        paintGuideline = (Guideline) findViewById(R.id.guidelinePaint);
        guideline = (Guideline) findViewById(R.id.guideline);
        stickersLabel = (TextView) findViewById(R.id.ivStickers);
        subToolsRecycler = (RecyclerView) findViewById(R.id.rlTools);


        Glide.with(this).load(R.drawable.iv_loading).into((ImageView) findViewById(R.id.ivGone));
        rootView = (ConstraintLayout) findViewById(R.id.rootView);
        stickersPanel = (ConstraintLayout) findViewById(R.id.cStickers);
        stickerSeekBar = (SeekBar) findViewById(R.id.sbSticker);
        stickerSeekBar.setVisibility(View.GONE);
        paintPanel = (LinearLayout) findViewById(R.id.cPaint);
        zoomLayout = (ZoomLayout) findViewById(R.id.iZoomLayout);
        // The zoom layout gets ZoomTouchListener variant 1. The editor view gets variant 0 further
        // down.
        zoomLayout.setOnTouchListener(new ZoomTouchListener(EditorActivity.this,1));
        sizeSeekBar = (SeekBar) findViewById(R.id.sbSize);
        opacitySeekBar = (SeekBar) findViewById(R.id.sbOpacity);
        opacitySeekBar.setOnSeekBarChangeListener(new EditorSeekBarListener(this,0));
        sizeSeekBar.setOnSeekBarChangeListener(new EditorSeekBarListener(EditorActivity.this,1));
        stickerSeekBar.setOnSeekBarChangeListener(new EditorSeekBarListener(EditorActivity.this,2));

        addStickerButton = (ImageView) findViewById(R.id.addSticker);
        addStickerButton.setVisibility(View.GONE);
        // The toolbar listeners are told apart by index: 0 for add sticker, 1 for add text, 2 for
        // undo and 3 for redo.
        addStickerButton.setOnClickListener(new EditorToolbarListener(EditorActivity.this,0));
        addTextButton = (TextView) findViewById(R.id.addText);
        textPanel = (RelativeLayout) findViewById(R.id.rlText);
        addTextButton.setOnClickListener(new EditorToolbarListener(EditorActivity.this,1));
        findViewById(R.id.iUndo).setOnClickListener(new EditorToolbarListener(EditorActivity.this,2));
        findViewById(R.id.iRedo).setOnClickListener(new EditorToolbarListener(EditorActivity.this,3));


        // Each handle icon gets a drawable, a position value, a name and an action object.
        // setIcons receives them in the order DELETE, SCALE, FLIP, EDIT, ROTATE, ALIGN.
        StickerIcon stickerIcon = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_outline_close), 0, "DELETE");
        stickerIcon.action = new StickerActionHandler(20, null);
        StickerIcon stickerIcon1 = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_outline_scale), 3, "SCALE");
        stickerIcon1.action = new StickerActionListener(22);
        StickerIcon stickerIcon2 = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_outline_flip), 1, "FLIP");
        stickerIcon2.action = new StickerActionHandler(21);
        StickerIcon stickerIcon3 = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_outline_rotate), 3, "ROTATE");
        stickerIcon3.action = new StickerActionListener(22);
        StickerIcon stickerIcon4 = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_outline_edit), 1, "EDIT");
        stickerIcon4.action = new StickerActionListener(21);
        StickerIcon stickerIcon5 = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_outline_center), 2, "ALIGN");
        stickerIcon5.action = new StickerActionListener(20);
        this.photoEditor.setIcons(Arrays.asList(stickerIcon, stickerIcon1, stickerIcon2, stickerIcon4, stickerIcon3, stickerIcon5));
        // The int 0xffffff has an alpha byte of zero, so the color draws fully transparent.
        this.photoEditor.setBackgroundColor(0xffffff);

        this.photoEditor.setLocked(false);
        PhotoEditorView editorView = this.photoEditor;
        // showBorder is a plain field, so postInvalidate is called to make the view redraw with
        // it.
        editorView.showBorder = true;
        editorView.postInvalidate();
        this.photoEditor.stickerListener = new EditorCallback(this);

        Point point = new Point();

        getWindowManager().getDefaultDisplay().getSize(point);
        stickerRecycler = (RecyclerView) findViewById(R.id.rvSticker);
        stickerRecycler.setHasFixedSize(true);
        // The sticker picker is a fixed-size grid with four columns.
        stickerRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        // If reading or parsing either JSON asset fails, the error is printed and the model fields
        // stay null.
        try
        {
            stickerModel = new Gson().fromJson(Config.iResource(this, "stickers.json"), RingModel.class);
            stickerIconModel = new Gson().fromJson(Config.iResource(this, "stIcon.json"), RingModel.class);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        Log.e("EditorActivity", "onCreate: iClicked "+stickerModel.getData());
        Log.e("EditorActivity", "onCreate: iClicked "+stickerIconModel.getData());

        eStickersRecycler = (RecyclerView) findViewById(R.id.eStickers);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL. The row shows the data of the first
        // stickerIconModel entry, and its picks go to EditorCallbacks.
        eStickersRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
        OptionAdapter imageAdapter = new OptionAdapter(this,stickerIconModel.getData().get(0), new EditorCallbacks(this));
        eStickersRecycler.setAdapter(imageAdapter);

        slideDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        this.isPremium = getSharedPreferences("iap_pref",0).getBoolean("product", false);
        FrameLayout editorBannerAdView = (FrameLayout) findViewById(R.id.iBanner);

        // A banner loads only when the subscription flag, the "product" preference and the
        // premiumPurchase preference are all false. For "admob" the ad SDK is initialized before
        // the banner loads. For "meta" a Facebook banner loads. Any other provider leaves the
        // frame neither hidden nor filled.
        if(!Constants.isSubactive && !this.isPremium)
        {
            if(!Constants.shaPrefrence.getBoolean(Constants.premiumPurchase, false)){
                String adProvider = CalraVik.adProvider;
                adProvider.getClass();
                if (!adProvider.equals("meta")) {
                    if (adProvider.equals("admob")) {

                        AdHelper.initializeAds(EditorActivity.this);
                        AdHelper.loadBannerAd(editorBannerAdView, EditorActivity.this);
                    }
                } else {
                    AdHelper.loadFacebookBanner(editorBannerAdView, EditorActivity.this);
                }
            }else {
                Log.e("EditorActivity", "onCreate: PremiumPurchaseDOneCloseAds - banner");
                editorBannerAdView.setVisibility(View.GONE);
            }
        }
        else
        {
            editorBannerAdView.setVisibility(View.GONE);
        }


        this.adsHelper = new RewardDialog(this, this);
        this.mode=1;

        // Both branches lay the tool strip out horizontally. Only the adapter differs: the collage
        // flow uses the ToolsAdapter(this, 0) variant.
        if(isCollage){


            toolsRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
            toolsRecycler.setAdapter(new ToolsAdapter(this, 0));
            toolsRecycler.setHasFixedSize(true);
        }
        else {
            toolsRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
            toolsRecycler.setAdapter(new ToolsAdapter(this));
            toolsRecycler.setHasFixedSize(true);
        }
        // pinchScale is set on the builder before the PaintState is built from it.
        PaintStateBuilder drawBuilder = new PaintStateBuilder(EditorActivity.this, photoEditor);
        drawBuilder.pinchScale = true;
        this.drawController = new PaintState(drawBuilder);

        photoEditor.setOnTouchListener(new ZoomTouchListener(EditorActivity.this,0));


        if(subToolsRecycler.getVisibility()==View.VISIBLE) {
            slideDown(subToolsRecycler);
        }
        AvatarCache.init(0, getApplicationContext());
        new KeyboardPopup(EditorActivity.this);
        colorRecycler = (RecyclerView) findViewById(R.id.rvColor);
        colorRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));

        // Drawing stays off until the DRAW tool turns it on.
        this.drawController.setDrawingEnabled(false);

        BaseBundle extras = getIntent().getExtras();
        if (extras == null || extras.getString("KEY_DATA_RESULT") == null) {
            if (extras != null && "done".equals(extras.getString("done")) && AvatarCache.cachedBitmap != null)
            {
                new ImageTask(this, 0).execute(AvatarCache.cachedBitmap);
            }
        } else {
            RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap().load("file:///" + extras.getString("KEY_DATA_RESULT"));
            requestBuilder.into(new BitmapTarget(3,this));
        }




        optionsRecycler = (RecyclerView) findViewById(R.id.rvOptions);
        optionsRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
        optionsRecycler.setHasFixedSize(true);

        // Config.eTool builds the paint option list from the paintIcon and paintTitle resource
        // arrays. The adapter sends picks to EditorCallback.
        List<OptionTool> options = Config.eTool(this,R.array.paintIcon, R.array.paintTitle);

        OptionAdapter optionAdapter = new OptionAdapter(this, options, new EditorCallback(this));
        optionsRecycler.setAdapter(optionAdapter);

    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated save menu show.
        getMenuInflater().inflate(R.menu.menu_saved, menu);
        return true;
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar home button calls onBackPressed, so it closes panels exactly like the
        // hardware back key.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (menuItem.getItemId() == R.id.mSave) {
                // Save depends on mode. 1 exports or returns to the collage, 2 ends text mode, 3
                // ends sticker mode and 4 ends paint mode. Any other value does nothing, but the
                // item is still reported as handled.
                int i = this.mode;
                if (i == 1) {
                    // In the collage flow the bitmap goes back through AvatarCache.cachedBitmap.
                    // The intent only carries the "done" extra as the result; nothing is started,
                    // and the activity finishes.
                    if (isCollage) {
                        if (photoEditor.getCurrentBitmap() != null) {
                            AvatarCache.cachedBitmap = photoEditor.getCurrentBitmap();
                        }
                        Intent intent = new Intent(EditorActivity.this, CollageActivity.class);
                        intent.putExtra("done", "done");
                        EditorActivity.this.setResult(RESULT_OK, intent);
                        finish();

                    }else {
                        // Feature 1 is FEATURE_NO_TITLE. The dialog cannot be dismissed by back or
                        // an outside tap and has a transparent background. It is sized
                        // MATCH_PARENT (-1) wide and WRAP_CONTENT (-2) high, and gravity 80
                        // (Gravity.BOTTOM) places it at the bottom of the screen.
                        Dialog dialog = new Dialog(this, R.style.Theme_Dialog);
                        dialog.requestWindowFeature(1);
                        dialog.setCancelable(false);
                        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
                        Window window = dialog.getWindow();
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        window.setLayout(-1, -2);
                        attributes.gravity = 80;
                        window.setAttributes(attributes);
                        dialog.setContentView(R.layout.dialog_saved);

                        TextView formattedValueTextView = (TextView) dialog.findViewById(R.id.tvFormat);

                        // The label and saveFormat both start from the png string resource each
                        // time the dialog opens.
                        formattedValueTextView.setText(getResources().getString(R.string.png));
                        saveFormat = formattedValueTextView.getText().toString();


                        // Three tabs are added in the order png, jpeg, webp. ExportFormatListener
                        // updates the format label when a tab is picked.
                        TabLayout tabLayout = ((TabLayout) dialog.findViewById(R.id.tSave));
                        TabLayout.Tab customTab = tabLayout.newTab();

                        customTab.setText(getResources().getString(R.string.png));
                        tabLayout.addTab(customTab);

                        TabLayout.Tab customTab1 = tabLayout.newTab();
                        customTab1.setText(getResources().getString(R.string.jpeg));
                        tabLayout.addTab(customTab1);

                        TabLayout.Tab customTab2 = tabLayout.newTab();
                        customTab2.setText(getResources().getString(R.string.webp));
                        tabLayout.addTab(customTab2);


                        tabLayout.addOnTabSelectedListener(new ExportFormatListener(this, formattedValueTextView, this, 1));
                        int currentWidth = photoEditor.getCurrentBitmap().getWidth();
                        int currentHeight = photoEditor.getCurrentBitmap().getHeight();

                        TextView width0 = (TextView) dialog.findViewById(R.id.tvWidth0);
                        TextView height0 = (TextView) dialog.findViewById(R.id.tvHeight0);
                        TextView width1 = (TextView) dialog.findViewById(R.id.tvWidth1);
                        TextView height1 = (TextView) dialog.findViewById(R.id.tvHeight1);
                        TextView width2 = (TextView) dialog.findViewById(R.id.tvWidth2);
                        TextView height2 = (TextView) dialog.findViewById(R.id.tvHeight2);
                        TextView width3 = (TextView) dialog.findViewById(R.id.tvWidth3);
                        TextView height3 = (TextView) dialog.findViewById(R.id.tvHeight3);


                        // Each height is derived from its width through the aspect ratio. For a
                        // 1000x800 image the ratio is 1.25, which gives 500x400, 1000x800,
                        // 1700x1360 and 2400x1920. Casts truncate, so a 1001-wide image gives 1001
                        // - 500 = 501 for the small width.
                        float imageFactor = (float) currentWidth/ (float) currentHeight;


                        // Offered sizes: half, original, +70% and +140% of the width
                        int smallWidth = currentWidth - (int) (0.5 * currentWidth);
                        width0.setText(""+smallWidth);
                        height0.setText(""+((int) (smallWidth / imageFactor)));

                        width1.setText(""+(currentWidth));

                        height1.setText(""+((int) (currentWidth / imageFactor)));

                        // Users with a subscription, premium or the premiumPurchase preference see
                        // arrow icons on both pro badges. Everyone else sees the pro image.
                        if (Constants.isSubactive || this.isPremium) {
                            ((ImageView) dialog.findViewById(R.id.ivPro1)).setImageResource(R.drawable.ic_arrow);
                            ((ImageView) dialog.findViewById(R.id.ivPro2)).setImageResource(R.drawable.ic_arrow);

                        } else {
                            if(Constants.shaPrefrence.getBoolean(Constants.premiumPurchase, false)){
                                ((ImageView) dialog.findViewById(R.id.ivPro1)).setImageResource(R.drawable.ic_arrow);
                                ((ImageView) dialog.findViewById(R.id.ivPro2)).setImageResource(R.drawable.ic_arrow);
                            }else {
                                ((ImageView) dialog.findViewById(R.id.ivPro1)).setImageResource(R.drawable.img_pro);
                                ((ImageView) dialog.findViewById(R.id.ivPro2)).setImageResource(R.drawable.img_pro);
                            }

                        }


                        // Each size row's listener gets the TextViews holding its width and
                        // height, the dialog, and its index from 0 to 3.
                        dialog.findViewById(R.id.iResult1).setOnClickListener(new EditorDialogClickListener(this, width0, height0, dialog, 0));
                        dialog.findViewById(R.id.iResult2).setOnClickListener(new EditorDialogClickListener(this, width1, height1, dialog, 1));


                        int largeWidth = currentWidth + (int) (0.7 * currentWidth);
                        width2.setText(""+largeWidth);

                        height2.setText(""+((int) (largeWidth / imageFactor)));

                        int largestWidth = currentWidth + (int) (currentWidth * 1.4);
                        width3.setText(""+largestWidth);

                        height3.setText(""+((int) (largestWidth / imageFactor)));

                        dialog.findViewById(R.id.iResultPro1).setOnClickListener(new EditorDialogClickListener(this, width2, height2, dialog, 2));
                        dialog.findViewById(R.id.iResultPro2).setOnClickListener(new EditorDialogClickListener(this, width3, height3, dialog, 3));

                        // The close button dismisses the dialog through DialogDismissListener2
                        // variant 1.
                        dialog.findViewById(R.id.sClose).setOnClickListener(new DialogDismissListener2(dialog, 1));

                        dialog.show();

                    }

                } else if (i == 2) {
                    // Ending text mode locks the editor and runs ImageTask variant 2 only when
                    // stickers exist. It then swaps the text panel for the tool strip.
                    this.mode = 1;


                        this.photoEditor.setHandlingSticker(null);
                        this.photoEditor.setLocked(true);
                        if (!this.photoEditor.getStickers().isEmpty()) {
                            new ImageTask(this, 2).execute(new Void[0]);
                        }
                        slideDown(this.textPanel);
                        slideUp(this.toolsRecycler);
                        refreshEditor();
                        currentTool = iType.NONE;



                }
                else if (i == 4) {
                    this.mode = 1;


                    // Save is handled on the UI thread, so runOnUiThread runs EditorLayoutRunnable
                    // variant 1 at once instead of queuing it.
                    runOnUiThread(new EditorLayoutRunnable(this, 1));
                    currentTool = iType.NONE;



                }
                else if (i == 3 ) {

                    // Ending sticker mode hides the add button and runs ImageTask variant 2 only
                    // when stickers exist. It closes both sticker panels and brings back the tool
                    // strip.
                    this.mode = 1;
                    this.photoEditor.setHandlingSticker(null);
                    this.photoEditor.setLocked(true);
                    this.addStickerButton.setVisibility(View.GONE);
                    if (!this.photoEditor.getStickers().isEmpty()) {
                        new ImageTask(this, 2).execute(new Void[0]);
                    }
                    refreshEditor();
                    slideDown(this.stickerPanel);
                    slideDown(stickersPanel);
                    slideUp(this.toolsRecycler);
                    currentTool = iType.NONE;

                }

                // The save item counts as handled in every mode, so the superclass never sees it.
                return true;
            }


        return super.onOptionsItemSelected(menuItem);
    }


        @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Visibility changes at once, then the shared animation is started on the same view. slideUp
     * mirrors this with VISIBLE and the slide-up animation.
     */
    public void slideDown(View view) {
        view.setVisibility(View.GONE);
        view.startAnimation(slideDownAnimation);
    }

    public void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        view.startAnimation(slideUpAnimation);
    }

    /**
     * Called through AdCallback. "admob" loads a rewarded ad with EditorCallback, and "meta" loads
     * a rewarded video with EditorCallbacks. Both get adsHelper. Any other provider does nothing,
     * and a null provider throws at getClass().
     */
    @Override
    public final void watchAd() {
        String str = CalraVik.adProvider;
        str.getClass();
        if (!str.equals("meta")) {
            if (str.equals("admob"))
            {
                RewardDialog rewardHelper = this.adsHelper;
                RewardDialog.loadRewardedAd(this, new EditorCallback(this), rewardHelper);
            }
        }
        else
        {
            RewardDialog rewardHelper2 = this.adsHelper;
            RewardDialog.loadRewardedVideo(this,  new EditorCallbacks(this), rewardHelper2);
        }

    }

}
