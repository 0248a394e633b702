// Stand-in for the com.bl.baseutils image loader: shows the placeholder, fetches the URL on a worker
// thread, then shows the (transformed) picture or, on failure, the error image.
package com.bl.baseutils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class ImageLoader {

    public interface Transformation {
        Bitmap transform(Bitmap source);
    }

    private int placeholderRes;
    private int errorRes;
    private Transformation transformation;
    private String url;

    protected ImageLoader() {
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader();
    }

    public ImageLoader loadWithOptions(int placeholderRes, int errorRes, String shape, int radius, Transformation transformation) {
        this.placeholderRes = placeholderRes;
        this.errorRes = errorRes;
        this.transformation = transformation;
        return this;
    }

    public ImageLoader setOptions(int placeholderRes, int errorRes, String shape, int radius) {
        return loadWithOptions(placeholderRes, errorRes, shape, radius, null);
    }

    public ImageLoader load(String url) {
        this.url = url;
        return this;
    }

    public void into(final ImageView view) {
        final String src = url;
        final Handler main = new Handler(Looper.getMainLooper());
        view.setImageResource(placeholderRes);
        view.setTag(src);
        Thread thread = new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(src).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null && transformation != null) {
                    bitmap = transformation.transform(bitmap);
                }
            } catch (Exception ignored) {
                // shown as the error image
            }
            final Bitmap result = bitmap;
            main.post(() -> {
                if (view.getTag() != src) {
                    return;
                }
                if (result != null) {
                    view.setImageBitmap(result);
                } else {
                    view.setImageResource(errorRes);
                }
            });
        });
        thread.setDaemon(true);
        thread.start();
    }
}
