/*
 * Plain stand-in for the Aliyun AlivcCommon image loader (com.aliyun.svideo.common.utils.image): a
 * small Glide wrapper, loadImage(..).listener(..).into(ImageView).
 */
package com.aliyun.svideo.common.utils.image;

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
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class ImageLoaderImpl {
    private Context context;
    private String url;
    private ImageLoaderOptions options;
    private ImageLoaderRequestListener<?> listener;

    public ImageLoaderImpl() {
    }

    public ImageLoaderImpl loadImage(Context context, String url, ImageLoaderOptions options) {
        this.context = context;
        this.url = url;
        this.options = options;
        return this;
    }

    public <R> ImageLoaderImpl listener(ImageLoaderRequestListener<R> listener) {
        this.listener = listener;
        return this;
    }

    /** Starts the load; the listener's type must match the options (Bitmap with asBitmap, else Drawable). */
    public void into(ImageView imageView) {
        RequestManager manager = Glide.with(context);
        if (options != null && options.isAsBitmap()) {
            apply(manager.asBitmap().load(url)).into(imageView);
        } else {
            apply(manager.load(url)).into(imageView);
        }
    }

    private <R> RequestBuilder<R> apply(RequestBuilder<R> builder) {
        if (options != null) {
            if (options.getPlaceholder() != 0) {
                builder = builder.apply(new RequestOptions().placeholder(options.getPlaceholder()));
            }
            if (options.getThumbnail() > 0) {
                builder = builder.thumbnail(options.getThumbnail());
            }
        }
        if (listener != null) {
            @SuppressWarnings("unchecked")
            final ImageLoaderRequestListener<R> typed = (ImageLoaderRequestListener<R>) listener;
            builder = builder.listener(new RequestListener<R>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model,
                                            @NonNull Target<R> target, boolean isFirstResource) {
                    return typed.onLoadFailed(e == null ? null : e.getMessage(), isFirstResource);
                }

                @Override
                public boolean onResourceReady(@NonNull R resource, @NonNull Object model, Target<R> target,
                                               @NonNull DataSource dataSource, boolean isFirstResource) {
                    return typed.onResourceReady(resource, isFirstResource);
                }
            });
        }
        return builder;
    }
}
