/*
 * Contract the player screens use to drive video. A caller sets up a player on a Surface for a Uri
 * and controls playback with positions and durations in milliseconds. It receives prepared,
 * progress, buffering, completion and error callbacks through the listeners. Factory supplies the
 * ExoPlayer-based implementation.
 */
package com.mivinex.app.qhmott.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

public interface IMediaPlayer {

    void resetStatus();

    boolean initPlayer(Surface surface, Uri uri, Context context);

    void releasePlayer();

    void startPlayer();

    void pausePlayer();

    void stopPlayer();

    int getPlayerPositionMs();

    boolean isPlayerNull();

    void seekToPlayerMs(int msec);

    int getPlayerDurationMs();

    boolean isPlayerPlaying();

    boolean isPlayerReady();

    void setProgressChangedListener(OnProgressChangeListener listener);

    void setPlayerPreparedListener(OnPlayerPreparedListener listener);

    void setCompletedListener(OnCompletedListener listener);

    void setErrorListener(OnErrorListener listener);

    interface OnProgressChangeListener {
        void onProgressChanged(int progress);

        void onBuffering(boolean isBuffering);
    }

    interface OnPlayerPreparedListener {
        void onPrepared();
    }

    interface OnCompletedListener {
        void onCompleted();
    }

    interface OnErrorListener {
        void onError(int what, int extra);
    }

    class Factory {
        /** Each screen gets its own player. */
        public static IMediaPlayer getInstance() {
            // Returns a new instance on every call, so callers never share a player.
            return new ExoMediaPlayer();
        }
    }
}
