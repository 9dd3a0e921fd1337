/*
 * Fills MiniPlayerFragment's preferences and language fields from two providers. injectMembers
 * fetches a value from each provider at call time and assigns preferences first, then language.
 * Both assignments go through static setters, which other code can also call with values it
 * already has.
 */
package com.dalladex.video;

import android.content.SharedPreferences;

import com.dalladex.api.Language;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MiniPlayerFragment_MembersInjector implements MembersInjector<MiniPlayerFragment> {
  /**
   * Kept for the injector's lifetime and queried on every injectMembers call, so an unscoped
   * provider hands each call a new value.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Language> languageProvider;

  private MiniPlayerFragment_MembersInjector(Provider<SharedPreferences> preferencesProvider,
      Provider<Language> languageProvider) {
    this.preferencesProvider = preferencesProvider;
    this.languageProvider = languageProvider;
  }

  @Override
  public void injectMembers(MiniPlayerFragment instance) {
    // Each provider is called right before its own assignment, so if the language provider throws,
    // preferences is already set.
    injectPreferences(instance, preferencesProvider.get());
    injectLanguage(instance, languageProvider.get());
  }

  public static MembersInjector<MiniPlayerFragment> create(
      Provider<SharedPreferences> preferencesProvider, Provider<Language> languageProvider) {
    return new MiniPlayerFragment_MembersInjector(preferencesProvider, languageProvider);
  }

  public static void injectPreferences(MiniPlayerFragment instance,
      SharedPreferences preferences) {
    // Writes the field directly, which compiles only while the field stays non-private and visible
    // in this package.
    instance.preferences = preferences;
  }

  public static void injectLanguage(MiniPlayerFragment instance, Language language) {
    instance.language = language;
  }
}
