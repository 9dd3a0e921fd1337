/*
 * Injects a CuepointSeekBar's language field: each injectMembers call takes one value from the
 * provider, casts it to Language and assigns it through injectLanguage.
 */
package com.dalladex.video;

import com.dalladex.api.Language;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CuepointSeekBar_MembersInjector implements MembersInjector<CuepointSeekBar> {
  private final Provider languageProvider;

  private CuepointSeekBar_MembersInjector(Provider languageProvider) {
    this.languageProvider = languageProvider;
  }

  public static MembersInjector<CuepointSeekBar> create(Provider languageProvider) {
    return new CuepointSeekBar_MembersInjector(languageProvider);
  }

  @Override
  public void injectMembers(CuepointSeekBar instance) {
    // With a raw provider, this cast is the only type check on the injected value.
    injectLanguage(instance, (Language) languageProvider.get());
  }

  public static void injectLanguage(CuepointSeekBar instance, Language language) {
    instance.language = language;
  }
}
