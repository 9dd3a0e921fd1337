/*
 * Backs a list of the pieces recorded by OfflinePiecesManager. The constructor registers an update
 * listener and loads every stored piece id through PieceManager. Results arrive through one shared
 * observer that appends each piece and refreshes the list. Later INSERT and REMOVE updates from
 * the manager add or drop single pieces, so removeListener must be called when the list goes away;
 * otherwise the manager keeps notifying this adapter. Each row carries its OfflinePieceMeta as a
 * tag for play clicks and offers a menu for deleting and favouriting.
 */
package com.novoda.dch.offline;

import android.support.v7.widget.am;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.novoda.dch.R;
import com.novoda.dch.activities.BaseActivity;
import com.novoda.dch.base.DCHApplication;
import com.novoda.dch.db.PieceManager;
import com.novoda.dch.fragments.pieces.PieceContextMenuClickListener;
import com.novoda.dch.model.db.ConcertPiece;
import com.novoda.dch.preference.UserPreferences;
import com.novoda.dch.util.Log;
import com.novoda.dch.util.Preconditions;
import com.novoda.dch.util.caster.Views;
import com.novoda.dch.view.PieceViewCreator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.Observer;

public class OfflinePiecesAdapter extends BaseAdapter {

    private final BaseActivity baseActivity;
    private final LayoutInflater inflater;
    /**
     * A copy-on-write list, so removePiece can remove entries while looping over it.
     */
    private final CopyOnWriteArrayList<ConcertPiece> pieces;
    private final OnPlayClick onPlayClick;
    private final PieceManager pieceManager;
    private final UserPreferences userPreferences;
    private final OfflinePiecesManager offlinePiecesManager;
    /**
     * Fetched once in the constructor and used for each row's favourite symbol, whereas the
     * context menu asks userPreferences again on every click.
     */
    private final Set<String> favorites;
    private final OfflinePiecesManager.UpdateListener updateListener;

    /**
     * Reads the OfflinePieceMeta that getView set as the row tag and hands it to onPlayClick; a
     * piece with no stored meta passes null.
     */
    private View.OnClickListener playPieceListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OfflinePieceMeta pieceMeta = (OfflinePieceMeta) v.getTag();
            onPlayClick.onPlay(pieceMeta);
        }
    };

    public OfflinePiecesAdapter(BaseActivity baseActivity, OnPlayClick onPlayClick) {
        this.baseActivity = Preconditions.checkNotNull(baseActivity);
        inflater = baseActivity.getLayoutInflater();
        pieces = new CopyOnWriteArrayList<>();
        this.onPlayClick = Preconditions.checkNotNull(onPlayClick);
        DCHApplication app = baseActivity.getApp();
        pieceManager = app.getPieceManager();
        userPreferences = app.getUserPreferences();
        offlinePiecesManager = app.getOfflinePiecesManager();
        favorites = userPreferences.getFavorites();
        updateListener = new OfflinePiecesManager.UpdateListener() {
            @Override
            public void onUpdate(String pieceId, OfflinePiecesManager.UpdateType updateType) {
                // INSERT fetches the single piece and appends it; REMOVE drops every listed piece
                // with that id.
                switch (updateType) {
                    case INSERT:
                        getPiece(pieceId);
                        break;
                    case REMOVE:
                        removePiece(pieceId);
                        break;
                }
            }
        };

        Log.v("add update listener");
        offlinePiecesManager.addListener(updateListener);
        // Loading starts from the constructor, so rows appear as each piece arrives rather than
        // after a separate call.
        loadPieces();
    }

    private View.OnClickListener createPopupOnClickListener(final String pieceId,
                                                            final OfflinePieceMeta offlinePieceMeta,
                                                            final TextView favoriteSymbol) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final am popupMenu = new am(baseActivity, v);
                baseActivity.getMenuInflater().inflate(R.menu.piece_context, popupMenu.a());
                Menu menu = popupMenu.a();
                // The menu comes from R.menu.piece_context. Delete is always made visible, and
                // either add favourite or remove favourite is made visible depending on whether
                // the piece is a favourite at click time.
                menu.findItem(R.id.delete_piece).setVisible(true);
                if (userPreferences.getFavorites().contains(pieceId)) {
                    menu.findItem(R.id.remove_favorite).setVisible(true);
                } else {
                    menu.findItem(R.id.add_favorite).setVisible(true);
                }
                popupMenu.a(new am.b_2() {

                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Each choice is delegated to PieceContextMenuClickListener, with the
                        // string "offline" passed along for favourite changes; other item ids
                        // return false as not handled.
                        boolean isHandled = false;
                        switch (item.getItemId()) {
                            case R.id.delete_piece:
                                isHandled = PieceContextMenuClickListener.deletePieceAction(offlinePieceMeta, popupMenu, baseActivity);
                                break;
                            case R.id.add_favorite:
                                isHandled = PieceContextMenuClickListener.setFavoriteAction(popupMenu, pieceId, true, favoriteSymbol, baseActivity, userPreferences, "offline");
                                break;
                            case R.id.remove_favorite:
                                isHandled = PieceContextMenuClickListener.setFavoriteAction(popupMenu, pieceId, false, favoriteSymbol, baseActivity, userPreferences, "offline");
                                break;
                            default:
                                break;
                        }
                        return isHandled;
                    }
                });
                popupMenu.b();
            }
        };
    }

    private void getPiece(String pieceId) {
        // Reuses runPiecesObservable, so a single inserted piece goes through the same
        // append-and-refresh path as the initial load.
        Observable<ConcertPiece> observable = pieceManager.getById(pieceId)
                .toObservable();
        runPiecesObservable(observable);
    }

    private void loadPieces() {
        // Collects the piece id of every stored meta in the manager's map order and fetches their
        // pieces in one PieceManager request; an empty store requests an empty id list.
        List<String> ids = new ArrayList<>();
        Collection<OfflinePieceMeta> offlinePieceMetas = offlinePiecesManager.getAll().values();
        for (OfflinePieceMeta meta : offlinePieceMetas) {
            ids.add(meta.getPieceId());
        }
        runPiecesObservable(pieceManager.getByIds(ids));
    }

    private void removePiece(String pieceId) {
        for (ConcertPiece p : pieces) {
            if (p.getId().equals(pieceId)) {
                // Every match is removed, not only the first, and the list is refreshed even when
                // nothing matched.
                pieces.remove(p);
            }
        }
        notifyDataSetChanged();
    }

    private void runPiecesObservable(Observable<ConcertPiece> observable) {
        // Each emitted piece is appended and the list refreshed one piece at a time. A failure is
        // logged and passed to reportNonFatalProblemToCrashlytics, and rows already added stay.
        baseActivity.runAsyncIO(
                observable,
                new Observer<ConcertPiece>() {

                    @Override
                    public void onCompleted() {
                        Log.d("Listing of offline pieces complete");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e(throwable, "Failed to load list of offline pieces");
                        DCHApplication.reportNonFatalProblemToCrashlytics(throwable);
                    }

                    @Override
                    public void onNext(ConcertPiece offlinePiece) {
                        pieces.add(offlinePiece);
                        notifyDataSetChanged();
                    }
                });
    }

    @Override
    public int getCount() {
        return pieces.size();
    }

    @Override
    public Object getItem(int position) {
        return pieces.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when a piece is removed.
        return position;
    }

    public ArrayList<ConcertPiece> getPieces() {
        // Returns a new list, so callers cannot change the adapter's contents.
        return new ArrayList<>(pieces);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ConcertPiece piece = pieces.get(position);
        // The meta is read from the manager on every call; it is null if the piece is no longer
        // stored.
        OfflinePieceMeta offlinePieceMeta = offlinePiecesManager.getById(piece.getId());

        View view = inflater.inflate(R.layout.view_concert_piece, parent, false);
        view = PieceViewCreator.createPieceView(baseActivity, view, piece, offlinePieceMeta);
        // The tag must be set here because playPieceListener reads the meta back from it.
        view.setTag(offlinePieceMeta);
        view.setOnClickListener(playPieceListener);

        // add the favorite symbol
        TextView favoriteSymbol = (TextView) Views.findById(view, R.id.concert_piece_favorite_symbol);
        // The symbol is only ever made visible here, based on the favorites set fetched at
        // construction.
        if (favorites.contains(piece.getId())) {
            favoriteSymbol.setVisibility(View.VISIBLE);
        }
        // add a listener to pop the context menu
        ImageView contextButton = (ImageView) Views.findById(view, R.id.button_context);
        contextButton.setOnClickListener(createPopupOnClickListener(piece.getId(), offlinePieceMeta, favoriteSymbol));


        ImageView playIcon = (ImageView) Views.findById(view, R.id.concert_piece_play);
        TextView duration = (TextView) Views.findById(view, R.id.concert_piece_duration);

        duration.setVisibility(View.VISIBLE);
        duration.setText(piece.getFormattedDuration());

        // add the play icon
        playIcon.setVisibility(View.VISIBLE);

        return view;
    }

    public void removeListener() {
        Log.v("remove update listener");
        offlinePiecesManager.removeListener(updateListener);
    }

    public interface OnPlayClick {
        void onPlay(OfflinePieceMeta offlinePieceMeta);
    }
}
