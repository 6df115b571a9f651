/*
 * Plain stand-in for the Aliyun AlivcCommon image listener
 * (com.aliyun.svideo.common.utils.image): receives the outcome of one image load; R is the loaded
 * resource type. Returning false lets the loader set the image.
 */
package com.aliyun.svideo.common.utils.image;

public interface ImageLoaderRequestListener<R> {
    boolean onLoadFailed(String errorMessage, boolean isFirstResource);

    boolean onResourceReady(R resource, boolean isFirstResource);
}
