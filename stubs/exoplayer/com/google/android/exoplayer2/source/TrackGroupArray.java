// Stand-in for ExoPlayer (not served here): the track groups of a source (none are read).
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
