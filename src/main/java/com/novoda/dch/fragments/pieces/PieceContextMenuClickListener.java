/*
 * Builds and handles the popup menu shown when a piece row's context button is tapped. onClick
 * reads download state from DownloadsInProgress and OfflinePiecesManager, and favorite state from
 * UserPreferences, to choose one download item and one favorite item to show. Download, cancel and
 * delete choices become FileDownloadService intents. Favorite choices go through
 * setFavoriteAction, which updates preferences, starts ApiCallRetryService and sends two tracking
 * events. The listener also changes the row's TextViews and the favorites set handed in by its
 * creator, and calls RemoveFavoriteListener so the owning list can drop the row.
 */
package com.novoda.dch.fragments.pieces;

import android.app.FragmentManager;
import android.content.Intent;
import android.support.v7.widget.am;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.novoda.dch.R;
import com.novoda.dch.activities.BaseActivity;
import com.novoda.dch.base.DCHApplication;
import com.novoda.dch.dialogs.TicketDialog;
import com.novoda.dch.model.db.ConcertPiece;
import com.novoda.dch.offline.DownloadsInProgress;
import com.novoda.dch.offline.OfflinePieceMeta;
import com.novoda.dch.offline.OfflinePiecesManager;
import com.novoda.dch.preference.UserPreferences;
import com.novoda.dch.services.ApiCallRetryService;
import com.novoda.dch.services.FileDownloadService;
import com.novoda.dch.util.Log;
import com.novoda.dch.util.Preconditions;

import java.util.Set;

public class PieceContextMenuClickListener implements View.OnClickListener {

    /**
     * Callback run when the user removes a favorite from the menu, before setFavoriteAction
     * updates preferences and the favorite symbol.
     */
    public interface RemoveFavoriteListener {

        void removeFavorite(String pieceId);

    }

    private final ConcertPiece piece;

    private final TextView downloadQueuedText;
    private final TextView availableOfflineText;
    private final TextView favoriteSymbol;
    private final BaseActivity activity;
    /**
     * Shared with the creator: add and remove here change the same set the creator reads when it
     * draws rows.
     */
    private final Set<String> favorites;
    private final RemoveFavoriteListener removeFavoriteListener;
    private final OfflinePiecesManager offlinePiecesManager;
    private final DownloadsInProgress downloadsInProgress;
    private final UserPreferences userPreferences;
    private final String activityType;
    /**
     * Fixed at construction, so it is not re-evaluated when the menu is later opened.
     */
    private final boolean piecePlaybackAllowed;

    public PieceContextMenuClickListener(ConcertPiece piece,
                                         TextView downloadQueuedText,
                                         TextView availableOfflineText,
                                         TextView favoriteSymbol,
                                         BaseActivity activity,
                                         Set<String> favorites,
                                         RemoveFavoriteListener removeFavoriteListener,
                                         String activityType,
                                         boolean piecePlaybackAllowed) {

        this.piece = Preconditions.checkNotNull(piece);
        this.downloadQueuedText = Preconditions.checkNotNull(downloadQueuedText);
        this.availableOfflineText = Preconditions.checkNotNull(availableOfflineText);
        this.favoriteSymbol = Preconditions.checkNotNull(favoriteSymbol);
        this.activity = Preconditions.checkNotNull(activity);
        this.favorites = Preconditions.checkNotNull(favorites);
        this.removeFavoriteListener = Preconditions.checkNotNull(removeFavoriteListener);
        // activityType is not checked; a null value would appear as the text "null" inside the
        // tracking event names.
        this.activityType = activityType;
        this.piecePlaybackAllowed = piecePlaybackAllowed;

        // The three collaborators are taken once from the activity's application object and reused
        // for every menu this listener opens.
        final DCHApplication application = activity.getApp();
        this.offlinePiecesManager = application.getOfflinePiecesManager();
        this.downloadsInProgress = application.getDownloadsInProgress();
        this.userPreferences = application.getUserPreferences();
    }

    /**
     * Shared by the delete menu item; sends the stored OfflinePieceMeta under the same
     * "download_piece" extra key that the download and cancel intents use for a ConcertPiece.
     * Returns true so the menu click counts as handled.
     */
    public static boolean deletePieceAction(final OfflinePieceMeta offlinePieceMeta, final am popupMenu, final BaseActivity activity) {
        final Intent intent = new Intent(activity, FileDownloadService.class);
        intent.setAction("delete_download_action");
        intent.putExtra("download_piece", offlinePieceMeta);
        activity.startService(intent);
        popupMenu.c();
        return true;
    }

    /**
     * The symbol's visibility changes immediately, before the preference write and the server
     * call. The boolean returned by UserPreferences decides whether the navigation drawer is
     * reloaded. Example: favorite true, activityType "favorites", pieceId "p1" sends the events
     * "add_favorite_from_favorites" and "add_favorite_piece_p1".
     */
    public static boolean setFavoriteAction(final am popupMenu,
                                            final String pieceId,
                                            final boolean favorite,
                                            final TextView favoriteSymbol,
                                            final BaseActivity baseActivity,
                                            final UserPreferences userPreferences,
                                            final String activityType) {
        boolean cleanupNavigationDrawer;
        if (favorite) {
            favoriteSymbol.setVisibility(View.VISIBLE);
            cleanupNavigationDrawer = userPreferences.addPieceToFavorites(pieceId);
        } else {
            favoriteSymbol.setVisibility(View.GONE);
            cleanupNavigationDrawer = userPreferences.removePieceFromFavorites(pieceId);
        }
        // The server update is started whatever the preference call returned.
        baseActivity.startService(ApiCallRetryService.createIntentSetFavorite(baseActivity, pieceId, favorite));
        if (cleanupNavigationDrawer) {
            baseActivity.reloadNavigationDrawerItems();
        }
        baseActivity.trackEvent(
                "piece",
                new StringBuilder()
                        .append(favorite ? "add" : "remove")
                        .append("_favorite_from_")
                        .append(activityType)
                .toString());
        baseActivity.trackEvent(
                "piece",
                new StringBuilder()
                        .append(favorite ? "add" : "remove")
                        .append("_favorite_piece_")
                        .append(pieceId)
                .toString());
        popupMenu.c();
        return true;
    }

    /**
     * Shown in place of a download when playback is not allowed for the piece.
     */
    private void showTicketDialog() {
        FragmentManager fragmentManager = activity.getFragmentManager();
        new TicketDialog().show(fragmentManager, "TicketDialog");
    }

    @Override
    public void onClick(View view) {
        // A new popup is built on every tap, so the visible items follow the download and favorite
        // state at tap time.
        final am popupMenu = new am(activity, view);
        activity.getMenuInflater().inflate(R.menu.piece_context, popupMenu.a());
        // Captured here and used later by the delete handler; the delete item is shown only when
        // this is non-null.
        final OfflinePieceMeta offlinePieceMeta = offlinePiecesManager.getById(piece.getId());

        // Precedence: an in-progress download wins over a stored offline copy, and only one of the
        // three download items is made visible here.
        if (downloadsInProgress.contains(piece.getId())) {
            popupMenu.a().findItem(R.id.cancel_download_piece).setVisible(true);
        } else if (offlinePieceMeta != null) {
            popupMenu.a().findItem(R.id.delete_piece).setVisible(true);
        } else {
            popupMenu.a().findItem(R.id.download_piece).setVisible(true);
        }

        // Favorite state comes from UserPreferences, not from the favorites set passed to the
        // constructor.
        if (userPreferences.getFavorites().contains(piece.getId())) {
            popupMenu.a().findItem(R.id.remove_favorite).setVisible(true);
        } else {
            popupMenu.a().findItem(R.id.add_favorite).setVisible(true);
        }

        popupMenu.a(new am.b_2() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                boolean result;
                switch (menuItem.getItemId()) {
                    case R.id.download_piece:
                        // The queued label is shown before the service starts. When playback is
                        // not allowed, no intent is sent and the dialog opens instead.
                        if (piecePlaybackAllowed) {
                            downloadQueuedText.setVisibility(View.VISIBLE);
                            final Intent intent = new Intent(activity, FileDownloadService.class);
                            intent.setAction("download_piece_action");
                            intent.putExtra("download_piece", piece);
                            activity.startService(intent);
                        } else {
                            showTicketDialog();
                        }
                        popupMenu.c();
                        result = true;
                        break;
                    // Cancelling leaves the row's labels unchanged here; nothing else in this
                    // listener resets the queued label.
                    case R.id.cancel_download_piece:
                        final Intent intent = new Intent(activity, FileDownloadService.class);
                        intent.setAction("cancel_download_action");
                        intent.putExtra("download_piece", piece);
                        activity.startService(intent);
                        popupMenu.c();
                        result = true;
                        break;
                    case R.id.delete_piece:
                        // The offline label is hidden before the delete intent is sent.
                        availableOfflineText.setVisibility(View.GONE);
                        result = deletePieceAction(offlinePieceMeta, popupMenu, activity);
                        break;
                    case R.id.add_favorite:
                        // The local set and the preferences are both updated, so the row's symbol
                        // stays right when the adapter redraws it.
                        favorites.add(piece.getId());
                        result = setFavoriteAction(popupMenu,
                                piece.getId(),
                                true,
                                favoriteSymbol,
                                activity,
                                userPreferences,
                                activityType);
                        break;
                    case R.id.remove_favorite:
                        favorites.remove(piece.getId());
                        // Runs before setFavoriteAction; in the favorites list the adapter may
                        // already navigate away here if the list becomes empty.
                        removeFavoriteListener.removeFavorite(piece.getId());
                        result = setFavoriteAction(popupMenu,
                                piece.getId(),
                                false,
                                favoriteSymbol,
                                activity,
                                userPreferences,
                                activityType);
                        break;
                    // Unknown items are logged and reported as not handled.
                    default:
                        Log.e("Unhandled menu item click: " + menuItem.getTitle() + " [" + menuItem.getItemId() + "]");
                        result = false;
                        break;
                }
                return result;
            }
        });
        // Called only after the item click listener is attached.
        popupMenu.b();
    }

}
