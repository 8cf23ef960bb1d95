// Stand-in for ExoPlayer (not served here): no media is read, so no timeline is ever built.
package com.google.android.exoplayer2;

public abstract class Timeline {
}
