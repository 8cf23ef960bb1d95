// Stand-in for ExoPlayer (not served here): no media is read, so an HTTP data source has no operations.
package com.google.android.exoplayer2.upstream;

public interface HttpDataSource extends DataSource {
    interface Factory extends DataSource.Factory {
    }
}
