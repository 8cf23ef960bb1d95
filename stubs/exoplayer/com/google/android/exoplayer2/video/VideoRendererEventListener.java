// Stand-in for ExoPlayer (not served here): no video renderer runs, so nothing is reported.
package com.google.android.exoplayer2.video;

public interface VideoRendererEventListener {
}
