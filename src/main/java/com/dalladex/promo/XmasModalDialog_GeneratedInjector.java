/*
 * Declares the one method through which a component injects an XmasModalDialog.
 */
package com.dalladex.promo;

public interface XmasModalDialog_GeneratedInjector {
  void injectXmasModalDialog(XmasModalDialog xmasModalDialog);
}
