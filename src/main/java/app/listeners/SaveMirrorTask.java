package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;

import com.calravik.app.activities.EditorActivity;
import com.calravik.app.activities.MirrorActivity;

import cache.AvatarCache;

/**
 * Mirror's save: the mirror view is drawn into a picture (on the UI thread), the area its layout
 * covers is cut out of it (on a worker thread), and the result goes back to the editor through
 * AvatarCache.cachedBitmap with "done", as the other tools hand theirs back.
 */
public final class SaveMirrorTask extends AsyncTask<Void, Void, Bitmap> {
    public final MirrorActivity activity;
    private Bitmap drawn;
    private final Rect area = new Rect();

    public SaveMirrorTask(MirrorActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        MirrorView view = activity.mirrorView;
        drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        RectF total = view.mirrors[view.mirrorMode].rectTotalArea;
        total.round(area);
        if (!area.intersect(0, 0, drawn.getWidth(), drawn.getHeight())) {
            area.set(0, 0, drawn.getWidth(), drawn.getHeight());
        }
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return Bitmap.createBitmap(drawn, area.left, area.top, area.width(), area.height());
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        AvatarCache.cachedBitmap = result;
        Intent intent = new Intent(activity, EditorActivity.class);
        intent.putExtra("done", "done");
        activity.setResult(MirrorActivity.RESULT_OK, intent);
        if (activity.fromEditor) {
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
