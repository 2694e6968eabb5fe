/*
 * Sets a prepared MediaPlayer to loop. Both mode branches do the same, so playback repeats from
 * the start whichever mode is passed.
 */
package app.listeners;

import android.media.MediaPlayer;

public final class LoopingPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int mode;

    public LoopingPreparedListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        switch (this.mode) {
            case 0:
                mp.setLooping(true);
                break;
            default:
                mp.setLooping(true);
                break;
        }
    }
}
