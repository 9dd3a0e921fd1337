/*
 * Dagger members injector that fills a PlayerWorksDialog's playbackDataRepo and dchSessionV2
 * fields. create wraps two providers. Each injectMembers call takes a value from each provider and
 * writes it through the static inject methods, which assign the fields directly.
 */
package com.dalladex.video;

import com.dalladex.session.DCHSessionV2;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@SuppressWarnings({
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class PlayerWorksDialog_MembersInjector implements MembersInjector<PlayerWorksDialog> {
  private final Provider playbackDataRepoProvider;

  private final Provider dchSessionV2Provider;

  private PlayerWorksDialog_MembersInjector(Provider playbackDataRepoProvider,
      Provider dchSessionV2Provider) {
    this.playbackDataRepoProvider = playbackDataRepoProvider;
    this.dchSessionV2Provider = dchSessionV2Provider;
  }

  @Override
  public void injectMembers(PlayerWorksDialog instance) {
    // The providers are untyped, so each result is cast, and a provider returning another type
    // fails here with ClassCastException.
    injectPlaybackDataRepo(instance, (PlaybackDataRepo) playbackDataRepoProvider.get());
    injectDchSessionV2(instance, (DCHSessionV2) dchSessionV2Provider.get());
  }

  public static MembersInjector<PlayerWorksDialog> create(
      Provider playbackDataRepoProvider, Provider dchSessionV2Provider) {
    return new PlayerWorksDialog_MembersInjector(playbackDataRepoProvider, dchSessionV2Provider);
  }

  // The annotation records which field this method writes.
  @InjectedFieldSignature("com.dalladex.video.PlayerWorksDialog.playbackDataRepo")
  public static void injectPlaybackDataRepo(PlayerWorksDialog instance,
      PlaybackDataRepo playbackDataRepo) {
    instance.playbackDataRepo = playbackDataRepo;
  }

  @InjectedFieldSignature("com.dalladex.video.PlayerWorksDialog.dchSessionV2")
  public static void injectDchSessionV2(PlayerWorksDialog instance, DCHSessionV2 dchSessionV2) {
    instance.dchSessionV2 = dchSessionV2;
  }
}
