/*
 * Bridges a Glide load into OnBitmapLoadedListener: onResourceReady passes the listener the result
 * of b() only when the delivered resource is an m instance, and any other resource is dropped
 * without a callback.
 */
package com.novoda.dch.imageloader;

import com.bumptech.glide.g.a.d;
import com.bumptech.glide.g.b.g;
import com.bumptech.glide.load.resource.a.b_2;
import com.bumptech.glide.load.resource.bitmap.m;

class GlideBitmapLoaderTarget extends g<b_2> {

    private final OnBitmapLoadedListener onBitmapLoadedListener;

    public GlideBitmapLoaderTarget(OnBitmapLoadedListener onBitmapLoadedListener) {
        this.onBitmapLoadedListener = onBitmapLoadedListener;
    }

    @Override
    public void onResourceReady(b_2 resource, d<? super b_2> glideAnimation) {
        if (resource instanceof m) {
            m bitmapResource = (m) resource;
            onBitmapLoadedListener.onLoaded(bitmapResource.b());
        }
    }
}
