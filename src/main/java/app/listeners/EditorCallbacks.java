/*
 * Connects the editor's sticker-category list, reward ads and a completion event to
 * EditorActivity. A category click records pendingMode first. If an ad is then shown, onRewarded
 * opens that same category afterward and sets isLoaded, which lets later ad-gated categories open
 * without another ad.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;

import app.ads.RewardListener;
import app.adapters.OnIndexSelectedListener;
import app.editor.CompletionListener;

import com.calravik.app.activities.EditorActivity;
import com.calravik.app.activities.ProActivity;
import com.calravik.app.constants.Constants;
import com.calravik.app.model.Datum;
import com.calravik.app.model.Details;

public final class EditorCallbacks implements RewardListener, CompletionListener, OnIndexSelectedListener {
    public final EditorActivity activity;

    public EditorCallbacks(EditorActivity editorActivity) {
        this.activity = editorActivity;
    }

    @Override
    public final void onIndexSelected(int position) {
        EditorActivity editorActivity = this.activity;
        Boolean pro = ((Details) ((Datum) editorActivity.stickerIconModel.getData().get(0)).getDetails().get(position)).getPro();
        Boolean ad = ((Details) ((Datum) editorActivity.stickerIconModel.getData().get(0)).getDetails().get(position)).getAd();
        // Stored before any branch, so that onRewarded, which runs later, opens this same
        // position.
        editorActivity.pendingMode = position;

        // Pro items are checked before ad items, so an item flagged both sends a non-subscribed,
        // non-premium user to ProActivity. An active subscription or isPremium skips both gates.
        if (!Constants.isSubactive && !editorActivity.isPremium && pro) {
            editorActivity.startActivity(new Intent(editorActivity, ProActivity.class));
            Log.e("EditorActivity", "iClicked: Subscription Scren //// - EditorActivity308");
        } else if (!Constants.isSubactive && !editorActivity.isPremium && ad) {
            // isLoaded becomes true only in onRewarded. Until then, each ad-gated pick shows the
            // ad instead of opening the category.
            if (!editorActivity.isLoaded) {
                editorActivity.adsHelper.show();
            } else {
                editorActivity.stickersLabel.setVisibility(8);
                EditorActivity.setStickerAdapter(editorActivity, editorActivity.pendingMode);
            }
        } else {
            editorActivity.stickersLabel.setVisibility(8);
            EditorActivity.setStickerAdapter(editorActivity, editorActivity.pendingMode);
        }
    }

    @Override
    public final void onRewarded() {
        EditorActivity editorActivity = this.activity;
        editorActivity.stickersLabel.setVisibility(8);
        EditorActivity.setStickerAdapter(editorActivity, editorActivity.pendingMode);
        editorActivity.isLoaded = true;
    }

    @Override
    public final void onComplete() {
        // Completion starts ImageTask in mode 1 with no input, whereas BitmapTarget starts it in
        // mode 0 with a bitmap.
        new ImageTask(this.activity, 1).execute(new Void[0]);
    }
}
