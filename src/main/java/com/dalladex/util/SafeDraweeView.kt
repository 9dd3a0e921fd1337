/*
 * Overrides the string form of setImageURI so that blank strings become null and a
 * RuntimeException from the loader is logged rather than thrown.
 */
package com.dalladex.util

import android.content.Context
import android.util.AttributeSet
import com.facebook.drawee.view.SimpleDraweeView

/**
 * A SimpleDraweeView that shows nothing instead of failing where the URL is null or empty, or
 * where Fresco can't load it.
 */
class SafeDraweeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    SimpleDraweeView(context, attrs, defStyle) {

    override fun setImageURI(uriString: String?) {
        try {
            // For example, "" and "  " are passed on as null, the same as a missing URL.
            super.setImageURI(if (uriString.isNullOrBlank()) null else uriString)
        } catch (e: RuntimeException) {
            // The failure is logged at warn level with the URL and not rethrown, so the calling
            // binding code goes on.
            Log.w(e, "Failed to set image $uriString")
        }
    }
}
