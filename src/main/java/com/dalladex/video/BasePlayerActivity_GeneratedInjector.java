/*
 * Declares the one method a component calls to inject a BasePlayerActivity.
 */
package com.dalladex.video;

public interface BasePlayerActivity_GeneratedInjector {
  void injectBasePlayerActivity(BasePlayerActivity testExistingInjectedInternalClass);
}
