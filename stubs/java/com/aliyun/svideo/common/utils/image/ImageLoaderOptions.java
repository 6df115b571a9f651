/*
 * Plain stand-in for the Aliyun AlivcCommon image options (com.aliyun.svideo.common.utils.image):
 * the options ImageLoaderImpl hands to Glide.
 */
package com.aliyun.svideo.common.utils.image;

public class ImageLoaderOptions {
    private final boolean asBitmap;
    private final int placeholder;
    private final float thumbnail;

    private ImageLoaderOptions(Builder builder) {
        this.asBitmap = builder.asBitmap;
        this.placeholder = builder.placeholder;
        this.thumbnail = builder.thumbnail;
    }

    public boolean isAsBitmap() {
        return asBitmap;
    }

    public int getPlaceholder() {
        return placeholder;
    }

    public float getThumbnail() {
        return thumbnail;
    }

    public static class Builder {
        private boolean asBitmap;
        private int placeholder;
        private float thumbnail;

        public Builder() {
        }

        public Builder asBitmap() {
            this.asBitmap = true;
            return this;
        }

        public Builder placeholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        /** Size multiplier of a low-resolution preview, between 0 and 1; 0 means none. */
        public Builder thumbnail(float thumbnail) {
            this.thumbnail = thumbnail;
            return this;
        }

        public ImageLoaderOptions build() {
            return new ImageLoaderOptions(this);
        }
    }
}
