/*
 * Fills the injected fields of an OfflineContentFragment from eight Dagger providers.
 * injectMembers first sets the session through BaseFragment_MembersInjector.injectDchSessionV2. It
 * then sets the fragment's own fields one by one through this class's static setters, each of
 * which writes its field directly. Every injectMembers call asks each provider for a value at that
 * moment, so whether fragments share objects depends on how the providers are scoped.
 */
package com.dalladex.offline;

import android.content.SharedPreferences;

import com.dalladex.access.AccessStatusDataSource;
import com.dalladex.base.BaseFragment_MembersInjector;
import com.dalladex.base.UserPreferences;
import com.dalladex.db.DCHContentReader;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.GeoBlockingHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "deprecation"
})
public final class OfflineContentFragment_MembersInjector implements MembersInjector<OfflineContentFragment> {
  // Supplies the session, which is set through BaseFragment_MembersInjector and not through a
  // setter of this class.
  private final Provider<DCHSessionV2> dchSessionV2Provider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<DCHContentReader> contentReaderProvider;

  private final Provider<OfflineContentManager> offlineContentManagerProvider;

  private final Provider<AccessStatusDataSource> accessStatusProvider;

  private final Provider<GeoBlockingHelper> geoBlockingHelperProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  // This provider and accessStatusProvider both supply an AccessStatusDataSource but feed the
  // separate fields getAccessStatus and accessStatus. The two fields hold one shared object only
  // if the providers return one.
  private final Provider<AccessStatusDataSource> getAccessStatusProvider;

  // The constructor is private, so instances come only from create. Two parameters share the
  // AccessStatusDataSource type, so swapping them would still compile but fill the wrong fields;
  // the order must stay in step with create.
  private OfflineContentFragment_MembersInjector(Provider<DCHSessionV2> dchSessionV2Provider,
      Provider<UserPreferences> userPreferencesProvider, Provider<DCHContentReader> contentReaderProvider,
      Provider<OfflineContentManager> offlineContentManagerProvider,
      Provider<AccessStatusDataSource> accessStatusProvider,
      Provider<GeoBlockingHelper> geoBlockingHelperProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AccessStatusDataSource> getAccessStatusProvider) {
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.contentReaderProvider = contentReaderProvider;
    this.offlineContentManagerProvider = offlineContentManagerProvider;
    this.accessStatusProvider = accessStatusProvider;
    this.geoBlockingHelperProvider = geoBlockingHelperProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.getAccessStatusProvider = getAccessStatusProvider;
  }

  // Stores the providers without calling them; nothing is read from a provider until injectMembers
  // runs.
  public static MembersInjector<OfflineContentFragment> create(
      Provider<DCHSessionV2> dchSessionV2Provider, Provider<UserPreferences> userPreferencesProvider,
      Provider<DCHContentReader> contentReaderProvider,
      Provider<OfflineContentManager> offlineContentManagerProvider,
      Provider<AccessStatusDataSource> accessStatusProvider,
      Provider<GeoBlockingHelper> geoBlockingHelperProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AccessStatusDataSource> getAccessStatusProvider) {
    return new OfflineContentFragment_MembersInjector(dchSessionV2Provider, userPreferencesProvider, contentReaderProvider, offlineContentManagerProvider, accessStatusProvider, geoBlockingHelperProvider, sharedPreferencesProvider, getAccessStatusProvider);
  }

  @Override
  public void injectMembers(OfflineContentFragment instance) {
    BaseFragment_MembersInjector.injectDchSessionV2(instance, dchSessionV2Provider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectContentReader(instance, contentReaderProvider.get());
    injectOfflineContentManager(instance, offlineContentManagerProvider.get());
    injectAccessStatus(instance, accessStatusProvider.get());
    injectGeoBlockingHelper(instance, geoBlockingHelperProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectGetAccessStatus(instance, getAccessStatusProvider.get());
  }

  // The static setters need no injector instance. They assign the field with no null check, so a
  // null argument passes straight into the fragment.
  public static void injectUserPreferences(OfflineContentFragment instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void injectContentReader(OfflineContentFragment instance,
      DCHContentReader contentReader) {
    instance.contentReader = contentReader;
  }

  public static void injectOfflineContentManager(OfflineContentFragment instance,
      OfflineContentManager offlineContentManager) {
    instance.offlineContentManager = offlineContentManager;
  }

  public static void injectAccessStatus(OfflineContentFragment instance,
      AccessStatusDataSource accessStatus) {
    instance.accessStatus = accessStatus;
  }

  public static void injectGeoBlockingHelper(OfflineContentFragment instance,
      GeoBlockingHelper geoBlockingHelper) {
    instance.geoBlockingHelper = geoBlockingHelper;
  }

  public static void injectSharedPreferences(OfflineContentFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  // Fills getAccessStatus, which is a different field from the accessStatus set by
  // injectAccessStatus.
  public static void injectGetAccessStatus(OfflineContentFragment instance,
      AccessStatusDataSource getAccessStatus) {
    instance.getAccessStatus = getAccessStatus;
  }
}
