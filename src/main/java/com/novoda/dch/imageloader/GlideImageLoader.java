package com.novoda.dch.imageloader;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.a_2;
import com.bumptech.glide.f_2;
import com.bumptech.glide.i_2;
import com.bumptech.glide.load.b.e;

/**
 * Glide-backed ImageLoader. <p/> Uses Glide request manager {@link i_2} behind the scenes
 */
public class GlideImageLoader implements ImageLoader {

    private final e strategy;

    private final Bitmap.Config config;

    private final i_2 requestManager;

    /**
     * Package-private so outside callers go through create(), which supplies the request manager
     * from the context.
     */
    GlideImageLoader(e strategy, Bitmap.Config config, i_2 requestManager) {
        this.strategy = strategy;
        this.config = config;
        this.requestManager = requestManager;
    }

    /**
     * Create a default GlideImageLoader, configured to cache ALL, define images in ARGB_8888
     *
     * @param context android context
     * @return an {@link ImageLoader} instance
     */
    public static ImageLoader create(Context context) {
        // Defaults to caching ALL and decoding in ARGB_8888.
        return create(e.ALL, Bitmap.Config.ARGB_8888, context);
    }

    public static ImageLoader create(e strategy, Bitmap.Config config, Context context) {
        return new GlideImageLoader(strategy, config, f_2.b(context));
    }

    protected Bitmap.Config getConfig() {
        return config;
    }

    protected i_2 getRequestManager() {
        return requestManager;
    }

    protected e getStrategy() {
        return strategy;
    }

    @Override
    public RequestBuilder load(String imageUrl) {
        com.bumptech.glide.load.c.e glideUrl = new com.bumptech.glide.load.c.e(imageUrl);
        a_2<com.bumptech.glide.load.c.e> request = requestManager.a(glideUrl);
        request.a(strategy);
        // The config is passed to the builder but the builder never applies it to the request.
        return new GlideRequestBuilder(config, request);
    }
}
