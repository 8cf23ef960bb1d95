// Stand-in for ExoPlayer (not served here): no media is read, so no extractor is made.
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory {
}
