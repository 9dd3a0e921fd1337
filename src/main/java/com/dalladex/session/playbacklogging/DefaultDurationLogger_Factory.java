/*
 * Builds DefaultDurationLogger instances from eight javax.inject providers. create stores the
 * providers. Each get call then takes one value from every provider, in constructor order, and
 * passes them to newInstance, which calls the constructor directly. newInstance can also be called
 * on its own when the dependencies are already at hand.
 */
package com.dalladex.session.playbacklogging;

import com.dalladex.session.DCHSessionV2;
import com.dalladex.shared.LiveEndedChecker;
import com.dalladex.video.PlaybackDataRepo;

import kotlinx.coroutines.CoroutineScope;
import javax.inject.Provider;

public final class DefaultDurationLogger_Factory implements Provider<DefaultDurationLogger> {
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<SendOrPersistDurationLogUseCase> sendOrPersistDurationLogProvider;

  private final Provider<PlaybackDataRepo> playbackDataRepoProvider;

  private final Provider<LiveEndedChecker> liveEndedCheckerProvider;

  /**
   * Supplies the device vendor string, which is passed to the logger as is.
   */
  private final Provider<String> deviceVendorProvider;

  private final Provider<DCHSessionV2> sessionV2Provider;

  private final Provider<ValidatePlaybackLogOrSendErrorUseCase> isDurationLogValidProvider;

  /**
   * Boxed here but unboxed when passed to newInstance, so a provider returning null makes get
   * throw a NullPointerException.
   */
  private final Provider<Boolean> isUnderUnitTestProvider;

  /**
   * Private: instances come only from create.
   */
  private DefaultDurationLogger_Factory(Provider<CoroutineScope> scopeProvider,
      Provider<SendOrPersistDurationLogUseCase> sendOrPersistDurationLogProvider,
      Provider<PlaybackDataRepo> playbackDataRepoProvider,
      Provider<LiveEndedChecker> liveEndedCheckerProvider,
      Provider<String> deviceVendorProvider, Provider<DCHSessionV2> sessionV2Provider,
      Provider<ValidatePlaybackLogOrSendErrorUseCase> isDurationLogValidProvider,
      Provider<Boolean> isUnderUnitTestProvider) {
    this.scopeProvider = scopeProvider;
    this.sendOrPersistDurationLogProvider = sendOrPersistDurationLogProvider;
    this.playbackDataRepoProvider = playbackDataRepoProvider;
    this.liveEndedCheckerProvider = liveEndedCheckerProvider;
    this.deviceVendorProvider = deviceVendorProvider;
    this.sessionV2Provider = sessionV2Provider;
    this.isDurationLogValidProvider = isDurationLogValidProvider;
    this.isUnderUnitTestProvider = isUnderUnitTestProvider;
  }

  /**
   * Builds a new logger on each call; whether dependencies are shared between loggers depends on
   * what each provider returns.
   */
  @Override
  public DefaultDurationLogger get() {
    return newInstance(scopeProvider.get(), sendOrPersistDurationLogProvider.get(), playbackDataRepoProvider.get(), liveEndedCheckerProvider.get(), deviceVendorProvider.get(), sessionV2Provider.get(), isDurationLogValidProvider.get(), isUnderUnitTestProvider.get());
  }

  /**
   * Takes the providers in the constructor's order and stores them without calling any of them.
   */
  public static DefaultDurationLogger_Factory create(Provider<CoroutineScope> scopeProvider,
      Provider<SendOrPersistDurationLogUseCase> sendOrPersistDurationLogProvider,
      Provider<PlaybackDataRepo> playbackDataRepoProvider,
      Provider<LiveEndedChecker> liveEndedCheckerProvider,
      Provider<String> deviceVendorProvider, Provider<DCHSessionV2> sessionV2Provider,
      Provider<ValidatePlaybackLogOrSendErrorUseCase> isDurationLogValidProvider,
      Provider<Boolean> isUnderUnitTestProvider) {
    return new DefaultDurationLogger_Factory(scopeProvider, sendOrPersistDurationLogProvider, playbackDataRepoProvider, liveEndedCheckerProvider, deviceVendorProvider, sessionV2Provider, isDurationLogValidProvider, isUnderUnitTestProvider);
  }

  /**
   * Argument order must match the DefaultDurationLogger constructor, which receives them in this
   * order.
   */
  public static DefaultDurationLogger newInstance(CoroutineScope scope,
      SendOrPersistDurationLogUseCase sendOrPersistDurationLog, PlaybackDataRepo playbackDataRepo,
      LiveEndedChecker liveEndedChecker, String deviceVendor, DCHSessionV2 sessionV2,
      ValidatePlaybackLogOrSendErrorUseCase isDurationLogValid, boolean isUnderUnitTest) {
    return new DefaultDurationLogger(scope, sendOrPersistDurationLog, playbackDataRepo, liveEndedChecker, deviceVendor, sessionV2, isDurationLogValid, isUnderUnitTest);
  }
}
