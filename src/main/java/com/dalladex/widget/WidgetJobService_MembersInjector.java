/*
 * Assigns the WidgetUpdater into a WidgetJobService's injectable field. create wraps a provider,
 * and each injectMembers call asks that provider for a value and writes it through
 * injectWidgetUpdater, which can also be called directly with an explicit updater.
 */
package com.dalladex.widget;

import androidx.annotation.NonNull;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WidgetJobService_MembersInjector implements MembersInjector<WidgetJobService> {
  private final Provider widgetUpdaterProvider;

  private WidgetJobService_MembersInjector(Provider widgetUpdaterProvider) {
    this.widgetUpdaterProvider = widgetUpdaterProvider;
  }

  public static MembersInjector<WidgetJobService> create(Provider widgetUpdaterProvider) {
    return new WidgetJobService_MembersInjector(widgetUpdaterProvider);
  }

  @Override
  public void injectMembers(@NonNull WidgetJobService instance) {
    // The raw Provider result is cast, so a provider of another type fails here with
    // ClassCastException.
    injectWidgetUpdater(instance, (WidgetUpdater) widgetUpdaterProvider.get());
  }

  public static void injectWidgetUpdater(@NonNull WidgetJobService instance, @NonNull WidgetUpdater widgetUpdater) {
    instance.widgetUpdater = widgetUpdater;
  }
}
