// Stand-in for ExoPlayer (not served here): no audio renderer runs, so nothing is reported.
package com.google.android.exoplayer2.audio;

public interface AudioRendererEventListener {
}
