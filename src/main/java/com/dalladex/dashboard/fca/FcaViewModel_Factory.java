/*
 * Builds FcaViewModel instances: create stores five untyped providers, and get asks each one for a
 * value, casts it to the matching constructor parameter type and passes all five to newInstance.
 * Every get call makes a new view model, and the factory itself holds none. A provider that
 * returns the wrong type surfaces as a ClassCastException inside get.
 */
package com.dalladex.dashboard.fca;

import com.dalladex.access.AccessStatusDataSource;
import com.dalladex.api.Language;
import com.dalladex.db.DCHContentReader;
import com.dalladex.util.DCHDateTimeFormat;

import kotlinx.coroutines.CoroutineDispatcher;
import javax.inject.Provider;

public final class FcaViewModel_Factory implements Provider {
  private final Provider contentReaderProvider;

  private final Provider languageProvider;

  private final Provider accessStatusProvider;

  private final Provider dchDateTimeFormatProvider;

  private final Provider ioDispatcherProvider;

  private FcaViewModel_Factory(Provider contentReaderProvider,
      Provider languageProvider, Provider accessStatusProvider,
      Provider dchDateTimeFormatProvider,
      Provider ioDispatcherProvider) {
    this.contentReaderProvider = contentReaderProvider;
    this.languageProvider = languageProvider;
    this.accessStatusProvider = accessStatusProvider;
    this.dchDateTimeFormatProvider = dchDateTimeFormatProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public FcaViewModel get() {
    // Argument order must follow newInstance's parameters: reader, language, access status,
    // date-time format, dispatcher. A mismatch shows up only as a ClassCastException when this
    // runs.
    return newInstance((DCHContentReader) contentReaderProvider.get(), (Language) languageProvider.get(), (AccessStatusDataSource) accessStatusProvider.get(), (DCHDateTimeFormat) dchDateTimeFormatProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get());
  }

  public static FcaViewModel_Factory create(Provider contentReaderProvider,
      Provider languageProvider, Provider accessStatusProvider,
      Provider dchDateTimeFormatProvider,
      Provider ioDispatcherProvider) {
    return new FcaViewModel_Factory(contentReaderProvider, languageProvider, accessStatusProvider, dchDateTimeFormatProvider, ioDispatcherProvider);
  }

  /**
   * Bypasses the providers, for callers that already hold every dependency; get funnels through
   * here.
   */
  public static FcaViewModel newInstance(DCHContentReader contentReader, Language language,
      AccessStatusDataSource accessStatus, DCHDateTimeFormat dchDateTimeFormat,
      CoroutineDispatcher ioDispatcher) {
    return new FcaViewModel(contentReader, language, accessStatus, dchDateTimeFormat, ioDispatcher);
  }
}
