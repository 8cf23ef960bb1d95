// Stand-in for ExoPlayer (not served here): a player without renderers; every source lasts DURATION_MS (30 min).
package com.google.android.exoplayer2;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.util.concurrent.CopyOnWriteArraySet;

public class SimpleExoPlayer implements ExoPlayer {
    // No media is read, so the duration is fixed. The position runs on SystemClock.elapsedRealtime() while
    // ready and playing; prepare and seeks from the end buffer until the main Looper runs next.
    public static final long DURATION_MS = 30 * 60 * 1000;

    private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable ready = () -> setState(STATE_READY);
    private final Runnable ended = () -> setState(STATE_ENDED);
    private MediaSource mediaSource;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private long positionMs;
    private long positionTime;

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void prepare(MediaSource source, boolean resetPosition, boolean resetState) {
        mediaSource = source;
        if (resetPosition) {
            positionMs = 0;
        }
        buffer();
    }

    public Uri getMediaUri() {
        return mediaSource == null ? null : mediaSource.getUri();
    }

    /**
     * Unlike ExoPlayer, which reports a playWhenReady change through onPlayerStateChanged, this
     * stub tells no listener. Listeners learn the new value only with the next state change.
     */
    public void setPlayWhenReady(boolean playWhenReady) {
        sync();
        this.playWhenReady = playWhenReady;
        scheduleEnd();
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void seekTo(long positionMs) {
        this.positionMs = Math.max(0, Math.min(positionMs, DURATION_MS));
        positionTime = SystemClock.elapsedRealtime();
        if (state == STATE_ENDED) {
            buffer();
        } else {
            scheduleEnd();
        }
        for (EventListener listener : listeners) {
            listener.onPositionDiscontinuity();
        }
    }

    public long getCurrentPosition() {
        if (state == STATE_READY && playWhenReady) {
            return Math.min(DURATION_MS, positionMs + SystemClock.elapsedRealtime() - positionTime);
        }
        return positionMs;
    }

    public long getDuration() {
        return mediaSource == null ? C.TIME_UNSET : DURATION_MS;
    }

    public void stop() {
        handler.removeCallbacks(ready);
        setState(STATE_IDLE);
    }

    public void release() {
        handler.removeCallbacks(ready);
        handler.removeCallbacks(ended);
        listeners.clear();
        sync();
        state = STATE_IDLE;
    }

    // No renderer: the surface, stream type and renderer listeners are taken and never used.
    public void setVideoSurface(Surface surface) {
    }

    public void clearVideoSurface() {
    }

    public void setAudioStreamType(int streamType) {
    }

    public void setAudioDebugListener(AudioRendererEventListener listener) {
    }

    public void setVideoDebugListener(VideoRendererEventListener listener) {
    }

    public void setMetadataOutput(MetadataRenderer.Output output) {
    }

    private void buffer() {
        setState(STATE_BUFFERING);
        handler.removeCallbacks(ready);
        handler.post(ready);
    }

    private void sync() {
        positionMs = getCurrentPosition();
        positionTime = SystemClock.elapsedRealtime();
    }

    private void scheduleEnd() {
        handler.removeCallbacks(ended);
        if (state == STATE_READY && playWhenReady) {
            handler.postDelayed(ended, DURATION_MS - positionMs);
        }
    }

    private void setState(int newState) {
        sync();
        state = newState;
        if (newState == STATE_ENDED) {
            positionMs = DURATION_MS;
        }
        scheduleEnd();
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, newState);
        }
    }
}
