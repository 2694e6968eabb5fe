/*
 * Puts the shared image inside a downloadable frame, optionally replacing the inner photo with one
 * from the gallery. onCreate shows a default frame at once and builds the frame list.
 * onItemSelected either opens the gallery for entry 0 or loads the chosen frame through Glide into
 * a BitmapTarget. The picked photo arrives in onActivityResult and is shown in profileImage. Save
 * draws the whole saveLayout view into a new bitmap, so whatever is visible in it at that moment
 * is what gets stored.
 */
package com.calravik.app.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.calravik.app.CalraVik;
import com.calravik.app.R;
import com.calravik.app.constants.Config;
import com.calravik.app.constants.Constants;
import com.calravik.app.model.RingModel;
import com.calravik.app.views.SquareLayout;

import app.adapters.EffectAdapter;
import cache.AvatarCache;
import app.listeners.BaseThemedActivity;
import app.listeners.BitmapTarget;
import app.listeners.EditorSeekListener;
import listeners.SelectionListener;
import util.TextFormatter;

import java.io.IOException;
import java.io.InputStream;

/**
 * Frame picker. It shows the shared avatar as the cover and lists frames from group 0 of
 * frame.json. Entry 0 picks a photo from the gallery, and on save saveLayout is flattened into
 * AvatarCache.cachedBitmap.
 */
public class FrameActivity extends BaseThemedActivity implements SelectionListener {
   /**
    * Static, so it outlives this instance; a later instance that finds the cache empty reuses the
    * previous image.
    */
   public static Bitmap sharedBitmap;
    public RecyclerView frameList;
    public boolean openedFromEditor, isPremium;
   /**
    * A slider built with code 2. Each new selection resets it to 100 and clears profileImage's
    * colour filter.
    */
   public SeekBar colorSeekBar;
    public PhotoView coverImage;
   public ImageView profileImage;
   /**
    * The view that is flattened on save. It must already be laid out, because Bitmap.createBitmap
    * throws for a zero width or height.
    */
   public SquareLayout saveLayout;
    public TabLayout tabLayout;
    public RingModel frameData = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);
        setupToolbar();

        getIntent().getStringExtra(Constants.OPEN);
        // Unlike FilterActivity, there is no requireNonNull; missing extras throw a plain
        // NullPointerException here, and a missing "iFrom" key reads as false.
        openedFromEditor = getIntent().getExtras().getBoolean("iFrom");

        sharedBitmap = AvatarCache.cachedBitmap != null ? AvatarCache.cachedBitmap : sharedBitmap;

        SharedPreferences iapPreferences = getSharedPreferences("iap_pref", Context.MODE_PRIVATE);
        isPremium = iapPreferences.getBoolean("product", false);

        colorSeekBar = findViewById(R.id.sbColor);
        coverImage = findViewById(R.id.ivCover);
        profileImage = findViewById(R.id.ivProfile);
        frameList = findViewById(R.id.rvStyle);
        saveLayout = findViewById(R.id.rlSave);

        coverImage.setImageBitmap(sharedBitmap);
       // CENTER_CROP fills the cover view and trims whatever falls outside it.
       coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        colorSeekBar.setOnSeekBarChangeListener(new EditorSeekListener(this, 2));

        tabLayout = findViewById(R.id.tabTitle);
        TabLayout.Tab tab = tabLayout.newTab();
        TextFormatter.addTab(this, R.string.friendship, tab, tabLayout, tab);
        tab = tabLayout.newTab();
        TextFormatter.addTab(this, R.string.autumn, tab, tabLayout, tab);
        tab = tabLayout.newTab();
        TextFormatter.addTab(this, R.string.party, tab, tabLayout, tab);
        tab = tabLayout.newTab();
        TextFormatter.addTab(this, R.string.christmas, tab, tabLayout, tab);
        tab = tabLayout.newTab();
        TextFormatter.addTab(this, R.string.classic, tab, tabLayout, tab);
        tab = tabLayout.newTab();
        TextFormatter.addTab(this, R.string.halloween, tab, tabLayout, tab);
        tab = tabLayout.newTab();
        TextFormatter.addTab(this, R.string.easter, tab, tabLayout, tab);
        tab = tabLayout.newTab();
        TextFormatter.addTab(this, R.string.birthay, tab, tabLayout, tab);
        tab = tabLayout.newTab();
        TextFormatter.addTab(this, R.string.grunge, tab, tabLayout, tab);
        tab = tabLayout.newTab();
        TextFormatter.addTab(this, R.string.father, tab, tabLayout, tab);
        tab = tabLayout.newTab();
        TextFormatter.addTab(this, R.string.spring, tab, tabLayout, tab);
        tab = tabLayout.newTab();
        TextFormatter.addTab(this, R.string.ramadan, tab, tabLayout, tab);
        tab = tabLayout.newTab();
        TextFormatter.addTab(this, R.string.hipster, tab, tabLayout, tab);
        tab = tabLayout.newTab();
        TextFormatter.addTab(this, R.string.valentine, tab, tabLayout, tab);
        tab = tabLayout.newTab();
        TextFormatter.addTab(this, R.string.kids, tab, tabLayout, tab);
        tab = tabLayout.newTab();
        TextFormatter.addTab(this, R.string.mother, tab, tabLayout, tab);
        tab = tabLayout.newTab();
        TextFormatter.addTab(this, R.string.holiday, tab, tabLayout, tab);
        tab = tabLayout.newTab();
        TextFormatter.addTab(this, R.string.women, tab, tabLayout, tab);
        tab = tabLayout.newTab();
        TextFormatter.addTab(this, R.string.goodfriday, tab, tabLayout, tab);
        tab = tabLayout.newTab();
        TextFormatter.addTab(this, R.string.newyear, tab, tabLayout, tab);

        // A local array, ordered like the tabs above, that Config.iScrolling uses for this list.
        int[] scrollPositions = {0, 9, 17,23, 62,77, 86, 102,111, 120,146, 155,173,182, 235,244,272,281,290, 302,336};

        Config.iScrolling(this,tabLayout,frameList,scrollPositions);

        // A parse failure leaves frameData null, and the log line and adapter below then
        // dereference it.
        try {
            frameData = new Gson().fromJson(Config.iResource(this, "frame.json"), RingModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("ContentValues", "onCreate: iClicked " + frameData.getData());
        // The first frame is shown from a fixed path under imageHostUrl rather than from
        // frame.json.
        String linkImage = CalraVik.imageHostUrl + "/85fC4m13/friendship01.png";
        loadFrameImage(linkImage);

        // iv_picker is the placeholder for entry 0, which opens the gallery. No ItemActionListener
        // is passed, so there is no adjust action on this screen.
        EffectAdapter adapter = new EffectAdapter(this, frameData.getData().get(0), R.drawable.iv_picker, false, this, null, 1);
        frameList.setAdapter(adapter);
    }

    @Override
    public void onItemSelected(int position) {
        // The tint and slider reset happen before gating, so they also happen when the user is
        // sent to ProActivity.
        profileImage.setColorFilter(Color.TRANSPARENT);
        colorSeekBar.setProgress(100);
        String linkImage = frameData.getData().get(0).getDetails().get(position).getImage();
        Boolean isPro = frameData.getData().get(0).getDetails().get(position).getPro();
        // The pro check comes before the position-0 case, so a pro entry 0 would open ProActivity
        // instead of the gallery.
        if (!Constants.isSubactive && !isPremium && isPro) {
            startActivity(new Intent(FrameActivity.this, ProActivity.class));
            Log.e("ContentValues", "iClicked: Subscription Scren //// - ArtActivity308");
        } else if (position == 0) {
            Intent pickPhoto = new Intent(Intent.ACTION_PICK);
            pickPhoto.setType("image/*");
            // Request code 20. onActivityResult does not check it, so any RESULT_OK result is
            // treated as a picked image.
            startActivityForResult(pickPhoto, 20);
        } else {
            loadFrameImage(CalraVik.imageHostUrl + "/" + linkImage);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only IOException is caught, which covers a URI that cannot be opened. If decodeStream
        // cannot decode the data it returns null, which clears profileImage.
        if (resultCode == RESULT_OK) {
            try {
                final Uri imageUri = data.getData();
                final InputStream imageStream = getContentResolver().openInputStream(imageUri);
                final Bitmap selectedImage = BitmapFactory.decodeStream(imageStream);
                imageStream.close();
                profileImage.setImageBitmap(selectedImage);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(FrameActivity.this, getString(R.string.Something_went_wrong), Toast.LENGTH_LONG).show();
            }
        }
    }

    public void loadFrameImage(String imageUrl) {
        RequestBuilder<Bitmap> request = Glide.with(FrameActivity.this).asBitmap().load(imageUrl);
        // The load is asynchronous, and the bitmap goes to a BitmapTarget built with code 6 and
        // this activity.
        request.into(new BitmapTarget(6, FrameActivity.this));
    }

    @Override
    public void onBackPressed() {
        // Only finishes; unlike FilterActivity, super.onBackPressed is not called.
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_saved, menu);
        return true;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;

        } else if (item.getItemId() == R.id.mSave) {
            // Handle the save action
            Bitmap avtarBitmap = Bitmap.createBitmap(saveLayout.getWidth(), saveLayout.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(avtarBitmap);
            // draw renders saveLayout and its children (cover, frame and profile image) into the
            // bitmap at the view's current size.
            saveLayout.draw(canvas);

            if (avtarBitmap!=null) {
                avtarBitmap = Bitmap.createBitmap(saveLayout.getWidth(), saveLayout.getHeight(), Bitmap.Config.ARGB_8888);
                canvas = new Canvas(avtarBitmap);
                saveLayout.draw(canvas);
                // The flattened view becomes the shared image for the other screens.
                AvatarCache.cachedBitmap = avtarBitmap;
            }

            Intent intent = new Intent(this, EditorActivity.class);
            // Indicate that the save was successful
            intent.putExtra("done", "done");
            setResult(RESULT_OK, intent);
            // From the editor, EditorActivity is started again with "done". Otherwise the activity
            // only finishes, returning RESULT_OK with the same intent.
            if (openedFromEditor) {
                startActivity(intent);
                finish();
            } else {
                finish();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
