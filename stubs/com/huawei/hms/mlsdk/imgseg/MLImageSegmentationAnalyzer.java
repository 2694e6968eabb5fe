package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.IOException;

/**
 * Stand-in for Huawei ML Kit's image segmentation. No served model segments people, so the
 * foreground is what differs from the picture's border colour (the mean colour of its outermost
 * pixels): fit for a subject on a plain background. Masks: 1 for the foreground; the rest is 0
 * (BODY_SEG) or, in the multi-class mode IMAGE_SEG, 2 (sky: the backdrop around the subject).
 * The work is done at once; the listeners hear of it on the main thread.
 */
public final class MLImageSegmentationAnalyzer {
    private static final int TOLERANCE = 48;

    private final int analyzerType;

    public MLImageSegmentationAnalyzer(MLImageSegmentationSetting setting) {
        this.analyzerType = setting.analyzerType;
    }

    public Task<MLImageSegmentation> asyncAnalyseFrame(MLFrame frame) {
        Bitmap picture = frame.getPreviewBitmap();
        if (picture == null || picture.getWidth() == 0 || picture.getHeight() == 0)
            return Task.failed(new IllegalArgumentException("No picture in the frame"));
        int w = picture.getWidth(), h = picture.getHeight();
        int[] px = new int[w * h];
        picture.getPixels(px, 0, w, 0, 0, w, h);
        long[] sum = new long[4];
        int n = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x += (y == 0 || y == h - 1) ? 1 : Math.max(1, w - 1)) {
                int c = px[y * w + x];
                for (int k = 0; k < 4; k++)
                    sum[k] += (c >>> (8 * k)) & 0xff;
                n++;
            }
        }
        byte other = (byte) (analyzerType == MLImageSegmentationSetting.IMAGE_SEG ? 2 : 0);
        byte[] masks = new byte[w * h];
        int[] out = new int[w * h];
        for (int i = 0; i < px.length; i++) {
            int diff = 0;
            for (int k = 0; k < 4; k++)
                diff = Math.max(diff, (int) Math.abs(((px[i] >>> (8 * k)) & 0xff) - sum[k] / n));
            boolean front = diff > TOLERANCE;
            masks[i] = front ? 1 : other;
            out[i] = front ? px[i] : 0;
        }
        Bitmap foreground = Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
        return Task.done(new MLImageSegmentation(foreground, masks));
    }

    public void stop() throws IOException {
    }
}
