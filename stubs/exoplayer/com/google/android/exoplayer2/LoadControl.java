// Stand-in for ExoPlayer (not served here): decides when buffered media is enough to play.
package com.google.android.exoplayer2;

public interface LoadControl {
    boolean shouldStartPlayback(long bufferedDurationUs, boolean rebuffering);
}
