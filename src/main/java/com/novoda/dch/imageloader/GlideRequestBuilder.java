/*
 * Adapts the a_2<e> request that GlideImageLoader.load builds, with its cache strategy already
 * applied, to ImageLoader.RequestBuilder. The placeholder and fallback methods forward a resource
 * id or drawable to the request and return this so calls chain. into and using return nothing and
 * end a chain by handing the request an ImageView or a GlideBitmapLoaderTarget.
 */
package com.novoda.dch.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.a_2;
import com.bumptech.glide.load.c.e;
import com.google.a.a.ac;

class GlideRequestBuilder implements ImageLoader.RequestBuilder {

    private final Bitmap.Config config;

    private a_2<e> request;

    GlideRequestBuilder(Bitmap.Config config, a_2<e> request) {
        this.config = config;
        this.request = request;
    }

    protected a_2<e> getRequest() {
        return request;
    }

    @Override
    public void into(ImageView view) {
        this.request.a(view);
    }

    @Override
    public void using(OnBitmapLoadedListener listener) {
        ac.a(listener);
        // Because of this wrapping, the listener hears only of resources that the target accepts.
        request.a(new GlideBitmapLoaderTarget(listener));
    }

    @Override
    public RequestBuilder withFallback(int drawableResourceId) {
        request.b(drawableResourceId);
        return this;
    }

    @Override
    public RequestBuilder withFallback(Drawable drawable) {
        request.b(drawable);
        return this;
    }

    @Override
    public RequestBuilder withPlaceholder(int drawableResourceId) {
        request.a(drawableResourceId);
        return this;
    }

    @Override
    public RequestBuilder withPlaceholder(Drawable drawable) {
        request.a(drawable);
        return this;
    }
}
