/*
 * Dagger qualifier marking the main dispatcher binding; retained at runtime.
 */
package com.dalladex.base.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(value = RetentionPolicy.RUNTIME)
public @interface MainDispatcher {
}
