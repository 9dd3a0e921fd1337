/*
 * Runtime-retained qualifier that marks injected bindings to keep them apart.
 */
package com.dalladex.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ApplicationScope {
}
