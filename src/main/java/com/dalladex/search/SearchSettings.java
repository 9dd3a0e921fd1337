/*
 * Holds fixed numbers for search paging and request caching in one shared instance; pageSize gives
 * 6 on tablets and 5 otherwise.
 */
package com.dalladex.search;

public final class SearchSettings {
   private static final int PAGE_SIZE = 5;
   private static final int PAGE_SIZE_TABLET = 6;
   public static final int CACHE_REQUESTS_MAX = 64;
   public static final int CACHE_TIMEOUT = 120;
   public static final SearchSettings INSTANCE = new SearchSettings();
   public static final int $stable = 0;

   private SearchSettings() {
   }

   /**
    * Returns literals equal to PAGE_SIZE_TABLET and PAGE_SIZE, so editing those constants alone
    * leaves this result unchanged.
    */
   public final int pageSize(boolean inTablet) {
      return inTablet ? 6 : 5;
   }
}
