/*
 * Declares an empty final class with no members or behavior.
 */
package com.dalladex.cast;

public final class ChromeCastManagerKt {
}
