/*
 * Sets the injected fields of a SearchFragment from nine providers. create stores the providers,
 * and injectMembers calls each one once and writes the result. The session goes to
 * BaseFragment_MembersInjector and the access status to TopLevelFragment_MembersInjector before
 * the fields this class assigns itself are filled. Those static inject methods are plain field
 * assignments that can be used one at a time.
 */
package com.dalladex.search;

import com.dalladex.access.AccessStatusDataSource;
import com.dalladex.api.Endpoint;
import com.dalladex.api.Language;
import com.dalladex.base.BaseFragment_MembersInjector;
import com.dalladex.base.TopLevelFragment_MembersInjector;
import com.dalladex.db.FilterManager;
import com.dalladex.db.update.DatabaseUpdater;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.util.DCHDateTimeFormat;
import com.dalladex.util.ImageSelector;

import dagger.MembersInjector;

import com.algolia.search.saas.Client;
import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
    /**
     * Because the Provider types are raw, each value is cast in injectMembers, so a provider of
     * the wrong type shows up as a ClassCastException during injection.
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
     * Here the access status provider comes second, unlike in the search-all injector. Callers
     * pass providers by position, and the raw types let a call with the wrong order compile.
     */
    private SearchFragment_MembersInjector(Provider dchSessionV2Provider, Provider accessStatusProvider, Provider languageProvider, Provider endpointProvider, Provider dchDateTimeFormatProvider, Provider algoliaClientProvider, Provider imageSelectorProvider, Provider filterManagerProvider, Provider databaseUpdaterProvider) {
        this.dchSessionV2Provider = dchSessionV2Provider;
        this.accessStatusProvider = accessStatusProvider;
        this.languageProvider = languageProvider;
        this.endpointProvider = endpointProvider;
        this.dchDateTimeFormatProvider = dchDateTimeFormatProvider;
        this.algoliaClientProvider = algoliaClientProvider;
        this.imageSelectorProvider = imageSelectorProvider;
        this.filterManagerProvider = filterManagerProvider;
        this.databaseUpdaterProvider = databaseUpdaterProvider;
    }

    /**
     * Public factory for the private constructor; no provider is called until injectMembers runs.
     */
    public static MembersInjector<SearchFragment> create(Provider dchSessionV2Provider, Provider accessStatusProvider, Provider languageProvider, Provider endpointProvider, Provider dchDateTimeFormatProvider, Provider algoliaClientProvider, Provider imageSelectorProvider, Provider filterManagerProvider, Provider databaseUpdaterProvider) {
        return new SearchFragment_MembersInjector(dchSessionV2Provider, accessStatusProvider, languageProvider, endpointProvider, dchDateTimeFormatProvider, algoliaClientProvider, imageSelectorProvider, filterManagerProvider, databaseUpdaterProvider);
    }

    /**
     * Direct assignment with no null check.
     */
    public static void injectAlgoliaClient(SearchFragment fragment, Client algoliaClient) {
        fragment.algoliaClient = algoliaClient;
    }

    public static void injectDatabaseUpdater(SearchFragment fragment, DatabaseUpdater databaseUpdater) {
        fragment.databaseUpdater = databaseUpdater;
    }

    public static void injectDchDateTimeFormat(SearchFragment fragment, DCHDateTimeFormat dchDateTimeFormat) {
        fragment.dchDateTimeFormat = dchDateTimeFormat;
    }

    public static void injectEndpoint(SearchFragment fragment, Endpoint endpoint) {
        fragment.endpoint = endpoint;
    }

    public static void injectFilterManager(SearchFragment fragment, FilterManager filterManager) {
        fragment.filterManager = filterManager;
    }

    public static void injectImageSelector(SearchFragment fragment, ImageSelector imageSelector) {
        fragment.imageSelector = imageSelector;
    }

    public static void injectLanguage(SearchFragment fragment, Language language) {
        fragment.language = language;
    }

    @Override
    public void injectMembers(SearchFragment fragment) {
        // The session and the access status are written through the BaseFragment and
        // TopLevelFragment injectors rather than by this class. Each call invokes every provider's
        // get once, so whether fragments share values depends on the providers.
        BaseFragment_MembersInjector.injectDchSessionV2(fragment, (DCHSessionV2) this.dchSessionV2Provider.get());
        TopLevelFragment_MembersInjector.injectAccessStatus(fragment, (AccessStatusDataSource) this.accessStatusProvider.get());
        injectLanguage(fragment, (Language) this.languageProvider.get());
        injectEndpoint(fragment, (Endpoint) this.endpointProvider.get());
        injectDchDateTimeFormat(fragment, (DCHDateTimeFormat) this.dchDateTimeFormatProvider.get());
        injectAlgoliaClient(fragment, (Client) this.algoliaClientProvider.get());
        injectImageSelector(fragment, (ImageSelector) this.imageSelectorProvider.get());
        injectFilterManager(fragment, (FilterManager) this.filterManagerProvider.get());
        injectDatabaseUpdater(fragment, (DatabaseUpdater) this.databaseUpdaterProvider.get());
    }
}
