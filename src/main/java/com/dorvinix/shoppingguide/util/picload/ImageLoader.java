/*
 * Loads pictures by URL into image views through Glide, either as they are or with corners rounded
 * by GlideRoundTransform and an optional placeholder.
 */
package com.dorvinix.shoppingguide.util.picload;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.dorvinix.shoppingguide.util.picload.glide.GlideRoundTransform;

/**
 * Loads pictures by URL into image views.
 */
public class ImageLoader {
    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * placeholderRes 0 keeps what the view shows until the picture arrives.
     */
    public static void loadRoundImage(Context context, int radius, int placeholderRes,
                                      GlideRoundTransform.ImageShape shape, String url, ImageView imageView) {
        // The transform's radius and shape make up its cache id, so the same URL rounded by
        // different radii is cached apart.
        DrawableRequestBuilder<String> request = Glide.with(context).load(url)
                .transform(new GlideRoundTransform(context, radius, shape));
        // Zero is not a resource id, so it is never handed to Glide as a placeholder.
        if (placeholderRes != 0) {
            request = request.placeholder(placeholderRes);
        }
        request.into(imageView);
    }
}
