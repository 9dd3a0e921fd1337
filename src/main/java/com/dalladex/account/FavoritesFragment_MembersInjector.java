/*
 * Injects seven dependencies into a FavoritesFragment. The session is set through
 * BaseFragment_MembersInjector, as for BaseEditFormFragment, and the other six fields are set by
 * this class's own static setters. create is the only way to build it, since the constructor is
 * private. The argument order of create, the constructor and the fields must match, because all
 * seven are raw Providers and a swap would only show up as a ClassCastException during injection.
 */
package com.dalladex.account;

import android.content.SharedPreferences;

import com.dalladex.access.AccessStatusDataSource;
import com.dalladex.base.BaseFragment_MembersInjector;
import com.dalladex.base.UserPreferences;
import com.dalladex.db.DCHContentReader;
import com.dalladex.offline.OfflineContentManager;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.GeoBlockingHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoritesFragment_MembersInjector implements MembersInjector<FavoritesFragment> {
  private final Provider dchSessionV2Provider;

  private final Provider userPreferencesProvider;

  private final Provider contentReaderProvider;

  private final Provider accessStatusProvider;

  private final Provider offlineContentManagerProvider;

  private final Provider geoBlockingHelperProvider;

  private final Provider sharedPreferencesProvider;

  private FavoritesFragment_MembersInjector(Provider dchSessionV2Provider,
      Provider userPreferencesProvider,
      Provider contentReaderProvider,
      Provider accessStatusProvider,
      Provider offlineContentManagerProvider,
      Provider geoBlockingHelperProvider,
      Provider sharedPreferencesProvider) {
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.contentReaderProvider = contentReaderProvider;
    this.accessStatusProvider = accessStatusProvider;
    this.offlineContentManagerProvider = offlineContentManagerProvider;
    this.geoBlockingHelperProvider = geoBlockingHelperProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<FavoritesFragment> create(
      Provider dchSessionV2Provider,
      Provider userPreferencesProvider,
      Provider contentReaderProvider,
      Provider accessStatusProvider,
      Provider offlineContentManagerProvider,
      Provider geoBlockingHelperProvider,
      Provider sharedPreferencesProvider) {
    return new FavoritesFragment_MembersInjector(dchSessionV2Provider, userPreferencesProvider, contentReaderProvider, accessStatusProvider, offlineContentManagerProvider, geoBlockingHelperProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(FavoritesFragment instance) {
    // Sets the inherited session first, then preferences, content reader, access status, offline
    // manager, geo-blocking helper and shared preferences; each provider's get() runs once per
    // call.
    BaseFragment_MembersInjector.injectDchSessionV2(instance, (DCHSessionV2) dchSessionV2Provider.get());
    injectUserPreferences(instance, (UserPreferences) userPreferencesProvider.get());
    injectContentReader(instance, (DCHContentReader) contentReaderProvider.get());
    injectAccessStatus(instance, (AccessStatusDataSource) accessStatusProvider.get());
    injectOfflineContentManager(instance, (OfflineContentManager) offlineContentManagerProvider.get());
    injectGeoBlockingHelper(instance, (GeoBlockingHelper) geoBlockingHelperProvider.get());
    injectSharedPreferences(instance, (SharedPreferences) sharedPreferencesProvider.get());
  }

  /**
   * Each setter writes its field directly with no checks, so a null from a provider is stored as
   * is.
   */
  public static void injectUserPreferences(FavoritesFragment instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void injectContentReader(FavoritesFragment instance,
      DCHContentReader contentReader) {
    instance.contentReader = contentReader;
  }

  public static void injectAccessStatus(FavoritesFragment instance,
      AccessStatusDataSource accessStatus) {
    instance.accessStatus = accessStatus;
  }

  public static void injectOfflineContentManager(FavoritesFragment instance,
      OfflineContentManager offlineContentManager) {
    instance.offlineContentManager = offlineContentManager;
  }

  public static void injectGeoBlockingHelper(FavoritesFragment instance,
      GeoBlockingHelper geoBlockingHelper) {
    instance.geoBlockingHelper = geoBlockingHelper;
  }

  public static void injectSharedPreferences(FavoritesFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
