/*
 * Builds Navigator objects from thirteen providers. create stores the providers. Each get call
 * asks every provider for a value, casts it from Object to the matching constructor parameter
 * type, and hands them in a fixed order to newInstance, which calls the Navigator constructor.
 * newInstance can also be called directly with ready values and skips the providers. Each get
 * returns a new Navigator, which shares with earlier ones only what the providers themselves
 * reuse.
 */
package com.dalladex.base;

import android.content.SharedPreferences;

import com.dalladex.access.AccessStatusDataSource;
import com.dalladex.api.Language;
import com.dalladex.cast.CastDataRepo;
import com.dalladex.dashboard.MainActivity;
import com.dalladex.iap.NewPurchaseRepo;
import com.dalladex.offline.OfflineContentManager;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;
import com.dalladex.session.UsageLogService;
import com.dalladex.video.PlaybackDataRepo;

import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class Navigator_Factory implements Provider {
  /**
   * Supplies the BaseActivity that the built Navigator works against.
   */
  private final Provider activityProvider;

  private final Provider sessionV2Provider;

  private final Provider sessionManagerProvider;

  /**
   * The Language value is read once per get, so a Navigator keeps the language it was built with.
   */
  private final Provider languageProvider;

  private final Provider offlineContentManagerProvider;

  private final Provider bottomNavInvokerProvider;

  private final Provider accessStatusProvider;

  private final Provider playbackDataRepoProvider;

  private final Provider preferencesProvider;

  private final Provider castDataRepoProvider;

  private final Provider purchaseRepoProvider;

  private final Provider usageLoggerProvider;

  /**
   * Supplies the CoroutineScope passed to Navigator as appScope.
   */
  private final Provider appScopeProvider;

  /**
   * Private, so instances come only through create. All parameters are raw Provider, so swapped
   * arguments compile and fail later with ClassCastException in get.
   */
  private Navigator_Factory(Provider activityProvider,
      Provider sessionV2Provider, Provider sessionManagerProvider,
      Provider languageProvider,
      Provider offlineContentManagerProvider,
      Provider bottomNavInvokerProvider,
      Provider accessStatusProvider,
      Provider playbackDataRepoProvider,
      Provider preferencesProvider,
      Provider castDataRepoProvider, Provider purchaseRepoProvider,
      Provider usageLoggerProvider, Provider appScopeProvider) {
    this.activityProvider = activityProvider;
    this.sessionV2Provider = sessionV2Provider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.languageProvider = languageProvider;
    this.offlineContentManagerProvider = offlineContentManagerProvider;
    this.bottomNavInvokerProvider = bottomNavInvokerProvider;
    this.accessStatusProvider = accessStatusProvider;
    this.playbackDataRepoProvider = playbackDataRepoProvider;
    this.preferencesProvider = preferencesProvider;
    this.castDataRepoProvider = castDataRepoProvider;
    this.purchaseRepoProvider = purchaseRepoProvider;
    this.usageLoggerProvider = usageLoggerProvider;
    this.appScopeProvider = appScopeProvider;
  }

  @Override
  public Navigator get() {
    // Java evaluates arguments left to right, so the providers are called from activityProvider to
    // appScopeProvider. If a provider throws, the ones after it are not called and no Navigator is
    // built.
    return newInstance((BaseActivity) activityProvider.get(), (DCHSessionV2) sessionV2Provider.get(), (SessionManager) sessionManagerProvider.get(), (Language) languageProvider.get(), (OfflineContentManager) offlineContentManagerProvider.get(), (MainActivity.BottomNavInvoker) bottomNavInvokerProvider.get(), (AccessStatusDataSource) accessStatusProvider.get(), (PlaybackDataRepo) playbackDataRepoProvider.get(), (SharedPreferences) preferencesProvider.get(), (CastDataRepo) castDataRepoProvider.get(), (NewPurchaseRepo) purchaseRepoProvider.get(), (UsageLogService) usageLoggerProvider.get(), (CoroutineScope) appScopeProvider.get());
  }

  public static Navigator_Factory create(Provider activityProvider,
      Provider sessionV2Provider, Provider sessionManagerProvider,
      Provider languageProvider,
      Provider offlineContentManagerProvider,
      Provider bottomNavInvokerProvider,
      Provider accessStatusProvider,
      Provider playbackDataRepoProvider,
      Provider preferencesProvider,
      Provider castDataRepoProvider, Provider purchaseRepoProvider,
      Provider usageLoggerProvider, Provider appScopeProvider) {
    // Creates a new factory on every call and does not cache it.
    return new Navigator_Factory(activityProvider, sessionV2Provider, sessionManagerProvider, languageProvider, offlineContentManagerProvider, bottomNavInvokerProvider, accessStatusProvider, playbackDataRepoProvider, preferencesProvider, castDataRepoProvider, purchaseRepoProvider, usageLoggerProvider, appScopeProvider);
  }

  /**
   * The parameter order here must match the Navigator constructor's, since arguments are passed
   * through by position.
   */
  public static Navigator newInstance(BaseActivity activity, DCHSessionV2 sessionV2,
      SessionManager sessionManager, Language language,
      OfflineContentManager offlineContentManager, MainActivity.BottomNavInvoker bottomNavInvoker,
      AccessStatusDataSource accessStatus, PlaybackDataRepo playbackDataRepo,
      SharedPreferences preferences, CastDataRepo castDataRepo, NewPurchaseRepo purchaseRepo,
      UsageLogService usageLogger, CoroutineScope appScope) {
    return new Navigator(activity, sessionV2, sessionManager, language, offlineContentManager, bottomNavInvoker, accessStatus, playbackDataRepo, preferences, castDataRepo, purchaseRepo, usageLogger, appScope);
  }
}
