/*
 * Shows a saved image, whose path arrives as the "path" extra, and wires each share button to its
 * own listener, each given this activity. The Home menu item returns to HomeActivity. onResume
 * sets the static firstResume flag after the first resume and, when connected, counts visits in
 * the "APP" preferences to decide when to show a RateDialog.
 */
package com.calravik.app.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import app.ads.RateDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.calravik.app.R;
import com.calravik.app.constants.Config;
import com.calravik.app.views.RoundImage;

import java.io.File;

import app.listeners.BaseThemedActivity;
import app.listeners.ShareChooserClickListener;
import app.listeners.InstagramShareClickListener;
import app.listeners.TwitterShareClickListener;
import listeners.ShareFacebookListener;
import listeners.ShareWhatsAppListener;

public class ShareActivity extends BaseThemedActivity {
    public File imageFile;
    /**
     * Static, so it keeps its value across instances in the same process; the static block sets it
     * to false.
     */
    public static Boolean firstResume;
    public RoundImage iView;

    @Override
    public final void onBackPressed() {

        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_share);
        setupToolbar();
        // Both the extras bundle and the "path" string must be present.
        String path = getIntent().getExtras().getString("path");
        imageFile = new File(path);
        iView = findViewById(R.id.iView);
        RequestManager requestManager = Glide.with(getApplicationContext());
        // Glide loads the file asynchronously, on the application context rather than the
        // activity.
        requestManager.asDrawable().load(imageFile).into(iView);
        findViewById(R.id.ivFb).setOnClickListener(new ShareFacebookListener(this));

        findViewById(R.id.llShare).setVisibility(View.VISIBLE);
        findViewById(R.id.ivInsta).setOnClickListener(new InstagramShareClickListener(this));
        findViewById(R.id.ivOther).setOnClickListener(new ShareChooserClickListener(this));
        findViewById(R.id.ivTwitter).setOnClickListener(new TwitterShareClickListener(this));
        findViewById(R.id.ivWhats).setOnClickListener(new ShareWhatsAppListener(this));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() != R.id.mHome) {
            return super.onOptionsItemSelected(item);
        } else {
            Intent intent = new Intent(this, HomeActivity.class);
            // An existing HomeActivity comes forward and
            // the activities above it close.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return true;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // True only if an earlier resume in this process already set it.
        if (firstResume.booleanValue()) {
            Log.e("ShareActivity", "onResume: is First Time- ShowAds''''" + " +");
        } else {
            firstResume = true;
            Log.e("ShareActivity", "onResume: is First Time- DontShowAds''''" + " +");
        }
        if (Config.iConnected(this)) {
            // Ask for a rating on every sixth counted visit until the user has rated
            if (!getApplicationContext().getSharedPreferences("APP", 0).getBoolean("is_rated_2", false) && getApplicationContext().getSharedPreferences("APP", 0).getInt("counter", 1) % 6 == 0) {
                new RateDialog(this).show();
            }
            SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("APP", 0).edit();
            SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("APP", 0);
            // counter defaults to 1, so the first connected visit stores 2. The check above reads
            // the value before this increment: a stored 6 shows the dialog, then 7 is written.
            editor.putInt("counter", sharedPref.getInt("counter", 1) + 1);
            editor.apply();
        }
    }

    static {
        // Gives firstResume its starting value, so the first onResume takes the else branch.
        Boolean bool = Boolean.FALSE;
        firstResume = bool;
    }
}
