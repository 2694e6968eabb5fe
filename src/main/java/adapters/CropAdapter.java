package adapters;

import android.content.Context;

import app.editor.AspectRatio;

/**
 * The ratio screen's list: the cropper's fixed ratios (no free form: its frame always has a ratio),
 * starting with selected highlighted. A tap goes to callback.
 */
public class CropAdapter extends RatioAdapter {
    public CropRatioCallback callback;

    public CropAdapter(Context context, int selected) {
        super(context);
        ratios.remove(0);
        this.selected = selected;
    }

    @Override
    protected void onSelected(AspectRatio ratio) {
        callback.applyCropRatio(ratio);
    }
}
