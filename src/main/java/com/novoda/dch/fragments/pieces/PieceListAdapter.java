/*
 * Backs a list of concert pieces of two kinds, interviews and favorites, and binds each row in
 * getView. presentPiece builds the row through PieceViewCreator, resets its download and favorite
 * indicators, and attaches a PieceContextMenuClickListener to the row's context button. It keeps
 * one DownloadBroadcastReceiver per piece id and replaces it when a different row view shows that
 * piece. The adapter is the menu's RemoveFavoriteListener, so in the favorites list a removed
 * favorite drops its row. unregister is how the owner releases every receiver held in
 * broadcastReceivers.
 */
package com.novoda.dch.fragments.pieces;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.support.v4.a.j;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.novoda.dch.R;
import com.novoda.dch.activities.BaseActivity;
import com.novoda.dch.model.db.ConcertPiece;
import com.novoda.dch.offline.DownloadsInProgress;
import com.novoda.dch.offline.OfflinePieceMeta;
import com.novoda.dch.offline.OfflinePiecesManager;
import com.novoda.dch.services.FileDownloadService;
import com.novoda.dch.util.Preconditions;
import com.novoda.dch.util.caster.Classes;
import com.novoda.dch.util.caster.Views;
import com.novoda.dch.view.PieceViewCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class PieceListAdapter extends BaseAdapter implements PieceContextMenuClickListener.RemoveFavoriteListener {

    private final BaseActivity baseActivity;
    private final LayoutInflater inflater;
    private final ArrayList<ConcertPiece> pieces;
    private final SelectPieceListener listener;
    private final OfflinePiecesManager offlinePiecesManager;
    private final DownloadsInProgress downloadsInProgress;
    private final PieceListType listType;
    /**
     * Same set is handed to every context menu listener, which adds and removes ids in it.
     */
    private final Set<String> favorites;
    /**
     * Holds at most one receiver per piece id; an entry is replaced when the piece is bound to a
     * different row view.
     */
    private final HashMap<String, DownloadBroadcastReceiver> broadcastReceivers;
    private final j localBroadcastManager;

    public PieceListAdapter(final PieceListType listType,
                            final LayoutInflater inflater,
                            final BaseActivity baseActivity,
                            final SelectPieceListener listener, final Set<String> favorites) {
        this.baseActivity = Preconditions.checkNotNull(baseActivity);
        this.inflater = Preconditions.checkNotNull(inflater);
        this.listener = (SelectPieceListener) Classes.from(Preconditions.checkNotNull(listener));
        this.favorites = Preconditions.checkNotNull(favorites);
        this.listType = listType;
        this.offlinePiecesManager = baseActivity.getApp().getOfflinePiecesManager();
        this.downloadsInProgress = baseActivity.getApp().getDownloadsInProgress();
        // Starts empty and is filled only through addPiece.
        this.pieces = new ArrayList<ConcertPiece>();
        this.broadcastReceivers = new HashMap<String, DownloadBroadcastReceiver>();
        this.localBroadcastManager = j.a(baseActivity);
    }

    private View createItemView(ViewGroup parent) {
        return inflater.inflate(
                R.layout.view_concert_piece,
                parent,
                false);
    }

    /**
     * Playback is allowed for a free piece or while the session reports a valid ticket; checked at
     * each bind, so a recycled row picks up the current state.
     */
    private boolean playbackAllowed(final BaseActivity baseActivity,
                                    final ConcertPiece piece) {
        return piece.isFreePlayback() || baseActivity.getApp().getSession().isTicketValid();
    }

    private void presentPiece(final BaseActivity baseActivity,
                              View itemView,
                              ConcertPiece piece,
                              SelectPieceListener listener) {

        final String pieceId = piece.getId();
        final OfflinePieceMeta offlinePieceMeta = offlinePiecesManager.getById(pieceId);

        itemView.setTag(pieceId);

        final View pieceView;
        // Only INTERVIEWS uses the interview layout; FAVORITES uses the standard piece view.
        if (listType == PieceListType.INTERVIEWS) {
            pieceView = PieceViewCreator.createInterviewListPieceView(baseActivity, itemView, piece, offlinePieceMeta);
        } else {
            pieceView = PieceViewCreator.createPieceView(baseActivity, itemView, piece, offlinePieceMeta);
        }

        // A tap on the row goes to the select listener; the context button gets its own listener
        // below.
        pieceView.setOnClickListener(new PieceClickListener(listener, piece));

        final ImageView playIndicator = (ImageView) Views.findById(pieceView, R.id.concert_piece_play);
        final TextView duration = (TextView) Views.findById(pieceView, R.id.concert_piece_duration);
        playIndicator.setVisibility(View.VISIBLE);
        duration.setVisibility(View.VISIBLE);
        duration.setText(piece.getFormattedDuration());

        final ProgressBar downloadProgress = (ProgressBar) Views.findById(itemView, R.id.download_progress_bar);
        final TextView downloadProgressText = (TextView) Views.findById(itemView, R.id.download_progress_text);
        final TextView availableOfflineText = (TextView) Views.findById(itemView, R.id.available_offline_text);
        final TextView downloadQueuedText = (TextView) Views.findById(itemView, R.id.download_queued_text);
        final TextView favoriteSymbol = (TextView) Views.findById(itemView, R.id.concert_piece_favorite_symbol);

        // Reset is needed because convertView may come from another piece and keep its progress
        // and labels; the queued label is shown again below if a download is in progress.
        downloadQueuedText.setVisibility(View.GONE);
        downloadProgress.setVisibility(View.GONE);
        downloadProgress.setProgress(0);
        downloadProgressText.setVisibility(View.GONE);
        favoriteSymbol.setVisibility(favorites.contains(pieceId) ? View.VISIBLE : View.GONE);

        final ImageView contextButton = (ImageView) Views.findById(pieceView, R.id.button_context);
        final boolean piecePlaybackAllowed = playbackAllowed(baseActivity, piece);
        contextButton.setOnClickListener(new PieceContextMenuClickListener(piece,
                downloadQueuedText,
                availableOfflineText,
                favoriteSymbol,
                baseActivity,
                favorites,
                this,
                listType.name().toLowerCase(),
                piecePlaybackAllowed));

        if (downloadsInProgress.contains(pieceId)) {
            downloadQueuedText.setVisibility(View.VISIBLE);
        }

        // Three cases: no receiver yet for this piece, a receiver tied to another row view, or one
        // already tied to this view.
        final DownloadBroadcastReceiver broadcastReceiver = broadcastReceivers.get(pieceId);

        if (broadcastReceiver == null) {
            registerReceiver(pieceId, DownloadBroadcastReceiver.forPieceList(itemView,
                    pieceId,
                    downloadProgress,
                    downloadProgressText,
                    availableOfflineText,
                    downloadQueuedText));
        } else if (!broadcastReceiver.isAttachedToItemView(itemView)) {
            // The row view changed, so a receiver for the new views takes its status from the old
            // one, the old one is passed to localBroadcastManager.a, and the new one replaces it
            // in the map.
            final DownloadBroadcastReceiver newBroadcastReceiver = DownloadBroadcastReceiver.forPieceList(itemView,
                    pieceId,
                    downloadProgress,
                    downloadProgressText,
                    availableOfflineText,
                    downloadQueuedText);
            newBroadcastReceiver.initializeStatusAndUpdateProgress(broadcastReceiver, baseActivity);
            localBroadcastManager.a(broadcastReceiver);
            registerReceiver(pieceId, newBroadcastReceiver);
        } else {
            // Same view: only the progress is refreshed.
            broadcastReceiver.checkUpdateProgress(baseActivity);
        }
    }

    /**
     * The filter is built from the piece's action string, and the map entry for that id is
     * overwritten.
     */
    private void registerReceiver(final String pieceId, final DownloadBroadcastReceiver broadcastReceiver) {
        localBroadcastManager.a(broadcastReceiver, new IntentFilter(FileDownloadService.intentActionForPiece(pieceId)));
        broadcastReceivers.put(pieceId, broadcastReceiver);
    }

    public void addPiece(ConcertPiece piece) {
        // notifyDataSetChanged runs on each add, so adding n pieces one by one notifies n times.
        pieces.add(Preconditions.checkNotNull(piece));
        notifyDataSetChanged();
    }

    public final void clear() {
        pieces.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pieces.size();
    }

    @Override
    public ConcertPiece getItem(int i) {
        return pieces.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids shift when pieces are removed.
        return i;
    }

    /**
     * Returns the live list, not a copy; changes made by callers are not followed by
     * notifyDataSetChanged.
     */
    public ArrayList<ConcertPiece> getPieces() {
        return pieces;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) { // This is a new View...
            convertView = createItemView(viewGroup);
        }
        // Every call binds the row again, since the view may have shown another piece.
        presentPiece(baseActivity, convertView, pieces.get(i), listener);
        return convertView;
    }

    @Override
    public void removeFavorite(final String pieceId) {
        // Other list types ignore the removal. A copy is iterated so pieces can be changed in the
        // loop without a ConcurrentModificationException, and every entry with that id is removed,
        // duplicates included. An empty list reloads the drawer and goes to the dashboard instead
        // of redrawing.
        if (listType == PieceListType.FAVORITES) {
            final ArrayList<ConcertPiece> piecesCopy = new ArrayList<ConcertPiece>(pieces);
            for (ConcertPiece piece : piecesCopy) {
                if (piece.getId().equals(pieceId)) {
                    pieces.remove(piece);
                }
            }
            if (pieces.isEmpty()) {
                baseActivity.reloadNavigationDrawerItems();
                baseActivity.navigate().toDashboard();
            } else {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Every stored receiver is passed to localBroadcastManager.a, and the map is cleared so the
     * next bind creates new receivers.
     */
    public void unregister() {
        for (BroadcastReceiver dbr : broadcastReceivers.values()) {
            localBroadcastManager.a(dbr);
        }
        broadcastReceivers.clear();
    }

    public static interface SelectPieceListener {

        public void onPieceSelected(ConcertPiece piece);
    }

    public static class PieceClickListener implements View.OnClickListener {

        private final SelectPieceListener listener;
        private final ConcertPiece piece;

        public PieceClickListener(final SelectPieceListener listener, final ConcertPiece piece) {
            this.listener = Preconditions.checkNotNull(listener);
            // piece is not null-checked here, unlike the listener.
            this.piece = piece;
        }

        @Override
        public void onClick(View view) {
            listener.onPieceSelected(piece);
        }
    }

    /**
     * Names are lower-cased for tracking events, so renaming a constant changes the event names.
     */
    public static enum PieceListType {
        INTERVIEWS, FAVORITES;
    }

}
