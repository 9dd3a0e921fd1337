/*
 * Supplies a DurationLogger from six inputs: a PlaybackDataRepo, a LiveEndedChecker, a DeviceInfo,
 * a DCHSessionV2 and two use cases, SendOrPersistDurationLogUseCase and
 * ValidatePlaybackLogOrSendErrorUseCase. Each get resolves all six providers in that order and
 * passes them with the SessionModule to provideDurationLogger. DeviceInfo and DCHSessionV2 are
 * types that other factories in this package also return, so this logger depends on values those
 * factories can build.
 */
package com.dalladex.base.dagger;

import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.DeviceInfo;
import com.dalladex.session.playbacklogging.DurationLogger;
import com.dalladex.session.playbacklogging.SendOrPersistDurationLogUseCase;
import com.dalladex.session.playbacklogging.ValidatePlaybackLogOrSendErrorUseCase;
import com.dalladex.shared.LiveEndedChecker;
import com.dalladex.video.PlaybackDataRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionModule_ProvideDurationLoggerFactory implements Factory {
    private final SessionModule module;

    private final Factory playbackDataRepoProvider;

    private final Factory liveEndedCheckerProvider;

    private final Factory deviceInfoProvider;

    /**
     * Called sessionProvider, but get casts its value to DCHSessionV2, so it must yield that type
     * or a subtype.
     */
    private final Factory sessionProvider;

    private final Factory sendOrPersistDurationLogUseCaseProvider;

    /**
     * Sixth and last provider; it feeds the final parameter of provideDurationLogger.
     */
    private final Factory validatePlaybackLogOrSendErrorUseCaseProvider;

    /**
     * Only stores the module and six providers; no provider is called until get.
     */
    private SessionModule_ProvideDurationLoggerFactory(SessionModule module, Factory playbackDataRepoProvider, Factory liveEndedCheckerProvider, Factory deviceInfoProvider, Factory sessionProvider, Factory sendOrPersistDurationLogUseCaseProvider, Factory validatePlaybackLogOrSendErrorUseCaseProvider) {
        this.module = module;
        this.playbackDataRepoProvider = playbackDataRepoProvider;
        this.liveEndedCheckerProvider = liveEndedCheckerProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.sessionProvider = sessionProvider;
        this.sendOrPersistDurationLogUseCaseProvider = sendOrPersistDurationLogUseCaseProvider;
        this.validatePlaybackLogOrSendErrorUseCaseProvider = validatePlaybackLogOrSendErrorUseCaseProvider;
    }

    public static DurationLogger provideDurationLogger(SessionModule module, PlaybackDataRepo playbackDataRepo, LiveEndedChecker liveEndedChecker, DeviceInfo deviceInfo, DCHSessionV2 session, SendOrPersistDurationLogUseCase sendOrPersistDurationLogUseCase, ValidatePlaybackLogOrSendErrorUseCase validatePlaybackLogOrSendErrorUseCase) {
        // Throws NullPointerException if the module returns null instead of a DurationLogger.
        return (DurationLogger) Preconditions.checkNotNullFromProvides(
                module.provideDurationLogger(
                        playbackDataRepo,
                        liveEndedChecker,
                        deviceInfo,
                        session,
                        sendOrPersistDurationLogUseCase,
                        validatePlaybackLogOrSendErrorUseCase));
    }

    @Override
    public DurationLogger get() {
        // The playback repo is resolved first and the validation use case last; a throw from any
        // provider leaves the later ones unasked and the logger unbuilt.
        return provideDurationLogger(
                module,
                (PlaybackDataRepo) playbackDataRepoProvider.get(),
                (LiveEndedChecker) liveEndedCheckerProvider.get(),
                (DeviceInfo) deviceInfoProvider.get(),
                (DCHSessionV2) sessionProvider.get(),
                (SendOrPersistDurationLogUseCase) sendOrPersistDurationLogUseCaseProvider.get(),
                (ValidatePlaybackLogOrSendErrorUseCase) validatePlaybackLogOrSendErrorUseCaseProvider.get());
    }

    public static SessionModule_ProvideDurationLoggerFactory create(SessionModule module, Factory playbackDataRepoProvider, Factory liveEndedCheckerProvider, Factory deviceInfoProvider, Factory sessionProvider, Factory sendOrPersistDurationLogUseCaseProvider, Factory validatePlaybackLogOrSendErrorUseCaseProvider) {
        // All six provider arguments are raw Factory, so their order here is checked only at
        // runtime by the casts in get.
        return new SessionModule_ProvideDurationLoggerFactory(module, playbackDataRepoProvider, liveEndedCheckerProvider, deviceInfoProvider, sessionProvider, sendOrPersistDurationLogUseCaseProvider, validatePlaybackLogOrSendErrorUseCaseProvider);
    }

}
