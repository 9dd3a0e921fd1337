/*
 * Builds FcaHeroImageViewModel instances for the dependency graph: create stores four untyped
 * providers, and each get call pulls one value from every provider, casts it to the matching
 * constructor parameter type and passes the four to newInstance. The factory keeps no view model
 * between calls, so every get yields a new one. A provider that returns the wrong type fails with
 * a ClassCastException when get runs, not when create runs.
 */
package com.dalladex.dashboard.fca;

import com.dalladex.db.DCHContentReader;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.util.ImageSelector;

import kotlinx.coroutines.CoroutineDispatcher;
import javax.inject.Provider;

public final class FcaHeroImageViewModel_Factory implements Provider {
  private final Provider contentReaderProvider;

  private final Provider imageSelectorProvider;

  private final Provider dchSessionV2Provider;

  private final Provider ioDispatcherProvider;

  private FcaHeroImageViewModel_Factory(Provider contentReaderProvider,
      Provider imageSelectorProvider, Provider dchSessionV2Provider,
      Provider ioDispatcherProvider) {
    this.contentReaderProvider = contentReaderProvider;
    this.imageSelectorProvider = imageSelectorProvider;
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public FcaHeroImageViewModel get() {
    // The casts follow newInstance's parameter order (reader, selector, session, dispatcher), so
    // reordering the providers here breaks only at run time.
    return newInstance((DCHContentReader) contentReaderProvider.get(), (ImageSelector) imageSelectorProvider.get(), (DCHSessionV2) dchSessionV2Provider.get(), (CoroutineDispatcher) ioDispatcherProvider.get());
  }

  public static FcaHeroImageViewModel_Factory create(
      Provider contentReaderProvider,
      Provider imageSelectorProvider, Provider dchSessionV2Provider,
      Provider ioDispatcherProvider) {
    return new FcaHeroImageViewModel_Factory(contentReaderProvider, imageSelectorProvider, dchSessionV2Provider, ioDispatcherProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold all four dependencies.
   */
  public static FcaHeroImageViewModel newInstance(DCHContentReader contentReader,
      ImageSelector imageSelector, DCHSessionV2 dchSessionV2, CoroutineDispatcher ioDispatcher) {
    return new FcaHeroImageViewModel(contentReader, imageSelector, dchSessionV2, ioDispatcher);
  }
}
