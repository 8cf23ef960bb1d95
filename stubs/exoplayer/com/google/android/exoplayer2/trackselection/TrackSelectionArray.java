// Stand-in for ExoPlayer (not served here): the selected tracks (none are read).
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
