/*
 * Declares the injection hook that fills a BaseFragment's fields.
 */
package com.dalladex.base;

public interface BaseFragment_GeneratedInjector {
   void injectBaseFragment(BaseFragment baseFragment);
}
