/*
 * Sets the offlineContentManager field of an OfflineContentWidget from a provider stored at
 * construction, asking that provider for a value each time injectMembers runs.
 */
package com.dalladex.offline;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfflineContentWidget_MembersInjector implements MembersInjector<OfflineContentWidget> {
  private final Provider<OfflineContentManager> offlineContentManagerProvider;

  public OfflineContentWidget_MembersInjector(
      Provider<OfflineContentManager> offlineContentManagerProvider) {
    this.offlineContentManagerProvider = offlineContentManagerProvider;
  }

  public static MembersInjector<OfflineContentWidget> create(
      Provider<OfflineContentManager> offlineContentManagerProvider) {
    return new OfflineContentWidget_MembersInjector(offlineContentManagerProvider);
  }

  /**
   * A second injection into the same widget replaces the field with whatever the provider returns
   * at that moment.
   */
  @Override
  public void injectMembers(OfflineContentWidget instance) {
    injectOfflineContentManager(instance, offlineContentManagerProvider.get());
  }

  public static void injectOfflineContentManager(OfflineContentWidget instance,
      OfflineContentManager offlineContentManager) {
    instance.offlineContentManager = offlineContentManager;
  }
}
