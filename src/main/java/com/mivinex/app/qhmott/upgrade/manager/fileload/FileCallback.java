/*
 * Handles a Retrofit download: a successful body is written to a file and passed to onSuccess,
 * while HTTP error codes and write errors go to onFailure, which subclasses supply. Each new
 * instance replaces the static current, which FileResponseBody reads to send progress, so the
 * callback created most recently receives it.
 */
package com.mivinex.app.qhmott.upgrade.manager.fileload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Saves the downloaded body to destFileDir/destFileName. Progress comes from FileResponseBody
 * (on the network thread, to the callback created last) through onLoading.
 */
public abstract class FileCallback implements Callback<ResponseBody> {
    /**
     * volatile because it is written on the creating thread and read on the network thread during
     * reads.
     */
    static volatile FileCallback current;

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
        current = this;
    }

    public abstract void onSuccess(File file);

    public abstract void onLoading(long progress, long total);

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // A non-2xx reply becomes an IOException naming the code, such as "HTTP 404", and the body
        // is not saved.
        if (!response.isSuccessful()) {
            onFailure(call, new IOException("HTTP " + response.code()));
            return;
        }
        try {
            onSuccess(saveFile(response.body()));
        } catch (IOException e) {
            onFailure(call, e);
        }
    }

    private File saveFile(ResponseBody body) throws IOException {
        File dir = new File(destFileDir);
        // The result of mkdirs is not checked; if the folder is missing, the FileOutputStream
        // below throws FileNotFoundException, which reaches onFailure as an IOException.
        dir.mkdirs();
        File file = new File(dir, destFileName);
        InputStream in = body.byteStream();
        FileOutputStream out = new FileOutputStream(file);
        try {
            byte[] buf = new byte[8192];
            int n;
            // Copies in 8192-byte chunks until read returns -1; when the body is a
            // FileResponseBody, these reads drive its progress count.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } finally {
            out.close();
            in.close();
        }
        return file;
    }
}
