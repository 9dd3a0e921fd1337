/*
 * Marker for methods. CLASS retention keeps it in class files but not visible through runtime
 * reflection.
 */
package com.dalladex.session;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface PreferAccessStatus {
}
