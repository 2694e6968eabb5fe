/*
 * Serves two roles. In mode 0 it is a plain record of a flag and two longs, and CacheTrimmer keeps
 * its count and size there. In mode 1 it throttles SurfaceTexture frames, posting a task for the
 * target at most once per configured interval.
 */
package app.cache;

import android.graphics.SurfaceTexture;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zzt;
import com.google.android.gms.internal.ads.cf;
import com.google.android.gms.internal.ads.if_;
import com.google.android.gms.internal.ads.u8_2;
import com.google.android.gms.internal.ads.vv;

import java.util.concurrent.TimeUnit;

public final class FrameTimestampGate {
    public boolean enabled;
    public long lastTimestamp;
    public long minIntervalNanos;

    public FrameTimestampGate(int i) {
        if (i != 1) {
            this.enabled = false;
            this.minIntervalNanos = -1L;
            this.lastTimestamp = -1L;
            return;
        }
        cf intervalFlag = if_.x;
        this.minIntervalNanos = TimeUnit.MILLISECONDS.toNanos(((Long) zzba.zzc().a(intervalFlag)).longValue());
        this.enabled = true;
    }

    public final void onFrameAvailable(SurfaceTexture surfaceTexture, vv target) {
        if (target == null) {
            return;
        }
        long timestamp = surfaceTexture.getTimestamp();
        // The first frame passes because enabled starts true; later frames pass when their
        // nanosecond timestamp is at least the interval away in either direction. With 100 ms,
        // frames at 0, 50 and 120 ms post at 0 and 120.
        if (this.enabled || Math.abs(timestamp - this.lastTimestamp) >= this.minIntervalNanos) {
            this.enabled = false;
            this.lastTimestamp = timestamp;
            zzt.zza.post(new u8_2(11, target));
        }
    }
}
