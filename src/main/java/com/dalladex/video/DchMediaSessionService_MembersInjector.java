/*
 * Fills the dependency fields of a DchMediaSessionService that already exists. create captures
 * seven providers. injectMembers asks each one for a value and hands it to the matching static
 * inject method, which writes one field on the instance. DchMediaSessionService_Factory also calls
 * these static methods directly, so both creation paths assign the same fields in the same order:
 * repository, usage log, duration logger, position logger, session, preferences, live-ended
 * checker.
 */
package com.dalladex.video;

import com.dalladex.base.UserPreferences;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.UsageLogService;
import com.dalladex.session.playbacklogging.DurationLogger;
import com.dalladex.session.playbacklogging.PositionLogger;
import com.dalladex.shared.LiveEndedChecker;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no state besides the providers, so one injector can serve many services; each
 * injectMembers call asks the providers again.
 */
public final class DchMediaSessionService_MembersInjector implements MembersInjector<DchMediaSessionService> {
  private final Provider playbackDataRepoProvider;

  private final Provider usageLogServiceProvider;

  private final Provider durationLoggerProvider;

  private final Provider positionLoggerProvider;

  private final Provider sessionV2Provider;

  private final Provider userPreferencesProvider;

  private final Provider liveEndedCheckerProvider;

  private DchMediaSessionService_MembersInjector(Provider playbackDataRepoProvider,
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

  public static MembersInjector<DchMediaSessionService> create(
      Provider playbackDataRepoProvider,
      Provider usageLogServiceProvider,
      Provider durationLoggerProvider,
      Provider positionLoggerProvider, Provider sessionV2Provider,
      Provider userPreferencesProvider,
      Provider liveEndedCheckerProvider) {
    return new DchMediaSessionService_MembersInjector(playbackDataRepoProvider, usageLogServiceProvider, durationLoggerProvider, positionLoggerProvider, sessionV2Provider, userPreferencesProvider, liveEndedCheckerProvider);
  }

  /**
   * Every field is overwritten on each call, so injecting the same instance twice replaces the
   * earlier values with whatever the providers return now. A provider that returns null leaves
   * that field null, because nothing is checked here.
   */
  @Override
  public void injectMembers(DchMediaSessionService instance) {
    injectPlaybackDataRepo(instance, (PlaybackDataRepo) playbackDataRepoProvider.get());
    injectUsageLogService(instance, (UsageLogService) usageLogServiceProvider.get());
    injectDurationLogger(instance, (DurationLogger) durationLoggerProvider.get());
    injectPositionLogger(instance, (PositionLogger) positionLoggerProvider.get());
    injectSessionV2(instance, (DCHSessionV2) sessionV2Provider.get());
    injectUserPreferences(instance, (UserPreferences) userPreferencesProvider.get());
    injectLiveEndedChecker(instance, (LiveEndedChecker) liveEndedCheckerProvider.get());
  }

  /**
   * The target fields are assigned directly, so they must stay at least package-visible in
   * DchMediaSessionService, which is in this same package; making one private breaks these
   * setters.
   */
  public static void injectPlaybackDataRepo(DchMediaSessionService instance,
      PlaybackDataRepo playbackDataRepo) {
    instance.playbackDataRepo = playbackDataRepo;
  }

  public static void injectUsageLogService(DchMediaSessionService instance,
      UsageLogService usageLogService) {
    instance.usageLogService = usageLogService;
  }

  public static void injectDurationLogger(DchMediaSessionService instance,
      DurationLogger durationLogger) {
    instance.durationLogger = durationLogger;
  }

  public static void injectPositionLogger(DchMediaSessionService instance,
      PositionLogger positionLogger) {
    instance.positionLogger = positionLogger;
  }

  public static void injectSessionV2(DchMediaSessionService instance, DCHSessionV2 sessionV2) {
    instance.sessionV2 = sessionV2;
  }

  public static void injectUserPreferences(DchMediaSessionService instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  /**
   * This is the last setter in the injection order, so the service has liveEndedChecker only after
   * all its other fields are assigned.
   */
  public static void injectLiveEndedChecker(DchMediaSessionService instance,
      LiveEndedChecker liveEndedChecker) {
    instance.liveEndedChecker = liveEndedChecker;
  }
}
