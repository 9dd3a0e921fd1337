/*
 * Describes each kind of search result section. Each constant carries three string resources (a
 * section headline, a "show all" button label that takes a count, and an all-results title that
 * takes the search term) plus a flag for whether that section's query is paged. The two text
 * methods fill in the single named parameter and pass the resource to Strings.getRailsString along
 * with the logger.
 */
package com.dalladex.search;

import android.content.res.Resources;

import com.dalladex.R;
import com.dalladex.session.DCHLogging;
import com.dalladex.util.Strings;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.Pair;

public enum SearchResultType {
   /**
    * Each constant passes, in order, the headline resource, the count-taking button resource, the
    * search-term-taking title resource and the paging flag; Categories, Seasons and Periods are
    * the only ones passing false, and they share the generic show-all button resource.
    */
   ConcertsVod(R.string.DCH_search_result_list_title_concerts, R.string.DCH_content_list_button_show_all_concerts,
         R.string.DCH_search_result_title_all_concerts, true),
   ConcertsLive(R.string.DCH_content_list_title_live, R.string.DCH_content_list_button_show_all_concerts,
         R.string.DCH_search_result_title_all_live_concerts, true),
   ConcertsPostProduction(R.string.DCH_content_list_title_coming_soon,
         R.string.DCH_content_list_button_show_all_concerts, R.string.DCH_search_result_title_all_live_concerts,
         true),
   Films(R.string.DCH_search_result_list_title_films, R.string.DCH_content_list_button_show_all_films,
         R.string.DCH_search_result_title_all_films, true),
   Interviews(R.string.DCH_search_result_list_title_interviews, R.string.DCH_content_list_button_show_all_interviews,
         R.string.DCH_search_result_title_all_interviews, true),
   Playlists(R.string.DCH_content_list_title_playlists, R.string.DCH_content_list_button_show_all_playlists,
         R.string.DCH_search_result_title_all_playlists, true),
   Artists(R.string.DCH_content_list_title_artists, R.string.DCH_content_list_button_show_all_artists,
         R.string.DCH_search_result_title_all_artists, true),
   Categories(R.string.DCH_content_list_title_categories, R.string.DCH_content_list_button_show_all,
         R.string.DCH_search_result_title_all_categories, false),
   Seasons(R.string.DCH_content_list_title_seasons, R.string.DCH_content_list_button_show_all,
         R.string.DCH_search_result_title_all_seasons, false),
   Periods(R.string.DCH_content_list_title_periods, R.string.DCH_content_list_button_show_all,
         R.string.DCH_search_result_title_all_periods, false);

   /**
    * Built once from values(), so it lists the constants in declaration order, and getEntries
    * returns this same instance on every call.
    */
   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
   private final int headlineRes;
   private final int showAllButtonResWithCountParam;
   private final int allResultsTitleResWithSearchTermParam;
   private final boolean isPagedQuery;

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }

   SearchResultType(int headlineRes, int showAllButtonResWithCountParam, int allResultsTitleResWithSearchTermParam,
         boolean isPagedQuery) {
      this.headlineRes = headlineRes;
      this.showAllButtonResWithCountParam = showAllButtonResWithCountParam;
      this.allResultsTitleResWithSearchTermParam = allResultsTitleResWithSearchTermParam;
      this.isPagedQuery = isPagedQuery;
   }

   public final int getHeadlineRes() {
      return this.headlineRes;
   }

   public final boolean isPagedQuery() {
      return this.isPagedQuery;
   }

   /**
    * Formats count as decimal text under the key "count". For example, 12 becomes the pair
    * ("count", "12"), which goes to getRailsString with this constant's button resource.
    */
   public final String showAllButtonText(Resources r, int count, DCHLogging dchLogging) {
      Strings strings = Strings.INSTANCE;
      int res = this.showAllButtonResWithCountParam;
      Pair[] params = new Pair[1];
      params[0] = new Pair("count", String.valueOf(count));
      return strings.getRailsString(r, res, dchLogging, params);
   }

   /**
    * Passes searchTerm unchanged under the key "search_term", paired with this constant's
    * all-results title resource.
    */
   public final String showAllResultsTitleText(Resources r, String searchTerm, DCHLogging dchLogging) {
      Strings strings = Strings.INSTANCE;
      int res = this.allResultsTitleResWithSearchTermParam;
      Pair[] params = new Pair[1];
      params[0] = new Pair("search_term", searchTerm);
      return strings.getRailsString(r, res, dchLogging, params);
   }
}
