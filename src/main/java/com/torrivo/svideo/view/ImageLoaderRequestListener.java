/*
 * Callbacks reporting a failed or ready load of a resource of type R.
 */
package com.torrivo.svideo.view;

public interface ImageLoaderRequestListener<R> {
    boolean onLoadFailed(String errorMessage, boolean isFirstResource);

    boolean onResourceReady(R resource, boolean isFirstResource);
}
