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

import options.ExportOption;

import com.bumptech.glide.b_2;
import com.bumptech.glide.m_2;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.n_2;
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

import app.listeners.AvatarClickListener3;
import app.listeners.BaseThemedActivity;
import ui.BitmapTarget;
import app.listeners.ProfileSeekListener;

import util.TextFormatter;

import java.io.FileNotFoundException;

public class ProfileActivity extends BaseThemedActivity implements SelectionListener {
    
    public boolean isProUser;
    public boolean openedFromEditor;
    public RingModel ringModel = null;
    public RecyclerView backgroundList;
    public ImageView backgroundImage;
    public SeekBar colorSeekBar;
    public RecyclerView toolList;
    public SeekBar rotateSeekBar;
    public TabLayout profileTabs;
    public Bitmap savedBitmap;
    public ImageView previewImage;
    public SquareLayout squareLayout;
    public final int[] tabOffsets = {0, 46, 86, 126, 146, 186, 226, 266, 287, 326, 366, 387, 411, 438, 456, 579};

    public final Bitmap captureView(View view) {
        Bitmap createBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(createBitmap));
        return createBitmap;
    }

    @Override
    public final void onItemClick(int position) {
        String image = ringModel.getData().get(0).getDetails().get(position).getImage();
        Boolean pro = ringModel.getData().get(0).getDetails().get(position).getPro();
        if (!Constants.isSubactive && !isProUser && pro) {
            startActivity(new Intent(this, ProActivity.class));
            Log.e("ContentValues", "iClicked: Subscription Scren //// - ProfileActivity308");
            return;
        }
        if (position == 0) {
            Intent intent = new Intent("android.intent.action.PICK");
            intent.setType("image/*");
            startActivityForResult(intent, 20);
            return;
        }
        m_2 request = b_2.b(this).c(this)
                .i().F(CalraVik.imageHostUrl + "/" + image);
        request.E(new BitmapTarget(12,this), request);
    }

    @Override
    public final void onActivityResult(int i, int resultCode, Intent data) {
        super.onActivityResult(i, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            try {
                Uri data2 = data.getData();
                backgroundImage.setImageBitmap(BitmapFactory.decodeStream(getContentResolver().openInputStream(data2)));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(this, getString(R.string.Something_went_wrong), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        applyTheme();
        super.onCreate(bundle);
        setContentView(R.layout.activity_profile);
        setupToolbar();
        getIntent().getStringExtra(Constants.OPEN);
        openedFromEditor = getIntent().getExtras().getBoolean("iFrom");
        if (AvatarCache.bitmap != null) {
            savedBitmap = AvatarCache.bitmap;
        }
        isProUser = getSharedPreferences("iap_pref", 0).getBoolean("product", false);
        FrameLayout banner = findViewById(R.id.iBanner);

        if (!Constants.isSubactive && !isProUser) {
            if (!Constants.shaPrefrence.getBoolean(Constants.premiumPurchase, false)) {
                String provider = CalraVik.adProvider;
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
            ringModel = (RingModel) new n_2().b(RingModel.class, Config.iResource(this, "profile.json"));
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
        b_2.b(this).c(this).l(R.drawable.iv_loading).D((ImageView) findViewById(R.id.ivGone));
        previewImage.setOnTouchListener(new MultiTouchListener(ProfileActivity.this, true));
        findViewById(R.id.ivPreview).setOnClickListener(new AvatarClickListener3(this));
        rotateSeekBar.setOnSeekBarChangeListener(new ProfileSeekListener(this,0));
        colorSeekBar.setOnSeekBarChangeListener(new ProfileSeekListener(this,1));
        TextFormatter.setupLayoutManager(0, toolList);
        toolList.setHasFixedSize(true);
        OptionAdapter optionAdapter = new OptionAdapter(this, Config.eTool(this, R.array.profIcon, R.array.profTitle), new TaggedCallback(16,this));
        toolList.setAdapter(optionAdapter);
        TabLayout tabLayout = profileTabs;
        ExportOption popularTab = tabLayout.h();
        popularTab.setTitle(getResources().getString(R.string.popular));
        tabLayout.b(popularTab);
        ExportOption basicTab = tabLayout.h();
        basicTab.setTitle(getResources().getString(R.string.basic));
        tabLayout.b(basicTab);
        ExportOption colorTab = tabLayout.h();
        colorTab.setTitle(getResources().getString(R.string.color));
        tabLayout.b(colorTab);
        ExportOption bohoTab = tabLayout.h();
        bohoTab.setTitle(getResources().getString(R.string.boho));
        tabLayout.b(bohoTab);
        ExportOption comicTab = tabLayout.h();
        comicTab.setTitle(getResources().getString(R.string.comic));
        tabLayout.b(comicTab);
        ExportOption floralTab = tabLayout.h();
        floralTab.setTitle(getResources().getString(R.string.floral));
        tabLayout.b(floralTab);
        ExportOption gradientTab = tabLayout.h();
        gradientTab.setTitle(getResources().getString(R.string.gradient));
        tabLayout.b(gradientTab);
        ExportOption fruitTab = tabLayout.h();
        fruitTab.setTitle(getResources().getString(R.string.fruit));
        tabLayout.b(fruitTab);
        ExportOption neonTab = tabLayout.h();
        neonTab.setTitle(getResources().getString(R.string.neon));
        tabLayout.b(neonTab);
        ExportOption patternTab = tabLayout.h();
        patternTab.setTitle(getResources().getString(R.string.pattern));
        tabLayout.b(patternTab);
        ExportOption animalPrintTab = tabLayout.h();
        animalPrintTab.setTitle(getResources().getString(R.string.animal_print));
        tabLayout.b(animalPrintTab);
        ExportOption textureTab = tabLayout.h();
        textureTab.setTitle(getResources().getString(R.string.texture));
        tabLayout.b(textureTab);
        ExportOption solidTab = tabLayout.h();
        solidTab.setTitle(getResources().getString(R.string.solid));
        tabLayout.b(solidTab);
        ExportOption textTab = tabLayout.h();
        textTab.setTitle(getResources().getString(R.string.text));
        tabLayout.b(textTab);
        ExportOption otherTab = tabLayout.h();
        otherTab.setTitle(getResources().getString(R.string.other));
        tabLayout.b(otherTab);
        Config.iScrolling(this, profileTabs, backgroundList, tabOffsets);
        backgroundList.setAdapter(new EffectAdapter(this, (Datum)ringModel.getData().get(0), R.drawable.iv_picker, true, this, null, 1));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_saved, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == 16908332) {
            onBackPressed();
            return true;
        } else if (menuItem.getItemId() == R.id.mSave) {
            if (captureView(squareLayout) != null) {
                AvatarCache.bitmap = captureView(squareLayout);
            }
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
