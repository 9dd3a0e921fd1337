/*
 * Declares the hook that injects members into a DCHApplication instance.
 */
package com.dalladex.base;

public interface DCHApplication_GeneratedInjector {
   void injectDCHApplication(DCHApplication dCHApplication);
}
