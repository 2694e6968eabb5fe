/*
 * Shows the avatar in a zoomable PhotoView beside a second image that style and colour choices
 * change. onCreate copies AvatarCache.cachedBitmap into the static coverBitmap, parses pixlab.json
 * into pixRing and loads a default shape PNG through Glide into BitmapTarget before filling the
 * lists. Style taps arrive in onItemSelected: pro items are gated, position 0 opens the gallery,
 * and other positions load a remote image. Colour taps tint profileView in onResult, and a picked
 * gallery image replaces profileView's bitmap. Saving is handed to SaveImageTask.
 */
package com.calravik.app.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.Gson;
import com.calravik.app.CalraVik;
import com.calravik.app.R;
import com.calravik.app.constants.Config;
import com.calravik.app.constants.Constants;
import com.calravik.app.model.RingModel;
import com.calravik.app.views.SquareLayout;

import listeners.SelectionListener;

import cache.AvatarCache;

import util.TextFormatter;

import app.listeners.BaseThemedActivity;
import app.listeners.BitmapTarget;

import app.adapters.ColorAdapter;
import app.adapters.EffectAdapter;
import app.adapters.ColorValue;
import app.adapters.ResultCallback;

import app.save.SaveImageTask;

import java.io.IOException;
import java.io.InputStream;

public class PixActivity extends BaseThemedActivity implements ResultCallback, SelectionListener {

    public PhotoView coverView;
    public ImageView profileView;
    public SquareLayout saveLayout;
    public RecyclerView styleList;
    public RecyclerView colorList;


    public boolean hasProduct;
    /**
     * Sent with the picker but not compared on return: any RESULT_OK result is decoded as an
     * image.
     */
    private static final int PICK_IMAGE_REQUEST = 20;
    public RingModel pixRing = null;

    /**
     * Static, so it keeps the previous avatar across launches when nothing new is cached.
     */
    public static Bitmap coverBitmap;
    public boolean fromEditor;

    @Override
    public final void onCreate(Bundle icicle) {
        super.applyTheme();
        super.onCreate(icicle);

        setContentView(R.layout.activity_pix);
        setupToolbar();

        Intent intent = getIntent();
        String action = intent.getStringExtra(Constants.OPEN);

        Bundle bundle = getIntent().getExtras();
        // A missing "iFrom" key reads as false.
        fromEditor = bundle.getBoolean("iFrom");

        if (AvatarCache.cachedBitmap != null) {
            coverBitmap = AvatarCache.cachedBitmap;
        }

        SharedPreferences prefs = getSharedPreferences("iap_pref", MODE_PRIVATE);
        hasProduct = prefs.getBoolean("product", false);

        coverView = findViewById(R.id.ivCover);
        profileView = findViewById(R.id.ivProfile);
        styleList = findViewById(R.id.rvStyle);
        saveLayout = findViewById(R.id.iSave);


        // On a first launch with no cached avatar this is null, and the view stays empty.
        coverView.setImageBitmap(coverBitmap);

        Glide.with(this).load(R.drawable.iv_loading)
                .into((ImageView) findViewById(R.id.ivGone));

        colorList = findViewById(R.id.rvColor);
        TextFormatter.apply(0,colorList);
        ColorAdapter adapter = new ColorAdapter(this, true, this);
        colorList.setAdapter(adapter);

        // A horizontal, non-reversed strip for the style list.
        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        styleList.setLayoutManager(verticalLayoutManager);

        try {
            Gson gson = new Gson();
            pixRing = gson.fromJson(Config.iResource(this, "pixlab.json"), RingModel.class);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        Log.e("ContentValues", "onCreate: iClicked " + pixRing.getData());
        // The default shape is loaded from a fixed path under imageHostUrl before any style is
        // tapped.
        loadImage(CalraVik.imageHostUrl + "/zG2vP7QC/customshape1.png");


        // Passes null where PatternActivity passes itself a second time.
        EffectAdapter pixAdapter = new EffectAdapter(this, pixRing.getData().get(0), R.drawable.iv_picker, false, this, null, 0);
        styleList.setAdapter(pixAdapter);
        pixAdapter.selectDefault();
    }

    /**
     * Same Glide-to-BitmapTarget path as PatternActivity, with 11 as the first argument.
     */
    public final void loadImage(String imageUrl) {
        RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap().load(imageUrl);
        requestBuilder.into(new BitmapTarget(11, this));
    }

    @Override
    public final void onResult(ColorValue result) {
        // setColorFilter(int) uses SRC_ATOP, so the colour covers only profileView's
        // non-transparent pixels.
        profileView.setColorFilter(result.color);
    }

    @Override
    public final void onItemSelected(int position) {

        // Only the pro flag gates here, with no ad unlock; the image string is appended to
        // imageHostUrl as is, with no "/" or ".png", so it serves as the whole path suffix, as the
        // default "/zG2vP7QC/customshape1.png" does.
        String I = pixRing.getData().get(0).getDetails().get(position).getImage();
        Boolean iPro = pixRing.getData().get(0).getDetails().get(position).getPro();

        if (!Constants.isSubactive && !hasProduct && iPro) {
            startActivity(new Intent(this, ProActivity.class));
            Log.e("ContentValues", "iClicked: Subscription Scren //// - PixActivity308");
        } else {

            if (position == 0) {
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                photoPickerIntent.setType("image/*");
                startActivityForResult(photoPickerIntent, PICK_IMAGE_REQUEST);
            } else {
                loadImage(CalraVik.imageHostUrl + I);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);


        // A null result from decodeStream for undecodable data leaves profileView empty; a missing
        // URI raises FileNotFoundException, an IOException, and shows the toast.
        if (resultCode == RESULT_OK) {
            try {
                final Uri imageUri = imageReturnedIntent.getData();
                final InputStream imageStream = getContentResolver().openInputStream(imageUri);
                final Bitmap selectedImage = BitmapFactory.decodeStream(imageStream);
                imageStream.close();
                profileView.setImageBitmap(selectedImage);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, getResources().getString(R.string.Something_went_wrong), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Finishes without setting a result, so the caller receives RESULT_CANCELED.
        finish();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.mSave) {
            // SaveImageTask receives this activity and 0; unlike PatternActivity, nothing is
            // written to AvatarCache here.
            new SaveImageTask(this, 0).execute();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_saved, menu);
        return true;
    }

}
