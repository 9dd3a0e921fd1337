/*
 * Builds BrowseDetailViewModel instances from three providers. create wraps the providers in a
 * factory, and each get call pulls one value from every provider and passes them to newInstance,
 * which calls the view model constructor. newInstance can also be called directly with
 * dependencies that are already resolved, so the providers are skipped.
 */
package com.dalladex.browse.viewmodel;

import com.dalladex.session.DCHSessionV2;
import com.dalladex.util.ImageSelector;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BrowseDetailViewModel_Factory implements Provider<BrowseDetailViewModel> {
  private final Provider<ImageSelector> imageSelectorProvider;

  private final Provider<DCHSessionV2> dchSessionV2Provider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private BrowseDetailViewModel_Factory(Provider<ImageSelector> imageSelectorProvider,
      Provider<DCHSessionV2> dchSessionV2Provider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.imageSelectorProvider = imageSelectorProvider;
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public BrowseDetailViewModel get() {
    // Providers are resolved at call time, not when the factory is built. Whether two view models
    // share a dependency instance depends on the providers passed to create.
    return newInstance(imageSelectorProvider.get(), dchSessionV2Provider.get(), ioDispatcherProvider.get());
  }

  public static BrowseDetailViewModel_Factory create(
      Provider<ImageSelector> imageSelectorProvider, Provider<DCHSessionV2> dchSessionV2Provider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new BrowseDetailViewModel_Factory(imageSelectorProvider, dchSessionV2Provider, ioDispatcherProvider);
  }

  public static BrowseDetailViewModel newInstance(ImageSelector imageSelector,
      DCHSessionV2 dchSessionV2, CoroutineDispatcher ioDispatcher) {
    return new BrowseDetailViewModel(imageSelector, dchSessionV2, ioDispatcher);
  }
}
