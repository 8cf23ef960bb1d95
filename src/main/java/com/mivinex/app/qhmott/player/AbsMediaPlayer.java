/*
 * Base for IMediaPlayer implementations that stores the four listeners and runs a once-a-second
 * progress loop on the main looper. A subclass calls initProgressChangeListener to start the loop.
 * It must make isPlayerNull return true once the player is gone, since that is the only thing that
 * ends the loop.
 */
package com.mivinex.app.qhmott.player;

import android.os.Handler;
import android.os.Looper;

abstract class AbsMediaPlayer implements IMediaPlayer {
    private static final int PROGRESS_INTERVAL_MS = 1000;

    protected OnProgressChangeListener onProgressChangeListener;
    protected OnPlayerPreparedListener onPlayerPreparedListener;
    protected OnCompletedListener onCompletedListener;
    protected OnErrorListener onErrorListener;

    /**
     * Bound to the main looper, so progress reaches the listener on the UI thread whichever thread
     * starts the loop.
     */
    private final Handler progressHandler = new Handler(Looper.getMainLooper());
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // Reports the position every second on the main thread until the player is released.
            if (isPlayerNull()) {
                return;
            }
            if (onProgressChangeListener != null) {
                onProgressChangeListener.onProgressChanged(getPlayerPositionMs());
            }
            progressHandler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    @Override
    public void setProgressChangedListener(OnProgressChangeListener listener) {
        onProgressChangeListener = listener;
    }

    @Override
    public void setPlayerPreparedListener(OnPlayerPreparedListener listener) {
        onPlayerPreparedListener = listener;
    }

    @Override
    public void setCompletedListener(OnCompletedListener listener) {
        onCompletedListener = listener;
    }

    @Override
    public void setErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    protected void initProgressChangeListener() {
        // Removing any pending run first keeps a single loop alive. Without it, two calls would
        // report progress twice a second.
        progressHandler.removeCallbacks(progressTask);
        progressHandler.post(progressTask);
    }
}
