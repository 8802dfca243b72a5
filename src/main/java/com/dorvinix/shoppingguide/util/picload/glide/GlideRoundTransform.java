/*
 * Redraws a picture into a new bitmap of the same size, painting it through a shader into a
 * rounded rectangle whose corners all share one radius. The radius and shape are fixed when the
 * transform is built, and both go into the id Glide caches the result under.
 */
package com.dorvinix.shoppingguide.util.picload.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Rounds a picture's corners by a radius in px.
 */
public class GlideRoundTransform extends BitmapTransformation {
    public enum ImageShape {
        ALL
    }

    private final int radius;
    private final ImageShape shape;

    public GlideRoundTransform(Context context, int radius, ImageShape shape) {
        super(context);
        this.radius = radius;
        this.shape = shape;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // ARGB_8888 gives the result an alpha channel, so the pixels outside the rounded corners
        // stay transparent.
        Bitmap result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Example: a 200x100 picture with radius 16 is drawn whole, each corner cut to a 16 px
        // arc.
        new Canvas(result).drawRoundRect(new RectF(0, 0, result.getWidth(), result.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // Glide keys its cache on this id, so radius 8 and radius 12 give GlideRoundTransform8ALL
        // and GlideRoundTransform12ALL and never share a cached bitmap.
        return "GlideRoundTransform" + radius + shape;
    }
}
