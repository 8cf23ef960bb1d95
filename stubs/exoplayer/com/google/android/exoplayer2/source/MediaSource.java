// Stand-in for ExoPlayer (not served here): a media source keeps the Uri it was built for.
package com.google.android.exoplayer2.source;

import android.net.Uri;

public abstract class MediaSource {
    private final Uri uri;

    protected MediaSource(Uri uri) {
        this.uri = uri;
    }

    /**
     * getUri exists only in this stub; ExoPlayer's MediaSource declares none.
     */
    public Uri getUri() {
        return uri;
    }
}
