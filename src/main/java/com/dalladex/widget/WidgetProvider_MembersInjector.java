/*
 * Assigns the WidgetUpdater into a WidgetProvider's injectable field. create wraps a provider, and
 * each injectMembers call asks that provider for a value and writes it through
 * injectWidgetUpdater, which can also be called directly with an explicit updater.
 */
package com.dalladex.widget;

import androidx.annotation.NonNull;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WidgetProvider_MembersInjector implements MembersInjector<WidgetProvider> {
  private final Provider widgetUpdaterProvider;

  private WidgetProvider_MembersInjector(Provider widgetUpdaterProvider) {
    this.widgetUpdaterProvider = widgetUpdaterProvider;
  }

  public static MembersInjector<WidgetProvider> create(Provider widgetUpdaterProvider) {
    return new WidgetProvider_MembersInjector(widgetUpdaterProvider);
  }

  @Override
  public void injectMembers(@NonNull WidgetProvider instance) {
    // The raw Provider result is cast, so a provider of another type fails here with
    // ClassCastException.
    injectWidgetUpdater(instance, (WidgetUpdater) widgetUpdaterProvider.get());
  }

  public static void injectWidgetUpdater(@NonNull WidgetProvider instance, @NonNull WidgetUpdater widgetUpdater) {
    instance.widgetUpdater = widgetUpdater;
  }
}
