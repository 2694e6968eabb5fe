/*
 * Robolectric tests that launch the home screen through the Journey helpers and act on it as a
 * user would, then check what it started, showed or stored: started intents, dialogs, toasts,
 * shared preferences and the static fields through which screens hand over the picked bitmap. The
 * helpers carry the shared mechanics: opened() empties the started-screen queues and returns the
 * newest start, so each test calls it once before a tap to drop earlier starts; row() lays out a
 * RecyclerView until a holder exists for a position; pickFor() chains a tap, a picker answer and
 * the resulting start. Static state is reset around each test so a paid or cached run does not
 * carry into the next.
 */
package com.calravik.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.calravik.app.activities.*;
import com.calravik.app.constants.Constants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Home's jobs (H1-H25 of the start/home analysis): each started from the launcher, as a user would. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Owned purchases and the subscription flag are static, so without this reset a test that
     * restores a subscription would make every later test in the run start Home as a subscriber.
     */
    @After
    public void unpaid() {
        BillingClient.OWNED.clear();
        Constants.isSubactive = false;
    }

    /** The screen started last (the queues of started screens are emptied). */
    static Intent opened() {
        // Robolectric keeps the started-activity queues for the test application rather than for
        // one activity, so the shadow of a throwaway activity reads what Home, the picker or any
        // other screen started.
        org.robolectric.shadows.ShadowActivity any = shadowOf(org.robolectric.Robolectric.buildActivity(Activity.class).get());
        // Requests started for a result are drained as well, so a peekNextStartedActivityForResult
        // after the next tap sees only the new request.
        while (any.getNextStartedActivityForResult() != null) {
        }
        // getNextStartedActivity hands back the most recent start first, so this is the last
        // screen started, or null when nothing was started since the previous call.
        Intent last = any.getNextStartedActivity();
        // Older starts are discarded so a later call cannot return one of them.
        while (any.getNextStartedActivity() != null) {
        }
        return last;
    }

    /** FileProvider keeps its roots in a static map: the last test's storage folders are dropped. */
    @org.junit.Before
    public void freshStorage() throws Exception {
        // FileProvider caches one path strategy per authority in this private static map; clearing
        // it makes the next lookup read the roots again against this test's storage folders
        // instead of the previous test's.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * Only for explicit intents: an implicit intent has no component, and this throws a
     * NullPointerException.
     */
    static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** The row at a position of a list, laid out as on a 720x1280 screen. */
    static View row(RecyclerView list, int position) {
        // The first measure and layout give the list its size and create holders for the rows that
        // fit on screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        // scrollToPosition only records the target; the scroll takes effect on the next layout,
        // hence the second pass.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        // Without the second pass, a row past the first screenful has no holder,
        // findViewHolderForAdapterPosition returns null and this line throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a Home tool entry and answers the picker with a picture; returns the tool screen's intent. */
    static Intent pickFor(HomeActivity home, View entry, File picture) throws Exception {
        // Drops earlier starts so the intent returned below is the tool screen and not something
        // started before the tap.
        opened();
        entry.performClick();
        // Journey.pick answers the picker request Home made for the tap, and Home then opens the
        // tool screen.
        Journey.pick(home, picture);
        return opened();
    }

    /** The picked picture (a red disc on light grey, 3:2), at whatever size the screen scaled it to. */
    static void assertPicture(Bitmap bitmap) {
        // A 300x200 picture gives 1.5; the 0.02 tolerance absorbs rounding when a screen scales
        // it, e.g. 299x200 gives about 1.495.
        assertEquals(1.5, bitmap.getWidth() / (double) bitmap.getHeight(), 0.02);
        // The centre falls on the red disc and the pixel at (2,2) on the grey background, so a
        // blank or recoloured bitmap fails.
        assertEquals(Color.RED, bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
        assertEquals(Color.rgb(230, 230, 220), bitmap.getPixel(2, 2));
    }

    /**
     * The drawer starts open on first launch; 600 ms of main-looper time runs what Home posted at
     * start before the state is read, and the home icon then toggles the drawer, with the main
     * content back at translation 0 once it is closed.
     */
    @Test
    public void drawerOpensOnFirstLaunchAndFollowsTheMenuIcon() throws Exception {
        HomeActivity home = Journey.home();
        Journey.draw(home, "home");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(home.drawerClosed);
        home.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(home.drawerClosed);
        assertEquals(0f, home.mainContent.getTranslationX(), 0f);
        home.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertFalse(home.drawerClosed);
        // a later launch keeps it closed
        HomeActivity again = Journey.home();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(again.drawerClosed);
    }

    /**
     * The switch reads checked under the light theme; tapping it stores "dark" in the "push"
     * preferences, and a fresh Home then sets Config.isDark and shows the switch unchecked.
     */
    @Test
    public void darkSwitchStoresTheThemeAndRecreates() throws Exception {
        HomeActivity home = Journey.home();
        assertTrue(home.darkSwitch.isChecked());
        home.darkSwitch.performClick();
        Journey.settle();
        assertTrue(home.getSharedPreferences("push", 0).getBoolean("dark", false));
        HomeActivity dark = Journey.home();
        assertTrue(com.calravik.app.constants.Config.isDark);
        assertFalse(dark.darkSwitch.isChecked());
    }

    /**
     * Share and feedback go out through a chooser, so the intent checked is the one wrapped in
     * EXTRA_INTENT; privacy and more apps both open the same page.
     */
    @Test
    public void drawerMenuAndCardEntriesOpenWhatTheyName() throws Exception {
        HomeActivity home = Journey.home();
        opened();
        home.findViewById(R.id.iShare).performClick();
        Intent share = opened().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.calravik.app"));
        home.findViewById(R.id.iFeedback).performClick();
        Intent mail = opened().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals(home.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        for (int id : new int[]{R.id.iPrivacy, R.id.iMore}) {
            home.findViewById(id).performClick();
            Intent view = opened();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(CalraVik.moreAppsUrl, view.getDataString());
        }
        // with no app for the link, a toast says so and Home stays
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (int id : new int[]{R.id.iPrivacy, R.id.iMore}) {
            ShadowToast.reset();
            home.findViewById(id).performClick();
            assertNull(opened());
            assertEquals(home.getString(R.string.Something_went_wrong), ShadowToast.getTextOfLatestToast());
        }
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
            for (int id : new int[]{R.id.pro_version, R.id.ivPro}) {
            home.findViewById(id).performClick();
            assertEquals(ProActivity.class.getName(), screen(opened()));
        }
        // The folder menu item opens My Works.
        home.onOptionsItemSelected(new RoboMenuItem(R.id.mFolder));
        assertEquals(WorkActivity.class.getName(), screen(opened()));
        row(home.findViewById(R.id.rvSlider), 3).findViewById(R.id.iStory).performClick();
        Intent story = opened();
        assertEquals(StoriesActivity.class.getName(), screen(story));
        assertEquals(Constants.OPEN_PROFILE, story.getStringExtra(Constants.OPEN));
    }

    /**
     * Submitting with no star starts nothing; two stars relabel the button as feedback and send
     * mail to the feedback address without marking the app rated, while five stars open the store
     * page, set is_rated_2 and dismiss the dialog.
     */
    @Test
    public void rateDialogSendsHighStarsToTheStoreAndLowStarsToMail() throws Exception {
        HomeActivity home = Journey.home();
        opened();
        home.findViewById(R.id.iRate).performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.tvSubmit).performClick();
        assertNull(opened());
        rate.findViewById(R.id.iStar2).performClick();
        assertEquals(home.getString(R.string.feedback), ((TextView) rate.findViewById(R.id.tvSubmit)).getText().toString());
        rate.findViewById(R.id.tvSubmit).performClick();
        Intent feedback = opened().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", feedback.getType());
        assertArrayEquals(new String[]{home.getString(R.string.feedback)}, feedback.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertFalse(home.getSharedPreferences("APP", 0).getBoolean("is_rated_2", false));
        home.findViewById(R.id.iRate).performClick();
        rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.iStar5).performClick();
        rate.findViewById(R.id.tvSubmit).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.calravik.app", opened().getDataString());
        assertTrue(home.getSharedPreferences("APP", 0).getBoolean("is_rated_2", false));
        assertFalse(rate.isShowing());
    }

    /**
     * The language dialog lists 21 locales and row 2 is French; choosing it stores "fr" under
     * language_key, finishes Home and restarts it as a new, cleared task.
     */
    @Test
    public void languageRowRestartsHomeInThatLanguage() throws Exception {
        HomeActivity home = Journey.home();
        opened();
        home.findViewById(R.id.iLanguage).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rows = dialog.findViewById(R.id.rvLocale);
        assertEquals(21, rows.getAdapter().getItemCount());
        row(rows, 2).findViewById(R.id.clFlag).performClick();
        assertEquals("fr", PreferenceManager.getDefaultSharedPreferences(home).getString("language_key", null));
        Intent restart = opened();
        assertEquals(HomeActivity.class.getName(), screen(restart));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags() & 268468224);
        assertTrue(home.isFinishing());
        assertFalse(dialog.isShowing());
        // Starting the restart intent checks that the stored language reaches the new Home's
        // configuration.
        HomeActivity french = Journey.start(restart);
        assertEquals("fr", french.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    /**
     * The editor entry asks the picker for one picture; after the pick, the bitmap reaches the
     * editor through the static AvatarCache.cachedBitmap rather than an extra, so it is checked
     * there.
     */
    @Test
    public void editorEntryOpensTheEditorWithThePickedPicture() throws Exception {
        HomeActivity home = Journey.home();
        File picture = Journey.photo("editor.png", 300, 200);
        opened();
        home.findViewById(R.id.lEditor).performClick();
        // peek, unlike get, leaves the request queued.
        Intent picker = shadowOf(home).peekNextStartedActivityForResult().intent;
        assertEquals(PickerActivity.class.getName(), screen(picker));
        assertEquals(1, picker.getIntExtra("selector_max_image_number", 0));
        Journey.pick(home, picture);
        Intent editor = opened();
        assertEquals(EditorActivity.class.getName(), screen(editor));
        assertEquals(Constants.OPEN_PAINT, editor.getStringExtra(Constants.OPEN));
        assertEquals("done", editor.getStringExtra("done"));
        assertTrue(editor.getBooleanExtra("iFrom", false));
        assertPicture(cache.AvatarCache.cachedBitmap);
        assertNotNull(Journey.start(editor));
    }

    /**
     * Each row holds the view to tap, the screen expected, its OPEN value and, for the OpenGL
     * screens, a fourth "GL" marker.
     */
    @Test
    public void toolEntriesAndGifCardsOpenTheirScreenWithThePicture() throws Exception {
        HomeActivity home = Journey.home();
        File picture = Journey.photo("tool.png", 300, 200);
        RecyclerView cards = home.findViewById(R.id.rvGif);
        Object[][] entries = {
                {home.findViewById(R.id.lDrop), BackdropActivity.class, Constants.OPEN_BG, "GL"},
                {home.findViewById(R.id.lCutout), EraseActivity.class, Constants.OPEN_CUTOUT},
                {home.findViewById(R.id.rfSlider), SkyActivity.class, Constants.OPEN_BLUR},
                {row(cards, 0), ExposureActivity.class, Constants.OPEN_FILTER, "GL"},
                {row(cards, 1), BlurActivity.class, Constants.OPEN_BLUR},
                {row(cards, 2), OverlayActivity.class, Constants.OPEN_FILTER, "GL"},
                {row(cards, 3), SilhoutteActivity.class, Constants.OPEN_BLUR}};
        // Backdrop, Exposure and Overlay lay out a GPUImageView (OpenGL): checked up to the intent and
        // the handed picture, since the host has no GPU
        for (Object[] entry : entries) {
            // Clearing the cache first proves each entry stores its own bitmap rather than relying
            // on the previous entry's.
            cache.AvatarCache.cachedBitmap = null;
            Intent tool = pickFor(home, (View) entry[0], picture);
            assertEquals(((Class<?>) entry[1]).getName(), screen(tool));
            assertEquals(entry[2], tool.getStringExtra(Constants.OPEN));
            assertPicture(cache.AvatarCache.cachedBitmap);
            if (entry[1] == EraseActivity.class) {
                // The cutout screen's preview static must hold the very same Bitmap object as the
                // cache, not a separate one.
                assertSame(cache.AvatarCache.cachedBitmap, EraseActivity.previewBitmap);
            }
            // Rows without the marker are the screens that can be started here; each must stay
            // open once it has the handed picture.
            if (entry.length == 3) {
                assertFalse(Journey.start(tool).isFinishing());
            }
        }
    }

    /**
     * The collage picker allows up to nine; answering with none shows the select-picture toast,
     * one picture shows no_result_found and reopens the picker, and two open the collage with both
     * paths in KEY_DATA_RESULT.
     */
    @Test
    public void collageTakesTwoToNinePictures() throws Exception {
        HomeActivity home = Journey.home();
        File a = Journey.photo("a.png", 300, 200), b = Journey.photo("b.png", 200, 300);
        opened();
        home.findViewById(R.id.lCollage).performClick();
        Intent picker = shadowOf(home).peekNextStartedActivityForResult().intent;
        assertEquals(9, picker.getIntExtra("selector_max_image_number", 0));
        Journey.pick(home);
        assertEquals(home.getString(R.string.txt_select_picture), ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.lCollage).performClick();
        Journey.pick(home, a);
        assertEquals(home.getString(R.string.no_result_found), ShadowToast.getTextOfLatestToast());
        assertEquals(PickerActivity.class.getName(), screen(opened()));
        home.findViewById(R.id.lCollage).performClick();
        Journey.pick(home, a, b);
        Intent collage = opened();
        assertEquals(CollageActivity.class.getName(), screen(collage));
        assertEquals(Constants.OPEN_COLLAGE, collage.getStringExtra(Constants.OPEN));
        assertEquals(2, collage.getStringArrayListExtra("KEY_DATA_RESULT").size());
        assertNotNull(Journey.start(collage));
    }

    /**
     * The camera request goes out with request code 1; since no camera app runs, the test writes a
     * 300x200 blue JPEG at the path Home keeps in dataHelper.result and returns RESULT_OK with
     * null data, so Home must find the photo by that path, which it forwards to the editor.
     */
    @Test
    public void cameraPhotoOpensTheEditor() throws Exception {
        HomeActivity home = Journey.home();
        opened();
        home.findViewById(R.id.lCamera).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(1, camera.requestCode);
        // the camera app writes its photo where the app asked
        File shot = new File(home.dataHelper.result);
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(shot)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        opened();
        shadowOf(home).receiveResult(camera.intent, Activity.RESULT_OK, null);
        Journey.settle();
        Intent editor = opened();
        assertEquals(EditorActivity.class.getName(), screen(editor));
        assertEquals(shot.getAbsolutePath(), editor.getStringExtra("KEY_DATA_RESULT"));
        assertNotNull(Journey.start(editor));
    }

    /**
     * The first back closes the drawer left open by the first launch; the next only arms the exit,
     * which lapses after 2100 ms, beyond the two-second window; two backs in a row then finish
     * Home.
     */
    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        HomeActivity home = Journey.home();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        home.onBackPressed();
        assertTrue(home.drawerClosed);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertTrue(home.exitPending);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertFalse(home.exitPending);
        home.onBackPressed();
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /**
     * With nothing owned, Home plays the raw intro video, holds no ad, only logs the failed
     * consent update and shows the Pro entry; with an owned one-month purchase, a new Home turns
     * the subscription on, hides Pro and stores 102 credits.
     */
    @Test
    public void startPlaysTheIntroLoadsNoAdOffersNoUpdateAndRestoresAnOwnedSubscription() throws Exception {
        HomeActivity unpaid = Journey.home();
        String uri = shadowOf(unpaid.videoView).getVideoURIString();
        // The video URI ends in the resource id, so the number after the last slash is resolved
        // back to its resource name.
        int id = Integer.parseInt(uri.substring(uri.lastIndexOf('/') + 1));
        assertEquals("com.calravik.app:raw/intro", unpaid.getResources().getResourceName(id));
        assertEquals(org.robolectric.shadows.ShadowVideoView.START, shadowOf(unpaid.videoView).getCurrentVideoState());
        // the store offers no update: nothing is started for the update's request code
        assertNull(unpaid.updateManager.core.service);
        for (org.robolectric.shadows.ShadowActivity.IntentForResult i; (i = shadowOf(unpaid).getNextStartedActivityForResult()) != null; ) {
            assertNotEquals(123, i.requestCode);
        }
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.pro_version).getVisibility());
        assertFalse(Constants.isSubactive);
        // no ad is filled, so nothing is held for showing
        assertNull(app.editor.AdHelper.interstitialAd);
        // the consent update fails offline and is only logged
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            logged |= item.msg.contains("No consent server");
        }
        assertTrue(logged);

        // The JSON marks the purchase as purchased (state 1) and already acknowledged.
        BillingClient.OWNED.add(new Purchase("{\"productId\":\"a_one_month_package\",\"purchaseState\":1,"
                + "\"purchaseToken\":\"t\",\"acknowledged\":true}", "s"));
        HomeActivity paid = Journey.home();
        assertTrue(Constants.isSubactive);
        assertEquals(View.GONE, paid.findViewById(R.id.pro_version).getVisibility());
        assertEquals(102, paid.getSharedPreferences("credits_prefs", 0).getInt("credits", 0));
        assertEquals("a_one_month_package", Constants.SkuDetailsList.get(0).b.optString("productId"));
        // Clears the stored preferences so the paid state does not carry into later tests.
        Constants.prefEditor.clear().commit();
    }
}
