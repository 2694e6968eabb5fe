/*
 * Shows the bitmap from AvatarCache in three CornerImage previews (Facebook, Instagram and
 * WhatsApp views) and handles only back navigation. The static sharedBitmap is replaced only when
 * the cache holds a bitmap, so an empty cache shows the value left by an earlier instance, or
 * nothing if none was ever set.
 */
package com.calravik.app.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;

import com.calravik.app.R;
import com.calravik.app.views.CornerImage;

import cache.AvatarCache;

import app.listeners.BaseThemedActivity;

public class AvatarActivity extends BaseThemedActivity  {

    public CornerImage facebookImage, instagramImage ,whatsappImage;
    public static Bitmap sharedBitmap;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avatar);
        setupToolbar();
        Bitmap bitmap = AvatarCache.cachedBitmap;
        if (bitmap != null) {
            sharedBitmap = bitmap;
        }
        facebookImage = findViewById(R.id.ivFacebook);
        instagramImage = findViewById(R.id.ivInstagram);
        whatsappImage = findViewById(R.id.ivWhatsapp);

        // All three previews share one bitmap instance, so they always show the same image.
        facebookImage.setImageBitmap(sharedBitmap);
        instagramImage.setImageBitmap(sharedBitmap);
        whatsappImage.setImageBitmap(sharedBitmap);
    }


    @Override
    public final void onBackPressed() {
        finish();
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
