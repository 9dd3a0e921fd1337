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

import unnamed.InstanceProvider;
import unnamed.TaskDispatcher;

/**
 * Builds a DetailViewModel from ten providers; each get() call asks every provider anew, so
 * whether instances are shared depends on the providers, not on this class.
 */
public final class DetailViewModel_Factory implements InstanceProvider {
  private final InstanceProvider imageSelectorProvider;

  private final InstanceProvider dchSessionV2Provider;

  private final InstanceProvider dchContentReaderProvider;

  private final InstanceProvider relatedContentReaderProvider;

  private final InstanceProvider databaseUpdaterProvider;

  private final InstanceProvider languageProvider;

  private final InstanceProvider dchDateTimeFormatProvider;

  private final InstanceProvider accessProvider;

  private final InstanceProvider geoBlockingHelperProvider;

  private final InstanceProvider ioDispatcherProvider;

  private DetailViewModel_Factory(InstanceProvider imageSelectorProvider,
      InstanceProvider dchSessionV2Provider,
      InstanceProvider dchContentReaderProvider,
      InstanceProvider relatedContentReaderProvider,
      InstanceProvider databaseUpdaterProvider, InstanceProvider languageProvider,
      InstanceProvider dchDateTimeFormatProvider,
      InstanceProvider accessProvider,
      InstanceProvider geoBlockingHelperProvider,
      InstanceProvider ioDispatcherProvider) {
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
    // The casts must match the order of newInstance's parameters; a provider passed in the wrong
    // slot fails here with a ClassCastException rather than at construction.
    return newInstance((ImageSelector) imageSelectorProvider.get(), (DCHSessionV2) dchSessionV2Provider.get(), (DCHContentReader) dchContentReaderProvider.get(), (RelatedContentReader) relatedContentReaderProvider.get(), (DatabaseUpdater) databaseUpdaterProvider.get(), (Language) languageProvider.get(), (DCHDateTimeFormat) dchDateTimeFormatProvider.get(), (AccessStatusDataSource) accessProvider.get(), (GeoBlockingHelper) geoBlockingHelperProvider.get(), (TaskDispatcher) ioDispatcherProvider.get());
  }

  /**
   * Arguments are stored as given and not checked, so a null provider only fails later when get()
   * is called.
   */
  public static DetailViewModel_Factory create(InstanceProvider imageSelectorProvider,
      InstanceProvider dchSessionV2Provider,
      InstanceProvider dchContentReaderProvider,
      InstanceProvider relatedContentReaderProvider,
      InstanceProvider databaseUpdaterProvider, InstanceProvider languageProvider,
      InstanceProvider dchDateTimeFormatProvider,
      InstanceProvider accessProvider,
      InstanceProvider geoBlockingHelperProvider,
      InstanceProvider ioDispatcherProvider) {
    return new DetailViewModel_Factory(imageSelectorProvider, dchSessionV2Provider, dchContentReaderProvider, relatedContentReaderProvider, databaseUpdaterProvider, languageProvider, dchDateTimeFormatProvider, accessProvider, geoBlockingHelperProvider, ioDispatcherProvider);
  }

  /**
   * Builds the view model directly from ready instances, without going through the providers.
   */
  public static DetailViewModel newInstance(ImageSelector imageSelector, DCHSessionV2 dchSessionV2,
      DCHContentReader dchContentReader, RelatedContentReader relatedContentReader,
      DatabaseUpdater databaseUpdater, Language language,
      DCHDateTimeFormat dchDateTimeFormat, AccessStatusDataSource access,
      GeoBlockingHelper geoBlockingHelper, TaskDispatcher ioDispatcher) {
    return new DetailViewModel(imageSelector, dchSessionV2, dchContentReader, relatedContentReader, databaseUpdater, language, dchDateTimeFormat, access, geoBlockingHelper, ioDispatcher);
  }
}
