// Stand-in for ExoPlayer (not served here): no media is read, so a data source has no operations.
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
