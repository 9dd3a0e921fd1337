/*
 * Contract for loading an image by URL: load returns a RequestBuilder whose withPlaceholder and
 * withFallback calls return a builder for chaining, and into or using finishes with a view or a
 * bitmap listener.
 */
package com.novoda.dch.imageloader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface ImageLoader {
    RequestBuilder load(String url);

    interface RequestBuilder {
        void into(ImageView imageView);

        void using(OnBitmapLoadedListener listener);

        RequestBuilder withFallback(int drawableResourceId);

        RequestBuilder withFallback(Drawable drawable);

        RequestBuilder withPlaceholder(int drawableResourceId);

        RequestBuilder withPlaceholder(Drawable drawable);
    }
}
