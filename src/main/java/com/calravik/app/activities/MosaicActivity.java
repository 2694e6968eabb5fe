/*
 * Runs a mosaic editing screen. The source image from AvatarCache is shown in a MosaicView over a
 * background preview holding a processed copy, which is blurred, pixelated, sketched or taken from
 * a style list depending on the chosen effect. Effect taps arrive in onItemSelected, which checks
 * the entry's pro and ad flags and then opens ProActivity, shows a rewarded ad, or builds the
 * effect. Saving combines the source and processed bitmaps through createResult, stores the result
 * in AvatarCache and returns to the editor. resultBitmap is the state that links effect building
 * to saving.
 */
package com.calravik.app.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.widget.SketchProcessor;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.rp0;
import com.google.gson.Gson;
import com.calravik.app.Editor.MosaicView;
import com.calravik.app.CalraVik;
import com.calravik.app.R;
import com.calravik.app.constants.Config;
import com.calravik.app.constants.Constants;
import com.calravik.app.model.Datum;
import com.calravik.app.model.Details;
import com.calravik.app.model.RingModel;

import listeners.SelectionListener;

import cache.AvatarCache;

import app.callbacks.TaggedCallback;

import utils.AssetUtils;

import app.tasks.DialogItemClick;

import util.TextFormatter;

import app.listeners.BaseThemedActivity;
import app.listeners.EditorSeekListener;
import app.listeners.MosaicCloseListener;
import app.listeners.UndoClickListener;
import app.listeners.RedoClickListener;

import app.adapters.PhotoListAdapter;
import app.adapters.EffectAdapter;

import app.ads.AdCallback;
import app.ads.RewardDialog;

import app.editor.AdHelper;

import app.messaging.TaskCallback;

public class MosaicActivity extends BaseThemedActivity implements SelectionListener, AdCallback {

    public MosaicView mosaicView;
    public RecyclerView styleRecycler;
    public RewardDialog adHelper;
    public ImageView previewView;
    public Bitmap sourceBitmap;
    public boolean fromEditor;
    public PhotoListAdapter mosaicAdapter;
    public RingModel mosaicModel = null;
    public RingModel imosaicModel = null;
    public RecyclerView stickerRecycler;
    /**
     * Read from the iap_pref preferences; together with Constants.isSubactive it lets pro and
     * ad-gated effects through without prompts.
     */
    public boolean isPremium;
    /**
     * Only read in this class. While false, ad-gated effects open the reward dialog instead of
     * their style list.
     */
    public boolean adLoaded = false;
    public SketchProcessor sketchProcessor;
    /**
     * Stored on every tap before the gating checks; showStyle is called with this value rather
     * than with the raw selection.
     */
    public int selectedIndex;
    /**
     * Processed background shown in previewView and combined with sourceBitmap on save; each
     * effect branch replaces it.
     */
    public Bitmap resultBitmap;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mosaic);
        setupToolbar();
        String openFrom = getIntent().getStringExtra(Constants.OPEN);
        Bundle bundle = getIntent().getExtras();
        this.fromEditor = bundle.getBoolean("iFrom");

        if (AvatarCache.cachedBitmap != null) {
            sourceBitmap = AvatarCache.cachedBitmap;
        }

        SharedPreferences sharedpreferences = getSharedPreferences("iap_pref", Context.MODE_PRIVATE);
        this.isPremium = sharedpreferences.getBoolean("product", false);
        adHelper = new RewardDialog(this, this);

        // Ads are initialised only when there is no active subscription, no premium flag and no
        // stored premium purchase, and only for one configured provider string.
        if (!Constants.isSubactive && !isPremium && !Constants.shaPrefrence.getBoolean(Constants.premiumPurchase, false)) {
            if (CalraVik.adProvider.equals("admob")) {
                AdHelper.initializeAds(this);
            }
        }


        mosaicView = (MosaicView) findViewById(R.id.mcView);
        mosaicView.setImageBitmap(sourceBitmap);
        // Mode 1 with a blurred background matches selection 0, so the screen opens in the blur
        // state.
        mosaicView.setMode(1, null);

        previewView = (ImageView) findViewById(R.id.ivBg);
        resultBitmap = AssetUtils.blur(sourceBitmap, 25.0F, getApplication());

        previewView.setImageBitmap(resultBitmap);

        styleRecycler = findViewById(R.id.rvStyle);
        TextFormatter.apply(0, styleRecycler);
        styleRecycler.setHasFixedSize(true);

        findViewById(R.id.ivClose).setOnClickListener(new MosaicCloseListener(this));
        stickerRecycler = findViewById(R.id.eStickers);
        TextFormatter.apply(0, stickerRecycler);
        stickerRecycler.setHasFixedSize(true);


        try {
            this.mosaicModel = new Gson().fromJson(Config.iResource(this, "mosaic.json"), RingModel.class);
            this.imosaicModel = new Gson().fromJson(Config.iResource(this, "imosaic.json"), RingModel.class);
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        Log.e("ContentValues", "onCreate: iClicked " + mosaicModel.getData());
        Log.e("ContentValues", "onCreate: iClicked " + imosaicModel.getData());

        // The sketch processor is built once around the source bitmap and reused for every sketch
        // selection.
        DialogItemClick dialogItemClick = new DialogItemClick(MosaicActivity.this, 20, sourceBitmap);
        sketchProcessor = new SketchProcessor(dialogItemClick);
        EffectAdapter imosaicAdapter = new EffectAdapter(MosaicActivity.this, imosaicModel.getData().get(0), 0, true, this, null, 0);
        stickerRecycler.setAdapter(imosaicAdapter);
        imosaicAdapter.clearSelection();

        SeekBar bubbleSeekBar = (SeekBar) findViewById(R.id.sbSize);
        bubbleSeekBar.setOnSeekBarChangeListener(new EditorSeekListener(MosaicActivity.this, 3));
        findViewById(R.id.ivUndo).setOnClickListener(new UndoClickListener(this));
        findViewById(R.id.ivRedo).setOnClickListener(new RedoClickListener(this));
        }


    /**
     * The loop creates an adapter only when position is a valid index into mosaicModel's data; an
     * out-of-range position only makes the panel and the close button visible. The new adapter
     * marks its first item selected and its listener fires with 0, so the first style of the group
     * applies at once.
     */
    public final void showStyle(int position) {
        Config.iVisible(findViewById(R.id.iMosaic));
        Config.iVisible(findViewById(R.id.ivClose));
        for (int iIndex = 0; iIndex < mosaicModel.getData().size(); iIndex++) {
            if (iIndex == position) {
                mosaicAdapter = new PhotoListAdapter(MosaicActivity.this, mosaicModel.getData().get(position),
                        false, new rp0(MosaicActivity.this, iIndex, 22));
                styleRecycler.setAdapter(mosaicAdapter);
                mosaicAdapter.selectedIndex = 0;
                mosaicAdapter.listener.onItemSelected(0);
                mosaicAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public final void onBackPressed() {
        finish();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_saved, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.mSave) {


            // Only a non-null result from createResult replaces AvatarCache.cachedBitmap;
            // otherwise the earlier cached bitmap stays.
            if (mosaicView.createResult(sourceBitmap, resultBitmap) != null) {

                AvatarCache.cachedBitmap = mosaicView.createResult(sourceBitmap, resultBitmap);

            }

            Intent returnIntent = new Intent(this, EditorActivity.class);
            returnIntent.putExtra("done", "done");
            // The result is set for a caller that started this screen for a result. When the
            // screen was opened from the editor, EditorActivity is also started again with the
            // done extra before this screen finishes.
            setResult(RESULT_OK, returnIntent);
            if (fromEditor) {
                startActivity(returnIntent);
                finish();
            } else {
                finish();
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onItemSelected(int selection) {

        // The selection indexes the details of imosaicModel's first data entry, so it must fall
        // within that list.
        Boolean iBoolean = ((Details) ((Datum) imosaicModel.getData().get(0)).getDetails().get(selection)).getPro();
        Boolean iAds = ((Details) ((Datum) imosaicModel.getData().get(0)).getDetails().get(selection)).getAd();
        selectedIndex = selection;

        // Pro entries without a subscription or premium flag open ProActivity and apply nothing.
        // Ad entries open the reward dialog while adLoaded is false. All other cases build the
        // effect.
        if (!Constants.isSubactive && !isPremium && iBoolean) {
            startActivity(new Intent(this, ProActivity.class));
            Log.e("ContentValues", "iClicked: Subscription Scren //// - MosaicActivity308");
        } else if (!Constants.isSubactive && !isPremium && iAds) {

            if (!adLoaded) {
                adHelper.show();
            } else {
                showStyle(selectedIndex);
            }
        } else {

            if (selection == 0) {
                mosaicView.setMode(1, null);
                resultBitmap = AssetUtils.blur(sourceBitmap, 25.0F, getApplication());

                previewView.setImageBitmap(resultBitmap);

            }else if (selection == 1){

                mosaicView.setMode(2, null);

                Bitmap originalImage = sourceBitmap;
                int width = originalImage.getWidth();
                int height = originalImage.getHeight();
                Bitmap pixellatedImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(pixellatedImage);
                int pixelSize = 50; // Change this value to adjust the pixelation size

                // Blocks of 50 pixels are counted across width and height, rounded up. For
                // example, a 120-pixel-wide image gives ceil(2.4) = 3 blocks, and the last block
                // spans x 100 to 120 after the Math.min clamp.
                int numRows = (int) Math.ceil((float) width / pixelSize);
                int numCols = (int) Math.ceil((float) height / pixelSize);

                Paint paint = new Paint();
                paint.setAntiAlias(true);

                for (int i = 0; i < numRows; i++) {
                    for (int j = 0; j < numCols; j++) {
                        int startX = i * pixelSize;
                        int startY = j * pixelSize;
                        int endX = Math.min(startX + pixelSize, width);
                        int endY = Math.min(startY + pixelSize, height);

                        // Each block is filled with the colour of its top-left pixel. That pixel
                        // always lies inside the image because every block start is below width
                        // and height.
                        int pixelColor = originalImage.getPixel(startX, startY);
                        Rect pixelRect = new Rect(startX, startY, endX, endY);
                        paint.setColor(pixelColor);
                        canvas.drawRect(pixelRect, paint);
                    }
                }

                canvas.save();

                resultBitmap = pixellatedImage;

                previewView.setImageBitmap(resultBitmap);

            }else if (selection == 2) {
                mosaicView.setMode(3, null);

                resultBitmap = sketchProcessor.sketch(1, 100);

                previewView.setImageBitmap(resultBitmap);

            }
            else {
                // Selections past 2 reach showStyle, which reads them as indexes into
                // mosaicModel's groups.
                showStyle(selectedIndex);
            }
        }
    }

    @Override
    public final void watchAd() {
        // Only the two provider strings handled here load an ad; any other provider value does
        // nothing. Both loaders receive adHelper and a callback tied to this activity.
        switch (CalraVik.adProvider) {
            case "admob":
                RewardDialog.loadRewardedAd(this, new TaskCallback(12, this), adHelper);
                break;
            case "meta":
                RewardDialog.loadRewardedVideo(this, new TaggedCallback(13, this), adHelper);
                break;
        }
    }
}
