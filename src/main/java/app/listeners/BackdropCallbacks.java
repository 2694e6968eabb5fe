/*
 * Switches the backdrop screen between its tabs and receives image-segmentation results, writing
 * directly into the activity's public views and static bitmaps. Choices 0 and 1 swap which
 * background image, recycler list and tab strip are shown, and resize the container to the
 * matching static bitmap. Choice 2 only swaps the list panel for the adjust panel. A segmentation
 * result stores its foreground in the shared static eraseBitmap and feeds it to the cover image
 * and the GPU view; a null result shows the activity's not-detected message.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import app.adapters.ChoiceListener;
import gpu.ScaleMode;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.calravik.app.R;
import com.calravik.app.activities.BackdropActivity;

public final class BackdropCallbacks implements ChoiceListener, OnSuccessListener {
    /**
     * Activity whose fields both callbacks change directly.
     */
    public final BackdropActivity activity;

    public BackdropCallbacks(BackdropActivity backdropActivity) {
        this.activity = backdropActivity;
    }

    @Override
    public final void onChoiceSelected(int i) {
        BackdropActivity backdropActivity = this.activity;
        // Choice 0 sets currentTab to 2, so the choice index and the tab value differ;
        // BackdropImageTarget reads currentTab to pick which background view receives a loaded
        // bitmap.
        if (i == 0) {
            backdropActivity.currentTab = 2;
            backdropActivity.secondaryBgImage.setVisibility(View.VISIBLE);
            backdropActivity.primaryBgImage.setVisibility(View.GONE);
            backdropActivity.styleImage.setVisibility(View.GONE);
            backdropActivity.dropRecycler.setVisibility(View.GONE);
            backdropActivity.listRecycler.setVisibility(View.VISIBLE);
            // The container is sized in pixels to the static scaledBitmap, so that bitmap must be
            // set before this choice or getWidth throws NullPointerException.
            backdropActivity.containerLayout.setLayoutParams(new LinearLayout.LayoutParams(BackdropActivity.scaledBitmap.getWidth(), BackdropActivity.scaledBitmap.getHeight()));
            backdropActivity.styleImage.setVisibility(View.GONE);
            backdropActivity.findViewById(R.id.llAdjust).setVisibility(View.GONE);
            backdropActivity.findViewById(R.id.llList).setVisibility(View.VISIBLE);
            backdropActivity.dropTabs.setVisibility(View.VISIBLE);
            backdropActivity.bgTabs.setVisibility(View.GONE);
        } else if (i == 1) {
            backdropActivity.dropRecycler.setVisibility(View.VISIBLE);
            backdropActivity.listRecycler.setVisibility(View.GONE);
            backdropActivity.secondaryBgImage.setVisibility(View.GONE);
            backdropActivity.primaryBgImage.setVisibility(View.VISIBLE);
            backdropActivity.styleImage.setVisibility(View.VISIBLE);
            // Choice 1 sizes the container from the static backdropBitmap instead, which must
            // likewise be non-null here.
            backdropActivity.containerLayout.setLayoutParams(new LinearLayout.LayoutParams(BackdropActivity.backdropBitmap.getWidth(), BackdropActivity.backdropBitmap.getHeight()));
            backdropActivity.styleImage.setVisibility(View.VISIBLE);
            backdropActivity.findViewById(R.id.llList).setVisibility(View.VISIBLE);
            backdropActivity.findViewById(R.id.llAdjust).setVisibility(View.GONE);
            backdropActivity.currentTab = 1;
            backdropActivity.bgTabs.setVisibility(View.VISIBLE);
            backdropActivity.dropTabs.setVisibility(View.GONE);
        } else if (i == 2) {
            // Choice 2 leaves currentTab, the images and the tab strips as they were and only
            // swaps llList for llAdjust; any other index changes nothing.
            backdropActivity.findViewById(R.id.llAdjust).setVisibility(View.VISIBLE);
            backdropActivity.findViewById(R.id.llList).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        // The cast assumes the task delivers an MLImageSegmentation; any other type throws
        // ClassCastException.
        MLImageSegmentation mLImageSegmentation = (MLImageSegmentation) obj;
        BackdropActivity backdropActivity = this.activity;
        if (mLImageSegmentation != null) {
            // eraseBitmap is static, so the foreground stays available to other code after this
            // callback returns.
            BackdropActivity.eraseBitmap = mLImageSegmentation.getForeground();
            backdropActivity.coverImage.setImageBitmap(BackdropActivity.eraseBitmap);
            // Ratio is width over height in float, e.g. a 1080x1920 foreground gives 0.5625.
            backdropActivity.gpuImageView.setRatio(((float) BackdropActivity.eraseBitmap.getWidth()) / ((float) BackdropActivity.eraseBitmap.getHeight()));
            backdropActivity.gpuImageView.setScaleType(ScaleMode.CENTER_INSIDE);
            backdropActivity.gpuImageView.setImage(BackdropActivity.eraseBitmap);
            return;
        }
        Bitmap bitmap = BackdropActivity.sourceBitmap;
        // A null result falls through to the not-detected message and leaves eraseBitmap
        // unchanged.
        backdropActivity.showHumanNotDetected();
    }
}
