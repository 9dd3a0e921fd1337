/*
 * Member-less marker for types and methods, kept in class files but not visible to runtime
 * reflection.
 */
package com.dalladex.access.compose;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.CLASS)
public @interface WorkInProgressComposable {
}
