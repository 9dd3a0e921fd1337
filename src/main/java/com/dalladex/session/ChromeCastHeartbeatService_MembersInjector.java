/*
 * Fills the six dependency fields of a ChromeCastHeartbeatService once it exists. create stores
 * one raw provider per dependency. injectMembers pulls a value from each in turn, casts it and
 * passes it to a public static setter that assigns the service's field directly. The service's
 * fields therefore have to be visible from this package. The setters can also be used alone to set
 * a single field.
 */
package com.dalladex.session;

import com.dalladex.session.playbacklogging.SendOrPersistDurationLogUseCase;
import com.dalladex.session.playbacklogging.SendOrPersistPositionLogUseCase;
import com.dalladex.session.playbacklogging.ValidatePlaybackLogOrSendErrorUseCase;
import com.dalladex.video.PlaybackDataRepo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChromeCastHeartbeatService_MembersInjector implements MembersInjector<ChromeCastHeartbeatService> {
  /**
   * The providers are untyped, so the concrete type is only checked by the casts in injectMembers.
   */
  private final Provider sessionV2Provider;

  private final Provider playbackDataRepoProvider;

  private final Provider sendOrPersistDurationLogProvider;

  private final Provider sendOrPersistPositionLogProvider;

  private final Provider deviceInfoProvider;

  private final Provider isPlaybackLogValidProvider;

  /**
   * Only create calls this, and each argument lands in the field of the same position.
   */
  private ChromeCastHeartbeatService_MembersInjector(Provider sessionV2Provider,
      Provider playbackDataRepoProvider,
      Provider sendOrPersistDurationLogProvider,
      Provider sendOrPersistPositionLogProvider,
      Provider deviceInfoProvider,
      Provider isPlaybackLogValidProvider) {
    this.sessionV2Provider = sessionV2Provider;
    this.playbackDataRepoProvider = playbackDataRepoProvider;
    this.sendOrPersistDurationLogProvider = sendOrPersistDurationLogProvider;
    this.sendOrPersistPositionLogProvider = sendOrPersistPositionLogProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.isPlaybackLogValidProvider = isPlaybackLogValidProvider;
  }

  /**
   * All parameters share the raw Provider type, so a swapped pair compiles and only fails when
   * injectMembers casts.
   */
  public static MembersInjector<ChromeCastHeartbeatService> create(
      Provider sessionV2Provider, Provider playbackDataRepoProvider,
      Provider sendOrPersistDurationLogProvider,
      Provider sendOrPersistPositionLogProvider,
      Provider deviceInfoProvider,
      Provider isPlaybackLogValidProvider) {
    return new ChromeCastHeartbeatService_MembersInjector(sessionV2Provider, playbackDataRepoProvider, sendOrPersistDurationLogProvider, sendOrPersistPositionLogProvider, deviceInfoProvider, isPlaybackLogValidProvider);
  }

  /**
   * Each provider is asked once per call, so sharing across services depends on the provider's
   * scope. Null values are assigned without checks.
   */
  @Override
  public void injectMembers(ChromeCastHeartbeatService instance) {
    injectSessionV2(instance, (DCHSessionV2) sessionV2Provider.get());
    injectPlaybackDataRepo(instance, (PlaybackDataRepo) playbackDataRepoProvider.get());
    injectSendOrPersistDurationLog(instance, (SendOrPersistDurationLogUseCase) sendOrPersistDurationLogProvider.get());
    injectSendOrPersistPositionLog(instance, (SendOrPersistPositionLogUseCase) sendOrPersistPositionLogProvider.get());
    // deviceInfo comes from its own provider, so it need not be the same object that
    // DCHSessionV2.getDeviceInfo returns.
    injectDeviceInfo(instance, (DeviceInfo) deviceInfoProvider.get());
    injectIsPlaybackLogValid(instance, (ValidatePlaybackLogOrSendErrorUseCase) isPlaybackLogValidProvider.get());
  }

  /**
   * Overwrites the field unconditionally, so calling it again replaces the earlier value.
   */
  public static void injectSessionV2(ChromeCastHeartbeatService instance, DCHSessionV2 sessionV2) {
    instance.sessionV2 = sessionV2;
  }

  public static void injectPlaybackDataRepo(ChromeCastHeartbeatService instance,
      PlaybackDataRepo playbackDataRepo) {
    instance.playbackDataRepo = playbackDataRepo;
  }

  public static void injectSendOrPersistDurationLog(ChromeCastHeartbeatService instance,
      SendOrPersistDurationLogUseCase sendOrPersistDurationLog) {
    instance.sendOrPersistDurationLog = sendOrPersistDurationLog;
  }

  public static void injectSendOrPersistPositionLog(ChromeCastHeartbeatService instance,
      SendOrPersistPositionLogUseCase sendOrPersistPositionLog) {
    instance.sendOrPersistPositionLog = sendOrPersistPositionLog;
  }

  public static void injectDeviceInfo(ChromeCastHeartbeatService instance, DeviceInfo deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }

  public static void injectIsPlaybackLogValid(ChromeCastHeartbeatService instance,
      ValidatePlaybackLogOrSendErrorUseCase isPlaybackLogValid) {
    instance.isPlaybackLogValid = isPlaybackLogValid;
  }
}
