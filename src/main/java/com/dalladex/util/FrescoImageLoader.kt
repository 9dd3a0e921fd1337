/*
 * Starts Fresco once with downsampling and buffer memory chunks, and loads one decoded image per
 * call through callbacks or an RxJava Single. load starts Fresco itself if that has not happened
 * yet, fetches the decoded image and passes a copy of the bitmap on; loadAsync wraps load and
 * turns a null bitmap into an error.
 */
package com.dalladex.util

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.MemoryChunkType
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequest
import io.reactivex.rxjava3.core.Single

/** Fresco set-up and the loading of images as bitmaps (widgets, notifications). */
object FrescoImageLoader {

    @JvmStatic
    fun initAndConfigure(context: Context, enableLogging: Boolean) {
        // The guard makes repeated calls harmless; only the first configuration takes effect.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(context, ImagePipelineConfig.newBuilder(context).setDownsampleEnabled(true).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build())
        }
        Log.d("Fresco initialized (logging: $enableLogging)")
    }

    /** Loads the image at url; the bitmap handed on is a copy that stays valid. */
    @JvmStatic
    fun load(url: String, context: Context, onBitmap: (Bitmap?) -> Unit, onFailure: (Throwable) -> Unit) {
        if (!Fresco.hasBeenInitialized()) initAndConfigure(context.applicationContext, false)
        val dataSource = Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(Uri.parse(url)), context)
        dataSource.subscribe(object : BaseBitmapDataSubscriber() {
            override fun onNewResultImpl(bitmap: Bitmap?) {
                // A bitmap without a config is copied as ARGB_8888; a null result stays null and
                // reaches onBitmap as null.
                onBitmap(bitmap?.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false))
            }

            override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                // When Fresco reports no cause, an IllegalStateException naming the url takes its
                // place.
                onFailure(dataSource.failureCause ?: IllegalStateException("Failed to load image $url"))
            }
        }, CallerThreadExecutor.getInstance())
    }

    /**
     * A null bitmap becomes an IllegalStateException; tryOnError drops an error after disposal
     * instead of sending it to RxJava's global handler.
     */
    @JvmStatic
    fun loadAsync(url: String, context: Context): Single<Bitmap> = Single.create { emitter ->
        load(url, context, { bitmap ->
            if (bitmap != null) emitter.onSuccess(bitmap) else emitter.tryOnError(IllegalStateException("No bitmap for $url"))
        }, { emitter.tryOnError(it) })
    }
}
