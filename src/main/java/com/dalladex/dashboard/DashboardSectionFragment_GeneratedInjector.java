/*
 * Declares the single method that injects dependencies into a DashboardSectionFragment.
 */
package com.dalladex.dashboard;

public interface DashboardSectionFragment_GeneratedInjector {
  void injectDashboardSectionFragment(DashboardSectionFragment dashboardSectionFragment);
}
