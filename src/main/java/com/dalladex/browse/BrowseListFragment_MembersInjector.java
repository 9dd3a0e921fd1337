/*
 * Fills a BrowseListFragment's dependency fields from five Dagger providers. create wraps the
 * providers in an injector. injectMembers then takes one value from each provider and assigns it.
 * The DCHSessionV2 goes first, through the base fragment's injector, followed by the filter
 * manager, the geo-blocking helper, the image selector and the language, through the static
 * methods below. Those methods write the fragment's fields directly.
 */
package com.dalladex.browse;

import com.dalladex.api.Language;
import com.dalladex.base.BaseFragment_MembersInjector;
import com.dalladex.db.FilterManager;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.GeoBlockingHelper;
import com.dalladex.util.ImageSelector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrowseListFragment_MembersInjector implements MembersInjector<BrowseListFragment> {
  /**
   * Providers are stored untyped; each value is cast to its expected type when injectMembers reads
   * it.
   */
  private final Provider dchSessionV2Provider;

  private final Provider filterManagerProvider;

  private final Provider geoBlockingHelperProvider;

  private final Provider imageSelectorProvider;

  private final Provider languageProvider;

  /**
   * Private, so instances come only from create.
   */
  private BrowseListFragment_MembersInjector(Provider dchSessionV2Provider,
      Provider filterManagerProvider,
      Provider geoBlockingHelperProvider,
      Provider imageSelectorProvider, Provider languageProvider) {
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.filterManagerProvider = filterManagerProvider;
    this.geoBlockingHelperProvider = geoBlockingHelperProvider;
    this.imageSelectorProvider = imageSelectorProvider;
    this.languageProvider = languageProvider;
  }

  public static MembersInjector<BrowseListFragment> create(
      Provider dchSessionV2Provider, Provider filterManagerProvider,
      Provider geoBlockingHelperProvider,
      Provider imageSelectorProvider, Provider languageProvider) {
    return new BrowseListFragment_MembersInjector(dchSessionV2Provider, filterManagerProvider, geoBlockingHelperProvider, imageSelectorProvider, languageProvider);
  }

  @Override
  public void injectMembers(BrowseListFragment instance) {
    // get is called on every injection, so whether two fragments share a value depends on each
    // provider's binding.
    BaseFragment_MembersInjector.injectDchSessionV2(instance, (DCHSessionV2) dchSessionV2Provider.get());
    injectFilterManager(instance, (FilterManager) filterManagerProvider.get());
    injectGeoBlockingHelper(instance, (GeoBlockingHelper) geoBlockingHelperProvider.get());
    injectImageSelector(instance, (ImageSelector) imageSelectorProvider.get());
    injectLanguage(instance, (Language) languageProvider.get());
  }

  /**
   * Static setters assign one field each and can be called on their own, without an injector
   * instance.
   */
  public static void injectFilterManager(BrowseListFragment instance, FilterManager filterManager) {
    instance.filterManager = filterManager;
  }

  public static void injectGeoBlockingHelper(BrowseListFragment instance,
      GeoBlockingHelper geoBlockingHelper) {
    instance.geoBlockingHelper = geoBlockingHelper;
  }

  public static void injectImageSelector(BrowseListFragment instance, ImageSelector imageSelector) {
    instance.imageSelector = imageSelector;
  }

  public static void injectLanguage(BrowseListFragment instance, Language language) {
    instance.language = language;
  }
}
