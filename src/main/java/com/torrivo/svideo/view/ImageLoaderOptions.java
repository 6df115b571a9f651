/*
 * Immutable set of three load options copied from a Builder in the private constructor;
 * ImageLoaderImpl reads them to choose bitmap or drawable loading, a placeholder and a thumbnail
 * size. Options not set on the Builder keep Java defaults: drawable loading, placeholder 0 and
 * thumbnail 0, which ImageLoaderImpl treats as none.
 */
package com.torrivo.svideo.view;

/**
 * Options for one ImageLoaderImpl load, made with the Builder. A placeholder of 0 means none, and
 * a thumbnail of 0 means no thumbnail request.
 */
public class ImageLoaderOptions {

    private boolean isAsBitmap;
    private int placeholder;
    private float thumbnail;

    /**
     * Copies the values, so changing the Builder afterwards does not affect options already built.
     */
    private ImageLoaderOptions(Builder builder) {
        this.isAsBitmap = builder.isAsBitmap;
        this.placeholder = builder.placeholder;
        this.thumbnail = builder.thumbnail;
    }

    public boolean isAsBitmap() {
        return isAsBitmap;
    }

    public int getPlaceholder() {
        return placeholder;
    }

    public float getThumbnail() {
        return thumbnail;
    }

    public static class Builder {
        private boolean isAsBitmap;
        private int placeholder;
        private float thumbnail;

        /**
         * Loads the image as a Bitmap, so the listener receives a Bitmap.
         */
        public Builder asBitmap() {
            this.isAsBitmap = true;
            return this;
        }

        /**
         * Takes a drawable resource id, shown while the image loads.
         */
        public Builder placeholder(int resId) {
            this.placeholder = resId;
            return this;
        }

        /**
         * Also loads a copy at this fraction of the size, shown until the full image is ready.
         */
        public Builder thumbnail(float sizeMultiplier) {
            this.thumbnail = sizeMultiplier;
            return this;
        }

        public ImageLoaderOptions build() {
            return new ImageLoaderOptions(this);
        }
    }
}
