/*
 * Wraps an OkHttp response and passes its type and length through unchanged. Its source counts
 * bytes as they are read and hands the running count and the total to FileCallback.current.
 */
package com.mivinex.app.qhmott.upgrade.manager.fileload;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Wraps a response body, counting the bytes read and passing them with the total
 * (Content-Length) to FileCallback.onLoading whenever the percentage changes.
 */
public class FileResponseBody extends ResponseBody {
    private final Response originalResponse;
    private BufferedSource source;

    public FileResponseBody(Response originalResponse) {
        this.originalResponse = originalResponse;
    }

    @Override
    public MediaType contentType() {
        return originalResponse.body().contentType();
    }

    @Override
    public long contentLength() {
        return originalResponse.body().contentLength();
    }

    @Override
    public BufferedSource source() {
        // The wrapped source is built once and cached, so the byte count carries on across calls
        // instead of starting again.
        if (source == null) {
            source = Okio.buffer(new ForwardingSource(originalResponse.body().source()) {
                long read;
                long lastPercent = -1;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long n = super.read(sink, byteCount);
                    if (n != -1) {
                        read += n;
                        long total = contentLength();
                        // With a total of 2000, 500 bytes read gives 25 and 510 still gives 25;
                        // with no known total (0 or -1), the raw byte count is used, so every read
                        // that returns data differs and reports.
                        long percent = total > 0 ? read * 100 / total : read;
                        FileCallback callback = FileCallback.current;
                        // Reporting only on a change limits a known-length download to at most 101
                        // calls, for 0 through 100; with no callback created yet, nothing is
                        // reported.
                        if (percent != lastPercent && callback != null) {
                            lastPercent = percent;
                            callback.onLoading(read, total);
                        }
                    }
                    return n;
                }
            });
        }
        return source;
    }
}
