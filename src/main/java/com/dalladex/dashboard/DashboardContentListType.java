/*
 * Lists the kinds of content lists on the dashboard and maps each one to its layout and text. Each
 * constant gives a display orientation, whether it counts as live, a title string resource, and a
 * localized show-all label filled with a count.
 */
package com.dalladex.dashboard;

import android.content.res.Resources;

import com.dalladex.R;
import com.dalladex.session.DCHLogging;
import com.dalladex.util.Strings;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntriesKt;
import kotlin.Pair;
import kotlin.enums.EnumEntries;

public enum DashboardContentListType {
   ConcertsLive,
   ConcertsLiveMusikfest,
   ConcertsPostProduction,
   ConcertsVod,
   ConcertsChamberMusic,
   ConcertsEducation,
   FilmsArchive,
   FilmsInstruments,
   FilmsHistory,
   Interviews,
   SelectedInterviews,
   WorkIntroductions,
   Playlists;

   /**
    * Built once from values(), so getEntries returns the same list on every call.
    */
   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   /**
    * Only ConcertsPostProduction lays out vertically; every other constant falls through to
    * Horizontal.
    */
   public final DisplayType getDisplayType() {
      switch (this) {
         case ConcertsPostProduction:
            return DisplayType.Vertical;
         default:
            return DisplayType.Horizontal;
      }
   }

   /**
    * True only for the two live concert lists, ConcertsLive and ConcertsLiveMusikfest.
    */
   public final boolean isLive() {
      switch (this) {
         case ConcertsLive:
         case ConcertsLiveMusikfest:
            return true;
         default:
            return false;
      }
   }

   public final int getListTitleResource() {
      switch (this) {
         case ConcertsLive:
            return R.string.DCH_content_list_title_live;
         case ConcertsLiveMusikfest:
            return R.string.DCH_content_list_title_musikfest;
         case ConcertsPostProduction:
            return R.string.DCH_content_list_title_coming_soon;
         case ConcertsVod:
            return R.string.DCH_content_list_title_concert_archive;
         case ConcertsChamberMusic:
            return R.string.DCH_content_list_title_chamber_music;
         case ConcertsEducation:
            return R.string.DCH_content_list_title_education;
         case FilmsArchive:
            return R.string.DCH_content_list_title_films;
         case FilmsInstruments:
            return R.string.DCH_content_list_title_musicians_and_instruments;
         case FilmsHistory:
            return R.string.DCH_content_list_title_musicians_and_history;
         case Interviews:
            return R.string.DCH_content_list_title_interviews;
         case SelectedInterviews:
            return R.string.DCH_content_list_title_selected_interviews;
         case WorkIntroductions:
            return R.string.DCH_content_list_title_work_introductions;
         case Playlists:
            return R.string.DCH_content_list_title_playlists;
         // Every constant has its own case above, so this default is reached only if a constant is
         // added without one, and it then throws.
         default:
            throw new NoWhenBranchMatchedException();
      }
   }

   /**
    * Passes resources and logging to Strings.getRailsString along with the count under the key
    * "count". For a contentCount of 42, the pair is ("count", "42"). The result does not depend on
    * which constant this is called on.
    */
   public final String getShowAllButtonText(Resources resources, long contentCount, DCHLogging logging) {
      return Strings.INSTANCE.getRailsString(resources, R.string.DCH_content_list_button_show_all, logging,
            new Pair("count", String.valueOf(contentCount)));
   }

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
