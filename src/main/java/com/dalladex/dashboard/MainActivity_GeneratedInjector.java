/*
 * Declares the method that injects dependencies into a MainActivity.
 */
package com.dalladex.dashboard;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
