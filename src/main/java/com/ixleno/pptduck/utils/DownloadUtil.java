/*
 * Streams one URL into dir/fileName on a new thread and reports progress, success or failure
 * through a main-looper Handler.
 */
package com.ixleno.pptduck.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL into a file on a background thread; the listener is told on the main thread.
 */
public class DownloadUtil {

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloadFailed(String errMsg);

        default void onDownloading(int progress) {
        }
    }

    public static void download(String url, String dir, String fileName, OnDownloadListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File file = new File(dir, fileName);
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // The status is checked before anything is written, so a 404 becomes the failure
                // message "HTTP 404" and no file is opened.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                // -1 when the server sends no length; progress then stays 0 and onDownloading is
                // never called.
                long total = connection.getContentLengthLong();
                // Creates missing folders; its result is not checked, so an unwritable path fails
                // at the FileOutputStream instead.
                file.getParentFile().mkdirs();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int shown = 0;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        // Whole percent, for example 500 of 2000 bytes gives 25.
                        int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        // Posts only when the percent changes, so at most about a hundred progress
                        // posts are made however small the reads are.
                        if (progress != shown) {
                            shown = progress;
                            main.post(() -> listener.onDownloading(progress));
                        }
                    }
                }
                main.post(() -> listener.onDownloadSuccess(file));
            } catch (Exception e) {
                // Removes a partial or empty file so that a failed download leaves nothing behind.
                file.delete();
                // String.valueOf turns a null exception message into "null" rather than passing
                // null.
                main.post(() -> listener.onDownloadFailed(String.valueOf(e.getMessage())));
            }
        }).start();
    }
}
