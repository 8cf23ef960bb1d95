// Stand-in for ExoPlayer (not served here): the stand-in sources load nothing, so nothing is reported.
package com.google.android.exoplayer2.source;

public interface AdaptiveMediaSourceEventListener {
}
