/*
 * Base type for search list items, which must report whether they carry a highlight. Its companion
 * matches artist names against search highlight results. A name and a highlight match when they
 * are equal after SearchResultPresenter's stripHighlight, and a matched name is replaced by the
 * highlight's raw value. The static methods only forward to the companion.
 */
package com.dalladex.search.data;

import com.dalladex.search.SearchResultPresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;



public abstract class SearchListItem {
   public static final int $stable = 0;
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

   public abstract boolean getHasHighlight();

   // The helpers below as statics, which Kotlin subclasses and parsers call on the class.
   public static List<SearchArtistSimple> highlightedArtistsOnly(List<SearchArtistSimple> artists, List<SearchHighlightResult> list) {
      return Companion.highlightedArtistsOnly(artists, list);
   }

   public static List<String> mergeArtistNamesWithHighlightNames(List<String> artistsName, List<SearchHighlightResult> list) {
      return Companion.mergeArtistNamesWithHighlightNames(artistsName, list);
   }

   public static List<SearchArtistSimple> mergeArtistsWithHighlightNames(List<SearchArtistSimple> artistName, List<SearchHighlightResult> list) {
      return Companion.mergeArtistsWithHighlightNames(artistName, list);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Returns the value of the first highlight whose stripped value equals name exactly.
       * Equality is case-sensitive and null-safe, and name itself is not stripped. If nothing
       * matches, or the matched value is null, name comes back unchanged, and a null list counts
       * as empty.
       */
      private final String maybeHighlightedName(List<SearchHighlightResult> list, String name) {
         Object found = null;
         Iterator iterator = (list != null ? (Iterable)list : (Iterable)CollectionsKt.emptyList()).iterator();

         while(iterator.hasNext()) {
            Object item = iterator.next();
            SearchHighlightResult highlight = (SearchHighlightResult)item;
            if (Intrinsics.areEqual(name, SearchResultPresenter.Companion.stripHighlight(highlight.getValue()))) {
               found = item;
               break;
            }
         }

         SearchHighlightResult match = (SearchHighlightResult)found;
         String result = match != null ? match.getValue() : null;
         if (result == null) {
            result = name;
         }

         return result;
      }

      // Keeps only the artists that appear in the highlights, named with their highlighted value.
      public final List<SearchArtistSimple> highlightedArtistsOnly(List<SearchArtistSimple> artists, List<SearchHighlightResult> list) {
         List matches = null;
         if (list != null) {
            // collectionSizeOrDefault sizes the buffer to the list's size, falling back to 10 for
            // a non-collection iterable.
            ArrayList<SearchArtistSimple> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));

            for (SearchHighlightResult highlight : list) {
               SearchArtistSimple match = null;
               Iterator<SearchArtistSimple> iterator = artists.iterator();

               while(iterator.hasNext()) {
                  SearchArtistSimple artist = iterator.next();
                  SearchResultPresenter.Companion presenter = SearchResultPresenter.Companion;
                  if (Intrinsics.areEqual(presenter.stripHighlight(highlight.getValue()), presenter.stripHighlight(artist.getName()))) {
                     match = artist;
                     break;
                  }
               }

               // Unmatched highlights add null here and are dropped by filterNotNull. For example,
               // with artists [A, B] and highlights [hB, hX], only B survives, now carrying hB's
               // raw value. Two highlights matching one artist give two copies of it.
               destination.add(match != null ? new SearchArtistSimple(match.getId(), highlight.getValue(), match.getPublicRole(), match.getRoleType(), match.getRoleName()) : null);
            }

            matches = destination;
         }

         return CollectionsKt.filterNotNull(matches == null ? CollectionsKt.emptyList() : matches);
      }

      /**
       * Keeps the input's length and order, swapping each name for its highlighted form where a
       * highlight matches.
       */
      public final List<String> mergeArtistNamesWithHighlightNames(List<String> artistsName, List<SearchHighlightResult> list) {
         ArrayList<String> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(artistsName, 10));
         Iterator<String> iterator = artistsName.iterator();

         while(iterator.hasNext()) {
            String name = iterator.next();
            destination.add(SearchListItem.Companion.maybeHighlightedName(list, name));
         }

         return destination;
      }

      /**
       * Builds a new SearchArtistSimple for every artist, keeping id and role fields and replacing
       * only the name, so the result has the same length and order as the input.
       */
      public final List<SearchArtistSimple> mergeArtistsWithHighlightNames(List<SearchArtistSimple> artistName, List<SearchHighlightResult> list) {
         ArrayList<SearchArtistSimple> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(artistName, 10));
         Iterator<SearchArtistSimple> iterator = artistName.iterator();

         while(iterator.hasNext()) {
            SearchArtistSimple artist = iterator.next();
            String maybeHighlightedName = SearchListItem.Companion.maybeHighlightedName(list, artist.getName());
            destination.add(new SearchArtistSimple(artist.getId(), maybeHighlightedName, artist.getPublicRole(), artist.getRoleType(), artist.getRoleName()));
         }

         return destination;
      }
   }
}
