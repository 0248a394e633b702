/*
 * Sends form-encoded POSTs to the app server and hands each answer back on the main thread. A
 * caller takes a URL from getApiUrl or getChatUrl, sets code, text and body on a RequestBuilder,
 * then calls send or sendWithType. The form is built at once on the calling thread, the connection
 * runs on the shared pool, and then success or fail is posted to the main looper. The builder
 * keeps its fields after sending, so the same one can be sent again.
 */
package com.ixleno.pptduck.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixleno.pptduck.R;
import com.ixleno.pptduck.manager.AppThreadPool;
import com.ixleno.pptduck.manager.UserManager;
import com.ixleno.pptduck.utils.SPUtils;
import com.mingyang.jni.curl.utils.CryptographicUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The app's server: a form POST of code, text, body, type, token and uid, run on AppThreadPool.
 * The base URL is the "server_url" setting (default R.string.server_url).
 */
public class ChatApi {
    /**
     * Shared instance; it holds no state, so every URL is read fresh from the settings on each
     * call.
     */
    public static final ChatApi INSTANCE = new ChatApi();

    /**
     * Returns the stored value as is, with no trailing-slash handling; the cast expects the
     * setting to have been stored as text.
     */
    public String getBaseUrl(Context context) {
        return (String) SPUtils.get("server_url", context.getString(R.string.server_url));
    }

    /**
     * Plain concatenation: a base URL ending in "/" gives "…//api".
     */
    public String getApiUrl(Context context) {
        return getBaseUrl(context) + "/api";
    }

    public String getChatUrl(Context context) {
        return getBaseUrl(context) + "/chat";
    }

    /** Called on the main thread: success with the answer of an HTTP 200, else fail(status or -1). */
    public interface ResultCallback {
        /**
         * Also called with "" when a 200 answer has an empty body, because only a null answer
         * counts as failure.
         */
        void success(String json);

        /**
         * Gets the HTTP status as is for any non-200 reply (a 204 gives fail(204)), or -1 after
         * any IOException, including one raised while reading a 200 body.
         */
        void fail(int code);

        void progress(float progress);
    }

    public static class RequestBuilder {
        /**
         * No default, so url must be set before sending.
         */
        private String url;
        private String body = "";
        private String code = "";
        private String text = "";

        public RequestBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestBuilder body(String body) {
            this.body = body;
            return this;
        }

        public RequestBuilder code(String code) {
            this.code = code;
            return this;
        }

        public RequestBuilder text(String text) {
            this.text = text;
            return this;
        }

        /**
         * Same as sendWithType with flag 0.
         */
        public void send(int type, ResultCallback callback) {
            sendWithType(type, 0, callback);
        }

        public void sendWithType(int type, int flag, ResultCallback callback) {
            // Built before the pool task starts, so the token and uid are the ones current at call
            // time; null fields go out as empty values through encode.
            String form = "code=" + encode(code) + "&text=" + encode(text) + "&body=" + encode(body)
                    + "&type=" + type + "&token=" + encode(CryptographicUtils.getToken())
                    + "&uid=" + encode(UserManager.getInstance().getUid());
            Handler main = new Handler(Looper.getMainLooper());
            AppThreadPool.getInstance().execute(() -> {
                // Stays -1 unless the server answers, so a failed connect reports fail(-1).
                int status = -1;
                String answer = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(60000);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(form.getBytes(StandardCharsets.UTF_8));
                    }
                    status = connection.getResponseCode();
                    // Only an exact 200 reads the body; every other status leaves answer null and
                    // ends in fail.
                    if (status == 200) {
                        answer = read(connection.getInputStream());
                    }
                    connection.disconnect();
                } catch (IOException e) {
                    status = -1;
                }
                // Copied into final locals so the main-thread lambda can capture them.
                final int code = status;
                final String json = answer;
                main.post(() -> {
                    if (json != null) {
                        callback.success(json);
                    } else {
                        callback.fail(code);
                    }
                });
            });
        }

        private static String encode(String value) {
            try {
                return URLEncoder.encode(value == null ? "" : value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }

        private static String read(InputStream in) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads until end of stream and closes the stream afterwards; the whole body is held
            // in memory before decoding as UTF-8.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
