// Stand-in for ExoPlayer (not served here): track selection (no tracks are read).
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {
    interface Factory {
    }
}
