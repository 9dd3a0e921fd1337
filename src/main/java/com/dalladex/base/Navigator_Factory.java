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

import unnamed.qk7;
import unnamed.sk1;

/**
 * Builds a new Navigator on each get call and looks up every dependency from its provider at that
 * moment.
 */
public final class Navigator_Factory implements qk7 {
  private final qk7 activityProvider;

  private final qk7 sessionV2Provider;

  private final qk7 sessionManagerProvider;

  private final qk7 languageProvider;

  private final qk7 offlineContentManagerProvider;

  private final qk7 bottomNavInvokerProvider;

  private final qk7 accessStatusProvider;

  private final qk7 playbackDataRepoProvider;

  private final qk7 preferencesProvider;

  private final qk7 castDataRepoProvider;

  private final qk7 purchaseRepoProvider;

  private final qk7 usageLoggerProvider;

  private final qk7 appScopeProvider;

  /**
   * Every provider has the same type, so the argument order of create and of this constructor is
   * the only link between each slot and its dependency.
   */
  private Navigator_Factory(qk7 activityProvider,
      qk7 sessionV2Provider, qk7 sessionManagerProvider,
      qk7 languageProvider,
      qk7 offlineContentManagerProvider,
      qk7 bottomNavInvokerProvider,
      qk7 accessStatusProvider,
      qk7 playbackDataRepoProvider,
      qk7 preferencesProvider,
      qk7 castDataRepoProvider, qk7 purchaseRepoProvider,
      qk7 usageLoggerProvider, qk7 appScopeProvider) {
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
    // Providers are read in parameter order. A provider that returns a value of the wrong type
    // causes a ClassCastException here rather than when the graph is built.
    return newInstance((BaseActivity) activityProvider.get(), (DCHSessionV2) sessionV2Provider.get(), (SessionManager) sessionManagerProvider.get(), (Language) languageProvider.get(), (OfflineContentManager) offlineContentManagerProvider.get(), (MainActivity.BottomNavInvoker) bottomNavInvokerProvider.get(), (AccessStatusDataSource) accessStatusProvider.get(), (PlaybackDataRepo) playbackDataRepoProvider.get(), (SharedPreferences) preferencesProvider.get(), (CastDataRepo) castDataRepoProvider.get(), (NewPurchaseRepo) purchaseRepoProvider.get(), (UsageLogService) usageLoggerProvider.get(), (sk1) appScopeProvider.get());
  }

  public static Navigator_Factory create(qk7 activityProvider,
      qk7 sessionV2Provider, qk7 sessionManagerProvider,
      qk7 languageProvider,
      qk7 offlineContentManagerProvider,
      qk7 bottomNavInvokerProvider,
      qk7 accessStatusProvider,
      qk7 playbackDataRepoProvider,
      qk7 preferencesProvider,
      qk7 castDataRepoProvider, qk7 purchaseRepoProvider,
      qk7 usageLoggerProvider, qk7 appScopeProvider) {
    return new Navigator_Factory(activityProvider, sessionV2Provider, sessionManagerProvider, languageProvider, offlineContentManagerProvider, bottomNavInvokerProvider, accessStatusProvider, playbackDataRepoProvider, preferencesProvider, castDataRepoProvider, purchaseRepoProvider, usageLoggerProvider, appScopeProvider);
  }

  /**
   * Can be called directly, without any providers, for example to build a Navigator by hand in
   * tests.
   */
  public static Navigator newInstance(BaseActivity activity, DCHSessionV2 sessionV2,
      SessionManager sessionManager, Language language,
      OfflineContentManager offlineContentManager, MainActivity.BottomNavInvoker bottomNavInvoker,
      AccessStatusDataSource accessStatus, PlaybackDataRepo playbackDataRepo,
      SharedPreferences preferences, CastDataRepo castDataRepo, NewPurchaseRepo purchaseRepo,
      UsageLogService usageLogger, sk1 appScope) {
    return new Navigator(activity, sessionV2, sessionManager, language, offlineContentManager, bottomNavInvoker, accessStatus, playbackDataRepo, preferences, castDataRepo, purchaseRepo, usageLogger, appScope);
  }
}
