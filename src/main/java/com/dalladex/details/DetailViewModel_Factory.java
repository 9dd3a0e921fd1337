/*
 * Builds DetailViewModel instances from ten dependency providers held by the factory. create
 * stores the providers without calling any of them. Each call to get asks every provider for one
 * value, casts it to the matching parameter type and hands all ten to newInstance, which calls the
 * DetailViewModel constructor. newInstance also serves callers that already hold the dependencies
 * and need no providers.
 */
package com.dalladex.details;

import com.dalladex.access.AccessStatusDataSource;
import com.dalladex.api.Language;
import com.dalladex.db.DCHContentReader;
import com.dalladex.db.RelatedContentReader;
import com.dalladex.db.update.DatabaseUpdater;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.GeoBlockingHelper;
import com.dalladex.util.DCHDateTimeFormat;
import com.dalladex.util.ImageSelector;

import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DetailViewModel_Factory implements Provider {
  private final Provider imageSelectorProvider;

  private final Provider dchSessionV2Provider;

  private final Provider dchContentReaderProvider;

  private final Provider relatedContentReaderProvider;

  private final Provider databaseUpdaterProvider;

  private final Provider languageProvider;

  private final Provider dchDateTimeFormatProvider;

  private final Provider accessProvider;

  private final Provider geoBlockingHelperProvider;

  /**
   * Read last in get and cast to CoroutineDispatcher, the type newInstance expects for its
   * ioDispatcher argument.
   */
  private final Provider ioDispatcherProvider;

  /**
   * Private, so create is the only way to obtain a factory; providers are stored in the same order
   * that get reads them back.
   */
  private DetailViewModel_Factory(Provider imageSelectorProvider,
      Provider dchSessionV2Provider,
      Provider dchContentReaderProvider,
      Provider relatedContentReaderProvider,
      Provider databaseUpdaterProvider, Provider languageProvider,
      Provider dchDateTimeFormatProvider,
      Provider accessProvider,
      Provider geoBlockingHelperProvider,
      Provider ioDispatcherProvider) {
    this.imageSelectorProvider = imageSelectorProvider;
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.dchContentReaderProvider = dchContentReaderProvider;
    this.relatedContentReaderProvider = relatedContentReaderProvider;
    this.databaseUpdaterProvider = databaseUpdaterProvider;
    this.languageProvider = languageProvider;
    this.dchDateTimeFormatProvider = dchDateTimeFormatProvider;
    this.accessProvider = accessProvider;
    this.geoBlockingHelperProvider = geoBlockingHelperProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public DetailViewModel get() {
    // The providers are raw, so each value is cast here, and a provider yielding the wrong type
    // fails with ClassCastException on this line rather than when the factory is built. Every call
    // goes through newInstance and so produces a new DetailViewModel, whatever the providers
    // themselves return.
    return newInstance((ImageSelector) imageSelectorProvider.get(), (DCHSessionV2) dchSessionV2Provider.get(), (DCHContentReader) dchContentReaderProvider.get(), (RelatedContentReader) relatedContentReaderProvider.get(), (DatabaseUpdater) databaseUpdaterProvider.get(), (Language) languageProvider.get(), (DCHDateTimeFormat) dchDateTimeFormatProvider.get(), (AccessStatusDataSource) accessProvider.get(), (GeoBlockingHelper) geoBlockingHelperProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get());
  }

  /**
   * Resolves nothing: the providers are only kept, so every dependency lookup is deferred until
   * get runs.
   */
  public static DetailViewModel_Factory create(Provider imageSelectorProvider,
      Provider dchSessionV2Provider,
      Provider dchContentReaderProvider,
      Provider relatedContentReaderProvider,
      Provider databaseUpdaterProvider, Provider languageProvider,
      Provider dchDateTimeFormatProvider,
      Provider accessProvider,
      Provider geoBlockingHelperProvider,
      Provider ioDispatcherProvider) {
    return new DetailViewModel_Factory(imageSelectorProvider, dchSessionV2Provider, dchContentReaderProvider, relatedContentReaderProvider, databaseUpdaterProvider, languageProvider, dchDateTimeFormatProvider, accessProvider, geoBlockingHelperProvider, ioDispatcherProvider);
  }

  /**
   * Arguments pass to the constructor in the order they arrive, with no checks or conversions, so
   * a null argument reaches DetailViewModel unchanged.
   */
  public static DetailViewModel newInstance(ImageSelector imageSelector, DCHSessionV2 dchSessionV2,
      DCHContentReader dchContentReader, RelatedContentReader relatedContentReader,
      DatabaseUpdater databaseUpdater, Language language,
      DCHDateTimeFormat dchDateTimeFormat, AccessStatusDataSource access,
      GeoBlockingHelper geoBlockingHelper, CoroutineDispatcher ioDispatcher) {
    return new DetailViewModel(imageSelector, dchSessionV2, dchContentReader, relatedContentReader, databaseUpdater, language, dchDateTimeFormat, access, geoBlockingHelper, ioDispatcher);
  }
}
