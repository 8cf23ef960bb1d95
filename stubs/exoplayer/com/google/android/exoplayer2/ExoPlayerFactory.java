// Stand-in for ExoPlayer (not served here): builds the renderer-less SimpleExoPlayer.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class ExoPlayerFactory {
    public static SimpleExoPlayer newSimpleInstance(Context context, DefaultTrackSelector trackSelector,
            LoadControl loadControl, Object drmSessionManager, int extensionRendererMode) {
        // Every argument is ignored, so the load control never decides playback.
        return new SimpleExoPlayer();
    }
}
