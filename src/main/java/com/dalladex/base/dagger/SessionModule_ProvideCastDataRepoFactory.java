/*
 * Supplies a CastDataRepo from five inputs, a PlaybackDataSource, a GeoBlockingHelper, a
 * DCHSessionV2, the Application and an ImageSelector, each drawn from its own provider and
 * forwarded with the SessionModule to provideCastDataRepo. The DCHSessionV2 input is the type
 * another factory in this package returns. Every get asks all five providers before the module
 * method runs, so a failure in any of them stops construction.
 */
package com.dalladex.base.dagger;

import android.app.Application;

import com.dalladex.cast.CastDataRepo;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.GeoBlockingHelper;
import com.dalladex.util.ImageSelector;
import com.dalladex.video.PlaybackDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionModule_ProvideCastDataRepoFactory implements Factory {
    private final SessionModule module;

    private final Factory playbackDataSourceProvider;

    private final Factory geoBlockingHelperProvider;

    private final Factory dchSessionV2Provider;

    /**
     * Despite the name, get casts this provider's value to Application, so a plain Context or
     * other object fails with ClassCastException.
     */
    private final Factory applicationContextProvider;

    private final Factory imageSelectorProvider;

    private SessionModule_ProvideCastDataRepoFactory(SessionModule module, Factory playbackDataSourceProvider, Factory geoBlockingHelperProvider, Factory dchSessionV2Provider, Factory applicationContextProvider, Factory imageSelectorProvider) {
        this.module = module;
        this.playbackDataSourceProvider = playbackDataSourceProvider;
        this.geoBlockingHelperProvider = geoBlockingHelperProvider;
        this.dchSessionV2Provider = dchSessionV2Provider;
        this.applicationContextProvider = applicationContextProvider;
        this.imageSelectorProvider = imageSelectorProvider;
    }

    public static CastDataRepo provideCastDataRepo(SessionModule module, PlaybackDataSource playbackDataSource, GeoBlockingHelper geoBlockingHelper, DCHSessionV2 dchSessionV2, Application application, ImageSelector imageSelector) {
        // checkNotNullFromProvides converts a null CastDataRepo from the module into a
        // NullPointerException.
        return (CastDataRepo) Preconditions.checkNotNullFromProvides(
                module.provideCastDataRepo(
                        playbackDataSource,
                        geoBlockingHelper,
                        dchSessionV2,
                        application,
                        imageSelector));
    }

    @Override
    public CastDataRepo get() {
        // Providers are asked in argument order, playback source first and image selector last,
        // matching the module method's parameter order.
        return provideCastDataRepo(
                module,
                (PlaybackDataSource) playbackDataSourceProvider.get(),
                (GeoBlockingHelper) geoBlockingHelperProvider.get(),
                (DCHSessionV2) dchSessionV2Provider.get(),
                (Application) applicationContextProvider.get(),
                (ImageSelector) imageSelectorProvider.get());
    }

    public static SessionModule_ProvideCastDataRepoFactory create(SessionModule module, Factory playbackDataSourceProvider, Factory geoBlockingHelperProvider, Factory dchSessionV2Provider, Factory applicationContextProvider, Factory imageSelectorProvider) {
        // All five providers share the raw Factory type, so swapping two arguments here still
        // compiles; the mistake only shows as a ClassCastException when get runs.
        return new SessionModule_ProvideCastDataRepoFactory(module, playbackDataSourceProvider, geoBlockingHelperProvider, dchSessionV2Provider, applicationContextProvider, imageSelectorProvider);
    }

}
