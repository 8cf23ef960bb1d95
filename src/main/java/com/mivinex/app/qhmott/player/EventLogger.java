/*
 * Writes ExoPlayer player events to Logcat under the tag EventLogger, so a player can be watched
 * while debugging. Each callback logs one line at debug level with its raw arguments. Only
 * onPlayerError logs at error level, and it passes the exception so the stack trace is kept.
 */
package com.mivinex.app.qhmott.player;

import android.util.Log;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

/** Logs player events for debugging. */
class EventLogger implements ExoPlayer.EventListener, AudioRendererEventListener,
        VideoRendererEventListener, MetadataRenderer.Output, AdaptiveMediaSourceEventListener,
        ExtractorMediaSource.EventListener {
    private static final String TAG = "EventLogger";

    EventLogger(DefaultTrackSelector trackSelector) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Log.d(TAG, "loading [" + isLoading + "]");
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // playbackState is logged as ExoPlayer's raw integer state constant, not as a name.
        Log.d(TAG, "state [" + playWhenReady + ", " + playbackState + "]");
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {
        // Only the fact of the change is logged; the timeline and manifest are not inspected.
        Log.d(TAG, "timelineChanged");
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        Log.d(TAG, "tracksChanged");
    }

    @Override
    public void onPlayerError(ExoPlaybackException e) {
        // e.type is ExoPlaybackException's field telling which part of playback failed. Passing e
        // as the third argument adds the stack trace.
        Log.e(TAG, "playerFailed [type " + e.type + "]", e);
    }

    @Override
    public void onPositionDiscontinuity() {
        Log.d(TAG, "positionDiscontinuity");
    }
}
