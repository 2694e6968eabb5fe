/*
 * Builds an art composite from the cached bitmap: it runs image segmentation on it asynchronously
 * and fills a palette list and an effect list from the first entry of the "dripArt.json" asset.
 * Selecting effect entry 0 opens EraseActivity on the same bitmap and takes back a result through
 * the static resultBitmap. Any other entry loads a mask PNG and an image PNG from the image host
 * into two ArtImageTarget instances. Saving draws the square layout into a new bitmap, stores it
 * in AvatarCache and returns an OK result.
 */
package com.calravik.app.activities;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.calravik.app.CalraVik;
import com.calravik.app.R;
import com.calravik.app.constants.Config;
import com.calravik.app.constants.Constants;
import com.calravik.app.model.Datum;
import com.calravik.app.model.Details;
import com.calravik.app.model.RingModel;
import com.calravik.app.views.GraphicOverlay;
import com.calravik.app.views.SquareLayout;

import listeners.SelectionListener;
import touch.ImageTouchListener;

import cache.AvatarCache;

import java.io.IOException;
import java.util.Objects;

import app.messaging.TaskCallback;

import app.callbacks.TaggedCallback;

import app.listeners.ArtImageTarget;
import app.listeners.AvatarClickListener;
import app.listeners.BaseThemedActivity;

import adapters.ColorSettingsHost;
import app.adapters.EffectAdapter;
import app.adapters.PaletteAdapter;

import util.TextFormatter;

public class ArtActivity extends BaseThemedActivity implements ColorSettingsHost, SelectionListener {

    public SquareLayout squareLayout;
    /**
     * Static so EraseActivity's output is there when onActivityResult runs for request 1024; it is
     * only read in this class.
     */
    public static Bitmap resultBitmap;
    public RecyclerView colorList;
    public RecyclerView backgroundList;
    public ImageView imageView,  frontImage, backImage;
    public int selectedIndex = 2;
    public boolean fromEditor;
    /**
     * Static and overwritten only when the cache holds a bitmap, so an empty cache leaves the
     * previous instance's value in place.
     */
    public static Bitmap inputBitmap;
    public boolean isPurchased;
    public MLImageSegmentationAnalyzer segmentationAnalyzer;

    public RingModel ringModel = null;
    public boolean hasResult = false;
    public GraphicOverlay graphicOverlay;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_art);
        setupToolbar();
        getIntent().getStringExtra(Constants.OPEN);
        // requireNonNull throws at once when the intent has no extras, rather than failing later
        // at getBoolean.
        fromEditor = Objects.requireNonNull(getIntent().getExtras()).getBoolean("iFrom");
        Bitmap bmp = AvatarCache.cachedBitmap;
        if (bmp != null) {
            inputBitmap = bmp;
        }
        SharedPreferences purchaseList = getSharedPreferences("iap_pref", 0);

        isPurchased = purchaseList.getBoolean("product", false);
        Gson gson = new Gson();
        try {
            // A parse failure is only printed, leaving ringModel null; the asset has to parse,
            // because ringModel is read without a check from the next log line onward.
            ringModel = gson.fromJson(
                    Config.iResource(ArtActivity.this, "dripArt.json"), RingModel.class);

        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.e(ContentValues.TAG, "onCreate: setFrame " + ringModel.getData());
        squareLayout = findViewById(R.id.iSquare);

        colorList = findViewById(R.id.rvColor);
        backgroundList = findViewById(R.id.rvBg);
        backImage = findViewById(R.id.ivBack);
        frontImage = findViewById(R.id.ivFront);
        imageView = findViewById(R.id.ivImage);
        graphicOverlay = findViewById(R.id.previewOverlay);
        // The overlay is emptied before segmentation starts, so nothing from an earlier frame
        // shows.
        graphicOverlay.clear();
        Bitmap bitmap1 = inputBitmap;

        MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory()
                .setAnalyzerType(0)
                .create();
        segmentationAnalyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);
        // Analysis is asynchronous: success goes to TaggedCallback(5, this) and failure to
        // TaskCallback(8, this), while onCreate carries on setting up the lists. With no input
        // bitmap, no analysis is started and only the toast appears.
        if (bitmap1 != null) {
            MLFrame frame = new MLFrame.Creator()
                    .setBitmap(bitmap1)
                    .create();
            segmentationAnalyzer.asyncAnalyseFrame(frame)
                    .addOnSuccessListener(new TaggedCallback(5, this))
                    .addOnFailureListener(new TaskCallback(8, this));

        }else {
            showNoHumanDetected();
        }
        ImageView ivGone = findViewById(R.id.ivGone);
        Glide.with(this).load(R.drawable.iv_loading).into(ivGone);
        imageView.setOnTouchListener(new ImageTouchListener(this, true));
        TextFormatter.apply(0, colorList);
        TextFormatter.apply(0, backgroundList);
        selectedIndex = 2;
        PaletteAdapter colorAdapter2 = new PaletteAdapter(this, true);
        colorList.setAdapter(colorAdapter2);
        // The effect list uses the first Datum of the parsed asset and passes this activity as the
        // selection listener, so its taps arrive at onItemSelected.
        EffectAdapter effectAdapter = new EffectAdapter(this, (Datum) ringModel.getData().get(0), R.drawable.iv_eraser, false, this, null,0);
        backgroundList.setAdapter(effectAdapter);

        findViewById(R.id.ivPreview).setOnClickListener(new AvatarClickListener(this));


    }

    public final void showNoHumanDetected() {
        Toast.makeText(getApplicationContext() ,R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
    }

    /**
     * Makes an ARGB_8888 bitmap exactly the view's size and has the view draw itself into it, so
     * the view must already be laid out; a zero width or height makes createBitmap throw
     * IllegalArgumentException.
     */
    public final Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    public final void onItemSelected(int position) {

        // All three values come from the same Details entry of the first Datum, so position must
        // be a valid index into its details list.
        String image = ((Details) ((Datum) ringModel.getData().get(0)).getDetails().get(position)).getImage();
        String mask = ((Details) ((Datum) ringModel.getData().get(0)).getDetails().get(position)).getMask();
        Boolean pro = ((Details) ((Datum) ringModel.getData().get(0)).getDetails().get(position)).getPro();

        // pro is unboxed here, so a Details without a pro value throws. Only a pro item with no
        // subscription and no purchase opens ProActivity; everything else is applied.
        if (!Constants.isSubactive && !isPurchased && pro) {
            startActivity(new Intent(ArtActivity.this, ProActivity.class));
            Log.e(ContentValues.TAG, "iClicked: Subscription Scren //// - ArtActivity308");
        } else {
            if (position == 0) {
                // The static preview bitmap is set before the launch so EraseActivity can read it;
                // request code 1024 is the one onActivityResult matches.
                EraseActivity.previewBitmap = inputBitmap;
                Intent in = new Intent(this, EraseActivity.class);
                in.putExtra(Constants.OPEN, Constants.OPEN_PORTRAIT);
                startActivityForResult(in, 1024);
            }else{

                // URLs are imageHostUrl, a slash, the name and ".png": a mask named m1 gives
                // imageHostUrl + "/m1.png". The mask request goes to target 0 and the image
                // request to target 1.
                RequestBuilder<Bitmap> listener = Glide.with(this).asBitmap().load(CalraVik.imageHostUrl + "/" + mask + ".png");
                listener.into(new ArtImageTarget(this, 0));

                RequestBuilder<Bitmap> imageRequest = Glide.with(this).asBitmap().load(CalraVik.imageHostUrl + "/" + image + ".png");
                imageRequest.into(new ArtImageTarget(this, 1));
            }
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only an OK result for request 1024 with a bitmap actually published replaces the
            // main image; other results leave it unchanged.
            if (requestCode == 1024 && resultBitmap!=null){
                imageView.setImageBitmap(resultBitmap);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        finish();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_saved, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (item.getItemId() == R.id.mSave) {
            // Each call renders a new bitmap, and the one stored in the cache is the second
            // render.
            if (captureView(squareLayout) != null) {
                AvatarCache.cachedBitmap = captureView(squareLayout);
            }
            Intent intent = new Intent(this, EditorActivity.class);
            intent.putExtra("done","done");
            setResult(Activity.RESULT_OK, intent);
            if(fromEditor) {
                startActivity(intent);
                finish();
            }
            else
            {
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // stop() can throw IOException; it is logged so the rest of the teardown, clearing the
        // overlay, still runs.
        if (segmentationAnalyzer != null) {
            try {
                segmentationAnalyzer.stop();
            } catch (IOException e) {
                Log.e(ContentValues.TAG, "Stop analyzer failed: " + e.getMessage());
            }
        }

        if (graphicOverlay != null) {
            graphicOverlay.clear();
            graphicOverlay = null;
        }
    }


}
