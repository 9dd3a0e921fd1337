/*
 * Builds ContentListsViewModel instances for Dagger. get pulls a DCHContentReader from the wrapped
 * Provider on every call and passes it to newInstance, so each call yields a new view model.
 */
package com.dalladex.dashboard;

import com.dalladex.db.DCHContentReader;

import javax.inject.Provider;

public final class ContentListsViewModel_Factory implements Provider {
  private final Provider dchContentReaderProvider;

  private ContentListsViewModel_Factory(Provider dchContentReaderProvider) {
    this.dchContentReaderProvider = dchContentReaderProvider;
  }

  @Override
  public ContentListsViewModel get() {
    // The cast assumes the Provider yields a DCHContentReader; any other type throws
    // ClassCastException.
    return newInstance((DCHContentReader) dchContentReaderProvider.get());
  }

  public static ContentListsViewModel_Factory create(
      Provider dchContentReaderProvider) {
    return new ContentListsViewModel_Factory(dchContentReaderProvider);
  }

  public static ContentListsViewModel newInstance(DCHContentReader dchContentReader) {
    return new ContentListsViewModel(dchContentReader);
  }
}
