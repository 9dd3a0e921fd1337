/*
 * Fills the dependency fields of a SearchAllFragment from nine providers. create stores the
 * providers, and injectMembers asks each one for a value and writes it through the static inject
 * methods. It starts with the session, which goes through BaseFragment_MembersInjector, and ends
 * with the access status. Each static inject method is a bare field assignment, so it can also be
 * called on its own to set a single field.
 */
package com.dalladex.search;

import com.dalladex.access.AccessStatusDataSource;
import com.dalladex.api.Endpoint;
import com.dalladex.api.Language;
import com.dalladex.base.BaseFragment_MembersInjector;
import com.dalladex.db.FilterManager;
import com.dalladex.db.update.DatabaseUpdater;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.util.DCHDateTimeFormat;
import com.dalladex.util.ImageSelector;

import dagger.MembersInjector;

import com.algolia.search.saas.Client;
import javax.inject.Provider;

public final class SearchAllFragment_MembersInjector implements MembersInjector<SearchAllFragment> {
    /**
     * The providers are held as raw types, so injectMembers must cast the values they return. A
     * provider of the wrong type fails there with a ClassCastException rather than at compile
     * time.
     */
    private final Provider accessStatusProvider;

    private final Provider algoliaClientProvider;

    private final Provider databaseUpdaterProvider;

    private final Provider dchDateTimeFormatProvider;

    private final Provider dchSessionV2Provider;

    private final Provider endpointProvider;

    private final Provider filterManagerProvider;

    private final Provider imageSelectorProvider;

    private final Provider languageProvider;

    /**
     * Callers depend on the order of these parameters, not on the alphabetical order of the
     * fields. All arguments are positional and share the raw Provider type, so two swapped
     * providers still compile and only fail when injected.
     */
    private SearchAllFragment_MembersInjector(Provider dchSessionV2Provider, Provider languageProvider, Provider endpointProvider, Provider dchDateTimeFormatProvider, Provider algoliaClientProvider, Provider imageSelectorProvider, Provider filterManagerProvider, Provider databaseUpdaterProvider, Provider accessStatusProvider) {
        this.dchSessionV2Provider = dchSessionV2Provider;
        this.languageProvider = languageProvider;
        this.endpointProvider = endpointProvider;
        this.dchDateTimeFormatProvider = dchDateTimeFormatProvider;
        this.algoliaClientProvider = algoliaClientProvider;
        this.imageSelectorProvider = imageSelectorProvider;
        this.filterManagerProvider = filterManagerProvider;
        this.databaseUpdaterProvider = databaseUpdaterProvider;
        this.accessStatusProvider = accessStatusProvider;
    }

    /**
     * This is the only way to build an injector, since the constructor is private. It stores the
     * providers without calling them, so nothing is resolved until injectMembers runs.
     */
    public static MembersInjector<SearchAllFragment> create(Provider dchSessionV2Provider, Provider languageProvider, Provider endpointProvider, Provider dchDateTimeFormatProvider, Provider algoliaClientProvider, Provider imageSelectorProvider, Provider filterManagerProvider, Provider databaseUpdaterProvider, Provider accessStatusProvider) {
        return new SearchAllFragment_MembersInjector(dchSessionV2Provider, languageProvider, endpointProvider, dchDateTimeFormatProvider, algoliaClientProvider, imageSelectorProvider, filterManagerProvider, databaseUpdaterProvider, accessStatusProvider);
    }

    /**
     * Assigns the field directly with no check; a null argument is stored as null.
     */
    public static void injectAccessStatus(SearchAllFragment fragment, AccessStatusDataSource accessStatus) {
        fragment.accessStatus = accessStatus;
    }

    public static void injectAlgoliaClient(SearchAllFragment fragment, Client algoliaClient) {
        fragment.algoliaClient = algoliaClient;
    }

    public static void injectDatabaseUpdater(SearchAllFragment fragment, DatabaseUpdater databaseUpdater) {
        fragment.databaseUpdater = databaseUpdater;
    }

    public static void injectDchDateTimeFormat(SearchAllFragment fragment, DCHDateTimeFormat dchDateTimeFormat) {
        fragment.dchDateTimeFormat = dchDateTimeFormat;
    }

    public static void injectEndpoint(SearchAllFragment fragment, Endpoint endpoint) {
        fragment.endpoint = endpoint;
    }

    public static void injectFilterManager(SearchAllFragment fragment, FilterManager filterManager) {
        fragment.filterManager = filterManager;
    }

    public static void injectImageSelector(SearchAllFragment fragment, ImageSelector imageSelector) {
        fragment.imageSelector = imageSelector;
    }

    public static void injectLanguage(SearchAllFragment fragment, Language language) {
        fragment.language = language;
    }

    @Override
    public void injectMembers(SearchAllFragment fragment) {
        // Each injection calls get once on every provider, so whether the fragment gets a shared
        // or a fresh instance depends on the provider. The session field is written through
        // BaseFragment_MembersInjector rather than by a method of this class.
        BaseFragment_MembersInjector.injectDchSessionV2(fragment, (DCHSessionV2) this.dchSessionV2Provider.get());
        injectLanguage(fragment, (Language) this.languageProvider.get());
        injectEndpoint(fragment, (Endpoint) this.endpointProvider.get());
        injectDchDateTimeFormat(fragment, (DCHDateTimeFormat) this.dchDateTimeFormatProvider.get());
        injectAlgoliaClient(fragment, (Client) this.algoliaClientProvider.get());
        injectImageSelector(fragment, (ImageSelector) this.imageSelectorProvider.get());
        injectFilterManager(fragment, (FilterManager) this.filterManagerProvider.get());
        injectDatabaseUpdater(fragment, (DatabaseUpdater) this.databaseUpdaterProvider.get());
        injectAccessStatus(fragment, (AccessStatusDataSource) this.accessStatusProvider.get());
    }
}
