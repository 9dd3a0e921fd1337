/*
 * A holder that cannot be instantiated, since its constructor throws, with a companion entry point
 * resetAll.
 */
package com.dalladex.session

import android.content.Context

class PropertyResetter private constructor() {

    init {
        throw IllegalArgumentException()
    }

    companion object {

        fun resetAll(context: Context) {
        }
    }
}
