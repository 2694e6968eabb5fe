/*
 * Builds a profile picture from a cached avatar bitmap placed over a chosen background, then
 * captures the result. onCreate takes the avatar from AvatarCache, decides whether to show a
 * banner ad, and parses profile.json into ringModel. It then binds the tool list, fifteen category
 * tabs and the background list built from the first Datum. onItemSelected sends pro items to
 * ProActivity for users without a subscription, opens the system image picker for the first item,
 * and fetches other items with Glide. Saving renders squareLayout back into AvatarCache and
 * returns RESULT_OK.
 */
package com.calravik.app.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;


import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.calravik.app.CalraVik;
import com.calravik.app.R;
import com.calravik.app.constants.Config;
import com.calravik.app.constants.Constants;
import com.calravik.app.model.Datum;
import com.calravik.app.model.Details;
import com.calravik.app.model.RingModel;
import com.calravik.app.views.SquareLayout;

import app.adapters.EffectAdapter;
import app.adapters.OptionAdapter;

import app.editor.AdHelper;

import cache.AvatarCache;

import app.callbacks.TaggedCallback;

import listeners.MultiTouchListener;
import listeners.SelectionListener;

import app.listeners.ProfileAvatarClickListener;
import app.listeners.BaseThemedActivity;
import app.listeners.BitmapTarget;
import app.listeners.ProfileSeekListener;

import util.TextFormatter;

import java.io.IOException;
import java.io.InputStream;

public class ProfileActivity extends BaseThemedActivity implements SelectionListener {
    
    /**
     * Read once in onCreate from the product flag in the iap_pref preferences; together with
     * Constants.isSubactive it unlocks pro backgrounds and hides the banner.
     */
    public boolean isProUser;
    /**
     * Taken from the iFrom extra; when true, saving also starts EditorActivity instead of only
     * returning a result.
     */
    public boolean openedFromEditor;
    public RingModel ringModel = null;
    public RecyclerView backgroundList;
    public ImageView backgroundImage;
    public SeekBar colorSeekBar;
    public RecyclerView toolList;
    public SeekBar rotateSeekBar;
    public TabLayout profileTabs;
    /**
     * Copied from AvatarCache in onCreate; stays null when the cache is empty, leaving the preview
     * without an image.
     */
    public Bitmap savedBitmap;
    public ImageView previewImage;
    public SquareLayout squareLayout;
    /**
     * Sixteen ascending values starting at 0, passed unchanged with the tabs and the background
     * list to Config.iScrolling.
     */
    public final int[] tabOffsets = {0, 46, 86, 126, 146, 186, 226, 266, 287, 326, 366, 387, 411, 438, 456, 579};

    /**
     * Draws the view at its current size into a new ARGB_8888 bitmap at 4 bytes per pixel: a 1080
     * by 1080 view takes 1080 × 1080 × 4 = 4,665,600 bytes. Bitmap.createBitmap throws if width or
     * height is 0, so call this only after the view is laid out.
     */
    public final Bitmap captureView(View view) {
        Bitmap createBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(createBitmap));
        return createBitmap;
    }

    @Override
    public final void onItemSelected(int position) {
        String image = ringModel.getData().get(0).getDetails().get(position).getImage();
        Boolean pro = ringModel.getData().get(0).getDetails().get(position).getPro();
        // The pro check comes before the position test, so any pro item, position 0 included,
        // opens ProActivity and returns. Example: position 5 with pro true, isSubactive false and
        // isProUser false leaves the background unchanged.
        if (!Constants.isSubactive && !isProUser && pro) {
            startActivity(new Intent(this, ProActivity.class));
            Log.e("ContentValues", "iClicked: Subscription Scren //// - ProfileActivity308");
            return;
        }
        // Position 0 is the gallery entry: it asks for any image type with request code 20, and
        // the chosen image arrives in onActivityResult.
        if (position == 0) {
            Intent intent = new Intent("android.intent.action.PICK");
            intent.setType("image/*");
            startActivityForResult(intent, 20);
            return;
        }
        // Other items load from CalraVik.imageHostUrl, a slash and the item's image name; the
        // bitmap goes to a BitmapTarget built with 12 and this activity.
        RequestBuilder<Bitmap> request = Glide.with(this)
                .asBitmap().load(CalraVik.imageHostUrl + "/" + image);
        request.into(new BitmapTarget(12,this));
    }

    @Override
    public final void onActivityResult(int i, int resultCode, Intent data) {
        super.onActivityResult(i, resultCode, data);
        // The request code is not checked, so every RESULT_OK result is read as an image URI. If
        // the data cannot be decoded, BitmapFactory returns null and the background is cleared. An
        // IOException, such as a URI that cannot be opened, shows a toast instead.
        if (resultCode == Activity.RESULT_OK) {
            try {
                Uri data2 = data.getData();
                InputStream stream = getContentResolver().openInputStream(data2);
                backgroundImage.setImageBitmap(BitmapFactory.decodeStream(stream));
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, getString(R.string.Something_went_wrong), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Finishes without setResult, so a caller waiting for a result receives RESULT_CANCELED.
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        applyTheme();
        super.onCreate(bundle);
        setContentView(R.layout.activity_profile);
        setupToolbar();
        getIntent().getStringExtra(Constants.OPEN);
        // getExtras is used directly, so the launching intent must carry extras; a missing iFrom
        // key reads as false.
        openedFromEditor = getIntent().getExtras().getBoolean("iFrom");
        if (AvatarCache.cachedBitmap != null) {
            savedBitmap = AvatarCache.cachedBitmap;
        }
        isProUser = getSharedPreferences("iap_pref", 0).getBoolean("product", false);
        FrameLayout banner = findViewById(R.id.iBanner);

        // The banner is shown only when there is no active subscription, no product flag and no
        // stored premiumPurchase; otherwise it is hidden.
        if (!Constants.isSubactive && !isProUser) {
            if (!Constants.shaPrefrence.getBoolean(Constants.premiumPurchase, false)) {
                String provider = CalraVik.adProvider;
                // admob initializes ads before loading the banner, meta loads the Facebook banner,
                // and any other value leaves the banner visible and empty.
                switch (provider) {
                    case "admob":
                        AdHelper.initializeAds(this);
                        AdHelper.loadBannerAd(banner, this);

                        break;
                    case "meta":
                         AdHelper.loadFacebookBanner(banner, this);
                        break;
                }
            } else {
                Log.e("ContentValues", "onCreate: PremiumPurchaseDOneCloseAds - banner");
                banner.setVisibility(View.GONE);
            }
        } else {
            banner.setVisibility(View.GONE);
        }
        try {
            // A parse failure is only printed.
            ringModel = new Gson().fromJson(Config.iResource(this, "profile.json"), RingModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("ContentValues", "onCreate: setFrame " + ringModel.getData());
        squareLayout = (SquareLayout) findViewById(R.id.iSquare);
        toolList = (RecyclerView) findViewById(R.id.rvTool);
        backgroundList = (RecyclerView) findViewById(R.id.rvBg);
        profileTabs = (TabLayout) findViewById(R.id.tabProfile);
        rotateSeekBar = (SeekBar) findViewById(R.id.sbRotate);
        colorSeekBar = (SeekBar) findViewById(R.id.sbColor);
        backgroundImage = (ImageView) findViewById(R.id.iBg);
        previewImage = (ImageView) findViewById(R.id.ivImage);
        previewImage.setImageBitmap(savedBitmap);
        Glide.with(this).load(R.drawable.iv_loading).into((ImageView) findViewById(R.id.ivGone));
        previewImage.setOnTouchListener(new MultiTouchListener(ProfileActivity.this, true));
        findViewById(R.id.ivPreview).setOnClickListener(new ProfileAvatarClickListener(this));
        // Both seek bars share ProfileSeekListener; 0 is passed for rotation and 1 for color.
        rotateSeekBar.setOnSeekBarChangeListener(new ProfileSeekListener(this,0));
        colorSeekBar.setOnSeekBarChangeListener(new ProfileSeekListener(this,1));
        TextFormatter.apply(0, toolList);
        // Declares that the tool list's size does not depend on its adapter's contents, so
        // RecyclerView can skip re-measuring it when items change.
        toolList.setHasFixedSize(true);
        OptionAdapter optionAdapter = new OptionAdapter(this, Config.eTool(this, R.array.profIcon, R.array.profTitle), new TaggedCallback(16,this));
        toolList.setAdapter(optionAdapter);
        // Tabs are added in a fixed order, indices 0 to 14, before Config.iScrolling receives
        // them.
        TabLayout tabLayout = profileTabs;
        TabLayout.Tab popularTab = tabLayout.newTab();
        popularTab.setText(getResources().getString(R.string.popular));
        tabLayout.addTab(popularTab);
        TabLayout.Tab basicTab = tabLayout.newTab();
        basicTab.setText(getResources().getString(R.string.basic));
        tabLayout.addTab(basicTab);
        TabLayout.Tab colorTab = tabLayout.newTab();
        colorTab.setText(getResources().getString(R.string.color));
        tabLayout.addTab(colorTab);
        TabLayout.Tab bohoTab = tabLayout.newTab();
        bohoTab.setText(getResources().getString(R.string.boho));
        tabLayout.addTab(bohoTab);
        TabLayout.Tab comicTab = tabLayout.newTab();
        comicTab.setText(getResources().getString(R.string.comic));
        tabLayout.addTab(comicTab);
        TabLayout.Tab floralTab = tabLayout.newTab();
        floralTab.setText(getResources().getString(R.string.floral));
        tabLayout.addTab(floralTab);
        TabLayout.Tab gradientTab = tabLayout.newTab();
        gradientTab.setText(getResources().getString(R.string.gradient));
        tabLayout.addTab(gradientTab);
        TabLayout.Tab fruitTab = tabLayout.newTab();
        fruitTab.setText(getResources().getString(R.string.fruit));
        tabLayout.addTab(fruitTab);
        TabLayout.Tab neonTab = tabLayout.newTab();
        neonTab.setText(getResources().getString(R.string.neon));
        tabLayout.addTab(neonTab);
        TabLayout.Tab patternTab = tabLayout.newTab();
        patternTab.setText(getResources().getString(R.string.pattern));
        tabLayout.addTab(patternTab);
        TabLayout.Tab animalPrintTab = tabLayout.newTab();
        animalPrintTab.setText(getResources().getString(R.string.animal_print));
        tabLayout.addTab(animalPrintTab);
        TabLayout.Tab textureTab = tabLayout.newTab();
        textureTab.setText(getResources().getString(R.string.texture));
        tabLayout.addTab(textureTab);
        TabLayout.Tab solidTab = tabLayout.newTab();
        solidTab.setText(getResources().getString(R.string.solid));
        tabLayout.addTab(solidTab);
        TabLayout.Tab textTab = tabLayout.newTab();
        textTab.setText(getResources().getString(R.string.text));
        tabLayout.addTab(textTab);
        TabLayout.Tab otherTab = tabLayout.newTab();
        otherTab.setText(getResources().getString(R.string.other));
        tabLayout.addTab(otherTab);
        Config.iScrolling(this, profileTabs, backgroundList, tabOffsets);
        // Built from the same first Datum that onItemSelected indexes by position; showing a
        // different Datum here means changing that method too.
        backgroundList.setAdapter(new EffectAdapter(this, (Datum)ringModel.getData().get(0), R.drawable.iv_picker, true, this, null, 1));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_saved, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (menuItem.getItemId() == R.id.mSave) {
            // captureView runs twice here; AvatarCache keeps the second rendering of squareLayout.
            if (captureView(squareLayout) != null) {
                AvatarCache.cachedBitmap = captureView(squareLayout);
            }
            // The same intent, carrying done, is the RESULT_OK data for the caller and, when
            // opened from the editor, also starts a new EditorActivity.
            Intent intent = new Intent(this, EditorActivity.class);
            intent.putExtra("done", "done");
            setResult(Activity.RESULT_OK, intent);
            if (openedFromEditor) {
                startActivity(intent);
                finish();
            } else {
                finish();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

}
