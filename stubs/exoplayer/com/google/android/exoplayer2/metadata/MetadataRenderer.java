// Stand-in for ExoPlayer (not served here): no metadata renderer runs, so its output gets nothing.
package com.google.android.exoplayer2.metadata;

public final class MetadataRenderer {
    public interface Output {
    }
}
