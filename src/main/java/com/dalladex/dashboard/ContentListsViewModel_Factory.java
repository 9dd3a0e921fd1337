package com.dalladex.dashboard;

import com.dalladex.db.DCHContentReader;

import unnamed.qk7;

/**
 * Builds a new ContentListsViewModel each time get is called, reading the content reader from its
 * provider.
 */
public final class ContentListsViewModel_Factory implements qk7 {
  private final qk7 dchContentReaderProvider;

  private ContentListsViewModel_Factory(qk7 dchContentReaderProvider) {
    this.dchContentReaderProvider = dchContentReaderProvider;
  }

  @Override
  public ContentListsViewModel get() {
    return newInstance((DCHContentReader) dchContentReaderProvider.get());
  }

  public static ContentListsViewModel_Factory create(
      qk7 dchContentReaderProvider) {
    return new ContentListsViewModel_Factory(dchContentReaderProvider);
  }

  public static ContentListsViewModel newInstance(DCHContentReader dchContentReader) {
    return new ContentListsViewModel(dchContentReader);
  }
}
