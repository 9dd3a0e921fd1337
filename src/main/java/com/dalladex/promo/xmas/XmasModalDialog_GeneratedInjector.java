/*
 * Hook that Hilt_XmasModalDialog.inject casts the component to and calls.
 */
package com.dalladex.promo.xmas;

public interface XmasModalDialog_GeneratedInjector {
  void injectXmasModalDialog(XmasModalDialog xmasModalDialog);
}
