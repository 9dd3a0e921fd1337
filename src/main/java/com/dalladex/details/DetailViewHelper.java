/*
 * Stateless helpers for the detail screen that pick button texts and icons from an item's type,
 * its live status and the user's access status. getPlayButtonText combines showRegisterButton and
 * showPurchaseButton, which only apply to ConcertItemLive items, with a per-type fallback label.
 * The present methods set icons and localized labels on the given views through getRailsString;
 * setFavorite records a favorite change locally and sends it through ApiCallRetryHandler, and
 * setCompoundDrawablesAlpha fades a TextView's side drawables.
 */
package com.dalladex.details;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalladex.R;
import com.dalladex.access.AccessStatus;
import com.dalladex.access.U2;
import com.dalladex.access.U3;
import com.dalladex.base.BaseActivity;
import com.dalladex.base.UserPreferences;
import com.dalladex.model.item.ConcertItemLive;
import com.dalladex.model.item.DCHItem;
import com.dalladex.session.ApiCallRetryHandler;
import com.dalladex.util.DeveloperError;

import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;
import kotlin.math.MathKt;
import kotlin.collections.ArraysKt;

public final class DetailViewHelper {
    public static final DetailViewHelper INSTANCE = new DetailViewHelper();

    public static final int $stable = 0;

    private DetailViewHelper() {
    }


    public static String getPlayButtonText(BaseActivity activity, DCHItem item, AccessStatus status) {
        // Checks run in a fixed order: register, then purchase, then the per-type watch label. A
        // logged-out user on a live concert that is not live now gets the free-trial text even
        // when the purchase test would also pass.
        if (INSTANCE.showRegisterButton(status.isLoggedIn(), item)) {
            return activity.getRailsString(R.string.DCH_button_start_free_trial);
        }
        if (INSTANCE.showPurchaseButton(status, item)) {
            return activity.getRailsString(R.string.DCH_button_purchase_access);
        }

        DCHItem.ItemType type = item.getItemType();
        // All three concert types share one label; an item type missing from these cases reaches
        // the NoWhenBranchMatchedException below.
        switch (type) {
            case Work:
                return activity.getRailsString(R.string.DCH_content_detail_screen_button_watch_work);
            case Film:
                return activity.getRailsString(R.string.DCH_content_detail_screen_button_watch_film);
            case Interview:
                return activity.getRailsString(R.string.DCH_content_detail_screen_button_watch_interview);
            case Playlist:
                return activity.getRailsString(R.string.DCH_content_detail_screen_button_watch_playlist);

            case ArchiveConcert:
            case PostProductionConcert:
            case LiveConcert:
                return activity.getRailsString(R.string.DCH_content_detail_screen_button_watch_concert);
        }

        throw new NoWhenBranchMatchedException();
    }

    public static boolean showRegisterButton(boolean isUserLoggedIn, DCHItem item) {
        if (!(item instanceof ConcertItemLive)) return false;

        // Shown for live concerts that are not live right now when the user is not logged in.
        ConcertItemLive concertItemLive = (ConcertItemLive) item;
        // isLiveNow is a Boolean that is unboxed on the next line, so a null value throws
        // NullPointerException there.
        Boolean isLiveNow = concertItemLive.liveConcertStatus().getStatus().isLiveNow();
        return !isLiveNow && !isUserLoggedIn;
    }

    public static boolean showPurchaseButton(AccessStatus status, DCHItem item) {
        if (!(item instanceof ConcertItemLive)) return false;

        ConcertItemLive concertItemLive = (ConcertItemLive) item;
        Boolean isLiveNow = concertItemLive.liveConcertStatus().getStatus().isLiveNow();

        // Purchase is offered only when the status is neither a U3 nor a U2.PausedSubscription,
        // the concert is not live now and it is not free; a U2.PausedSubscription status therefore
        // always yields false.
        boolean isUserAccess = status instanceof U3;
        boolean isPaused = status instanceof U2.PausedSubscription;

        return !isUserAccess && !isPaused && !isLiveNow && !concertItemLive.isFree();
    }

    public static void presentFavoriteButton(boolean isFavoriteFromUser, ImageView favButton) {
        if (isFavoriteFromUser) {
            favButton.setImageResource(R.drawable.dch_icon_details_favorite_on);
        } else {
            favButton.setImageResource(R.drawable.dch_icon_details_favorite_off);
        }
    }

    public static void presentFavoriteAction(BaseActivity activity, boolean isFavoriteFromUser, TextView actionText) {
        if (isFavoriteFromUser) {
            // The icon goes in the left slot only; the zeros leave the top, right and bottom slots
            // without a drawable.
            actionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dch_icon_details_favorite_on, 0, 0, 0);
            actionText.setText(activity.getRailsString(R.string.DCH_button_delete_from_favourites));
        } else {
            actionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dch_icon_details_favorite_off, 0, 0, 0);
            actionText.setText(activity.getRailsString(R.string.DCH_button_add_to_favourites));
        }
    }

    public static void setFavorite(String itemId, boolean isFavoriteFromUser, BaseActivity activity, UserPreferences userPreferences, ApiCallRetryHandler apiCallRetryHandler) {
        // isFavoriteFromUser is the target state, not the current one: true adds itemId to the
        // stored favorites and false removes it, and the same value is then passed to the retry
        // handler for the server.
        if (isFavoriteFromUser) {
            userPreferences.addItemToFavorites(itemId);
        } else {
            userPreferences.removeItemFromFavorites(itemId);
        }
        apiCallRetryHandler.sendSetFavorite(activity, itemId, isFavoriteFromUser);
    }

    public static void presentOfflineAction(BaseActivity activity, DCHItem.ItemType type, boolean isDownloadedAlready, TextView actionText) {
        // Downloaded items get the on icon and a finished label, others the off icon and a
        // download label; only Work, Film and Interview are handled, and any other type throws
        // DeveloperError in either branch after the icon has already been set.
        if (isDownloadedAlready) {
            actionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dch_icon_details_download_on, 0, 0, 0);

            String nameLabel;
            switch (type) {
                case Work: {
                    nameLabel = activity.getRailsString(R.string.DCH_status_download_finished_work);
                    break;
                }
                case Film: {
                    nameLabel = activity.getRailsString(R.string.DCH_status_download_finished_film);
                    break;
                }
                case Interview: {
                    nameLabel = activity.getRailsString(R.string.DCH_status_download_finished_interview);
                    break;
                }
                default: {
                    throw new DeveloperError("Download not implemented for " + type);
                }
            }
            actionText.setText(nameLabel);
        } else {
            actionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dch_icon_details_download_off, 0, 0, 0);

            String nameLabel;
            switch (type) {
                case Work: {
                    nameLabel = activity.getRailsString(R.string.DCH_content_detail_screen_button_download_work);
                    break;
                }
                case Film: {
                    nameLabel = activity.getRailsString(R.string.DCH_content_detail_screen_button_download_film);
                    break;
                }
                case Interview: {
                    nameLabel = activity.getRailsString(R.string.DCH_content_detail_screen_button_download_interview);
                    break;
                }
                default: {
                    throw new DeveloperError("Download not implemented for " + type);
                }
            }
            actionText.setText(nameLabel);
        }
    }

    public static void setCompoundDrawablesAlpha(TextView textView, double alpha) {
        // alpha is a 0..1 fraction scaled to 0..255 and rounded with ties upward: 0.5 gives 127.5,
        // which becomes 128, and 1.0 gives 255.
        int alpha255 = MathKt.roundToInt(255.0 * alpha);

        Drawable[] compoundDrawables = textView.getCompoundDrawables();
        // getCompoundDrawables returns four slots, left, top, right and bottom, with null for
        // empty ones; filterNotNull drops those, so only drawables that are set get the new alpha.
        Iterator it = ArraysKt.filterNotNull(compoundDrawables).iterator();
        while (it.hasNext()) {
            ((Drawable) it.next()).setAlpha(alpha255);
        }
    }
}
