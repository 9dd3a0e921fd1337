/*
 * Builds DchMediaSessionService objects for a javax.inject dependency graph. create stores seven
 * providers. Each get call builds a fresh service with the no-argument constructor, then assigns
 * every dependency through the static setters of DchMediaSessionService_MembersInjector. The
 * service is fully populated before get returns, but its constructor runs while all seven fields
 * are still unset.
 */
package com.dalladex.video;

import com.dalladex.base.UserPreferences;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.UsageLogService;
import com.dalladex.session.playbacklogging.DurationLogger;
import com.dalladex.session.playbacklogging.PositionLogger;
import com.dalladex.shared.LiveEndedChecker;

import javax.inject.Provider;

public final class DchMediaSessionService_Factory implements Provider {
  /**
   * The Provider fields carry no type, so get casts each result to the type the service expects; a
   * provider of the wrong type fails with ClassCastException at that call.
   */
  private final Provider playbackDataRepoProvider;

  private final Provider usageLogServiceProvider;

  private final Provider durationLoggerProvider;

  private final Provider positionLoggerProvider;

  private final Provider sessionV2Provider;

  private final Provider userPreferencesProvider;

  private final Provider liveEndedCheckerProvider;

  /**
   * Private, so instances come only from create, which passes the providers through unchanged and
   * in the same order.
   */
  private DchMediaSessionService_Factory(Provider playbackDataRepoProvider,
      Provider usageLogServiceProvider,
      Provider durationLoggerProvider,
      Provider positionLoggerProvider, Provider sessionV2Provider,
      Provider userPreferencesProvider,
      Provider liveEndedCheckerProvider) {
    this.playbackDataRepoProvider = playbackDataRepoProvider;
    this.usageLogServiceProvider = usageLogServiceProvider;
    this.durationLoggerProvider = durationLoggerProvider;
    this.positionLoggerProvider = positionLoggerProvider;
    this.sessionV2Provider = sessionV2Provider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.liveEndedCheckerProvider = liveEndedCheckerProvider;
  }

  @Override
  public DchMediaSessionService get() {
    // Each get call asks every provider once, so whether services share a dependency depends on
    // the providers passed to create, not on this class.
    DchMediaSessionService instance = newInstance();
    DchMediaSessionService_MembersInjector.injectPlaybackDataRepo(instance, (PlaybackDataRepo) playbackDataRepoProvider.get());
    DchMediaSessionService_MembersInjector.injectUsageLogService(instance, (UsageLogService) usageLogServiceProvider.get());
    DchMediaSessionService_MembersInjector.injectDurationLogger(instance, (DurationLogger) durationLoggerProvider.get());
    DchMediaSessionService_MembersInjector.injectPositionLogger(instance, (PositionLogger) positionLoggerProvider.get());
    DchMediaSessionService_MembersInjector.injectSessionV2(instance, (DCHSessionV2) sessionV2Provider.get());
    DchMediaSessionService_MembersInjector.injectUserPreferences(instance, (UserPreferences) userPreferencesProvider.get());
    DchMediaSessionService_MembersInjector.injectLiveEndedChecker(instance, (LiveEndedChecker) liveEndedCheckerProvider.get());
    return instance;
  }

  public static DchMediaSessionService_Factory create(
      Provider playbackDataRepoProvider,
      Provider usageLogServiceProvider,
      Provider durationLoggerProvider,
      Provider positionLoggerProvider, Provider sessionV2Provider,
      Provider userPreferencesProvider,
      Provider liveEndedCheckerProvider) {
    return new DchMediaSessionService_Factory(playbackDataRepoProvider, usageLogServiceProvider, durationLoggerProvider, positionLoggerProvider, sessionV2Provider, userPreferencesProvider, liveEndedCheckerProvider);
  }

  /**
   * Kept separate so a caller can obtain an empty service and set its fields later, for instance
   * through the members injector.
   */
  public static DchMediaSessionService newInstance() {
    return new DchMediaSessionService();
  }
}
