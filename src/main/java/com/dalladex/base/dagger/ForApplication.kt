/*
 * Qualifier annotation, kept at runtime, that tells same-typed Dagger bindings apart.
 */
package com.dalladex.base.dagger

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ForApplication
