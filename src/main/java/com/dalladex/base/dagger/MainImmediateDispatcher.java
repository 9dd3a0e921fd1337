/*
 * Dagger qualifier for the main-immediate dispatcher binding; CLASS retention hides it from
 * runtime reflection.
 */
package com.dalladex.base.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(value = RetentionPolicy.CLASS)
public @interface MainImmediateDispatcher {
}
