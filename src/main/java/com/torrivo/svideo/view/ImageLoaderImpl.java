/*
 * Builds one Glide request per loadImage call and holds it in requestBuilder until into runs it,
 * so calls go loadImage, then optionally listener, then into, on the same instance. The builder's
 * type is erased to Object with unchecked casts so that bitmap and drawable requests share one
 * field, and listener casts each delivered resource back to R.
 */
package com.torrivo.svideo.view;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide wrapper used as a chain: loadImage(..).listener(..).into(imageView). The listener's
 * resource type must match the options: Bitmap with asBitmap(), Drawable otherwise.
 */
public class ImageLoaderImpl {

    private RequestBuilder<Object> requestBuilder;

    @SuppressWarnings("unchecked")
    public ImageLoaderImpl loadImage(Context context, String url, ImageLoaderOptions options) {
        RequestManager requestManager = Glide.with(context);
        RequestBuilder<?> builder = options.isAsBitmap() ? requestManager.asBitmap() : requestManager.asDrawable();
        // The cast is unchecked: the request still yields a Bitmap or a Drawable as chosen,
        // whatever R the listener names.
        requestBuilder = (RequestBuilder<Object>) builder.load(url);
        if (options.getPlaceholder() != 0) {
            requestBuilder = requestBuilder.placeholder(options.getPlaceholder());
        }
        // A thumbnail of 0.25 starts a second load of the same url at a quarter of the size, shown
        // until the full image arrives; 0 skips it.
        if (options.getThumbnail() > 0) {
            RequestBuilder<?> thumbnailBuilder = options.isAsBitmap() ? requestManager.asBitmap() : requestManager.asDrawable();
            requestBuilder = requestBuilder.thumbnail(
                    ((RequestBuilder<Object>) thumbnailBuilder.load(url)).sizeMultiplier(options.getThumbnail()));
        }
        return this;
    }

    /**
     * Replaces any earlier listener. Returning false from a callback lets Glide go on as usual
     * (show the image, or the placeholder on failure).
     */
    @SuppressWarnings("unchecked")
    public <R> ImageLoaderImpl listener(final ImageLoaderRequestListener<R> listener) {
        requestBuilder = requestBuilder.listener(new RequestListener<Object>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Object> target, boolean isFirstResource) {
                // A failure with no exception reaches the listener as an empty message instead of
                // null.
                return listener.onLoadFailed(e == null ? "" : e.getMessage(), isFirstResource);
            }

            @Override
            public boolean onResourceReady(@NonNull Object resource, @NonNull Object model, Target<Object> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                return listener.onResourceReady((R) resource, isFirstResource);
            }
        });
        return this;
    }

    public void into(ImageView imageView) {
        // Throws NullPointerException if loadImage was not called first, since requestBuilder is
        // still null.
        requestBuilder.into(imageView);
    }
}
