/*
 * Loads images with Glide from a thumbnail base URL, either into an ImageView or into an
 * OnBitmapLoadedListener. Both load methods go through createRequest, which replaces a null or
 * empty path with a fixed fallback URL, prefixes the base URL and applies the stored strategy
 * before the caller adds its target. The base URL is read once from the application's endpoint in
 * the constructor, so an existing loader keeps that value.
 */
package com.novoda.dch.imageloader;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.a_2;
import com.bumptech.glide.e_2;
import com.bumptech.glide.g.a.c_2;
import com.bumptech.glide.g.b.g;
import com.bumptech.glide.h_2;
import com.bumptech.glide.load.b.b_2;
import com.bumptech.glide.load.c.d_2;
import com.bumptech.glide.load.resource.bitmap.j;
import com.novoda.dch.R;
import com.novoda.dch.base.DCHApplication;
import com.novoda.dch.util.Preconditions;

public class DchGlideImageLoader {
    /**
     * Used in place of a null or empty path, and still appended to imageBaseUrl like any other
     * path.
     */
    private static final String DEFAULT_FAIL_URL = "http://localhost/no-image-here";

    /**
     * Both constants point at the same drawable, so a pending load and a failed load look the
     * same.
     */
    private static final int ERROR_PLACEHOLDER_ID = R.drawable.bg_fallback_large;
    private static final int PLACEHOLDER_ID = R.drawable.bg_fallback_large;

    private final b_2 strategy;
    private final h_2 requestManager;
    private final String imageBaseUrl;

    DchGlideImageLoader(b_2 strategy, h_2 requestManager) {
        this.strategy = strategy;
        this.requestManager = requestManager;
        imageBaseUrl = DCHApplication.endPoint().getThumbnailBaseUrl();
    }

    public static DchGlideImageLoader create(Context context) {
        return new DchGlideImageLoader(b_2.ALL, e_2.b(context));
    }

    /**
     * The base and the path are joined with no separator: base B and url "/a.jpg" give B +
     * "/a.jpg", so one of them must carry the slash.
     */
    private a_2<d_2> createRequest(String url) {
        url = TextUtils.isEmpty(url) ? DEFAULT_FAIL_URL : url;
        d_2 glideUrl = new d_2(imageBaseUrl + url);
        a_2<d_2> request = requestManager.a(glideUrl);
        request.a(strategy);
        return request;
    }

    public void load(String url, ImageView imageView) {
        Preconditions.checkNotNull(imageView);
        createRequest(url)
                .b(ERROR_PLACEHOLDER_ID)
                .a(PLACEHOLDER_ID)
                .d()
                .a(imageView);
    }

    public void load(String url, OnBitmapLoadedListener onBitmapLoadedListener) {
        Preconditions.checkNotNull(onBitmapLoadedListener);
        createRequest(url).a(new GlideBitmapLoaderTarget(onBitmapLoadedListener));
    }

    private static class GlideBitmapLoaderTarget extends g<com.bumptech.glide.load.resource.a.b_2> {

        private final OnBitmapLoadedListener onBitmapLoadedListener;

        public GlideBitmapLoaderTarget(OnBitmapLoadedListener onBitmapLoadedListener) {
            this.onBitmapLoadedListener = onBitmapLoadedListener;
        }

        @Override
        public void onResourceReady(com.bumptech.glide.load.resource.a.b_2 resource,
                c_2<? super com.bumptech.glide.load.resource.a.b_2> glideAnimation) {
            // cancel() only sets the flag checked here when the resource arrives; nothing else in
            // this code reacts to it.
            if (onBitmapLoadedListener.isCanceled()) {
                return;
            }

            // A resource that is not a j is dropped without calling the listener.
            if (resource instanceof j) {
                j bitmapResource = (j) resource;
                onBitmapLoadedListener.onLoaded(bitmapResource.b());
            }
        }
    }
}
