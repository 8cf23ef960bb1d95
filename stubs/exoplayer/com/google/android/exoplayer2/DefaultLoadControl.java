// Stand-in for ExoPlayer (not served here): plays once 2.5 s are buffered, or 5 s after a rebuffer.
package com.google.android.exoplayer2;

public class DefaultLoadControl implements LoadControl {
    @Override
    public boolean shouldStartPlayback(long bufferedDurationUs, boolean rebuffering) {
        return bufferedDurationUs >= (rebuffering ? 5000000L : 2500000L);
    }
}
