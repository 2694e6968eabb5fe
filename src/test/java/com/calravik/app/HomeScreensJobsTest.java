/*
 * Robolectric tests for the screens Home leads to: the picture picker, the Pro purchase screen, My
 * Works, Share and Stories, each started from the intent Home or a sibling screen produced. The
 * picker reads the gallery through MediaStoreRows, a content provider registered under the
 * MediaStore authority; gallery() files pictures into folders and inserts their rows, and picker()
 * seeds three of them before opening the picker from a Home entry. The started-screen helpers and
 * the storage reset come from HomeJobsTest, and billing state is cleared after each test.
 */
package com.calravik.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.calravik.app.activities.*;
import com.calravik.app.constants.Constants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.calravik.app.HomeJobsTest.opened;
import static com.calravik.app.HomeJobsTest.row;
import static com.calravik.app.HomeJobsTest.screen;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of Pro, the picker, My Works, Share and Stories, each reached as the app reaches it. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensJobsTest {

    @org.junit.Before
    public void freshStorage() throws Exception {
        // Reuses HomeJobsTest's reset of FileProvider's cached roots, which are static and would
        // otherwise outlive the test.
        new HomeJobsTest().freshStorage();
    }

    @After
    public void unpaid() {
        // Billing's owned list and the subscription flag are static, so a restore here would
        // otherwise leak into later tests.
        BillingClient.OWNED.clear();
        Constants.isSubactive = false;
    }

    /** The device's media store: the rows a gallery would hold, queried as MediaStore answers. */
    public static class MediaStoreRows extends ContentProvider {
        /**
         * Rows are kept in insertion order, and the row count doubles as the id in the URI that
         * insert returns.
         */
        final List<ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/*"; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returns the collection URI with the 1-based row number appended, e.g. the third
            // insert gets ".../3".
            rows.add(values);
            return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The number after the first '>' in the selection is the size floor, e.g. a selection
            // ending "> 0" gives 0; rows at or below it are dropped.
            long min = Long.parseLong(selection.substring(selection.indexOf('>') + 1).trim());
            List<ContentValues> found = new ArrayList<>();
            for (ContentValues v : rows) {
                if (v.getAsLong("_size") > min) found.add(v);
            }
            // Newest first by date_added, so rows added as 100, 300 and 200 come back as 300, 200,
            // 100.
            found.sort(Comparator.comparing((ContentValues v) -> v.getAsLong("date_added")).reversed());
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues v : found) {
                Object[] values = new Object[projection.length];
                // Each requested column is copied by name; a column the row lacks comes back null.
                for (int i = 0; i < projection.length; i++) values[i] = v.get(projection[i]);
                cursor.addRow(values);
            }
            return cursor;
        }
    }

    /**
     * Journey.photo writes a 120x80 picture, which is moved into a folder named by the caller
     * beside the photo's own folder, so the path's parent names the folder; the row stores the
     * moved path, size and date, and the date doubles as _ID, keeping ids distinct while dates
     * differ.
     */
    static File gallery(HomeActivity home, String folder, String name, long added) throws Exception {
        File file = Journey.photo(name, 120, 80);
        File dir = new File(file.getParentFile().getParentFile(), folder);
        dir.mkdirs();
        File moved = new File(dir, name);
        assertTrue(file.renameTo(moved));
        ContentValues v = new ContentValues();
        v.put(MediaStore.Images.Media.DATA, moved.getAbsolutePath());
        v.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        v.put(MediaStore.Images.Media.DATE_ADDED, added);
        v.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        v.put(MediaStore.Images.Media.SIZE, moved.length());
        v.put(MediaStore.Images.Media._ID, added);
        home.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        return moved;
    }

    /** Opens the picker from a Home entry, with three pictures in two folders of the gallery. */
    static PickerActivity picker(HomeActivity home, int entry, List<File> files) throws Exception {
        // Registers the provider under the media authority so the resolver's queries for
        // MediaStore URIs reach it.
        Robolectric.setupContentProvider(MediaStoreRows.class, MediaStore.AUTHORITY);
        // Dates 100, 300 and 200 put new.png first and old.png last once sorted, while files keeps
        // insertion order, so files.get(1) is the newest.
        files.add(gallery(home, "Camera", "old.png", 100));
        files.add(gallery(home, "Trips", "new.png", 300));
        files.add(gallery(home, "Camera", "mid.png", 200));
        opened();
        home.findViewById(entry).performClick();
        PickerActivity picker = Journey.start(opened());
        Journey.settle();
        return picker;
    }

    /**
     * Clicks the cell's corner, the control that toggles the picture's selection.
     */
    static void tap(RecyclerView grid, int position) {
        ((app.adapters.PickerViewHolder) grid.findViewHolderForAdapterPosition(position)).cornerLayout.performClick();
    }

    /**
     * In the Camera folder only mid.png (200) and old.png (100) remain, in that order; taps on 0
     * and 1 select both (2 of 9), a second tap on 1 deselects old.png (1 of 9) and a third
     * reselects it, so the result holds files 0 and 2.
     */
    @Test
    public void pickerListsTheGalleryByFolderAndReturnsThePicks() throws Exception {
        HomeActivity home = Journey.home();
        List<File> files = new ArrayList<>();
        PickerActivity picker = picker(home, R.id.lCollage, files);
        // Lays the grid out so holders exist before any read or tap.
        row(picker.imageList, 0);
        Journey.draw(picker, "picker");
        List<com.calravik.app.model.ImageItem> shown = com.calravik.app.model.ImageListContent.IMAGES;
        assertEquals(3, picker.imageList.getAdapter().getItemCount());
        assertEquals(files.get(1).getAbsolutePath(), shown.get(0).path);
        assertEquals(files.get(0).getAbsolutePath(), shown.get(2).path);
        assertEquals(3, picker.folderList.getAdapter().getItemCount());
        // the folder panel, then the Camera folder
        picker.folderButton.performClick();
        assertEquals(View.VISIBLE, picker.folderPanel.getVisibility());
        picker.folderButton.performClick(); // the toggle closes it again
        assertEquals(View.GONE, picker.folderPanel.getVisibility());
        picker.folderButton.performClick();
        View camera = null;
        // The Camera row is found by its name rather than by its position.
        for (int i = 0; i < 3; i++) {
            row(picker.folderList, i);
            app.adapters.FolderViewHolder h = (app.adapters.FolderViewHolder) picker.folderList.findViewHolderForAdapterPosition(i);
            if ("Camera".equals(h.mItem.name)) camera = h.mItemView;
        }
        camera.performClick();
        assertEquals(View.GONE, picker.folderPanel.getVisibility());
        assertEquals("Camera", picker.folderButton.getText().toString());
        assertEquals(2, picker.imageList.getAdapter().getItemCount());
        row(picker.imageList, 0);
        tap(picker.imageList, 0);
        tap(picker.imageList, 1);
        assertEquals(picker.getString(R.string.selector_action_done, 2, 9), picker.doneButton.getText().toString());
        tap(picker.imageList, 1);
        assertEquals(picker.getString(R.string.selector_action_done, 1, 9), picker.doneButton.getText().toString());
        tap(picker.imageList, 1);
        picker.doneButton.performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        ArrayList<String> picked = shadowOf(picker).getResultIntent().getStringArrayListExtra("selector_results");
        assertEquals(2, picked.size());
        assertTrue(picked.contains(files.get(0).getAbsolutePath()));
        assertTrue(picked.contains(files.get(2).getAbsolutePath()));
    }

    /**
     * The editor entry's limit of one turns a second tap into the max hint and leaves one picture
     * selected; back first closes the open folder panel, and only the next back cancels the
     * picker.
     */
    @Test
    public void pickerStopsAtTheMaximumAndBackClosesPanelThenCancels() throws Exception {
        HomeActivity home = Journey.home();
        PickerActivity picker = picker(home, R.id.lEditor, new ArrayList<>());
        row(picker.imageList, 0);
        tap(picker.imageList, 0);
        tap(picker.imageList, 1);
        assertEquals(picker.getString(R.string.selector_reach_max_image_hint, 1), ShadowToast.getTextOfLatestToast());
        assertEquals(1, com.calravik.app.model.ImageListContent.SELECTED_IMAGES.size());
        picker.folderButton.performClick();
        picker.onBackPressed();
        assertEquals(View.GONE, picker.folderPanel.getVisibility());
        assertFalse(picker.isFinishing());
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }

    /**
     * With nothing owned, the list shows the products and the forever package starts selected; a
     * tap on the first row selects it and whitens its name, both buy buttons end in the
     * cancelled-billing toast with nothing marked premium, restore finds nothing, and back
     * cancels.
     */
    @Test
    public void proListsProductsAndPurchaseEndsUnpaid() throws Exception {
        HomeActivity home = Journey.home();
        opened();
        home.findViewById(R.id.pro_version).performClick();
        ProActivity pro = Journey.start(opened());
        Journey.draw(pro, "pro");
        assertEquals(View.VISIBLE, pro.subscriptionList.getVisibility());
        assertEquals(View.GONE, pro.premiumText.getVisibility());
        View first = row(pro.subscriptionList, 0);
        assertEquals("One month", ((TextView) first.findViewById(R.id.tvName)).getText().toString());
        assertEquals("$2.99", ((TextView) first.findViewById(R.id.tvPrice)).getText().toString());
        assertEquals("forever_package", pro.selectedSku.b.optString("productId"));
        first.performClick();
        assertEquals(0, pro.selectedIndex);
        assertEquals(pro.getColor(R.color.white), ((TextView) row(pro.subscriptionList, 0).findViewById(R.id.tvName)).getCurrentTextColor());
        for (int id : new int[]{R.id.tvContinue, R.id.rfPurchase}) {
            ShadowToast.reset();
            pro.findViewById(id).performClick();
            Journey.settle();
            assertEquals(pro.getString(R.string.cancekdbilling), ShadowToast.getTextOfLatestToast());
        }
        assertFalse(Constants.shaPrefrence.getBoolean(Constants.premiumPurchase, false));
        assertFalse(Constants.isSubactive);
        pro.findViewById(R.id.tvRestore).performClick();
        Journey.settle();
        assertEquals(pro.getString(R.string.restore_did_not), ShadowToast.getTextOfLatestToast());
        pro.findViewById(R.id.ivBack).performClick();
        assertTrue(pro.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pro).getResultCode());
    }

    /**
     * An owned, unacknowledged forever package is restored: the restored toast and premium text
     * appear and the purchase ends acknowledged; buying it again keeps the subscription on and
     * sets "product", and the preferences are then cleared so later tests start unpaid.
     */
    @Test
    public void ownedProductIsRestoredAndBuyingItAgainKeepsPremium() throws Exception {
        Journey.home();
        BillingClient.OWNED.add(new Purchase("{\"productId\":\"forever_package\",\"purchaseState\":1,"
                + "\"purchaseToken\":\"f\",\"acknowledged\":false}", "s"));
        ProActivity pro = Journey.start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ProActivity.class));
        pro.findViewById(R.id.tvRestore).performClick();
        Journey.settle();
        assertTrue(ShadowToast.showedToast(pro.getString(R.string.restored)));
        assertEquals(View.VISIBLE, pro.premiumText.getVisibility());
        assertTrue(BillingClient.OWNED.get(0).c.optBoolean("acknowledged"));
        pro.findViewById(R.id.rfPurchase).performClick();
        Journey.settle();
        assertTrue(Constants.isSubactive);
        assertTrue(Constants.shaPrefrence.getBoolean("product", false));
        Constants.prefEditor.clear().commit();
    }

    /**
     * With nothing saved, My Works shows its empty view; with two picture files at modification
     * times 1000 and 5000, a text file and a WEBP at 500, it lists only the three images, newest
     * first (b.jpg, a.png, c.webp), and a tapped row is viewed through the app's FileProvider
     * content URI.
     */
    @Test
    public void myWorksShowsTheSavedPicturesAndOpensOne() throws Exception {
        HomeActivity home = Journey.home();
        opened();
        home.onOptionsItemSelected(new RoboMenuItem(R.id.mFolder));
        WorkActivity empty = Journey.start(opened());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.noData).getVisibility());
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + "/" + home.getString(R.string.app_name));
        dir.mkdirs();
        File older = saved(new File(dir, "a.png"), 1000), newer = saved(new File(dir, "b.jpg"), 5000);
        new File(dir, "note.txt").createNewFile();
        // The WEBP is written through the app's own saver, and its returned file gets time 500 so
        // it sorts last.
        File webp = storage.ImageFileSaver.save(home, Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888), "WEBP", "c");
        webp.setLastModified(500);
        WorkActivity works = Journey.start(new Intent(home, WorkActivity.class));
        assertEquals(View.GONE, works.findViewById(R.id.noData).getVisibility());
        assertEquals(3, works.recyclerView.getAdapter().getItemCount());
        assertEquals(newer, works.files.get(0));
        Journey.settle();
        Journey.draw(works, "works");
        opened();
        row(works.recyclerView, 1).performClick();
        Intent view = opened();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
        assertEquals("content://com.calravik.app.provider", view.getDataString().substring(0, 35));
        assertTrue(view.getDataString().endsWith("/a.png"));
        row(works.recyclerView, 2).performClick();
        assertTrue(opened().getDataString().endsWith("/c.webp"));
        // Opening a work leaves the file in place.
        assertTrue(older.exists());
    }

    /**
     * Writes a 40x40 green PNG and sets its modification time, so tests fix the order My Works
     * sorts by and the colour Share shows.
     */
    static File saved(File file, long time) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        file.setLastModified(time);
        return file;
    }

    /**
     * Share reads the saved picture's path from the "path" extra.
     */
    static ShareActivity share(File saved) throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ShareActivity.class);
        return Journey.start(intent.putExtra("path", saved.getAbsolutePath()));
    }

    /**
     * Share shows the saved green picture; each of the four targets sends ACTION_SEND addressed to
     * its package with the file as EXTRA_STREAM, the other button wraps a send carrying the store
     * link and the stream in a chooser, and the home menu item returns to Home with only CLEAR_TOP
     * set and finishes Share.
     */
    @Test
    public void shareShowsThePictureAndSendsItToEachTarget() throws Exception {
        Journey.home();
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + "/CalraVik");
        dir.mkdirs();
        ShareActivity share = share(saved(new File(dir, "saved.png"), 1000));
        Journey.settle();
        Journey.draw(share, "share");
        Bitmap shown = ((BitmapDrawable) share.iView.getDrawable()).getBitmap();
        assertEquals(Color.GREEN, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        Object[][] targets = {{R.id.ivFb, Constants.FACEBOOK}, {R.id.ivWhats, Constants.WHATSAPP},
                {R.id.ivInsta, Constants.INSTAGRAM}, {R.id.ivTwitter, Constants.TWITTER}};
        for (Object[] t : targets) {
            opened();
            share.findViewById((Integer) t[0]).performClick();
            Intent send = opened();
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(t[1], send.getPackage());
            assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).toString().endsWith("/saved.png"));
        }
        share.findViewById(R.id.ivOther).performClick();
        Intent chooser = opened();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(inner.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.calravik.app"));
        assertNotNull(inner.getParcelableExtra(Intent.EXTRA_STREAM));
        share.onOptionsItemSelected(new RoboMenuItem(R.id.mHome));
        Intent home = opened();
        assertEquals(HomeActivity.class.getName(), screen(home));
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        assertTrue(share.isFinishing());
    }

    /**
     * With the visit counter preset to 5, the first Share start shows no dialog and the second
     * shows the rate dialog; once is_rated_2 is set, even a counter of 12 shows none.
     */
    @Test
    public void rateDialogShowsOnTheSixthResumeUntilRated() throws Exception {
        HomeActivity home = Journey.home();
        File saved = saved(new File(home.getCacheDir(), "s.png"), 1000);
        // five connected visits counted so far
        home.getSharedPreferences("APP", 0).edit().putInt("counter", 5).commit();
        share(saved);
        assertNull(ShadowDialog.getLatestDialog());
        share(saved);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate instanceof app.ads.RateDialog);
        home.getSharedPreferences("APP", 0).edit().putBoolean("is_rated_2", true).putInt("counter", 12).commit();
        // Clears the latest dialog, so null below means this start showed nothing.
        ShadowDialog.reset();
        share(saved);
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Stories is built through a controller so the test can later pause, stop and destroy it; a
     * touch down on the pager cancels the slideshow timer, and a touch up starts a new one.
     */
    @Test
    public void storyPagerShowsItsPagesAndFollowsSwipes() throws Exception {
        HomeActivity home = Journey.home();
        opened();
        row(home.findViewById(R.id.rvSlider), 4).findViewById(R.id.iStory).performClick();
        org.robolectric.android.controller.ActivityController<StoriesActivity> screen =
                org.robolectric.Robolectric.buildActivity(StoriesActivity.class, opened()).setup();
        Journey.settle();
        StoriesActivity story = screen.get();
        // a finger on the pager holds the slideshow
        story.pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertNull(story.slideTimer);
        Journey.draw(story, "story");
        // Nine pages with nine dots; the fifth slider row opens page 4, and the try button is
        // labelled after that page's title.
        assertEquals(9, story.pager.getAdapter().getCount());
        assertEquals(4, story.pager.getCurrentItem());
        assertEquals(story.getString(R.string.pattern), story.titleView.getText().toString());
        assertEquals(story.getString(R.string.tro) + " " + story.getString(R.string.pattern), story.tryButton.getText().toString());
        assertEquals(9, story.dotsLayout.getChildCount());
        // Changing the page updates the title and description to that page.
        story.pager.setCurrentItem(7);
        assertEquals(story.getString(R.string.motion), story.titleView.getText().toString());
        assertEquals(story.getString(R.string.motionDes), story.descriptionView.getText().toString());
        // the slideshow's tick moves to the next page, after the last back to the first
        new app.listeners.StoriesTimerTask(story).run();
        assertEquals(8, story.pager.getCurrentItem());
        new app.listeners.StoriesTimerTask(story).run();
        assertEquals(0, story.pager.getCurrentItem());
        story.pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        assertNotNull(story.slideTimer);
        // leaving the screen ends the slideshow's timer
        java.util.Timer timer = story.slideTimer;
        story.onBackPressed();
        screen.pause().stop().destroy();
        assertThrows(IllegalStateException.class, () -> timer.schedule(new java.util.TimerTask() {
            public void run() {
            }
        }, 1000));
    }

    /**
     * The try button on page 8 opens the picker for one picture; after the pick, Stories starts
     * the color screen with the picture in AvatarCache and finishes itself.
     */
    @Test
    public void tryOpensThePickerThenTheFeatureWithThePicture() throws Exception {
        HomeActivity home = Journey.home();
        opened();
        row(home.findViewById(R.id.rvSlider), 8).findViewById(R.id.iStory).performClick();
        StoriesActivity story = Journey.start(opened());
        story.tryButton.performClick();
        Journey.settle();
        Intent picker = shadowOf(story).peekNextStartedActivityForResult().intent;
        assertEquals(PickerActivity.class.getName(), screen(picker));
        assertEquals(1, picker.getIntExtra("selector_max_image_number", 0));
        cache.AvatarCache.cachedBitmap = null;
        Journey.pick(story, Journey.photo("story.png", 300, 200));
        Intent feature = opened();
        assertEquals(ColorActivity.class.getName(), screen(feature));
        assertTrue(feature.getBooleanExtra("iFrom", false));
        HomeJobsTest.assertPicture(cache.AvatarCache.cachedBitmap);
        assertTrue(story.isFinishing());
        assertNotNull(Journey.start(feature));
    }
}
