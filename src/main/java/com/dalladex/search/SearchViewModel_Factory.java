/*
 * Dagger provider for SearchViewModel. Both get and newInstance build a new view model on every
 * call, while create returns one shared factory held in InstanceHolder, which is made when that
 * holder class is first used.
 */
package com.dalladex.search;

import javax.inject.Provider;

public final class SearchViewModel_Factory implements Provider {
   @Override
   public SearchViewModel get() {
      return newInstance();
   }

   public static SearchViewModel_Factory create() {
      return SearchViewModel_Factory.InstanceHolder.INSTANCE;
   }

   public static SearchViewModel newInstance() {
      return new SearchViewModel();
   }

   public static final class InstanceHolder {
      static final SearchViewModel_Factory INSTANCE = new SearchViewModel_Factory();

      private InstanceHolder() {
      }
   }
}
