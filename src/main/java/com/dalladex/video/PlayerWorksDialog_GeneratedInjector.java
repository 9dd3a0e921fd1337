/*
 * Declares the Hilt method that injects a PlayerWorksDialog's fields.
 */
package com.dalladex.video;

public interface PlayerWorksDialog_GeneratedInjector {
  void injectPlayerWorksDialog(PlayerWorksDialog playerWorksDialog);
}
