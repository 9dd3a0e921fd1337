/*
 * A runtime-retained qualifier that lets Dagger tell apart bindings of the same type marked with
 * it.
 */
package com.dalladex.base.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface DefaultDispatcher {
}
