/*
 * Drives the collage screen. onCreate reads the photo paths and the premium flag, then parses the
 * background and sticker catalogues from assets. It wires the grid's sticker handles, the tool
 * lists, the option panels and the seek bars, then posts a fit to 1:1 and a load runnable to the
 * grid. Tool picks reach onToolSelected, which either opens one panel in the shared options area
 * or starts the picker, cropper or editor for the selected cell; onActivityResult passes the
 * returned bitmap to a CollageTask. Fields are public, and fields declared together share one
 * value, so a write through one name shows through the others.
 */
package com.calravik.app.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calravik.app.CalraVik;
import com.calravik.app.Editor.collage.CollageGridView;
import com.calravik.app.R;
import com.calravik.app.constants.Config;
import com.calravik.app.constants.Constants;
import com.calravik.app.model.Datum;
import com.calravik.app.model.RingModel;
import com.calravik.app.tools.iType;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import actions.StickerActionHandler;
import actions.StickerActionListener;
import adapters.CropAdapter;
import adapters.CropRatioCallback;
import app.adapters.CollageDragHost;
import app.adapters.CollagePanel;
import app.adapters.OptionAdapter;
import app.adapters.PhotoListAdapter;
import app.adapters.ToolSelectionListener;
import app.adapters.ToolsAdapter;
import app.ads.AdCallback;
import app.ads.RewardDialog;
import app.editor.AdHelper;
import app.editor.AspectRatio;
import app.listeners.ActivityHost;
import app.listeners.BaseThemedActivity;
import app.listeners.BitmapTarget;
import app.listeners.CollageAdCallbacks;
import app.listeners.CollageBackgroundTarget;
import app.listeners.CollageCallback;
import app.listeners.CollageCallbacks;
import app.listeners.CollageInfoClickListener;
import app.listeners.CollageMenuClickListener;
import app.listeners.CollageLoadRunnable;
import app.listeners.CollageSeekBarListener;
import app.listeners.CollageTarget;
import app.listeners.CollageTask;
import app.listeners.DialogDismissListener2;
import app.listeners.ExportFormatListener;
import app.listeners.ResizeClickListener;
import app.listeners.ToolSwitchMap;
import bitmap.BitmapLoader;
import cache.AvatarCache;
import collagecore.CollageItem;
import collagelayout.CollageLayoutModel;
import sticker.StickerIcon;

/**
 * The collage screen: the 2 to 9 photos Home passes in KEY_DATA_RESULT fill the cells of a
 * layout. Main tools: layout, border, ratio, background, text and sticker; a selected cell has
 * its own tools (edit, replace, flips, rotate, crop). Save exports the collage at one of four
 * sizes, the two larger for pro users.
 */
public class CollageActivity extends BaseThemedActivity implements CollageDragHost, ActivityHost,
        ToolSelectionListener, AdCallback, CropRatioCallback {
    /**
     * Child results are matched by value only for REQUEST_REPLACE; crop and edit results both fall
     * to the second branch of onActivityResult, which depends on the "done" extra instead.
     */
    private static final int REQUEST_CROP = 901;
    private static final int REQUEST_EDIT = 902;
    private static final int REQUEST_REPLACE = 903;

    // The one grid view, under the five names the files use.
    public CollageGridView collageView, gridView, photoEditor, stickerView, collagePanel;
    // The photos' paths, under both names the files use.
    public ArrayList<String> imagePaths, selectedImages;
    /**
     * Holds the first entry of BitmapLoader.layouts for the photo count, the same model installed
     * on the grid in onCreate.
     */
    public CollageItem collageLayout;
    // The "iap_pref" premium flag, under the three names the files use.
    public boolean isPremium, purchased, proUnlocked;
    public boolean isRewarded;
    // What a reward resumes: 1 a sticker, 2 a background, 3 an options panel (see ModeFactory).
    public int pendingAction;
    public String imageName;
    public int backgroundIndex;
    /**
     * pendingOption is written only when a panel tool opens the options area, and closeOptions
     * does not clear it; currentTool records every tool picked.
     */
    public iType pendingOption = iType.NONE;
    public iType currentTool = iType.NONE;
    public RewardDialog rewardedAd;
    // Background catalogue, and the sticker catalogue under its two names.
    public RingModel backgroundResponse, imageResponse, stickerModel;
    /**
     * Replaced in showSaveDialog by the text of R.string.png, so after the dialog opens it holds
     * that resource text.
     */
    public String saveFormat = "png";
    public String savedPath;
    public Bitmap resultBitmap;
    public SeekBar stickerSeekBar;
    public View bottomPanel, infoPanel, banner, firstTabView, secondTabView, thirdTabView;
    public View subMenuLayout, mainMenuLayout, backgroundLayout, optionsLayout, toolsLayout;
    public View stickerPanel, addStickerButton;
    private View layoutPanel, borderPanel, ratioPanel;
    private Animation slideDownAnimation, slideUpAnimation;

    /**
     * Loads background index of the catalogue: tiled on the third tab, blurred on the second,
     * plain on the first.
     */
    public static void loadBackground(CollageActivity activity, int index) {
        // Only the first group of the catalogue is used, and index picks an entry of its details;
        // the URL is the image host, a slash, the entry's image name and ".png".
        Datum datum = activity.backgroundResponse.getData().get(0);
        RequestBuilder<Bitmap> request = Glide.with(activity).asBitmap()
                .load(CalraVik.imageHostUrl + "/" + datum.getDetails().get(index).getImage() + ".png");
        // The tab is found by visibility, and the third tab is tested first, so it wins if both it
        // and the second are visible; otherwise the background target gets 1 for the blur tab and
        // 0 for the plain one.
        if (activity.thirdTabView.getVisibility() == View.VISIBLE) {
            request.into(new BitmapTarget(1, new CollageTarget(activity)));
        } else {
            request.into(new CollageBackgroundTarget(activity, activity.secondTabView.getVisibility() == View.VISIBLE ? 1 : 0));
        }
    }

    // Loads url as a sticker on the collage.
    public static void loadImage(CollageActivity activity, String url) {
        // Uses the same CollageTarget as the tiled background but wraps it in BitmapTarget mode 0
        // instead of 1.
        Glide.with(activity).asBitmap().load(url).into(new BitmapTarget(0, new CollageTarget(activity)));
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The theme is applied before super.onCreate and setContentView, so the inflated views
        // take it.
        applyTheme();
        super.onCreate(bundle);
        setContentView(R.layout.activity_collage);
        setupToolbar();
        // Both names refer to the one list object from the intent, so a change through either is
        // seen through the other.
        imagePaths = selectedImages = getIntent().getStringArrayListExtra("KEY_DATA_RESULT");
        // The flag defaults to false when the key is absent; mode 0 is Context.MODE_PRIVATE.
        isPremium = purchased = proUnlocked = getSharedPreferences("iap_pref", 0).getBoolean("product", false);
        slideDownAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        rewardedAd = new RewardDialog(this, this);
        try {
            // A read or parse failure is only printed, and the field keeps its previous value.
            backgroundResponse = new Gson().fromJson(Config.iResource(this, "collage_bg.json"), RingModel.class);
            imageResponse = stickerModel = new Gson().fromJson(Config.iResource(this, "collage_sticker.json"), RingModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // All five names point at the single view with id cGrid.
        collageView = gridView = photoEditor = stickerView = collagePanel = findViewById(R.id.cGrid);
        // Sticker handles as in the editor: delete, scale, flip, edit, rotate, centre.
        StickerIcon delete = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_outline_close), 0, "DELETE");
        delete.action = new StickerActionHandler(20, null);
        StickerIcon scale = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_outline_scale), 3, "SCALE");
        scale.action = new StickerActionListener(22);
        StickerIcon flip = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_outline_flip), 1, "FLIP");
        flip.action = new StickerActionHandler(21);
        StickerIcon rotate = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_outline_rotate), 3, "ROTATE");
        rotate.action = new StickerActionListener(22);
        StickerIcon edit = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_outline_edit), 1, "EDIT");
        edit.action = new StickerActionListener(21);
        StickerIcon align = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_outline_center), 2, "ALIGN");
        align.action = new StickerActionListener(20);
        collageView.setIcons(Arrays.asList(delete, scale, flip, edit, rotate, align));
        collageView.setLocked(false);
        collageView.showBorder = true;
        collageView.stickerListener = new CollageCallback(this);

        banner = findViewById(R.id.iBanner);
        // The banner loads only when there is no active subscription, isPremium is false and the
        // stored premium purchase is false; a provider other than "meta" or "admob" loads nothing
        // and leaves the frame as laid out.
        if (!Constants.isSubactive && !isPremium && !Constants.shaPrefrence.getBoolean(Constants.premiumPurchase, false)) {
            if (CalraVik.adProvider.equals("meta")) {
                AdHelper.loadFacebookBanner((FrameLayout) banner, this);
            } else if (CalraVik.adProvider.equals("admob")) {
                // The AdMob path initialises ads before loading the banner; the Meta path makes no
                // separate init call here.
                AdHelper.initializeAds(this);
                AdHelper.loadBannerAd((FrameLayout) banner, this);
            }
        } else {
            banner.setVisibility(View.GONE);
        }

        bottomPanel = findViewById(R.id.iBottom);
        infoPanel = findViewById(R.id.iInfo);
        mainMenuLayout = findViewById(R.id.iMenu);
        subMenuLayout = findViewById(R.id.iSubMenu);
        optionsLayout = findViewById(R.id.iOptions);
        // The main tool list is kept as toolsLayout so closeOptions can show it again; the cell
        // tool list on rvCell is not kept.
        toolsLayout = setupList(R.id.rvTools, new ToolsAdapter(this, (Context) this));
        setupList(R.id.rvCell, new ToolsAdapter(this, this, 0));
        // The layouts for this many photos; the first is installed and the photos load into it.
        List<CollageLayoutModel> layouts = BitmapLoader.layouts(imagePaths.size());
        collageLayout = layouts.get(0);
        collageView.setLayoutModel(layouts.get(0));
        // The panel gets the whole layout list for this photo count, not only the installed first
        // entry.
        layoutPanel = setupList(R.id.rvLayout, new CollagePanel(this, layouts));
        borderPanel = findViewById(R.id.iBorder);
        // ratioPanel is the rvRatio list itself, so showOptions toggles the list directly; the
        // adapter's callback is this activity, so a picked ratio arrives in applyCropRatio.
        ratioPanel = findViewById(R.id.rvRatio);
        CropAdapter cropAdapter = new CropAdapter(this, 0);
        cropAdapter.callback = this;
        setupList(R.id.rvRatio, cropAdapter);
        backgroundLayout = findViewById(R.id.iBackground);
        // The tab strip uses CollageCallbacks, while the three content lists use CollageCallback,
        // and all three are built from the same first catalogue group; they differ only in which
        // one is visible when loadBackground checks.
        setupList(R.id.rvBgTabs, new OptionAdapter(this, Config.eTool(this, R.array.collageBgIcon, R.array.collageBgTitle), new CollageCallbacks(this)));
        firstTabView = setupList(R.id.rvBgImage, new OptionAdapter(this, backgroundResponse.getData().get(0), new CollageCallback(this)));
        secondTabView = setupList(R.id.rvBgBlur, new OptionAdapter(this, backgroundResponse.getData().get(0), new CollageCallback(this)));
        thirdTabView = setupList(R.id.rvBgPattern, new OptionAdapter(this, backgroundResponse.getData().get(0), new CollageCallback(this)));
        stickerPanel = findViewById(R.id.wStickers);
        RecyclerView stickers = findViewById(R.id.rvSticker);
        // Stickers are laid out four to a row, unlike the horizontal lists that setupList builds.
        stickers.setLayoutManager(new GridLayoutManager(this, 4));
        stickers.setAdapter(new PhotoListAdapter(this, imageResponse.getData().get(0), true, new CollageCallback(this)));
        addStickerButton = findViewById(R.id.addSticker);
        // The add button hides itself and slides the sticker panel up; showOptions also hides the
        // button on every call.
        addStickerButton.setOnClickListener(v -> {
            v.setVisibility(View.GONE);
            slideUp(stickerPanel);
        });

        stickerSeekBar = findViewById(R.id.sbSticker);
        // The three seek bars share one listener class, told apart by its second argument: 2 for
        // the sticker bar, 0 for padding, 1 for radius.
        stickerSeekBar.setOnSeekBarChangeListener(new CollageSeekBarListener(this, 2));
        SeekBar padding = findViewById(R.id.sbPadding);
        // Padding and radius start at the grid's current values, so the first drag continues from
        // them rather than from zero.
        padding.setProgress(collageView.getCollagePadding());
        padding.setOnSeekBarChangeListener(new CollageSeekBarListener(this, 0));
        SeekBar radius = findViewById(R.id.sbRadius);
        radius.setProgress(collageView.getCollageRadian());
        radius.setOnSeekBarChangeListener(new CollageSeekBarListener(this, 1));

        findViewById(R.id.ivInfo).setOnClickListener(new CollageInfoClickListener(this));
        infoPanel.setOnClickListener(v -> {
            v.setVisibility(View.GONE);
            // The banner is shown again only if an ad view was added to its frame, so an empty or
            // ad-free banner stays hidden.
            if (((FrameLayout) banner).getChildCount() > 0) {
                banner.setVisibility(View.VISIBLE);
            }
        });
        findViewById(R.id.ivClose).setOnClickListener(v -> closeOptions());
        findViewById(R.id.ivBack).setOnClickListener(new CollageMenuClickListener(this, 1));

        // Posted so the fit runs after layout, when the container has a size; the load runnable is
        // posted next on the same view, so it runs after the fit.
        collageView.post(() -> applyCropRatio(new AspectRatio(1, 1)));
        collageView.post(new CollageLoadRunnable(this, 0));
    }

    // A horizontal list at id with adapter; returns the list.
    private View setupList(int id, RecyclerView.Adapter adapter) {
        // Returns the RecyclerView as a plain View so callers can keep it and toggle its
        // visibility.
        RecyclerView list = findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public final void onToolSelected(iType tool) {
        // Set for every tool, including one-shot ones such as flips; onBackPressed resets it only
        // for TEXT.
        currentTool = tool;
        // ToolSwitchMap maps the tool's ordinal to a case number; a number not listed below falls
        // to default and does nothing.
        switch (ToolSwitchMap.caseByOrdinal[tool.ordinal()]) {
            case 1: // LAYER
            case 2: // PADDING
            case 3: // RATIO
            case 5: // STICKER
            case 6: // GRADIENT
                // The five panel tools share one path: show the options area and the close button,
                // hide the main tools, then let showOptions pick the panel.
                pendingOption = tool;
                Config.iVisible(optionsLayout);
                findViewById(R.id.ivClose).setVisibility(View.VISIBLE);
                toolsLayout.setVisibility(View.GONE);
                showOptions(tool);
                break;
            case 4: // TEXT
                // Text is delegated to the menu click listener in mode 0, called with a null view.
                new CollageMenuClickListener(this, 0).onClick(null);
                break;
            case 7: { // REPLACE
                Intent intent = new Intent(this, PickerActivity.class);
                // The picker is asked for exactly one image, and onActivityResult reads its answer
                // from "selector_results".
                intent.putExtra("selector_max_image_number", 1);
                intent.putExtra("selector_min_image_size", 1);
                startActivityForResult(intent, REQUEST_REPLACE);
                break;
            }
            case 8: // H_FLIP
                collageView.flipCell(false);
                break;
            case 9: // V_FLIP
                collageView.flipCell(true);
                break;
            case 10: // ROTATE
                collageView.rotateCell();
                break;
            case 11: { // CROP
                // The cell's bitmap goes to the cropper through the static AvatarCache field
                // rather than the intent, and onActivityResult reads the result back from that
                // same field.
                AvatarCache.cachedBitmap = collageView.getSelectedBitmap();
                Intent intent = new Intent(this, CropperActivity.class);
                intent.putExtra(Constants.OPEN, Constants.OPEN_COLLAGE);
                intent.putExtra("iFrom", false);
                startActivityForResult(intent, REQUEST_CROP);
                break;
            }
            case 12: { // EDIT
                // The editor gets its input through the same static cache as the cropper and
                // returns the result there.
                AvatarCache.cachedBitmap = collageView.getSelectedBitmap();
                Intent intent = new Intent(this, EditorActivity.class);
                intent.putExtra("booleanServiceCollage", true);
                intent.putExtra("done", "done");
                startActivityForResult(intent, REQUEST_EDIT);
                break;
            }
            default:
                break;
        }
    }

    // Shows the panel of option in the options area.
    public void showOptions(iType option) {
        // Each line tests the option separately, so at most one panel is visible afterwards, and
        // none for a tool without a panel.
        layoutPanel.setVisibility(option == iType.LAYER ? View.VISIBLE : View.GONE);
        borderPanel.setVisibility(option == iType.PADDING ? View.VISIBLE : View.GONE);
        ratioPanel.setVisibility(option == iType.RATIO ? View.VISIBLE : View.GONE);
        backgroundLayout.setVisibility(option == iType.GRADIENT ? View.VISIBLE : View.GONE);
        stickerPanel.setVisibility(option == iType.STICKER ? View.VISIBLE : View.GONE);
        addStickerButton.setVisibility(View.GONE);
    }

    public final void closeOptions() {
        // Reverses what onToolSelected does for panel tools; pendingOption is left as it was.
        optionsLayout.setVisibility(View.GONE);
        findViewById(R.id.ivClose).setVisibility(View.GONE);
        toolsLayout.setVisibility(View.VISIBLE);
        currentTool = iType.NONE;
    }

    // The grid's selection: a cell shows the cell tools, none the main menu.
    @Override
    public void onCellSelected(int index) {
        // Any negative index counts as no selection. The cell tools and the main menu are always
        // set to opposite states, so exactly one of them shows.
        subMenuLayout.setVisibility(index >= 0 ? View.VISIBLE : View.GONE);
        mainMenuLayout.setVisibility(index >= 0 ? View.GONE : View.VISIBLE);
    }

    // Fits the collage to ratio inside its container.
    @Override
    public void applyCropRatio(AspectRatio ratio) {
        View container = findViewById(R.id.cContainer);
        int width = container.getWidth();
        int height = container.getHeight();
        // Whichever side would overflow is cut to the ratio. For example, with a 1080x1500
        // container and ratio() of 2, 1080/2 = 540 is not above 1500, so height becomes 540 and
        // width stays 1080.
        if (width / ratio.ratio() > height) {
            width = (int) (height * ratio.ratio());
        } else {
            height = (int) (width / ratio.ratio());
        }
        // The grid's own params object is changed and set back, which makes the grid lay out again
        // at the new size.
        ViewGroup.LayoutParams params = collageView.getLayoutParams();
        params.width = width;
        params.height = height;
        collageView.setLayoutParams(params);
    }

    /**
     * Crop and edit return the cell's new picture in AvatarCache.cachedBitmap with "done"; the
     * picker returns the path of the replacing photo.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child or a result with no data leaves the cell unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_REPLACE) {
            ArrayList<String> paths = data.getStringArrayListExtra("selector_results");
            if (paths != null && !paths.isEmpty()) {
                Glide.with(this).asBitmap().load("file:///" + paths.get(0)).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        new CollageTask(CollageActivity.this, 0).execute(new Bitmap[]{bitmap});
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
            }
        } else if ("done".equals(data.getStringExtra("done")) && AvatarCache.cachedBitmap != null) {
            // Any request other than replace lands here, and it acts only when the "done" extra is
            // present and the cache holds a bitmap; an OK result without both changes nothing.
            new CollageTask(this, 0).execute(new Bitmap[]{AvatarCache.cachedBitmap});
        }
    }

    @Override
    public void onBackPressed() {
        // Back unwinds one level per press: leave text mode, close the options area, drop the cell
        // selection, then ask before leaving.
        if (currentTool == iType.TEXT) {
            currentTool = iType.NONE;
        } else if (optionsLayout.getVisibility() == View.VISIBLE) {
            closeOptions();
        } else if (subMenuLayout.getVisibility() == View.VISIBLE) {
            // Deselects the cell rather than leaving the screen.
            collageView.selectCell(-1);
        } else {
            // Config.closed shows a discard prompt, and the activity finishes only if the user
            // confirms.
            Config.closed(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_saved, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow follows the same back sequence as the system back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.mSave) {
            showSaveDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The export dialog: format tabs and four sizes from the collage's size (half, same, +70%,
     * +140%); the two larger need pro.
     */
    private void showSaveDialog() {
        collageView.setHandlingSticker(null);
        Dialog dialog = new Dialog(this, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back and outside touches don't close the dialog; sClose dismisses it, and each size
        // button's listener also receives the dialog.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background shows,
        // docked at the bottom.
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        dialog.setContentView(R.layout.dialog_saved);

        TextView format = dialog.findViewById(R.id.tvFormat);
        format.setText(R.string.png);
        // saveFormat starts as the text of the first tab, and ExportFormatListener gets the same
        // TextView for later tab changes.
        saveFormat = format.getText().toString();
        TabLayout tabs = dialog.findViewById(R.id.tSave);
        for (int text : new int[]{R.string.png, R.string.jpeg, R.string.webp}) {
            tabs.addTab(tabs.newTab().setText(text));
        }
        tabs.addOnTabSelectedListener(new ExportFormatListener(this, format, this, 0));

        // Pro is granted by any one of three flags; it only swaps the badge on the two larger
        // sizes here, and all four buttons use the same listener class.
        boolean pro = Constants.isSubactive || isPremium || Constants.shaPrefrence.getBoolean(Constants.premiumPurchase, false);
        ((ImageView) dialog.findViewById(R.id.ivPro1)).setImageResource(pro ? R.drawable.ic_arrow : R.drawable.img_pro);
        ((ImageView) dialog.findViewById(R.id.ivPro2)).setImageResource(pro ? R.drawable.ic_arrow : R.drawable.img_pro);
        int width = collageView.getWidth();
        // The aspect is width over height, and each height is derived as width divided by it. For
        // a 1000x500 collage, factor is 2.0, the widths are 500, 1000, 1700 and 2400, and the
        // heights are 250, 500, 850 and 1200.
        float factor = (float) width / collageView.getHeight();
        int[] widths = {width - (int) (0.5 * width), width, width + (int) (0.7 * width), width + (int) (width * 1.4)};
        int[] widthIds = {R.id.tvWidth0, R.id.tvWidth1, R.id.tvWidth2, R.id.tvWidth3};
        int[] heightIds = {R.id.tvHeight0, R.id.tvHeight1, R.id.tvHeight2, R.id.tvHeight3};
        // Index i matches across all four arrays, so ResizeClickListener receives 2 and 3 for the
        // two iResultPro buttons.
        int[] buttons = {R.id.iResult1, R.id.iResult2, R.id.iResultPro1, R.id.iResultPro2};
        for (int i = 0; i < 4; i++) {
            TextView widthText = dialog.findViewById(widthIds[i]);
            TextView heightText = dialog.findViewById(heightIds[i]);
            widthText.setText(String.valueOf(widths[i]));
            heightText.setText(String.valueOf((int) (widths[i] / factor)));
            dialog.findViewById(buttons[i]).setOnClickListener(new ResizeClickListener(this, widthText, heightText, dialog, i));
        }
        dialog.findViewById(R.id.sClose).setOnClickListener(new DialogDismissListener2(dialog, 1));
        dialog.show();
    }

    /**
     * Saves resultBitmap: at once for subscribers and premium users, otherwise after the
     * provider's interstitial has loaded (or failed to).
     */
    public void saveResult() {
        String adProvider = CalraVik.adProvider;
        // The ad path is taken only when there is no subscription and isPremium is false; with any
        // other provider string the save runs at once.
        if (!Constants.isSubactive && !isPremium && adProvider.equals("meta")) {
            AdHelper.loadFacebookInterstitial(this, new CollageAdCallbacks(this), new CollageAdCallbacks(this));
        } else if (!Constants.isSubactive && !isPremium && adProvider.equals("admob")) {
            AdHelper.loadInterstitialAd(this, new CollageCallback(this));
        } else {
            // Hands the current resultBitmap to CollageTask in mode 1, which differs from the mode
            // 0 used when a cell picture is replaced.
            new CollageTask(this, 1).execute(new Bitmap[]{resultBitmap});
        }
    }

    // Offers the rewarded ad of the provider; CollageCallback resumes the pending action.
    @Override
    public void watchAd() {
        // A provider other than "meta" or "admob" offers no ad, so the pending action is not
        // resumed here.
        if (CalraVik.adProvider.equals("meta")) {
            RewardDialog.loadRewardedVideo(this, new CollageCallback(this), rewardedAd);
        } else if (CalraVik.adProvider.equals("admob")) {
            RewardDialog.loadRewardedAd(this, new CollageCallback(this), rewardedAd);
        }
    }

    public void openSavedImage(String path) {
        // ShareActivity receives the saved file's path in the "path" extra.
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("path", path);
        startActivity(intent);
    }

    public void setLoading(boolean loading) {
        // ivGone serves as the loading cover, shown while loading is true and hidden otherwise.
        findViewById(R.id.ivGone).setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public void slideDown(View view) {
        view.setVisibility(View.GONE);
        view.startAnimation(slideDownAnimation);
    }

    /**
     * The view is made visible before the slide-up animation starts, so the animation plays on a
     * shown view; the add-sticker button uses this for the sticker panel.
     */
    public void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        view.startAnimation(slideUpAnimation);
    }
}
