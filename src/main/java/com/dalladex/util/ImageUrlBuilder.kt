/*
 * Appends the display size as query parameters and logs the result; for example, "a.jpg?v=2" at
 * 300x200 becomes "a.jpg?v=2&width=300&height=200".
 */
package com.dalladex.util

/** Builds the URL of an image path at the size it will be shown in. */
object ImageUrlBuilder {
    fun getImageUrl(path: String, width: Int, height: Int, logTag: String = ""): String {
        val url = path + (if (path.contains('?')) "&" else "?") + "width=$width&height=$height"
        Log.v("Image url for $logTag: $url")
        return url
    }
}
