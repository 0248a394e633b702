/*
 * Returns a new ARGB_8888 bitmap the size of the source, showing the source with its four corners
 * rounded, for use as an ImageLoader transformation.
 */
package com.ixleno.pptduck.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bl.baseutils.image.ImageLoader;

/**
 * Rounds the corners of a loaded cover (8 dp).
 */
public class RoundCornerTransform implements ImageLoader.Transformation {
    private final float radius;

    public RoundCornerTransform(Context context) {
        // Converts 8 dp to pixels; at density 3 the radius is 24 px.
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader paints the source's own pixels at their own positions. CLAMP never takes
        // effect because the rectangle drawn matches the source exactly.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        // Pixels outside the rounded corners stay transparent, since the new bitmap starts fully
        // transparent.
        return result;
    }
}
