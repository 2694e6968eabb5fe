package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.IOException;

/**
 * Stand-in for Huawei ML Kit's image segmentation. No served model segments people, so the
 * foreground is what differs from the picture's border colour (the mean colour of the outermost
 * pixels of its opaque part): fit for a subject on a plain background. Masks: 1 for the foreground; the rest is 0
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
        // the border of the picture's opaque part (a picture may come with a clear margin)
        int left = w, top = h, right = -1, bottom = -1;
        for (int i = 0; i < px.length; i++) {
            if (px[i] >>> 24 == 255) {
                left = Math.min(left, i % w);
                right = Math.max(right, i % w);
                top = Math.min(top, i / w);
                bottom = Math.max(bottom, i / w);
            }
        }
        if (right < 0)
            return Task.failed(new IllegalArgumentException("No opaque pixel in the picture"));
        long[] sum = new long[4];
        int n = 0;
        for (int y = top; y <= bottom; y++) {
            for (int x = left; x <= right; x += (y == top || y == bottom) ? 1 : Math.max(1, right - left)) {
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
