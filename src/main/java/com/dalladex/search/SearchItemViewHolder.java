/*
 * Maps each kind of search result to a row layout and fills that row. Companion.getViewType turns
 * an item into one of twelve view type numbers, choosing among four layouts for concerts and
 * playlists by how many highlighted works they carry. Companion.create inflates the matching
 * layout through the SearchResultPresenter, and bind passes the item to the presenter method for
 * its type. The presenter, query and free-user flag are fixed when a holder is created and reused
 * on every later bind.
 */
package com.dalladex.search;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.search.data.SearchArtist;
import com.dalladex.search.data.SearchConcert;
import com.dalladex.search.data.SearchContentGroup;
import com.dalladex.search.data.SearchFilm;
import com.dalladex.search.data.SearchInterview;
import com.dalladex.search.data.SearchListItem;
import com.dalladex.search.data.SearchPlaylist;
import com.dalladex.util.Log;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SearchItemViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion(null);
    /**
     * getViewType and create share these type numbers, but create matches on them as literals.
     * Changing a constant here without changing the matching case there breaks the pairing, and
     * any number create does not handle ends in an IllegalStateException.
     */
    private static final int VIEW_TYPE_ARTIST = 1;
    private static final int VIEW_TYPE_CONCERT_0_WORKS = 5;
    private static final int VIEW_TYPE_CONCERT_1_WORK = 6;
    private static final int VIEW_TYPE_CONCERT_2_WORKS = 7;
    private static final int VIEW_TYPE_CONCERT_3_WORKS = 8;
    private static final int VIEW_TYPE_CONTENT_GROUP = 4;
    private static final int VIEW_TYPE_FILM = 2;
    private static final int VIEW_TYPE_INTERVIEW = 3;
    private static final int VIEW_TYPE_PLAYLIST_0_WORKS = 9;
    private static final int VIEW_TYPE_PLAYLIST_1_WORK = 10;
    private static final int VIEW_TYPE_PLAYLIST_2_WORKS = 11;
    private static final int VIEW_TYPE_PLAYLIST_3_WORKS = 12;
    /**
     * The adapter computes this flag from the access status when the holder is created. It is
     * passed to the concert, film, interview and playlist binds, but not to the artist or content
     * group binds.
     */
    private final boolean isFreeUser;
    private final String query;
    private final SearchResultPresenter presenter;
    private final LinearLayout view;

    public SearchItemViewHolder(LinearLayout view, SearchResultPresenter presenter, String query, boolean isFreeUser) {
        super(view);
        this.view = view;
        this.presenter = presenter;
        this.query = query;
        this.isFreeUser = isFreeUser;
    }

    /**
     * Sends the item, by its runtime type, to one presenter bind method, then logs how long that
     * took in milliseconds. An item of none of the six types binds nothing but is still logged by
     * its class name. A null item matches no branch and fails at getClass.
     */
    public final void bind(SearchListItem searchListItem) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = null;
        if (searchListItem instanceof SearchArtist) {
            this.presenter.bindArtist(this.view, (SearchArtist)searchListItem, this.query);
        } else if (searchListItem instanceof SearchConcert) {
            this.presenter.bindConcert(this.view, (SearchConcert)searchListItem, this.query, this.isFreeUser);
        } else if (searchListItem instanceof SearchFilm) {
            this.presenter.bindFilm(this.view, (SearchFilm)searchListItem, this.query, this.isFreeUser);
        } else if (searchListItem instanceof SearchInterview) {
            this.presenter.bindInterview(this.view, (SearchInterview)searchListItem, this.query, this.isFreeUser);
        } else if (searchListItem instanceof SearchPlaylist) {
            this.presenter.bindPlaylist(this.view, (SearchPlaylist)searchListItem, this.query, this.isFreeUser);
        } else if (searchListItem instanceof SearchContentGroup) {
            this.presenter.bindContentGroup(this.view, (SearchContentGroup)searchListItem, this.query);
        }
        long duration = System.currentTimeMillis() - currentTimeMillis;
        // Concerts and playlists also log their count of highlighted works, for example "Binding
        // SearchConcert with 2 works took 3 ms", since their layout varies with that count.
        if (searchListItem instanceof SearchConcert) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Binding SearchConcert with ");
            stringBuilder.append(((SearchConcert)searchListItem).getWorksWithHighlight().size());
            stringBuilder.append(" works took ");
            stringBuilder.append(duration);
            stringBuilder.append(" ms");
            str = stringBuilder.toString();
        } else if (searchListItem instanceof SearchPlaylist) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Binding SearchPlaylist with ");
            stringBuilder.append(((SearchPlaylist)searchListItem).getWorksWithHighlight().size());
            stringBuilder.append(" works took ");
            stringBuilder.append(duration);
            stringBuilder.append(" ms");
            str = stringBuilder.toString();
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Binding ");
            stringBuilder.append(searchListItem.getClass().getSimpleName());
            stringBuilder.append(" took ");
            stringBuilder.append(duration);
            stringBuilder.append(" ms");
            str = stringBuilder.toString();
        }
        Log.d(str);
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Sizes 0, 1 and 2 give types 5, 6 and 7, and any larger size gives 8, so a concert with 5
         * works shares the three-work layout.
         */
        private final int getViewTypeForConcert(SearchConcert concert) {
            int size = concert.getWorksWithHighlight().size();
            return (size != 0) ? ((size != 1) ? ((size != 2) ? 8 : 7) : 6) : 5;
        }

        /**
         * Uses the same scheme shifted to 9 through 12: 0 works gives 9, and 3 or more give 12.
         */
        private final int getViewTypeForPlaylist(SearchPlaylist playlist) {
            int size = playlist.getWorksWithHighlight().size();
            return (size != 0) ? ((size != 1) ? ((size != 2) ? 12 : 11) : 10) : 9;
        }

        /**
         * Each type number picks an inflater and, for concerts and playlists, how many work rows
         * to inflate. Types 5 to 8 inflate 0 to 3 concert rows, and types 9 to 12 inflate 0 to 3
         * playlist rows. Every holder gets the same presenter, query and flag.
         */
        public final SearchItemViewHolder create(ViewGroup group, int viewType, SearchResultPresenter presenter, String query, boolean isFreeUser) {
            LinearLayout linearLayout;
            switch (viewType) {
                default:
                    // An unknown type throws.
                    throw new IllegalStateException("invalid view type " + viewType);
                case 9:
                    linearLayout = presenter.inflatePlaylistView(group, 0);
                    return new SearchItemViewHolder(linearLayout, presenter, query, isFreeUser);
                case 8:
                    linearLayout = presenter.inflateConcertView(group, 3);
                    return new SearchItemViewHolder(linearLayout, presenter, query, isFreeUser);
                case 7:
                    linearLayout = presenter.inflateConcertView(group, 2);
                    return new SearchItemViewHolder(linearLayout, presenter, query, isFreeUser);
                case 6:
                    linearLayout = presenter.inflateConcertView(group, 1);
                    return new SearchItemViewHolder(linearLayout, presenter, query, isFreeUser);
                case 5:
                    linearLayout = presenter.inflateConcertView(group, 0);
                    return new SearchItemViewHolder(linearLayout, presenter, query, isFreeUser);
                case 4:
                    linearLayout = presenter.inflateContentGroupView(group);
                    return new SearchItemViewHolder(linearLayout, presenter, query, isFreeUser);
                case 3:
                    linearLayout = presenter.inflateInterView(group);
                    return new SearchItemViewHolder(linearLayout, presenter, query, isFreeUser);
                case 2:
                    linearLayout = presenter.inflateFilmView(group);
                    return new SearchItemViewHolder(linearLayout, presenter, query, isFreeUser);
                case 10:
                    linearLayout = presenter.inflatePlaylistView(group, 1);
                    return new SearchItemViewHolder(linearLayout, presenter, query, isFreeUser);
                case 11:
                    linearLayout = presenter.inflatePlaylistView(group, 2);
                    return new SearchItemViewHolder(linearLayout, presenter, query, isFreeUser);
                case 12:
                    linearLayout = presenter.inflatePlaylistView(group, 3);
                    return new SearchItemViewHolder(linearLayout, presenter, query, isFreeUser);
                // Type 1 leaves the switch and falls through to the artist inflation below.
                case 1:
                    break;
            } 
            linearLayout = presenter.inflateArtistView(group);
            return new SearchItemViewHolder(linearLayout, presenter, query, isFreeUser);
        }

        /**
         * Returns a number from 1 to 12 for the six known item types. Anything else, null
         * included, reaches the throw, and the catch rethrows it unchanged through sneakyThrow, so
         * the checked Exception escapes without a throws clause.
         */
        public final int getViewType(SearchListItem searchItem) {
            try {
                if (searchItem instanceof SearchArtist)
                    return 1; 
                if (searchItem instanceof SearchConcert)
                    return getViewTypeForConcert((SearchConcert)searchItem); 
                if (searchItem instanceof SearchFilm)
                    return 2; 
                if (searchItem instanceof SearchInterview)
                    return 3; 
                if (searchItem instanceof SearchPlaylist)
                    return getViewTypeForPlaylist((SearchPlaylist)searchItem); 
                if (searchItem instanceof SearchContentGroup)
                    return 4; 
                throw new Exception("Invalid search item type : javaClass");
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
