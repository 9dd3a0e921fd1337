/*
 * Routes the app between screens from one host activity: each public method builds an Intent, or a
 * chain of intents passed through bd, and starts it from that activity. Section methods such as
 * toArchive and toLive do nothing when the host already is that section. Otherwise they check the
 * session's login state and fall back to the intro screen when logged out. Playback methods other
 * than the offline one first ask ChromeCastManager whether a cast connection exists, and cast
 * instead of opening a player screen. Player and details screens started for a result come back to
 * the host tagged with the two request codes declared here.
 */
package com.novoda.dch.presentation.navigation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.bd;
import android.widget.Toast;

import com.novoda.dch.R;
import com.novoda.dch.activities.AboutActivity;
import com.novoda.dch.activities.ArchiveActivity;
import com.novoda.dch.activities.BaseActivity;
import com.novoda.dch.activities.CollectionsActivity;
import com.novoda.dch.activities.ConcertInfoActivity;
import com.novoda.dch.activities.DashboardActivity;
import com.novoda.dch.activities.DetailsActivity;
import com.novoda.dch.activities.EducationalActivity;
import com.novoda.dch.activities.FavoritesActivity;
import com.novoda.dch.activities.InterviewsActivity;
import com.novoda.dch.activities.IntroActivity;
import com.novoda.dch.activities.LiveConcertsActivity;
import com.novoda.dch.activities.MoviesActivity;
import com.novoda.dch.activities.OfflineActivity;
import com.novoda.dch.activities.PlayConcertActivity;
import com.novoda.dch.activities.PlayConcertActivity.PlaylistType;
import com.novoda.dch.activities.PlayLiveActivity;
import com.novoda.dch.activities.PlayTrailerActivity;
import com.novoda.dch.base.DCHApplication;
import com.novoda.dch.cast.ChromeCastManager;
import com.novoda.dch.model.db.CollectionDetailItem;
import com.novoda.dch.model.db.ConcertDetailItem;
import com.novoda.dch.model.db.ConcertPiece;
import com.novoda.dch.model.db.DCHItem;
import com.novoda.dch.model.db.DetailItem;
import com.novoda.dch.offline.OfflinePieceMeta;
import com.novoda.dch.presentation.feedback.FeedbackEmailIntent;
import com.novoda.dch.session.DCHSession;
import com.novoda.dch.util.Preconditions;

import java.util.ArrayList;

public final class Navigator {

    /**
     * Host activity: it builds and starts every intent, and its class is compared against
     * destinations so the current screen is not reopened.
     */
    private final Activity activity;
    /**
     * Only consulted through isLoggedIn, which gates the section methods.
     */
    private final DCHSession session;

    /**
     * PLAY_CONCERT tags player launches and UPDATE_NAVIGATION tags details launches, so the host
     * can tell which screen returned a result.
     */
    public static final int PLAY_CONCERT = 1001;
    public static final int UPDATE_NAVIGATION = 1002;

    /**
     * Both arguments are checked non-null up front, so a missing host or session fails at
     * construction rather than at the first navigation.
     */
    public Navigator(Activity activity, DCHSession session) {
        this.activity = Preconditions.checkNotNull(activity);
        this.session = Preconditions.checkNotNull(session);
    }

    /**
     * Compares exact class identity, so a subclass of activityClass does not count as current.
     */
    private boolean isCurrent(Class<? extends Activity> activityClass) {
        final Class<? extends Activity> current = activity.getClass();
        return current == activityClass;
    }

    private boolean isLoggedIn() {
        return session.isLoggedIn();
    }

    private void startActivity(Class<? extends Activity> destinationClass) {
        startActivity(destinationClass, null);
    }

    /**
     * Does nothing when the destination is the host's own class, so repeated taps do not stack
     * copies. The no-animation flag on the intent is followed by overridePendingTransition with
     * the platform fade pair, so the switch shows a fade instead.
     */
    private void startActivity(Class<? extends Activity> destinationClass, Bundle extras) {
        final Class<? extends Activity> current = activity.getClass();
        if (destinationClass != current) {
            Intent intent = new Intent(activity, destinationClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            if (extras != null) {
                intent.putExtras(extras);
            }
            activity.startActivity(intent);
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * Typed as Class<T>, so the compiler does not limit it to Activity subclasses. The playlist
     * type travels as the enum's name string. The piece index extra is added only when a piece is
     * given; with no piece the extra is absent, and indexOf yields -1 for a piece not in
     * detailItem's list. withResult chooses startActivityForResult under PLAY_CONCERT, otherwise a
     * plain start.
     */
    private <T> void startPlayActivity(
            Class<T> destinationClass,
            DetailItem detailItem,
            ConcertPiece concertPiece,
            PlaylistType playlistType,
            boolean withResult) {
        Intent intent = new Intent(activity, destinationClass);
        intent.putExtra("pca.KEY_EXTRA_PLAY_ITEM", detailItem);
        intent.putExtra("pca.KEY_PLAYLIST_TYPE", playlistType.name());
        if (concertPiece != null) {
            intent.putExtra("pca.KEY_EXTRA_PIECE_INDEX", detailItem.getPieces().indexOf(concertPiece));
        }
        if (withResult) {
            activity.startActivityForResult(intent, PLAY_CONCERT);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * When casting, list and type go unused and the cast starts at piece. Otherwise the whole list
     * is wrapped in SerializableConcertPieceList for a single extra. The index, though, is looked
     * up in detailItem's own pieces, not in list. The player is always started for a result under
     * PLAY_CONCERT.
     */
    private void toSinglePiece(DetailItem detailItem, ConcertPiece piece, ArrayList<ConcertPiece> list, PlaylistType type) {
        if (ChromeCastManager.isConnected(activity)) {
            castConcert(detailItem, piece, false);
        } else {
            Intent intent = new Intent(activity, PlayConcertActivity.class);
            intent.putExtra("pca.KEY_EXTRA_PLAY_ITEM", detailItem);
            intent.putExtra("pca.KEY_EXTRA_PLAYLIST_PIECES", new SerializableConcertPieceList(list));
            intent.putExtra("pca.KEY_EXTRA_PIECE_INDEX", detailItem.getPieces().indexOf(piece));
            intent.putExtra("pca.KEY_PLAYLIST_TYPE", type.name());
            activity.startActivityForResult(intent, PLAY_CONCERT);
        }
    }

    /**
     * The host must be a BaseActivity and its application a DCHApplication, or these casts throw
     * ClassCastException.
     */
    public void castConcert(DetailItem detailItem, ConcertPiece piece, boolean isLive) {
        DCHApplication app = (DCHApplication) activity.getApplication();
        ChromeCastManager.castConcert(app, (BaseActivity) activity, detailItem, piece, isLive);
    }

    /**
     * Starts the cast at the piece at index 0.
     */
    public void castConcert(DetailItem detailItem, boolean isLive) {
        castConcert(detailItem, detailItem.getPiece(0), isLive);
    }

    /**
     * Unlike toArchive, the moreTo methods skip the login and current-screen checks, and always
     * put a Dashboard intent ahead of the destination.
     */
    public void moreToArchive() {
        startWithDashboardStack(ArchiveActivity.class);
    }

    public void moreToCollections() {
        startWithDashboardStack(CollectionsActivity.class);
    }

    public void moreToEducational() {
        startWithDashboardStack(EducationalActivity.class);
    }

    public void moreToMovies() {
        startWithDashboardStack(MoviesActivity.class);
    }

    /**
     * Passes only the given intent to bd, with no Dashboard intent in front, then applies the fade
     * transition; toIntro and the section methods use this.
     */
    protected void startActivityStackWithIntent(Intent intent) {
        bd.a((Context) activity)
                .a(intent)
                .a();
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Adds the home-as-up extra to the caller's own intent, so that intent is changed in place. A
     * Dashboard intent is placed ahead of it in the bd chain. No fade override follows here,
     * unlike startActivityStackWithIntent.
     */
    protected void startConcertWithDashboardStack(Intent intent) {
        Preconditions.checkNotNull(intent);
        bd.a((Context) activity)
                .a(new Intent(activity, DashboardActivity.class))
                .a(intent.putExtra("BaseNavigatorDrawerActivity.KEY_EXTRA_HOME_AS_UP", true))
                .a();
    }

    /**
     * Same Dashboard-then-destination chain as above, but the destination intent is built from the
     * class.
     */
    protected void startWithDashboardStack(Class<? extends Activity> activityClazz) {
        Preconditions.checkNotNull(activityClazz);
        bd.a((Context) activity)
                .a(new Intent(activity, DashboardActivity.class))
                .a(new Intent(activity, activityClazz).putExtra("BaseNavigatorDrawerActivity.KEY_EXTRA_HOME_AS_UP", true))
                .a();
    }

    /**
     * Goes through the private startActivity, so it skips the login check and is a no-op on the
     * About screen itself.
     */
    public void toAbout() {
        startActivity(AboutActivity.class);
    }

    /**
     * Pattern shared by the section methods: no-op when already there, the section itself if
     * logged in, else the intro screen. For example, a logged-out user on Favorites who calls
     * toArchive lands on Intro.
     */
    public void toArchive() {
        if (!isCurrent(ArchiveActivity.class)) {
            if (isLoggedIn()) {
                startActivityStackWithIntent(new Intent(activity, ArchiveActivity.class));
            } else {
                toIntro();
            }
        }
    }

    /**
     * The playlist is a fresh copy of all the collection's pieces, so the player receives the
     * whole collection.
     */
    public void toCollectionPiece(CollectionDetailItem detailItem, ConcertPiece piece) {
        toSinglePiece(detailItem, piece, new ArrayList<ConcertPiece>(detailItem.getPieces()), PlaylistType.COLLECTION);
    }

    /**
     * Passes only the item id plus a flag that selects the biography view; toConcertBooklet
     * differs only in its flag key.
     */
    public void toConcertBiography(DetailItem detailItem) {
        Intent intent = new Intent(activity, ConcertInfoActivity.class);
        intent.putExtra("cbo.KEY_EXTRA_CONCERT", detailItem.getId());
        intent.putExtra("cbo.KEY_EXTRA_BIOGRAPHY", true);
        activity.startActivity(intent);
    }

    public void toConcertBooklet(DetailItem detailItem) {
        Intent intent = new Intent(activity, ConcertInfoActivity.class);
        intent.putExtra("cbo.KEY_EXTRA_CONCERT", detailItem.getId());
        intent.putExtra("cbo.KEY_EXTRA_BOOKLET", true);
        activity.startActivity(intent);
    }

    /**
     * Plays the whole concert from the start: a cast begins at piece 0, and the player gets no
     * index extra.
     */
    public void toConcertVideo(DetailItem detailItem) {
        if (ChromeCastManager.isConnected(activity)) {
            castConcert(detailItem, false);
        } else {
            startPlayActivity(PlayConcertActivity.class, detailItem, null, PlaylistType.CONCERT, true);
        }
    }

    /**
     * Same as above, but playback starts at the given piece.
     */
    public void toConcertVideo(DetailItem detailItem, ConcertPiece piece) {
        if (ChromeCastManager.isConnected(activity)) {
            castConcert(detailItem, piece, false);
        } else {
            startPlayActivity(PlayConcertActivity.class, detailItem, piece, PlaylistType.CONCERT, true);
        }
    }

    /**
     * Shorthand with neither dashboard extra set.
     */
    public void toDashboard() {
        toDashboard(false, false);
    }

    /**
     * Each boolean adds its extra only when true, so a false value leaves the key absent rather
     * than stored as false.
     */
    public void toDashboard(boolean isShowVerificationAlertNeeded, boolean isCloudMessagingCheckNeeded) {
        if (!isCurrent(DashboardActivity.class)) {
            if (isLoggedIn()) {
                Intent intent = new Intent(activity, DashboardActivity.class);
                if (isShowVerificationAlertNeeded) {
                    intent.putExtra("da.EXTRA_SHOW_VERIFICATION_ALERT", true);
                }
                if (isCloudMessagingCheckNeeded) {
                    intent.putExtra("da.EXTRA_CHECK_CLOUD_MESSAGING", true);
                }
                startActivityStackWithIntent(intent);
            } else {
                toIntro();
            }
        }
    }

    public void toDetails(DCHItem dchItem) {
        toDetails(dchItem, false);
    }

    /**
     * Without the dashboard chain, the details screen starts for a result under UPDATE_NAVIGATION;
     * with the chain, no result comes back to the host.
     */
    public void toDetails(DCHItem dchItem, boolean shouldStartWithDashboardStack) {
        Intent intent = new Intent(activity, DetailsActivity.class);
        intent.putExtra("cac.KEY_EXTRA_ITEM", dchItem);
        if (shouldStartWithDashboardStack) {
            startConcertWithDashboardStack(intent);
        } else {
            activity.startActivityForResult(intent, UPDATE_NAVIGATION);
        }
    }

    /**
     * Offline playback has no cast check and requests no result. The index comes from passing the
     * matcher that ConcertPiece.idMatcher builds from the offline piece id to indexOf on
     * detailItem's pieces. The playlist is the list of downloaded pieces the caller supplies.
     */
    public void toDownloadedPiecePlayActivity(DetailItem detailItem, OfflinePieceMeta pieceCollection, ArrayList<ConcertPiece> allDownloadedPieces) {
        Intent intent = new Intent(activity, PlayConcertActivity.class);
        intent.putExtra("pca.KEY_EXTRA_PLAY_ITEM", detailItem);
        intent.putExtra("pca.KEY_EXTRA_PLAYLIST_PIECES", new SerializableConcertPieceList(allDownloadedPieces));
        intent.putExtra("pca.KEY_EXTRA_PIECE_INDEX", detailItem.getPieces().indexOf(ConcertPiece.idMatcher(pieceCollection.getPieceId())));
        intent.putExtra("pca.KEY_PLAYLIST_TYPE", PlaylistType.OFFLINE.name());
        activity.startActivity(intent);
    }

    public void toEducational() {
        if (!isCurrent(EducationalActivity.class)) {
            if (isLoggedIn()) {
                startActivityStackWithIntent(new Intent(activity, EducationalActivity.class));
            } else {
                toIntro();
            }
        }
    }

    public void toFavoritePiece(ConcertDetailItem detailItem, ConcertPiece piece, ArrayList<ConcertPiece> list) {
        toSinglePiece(detailItem, piece, list, PlaylistType.FAVORITES);
    }

    public void toFavorites() {
        if (!isCurrent(FavoritesActivity.class)) {
            if (isLoggedIn()) {
                startActivityStackWithIntent(new Intent(activity, FavoritesActivity.class));
            } else {
                toIntro();
            }
        }
    }

    /**
     * When no app handles the feedback intent, ActivityNotFoundException is caught: the user sees
     * a long toast, and the exception is reported as non-fatal instead of crashing the app.
     */
    public void toFeedbackEmail() {
        try {
            activity.startActivity(FeedbackEmailIntent.create(activity));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.error_no_email_client_available, Toast.LENGTH_LONG).show();
            DCHApplication.reportNonFatalProblemToCrashlytics(e);
        }
    }

    public void toInterviewPiece(ConcertDetailItem detailItem, ConcertPiece piece, ArrayList<ConcertPiece> list) {
        toSinglePiece(detailItem, piece, list, PlaylistType.INTERVIEWS);
    }

    public void toInterviews() {
        if (!isCurrent(InterviewsActivity.class)) {
            if (isLoggedIn()) {
                startActivityStackWithIntent(new Intent(activity, InterviewsActivity.class));
            } else {
                toIntro();
            }
        }
    }

    /**
     * Has no current-screen or login check, so it can be called from any screen, Intro included.
     */
    public void toIntro() {
        startActivityStackWithIntent(new Intent(activity, IntroActivity.class));
    }

    /**
     * Opens the legal page in whichever app handles a web ACTION_VIEW.
     */
    public void toLegal() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.stage-stream.example/imprint"));
        activity.startActivity(intent);
    }

    public void toLive() {
        if (!isCurrent(LiveConcertsActivity.class)) {
            if (isLoggedIn()) {
                startActivityStackWithIntent(new Intent(activity, LiveConcertsActivity.class));
            } else {
                toIntro();
            }
        }
    }

    /**
     * Live streams are cast with isLive true from piece 0. Otherwise PlayLiveActivity opens with
     * playlist type NONE and no piece index.
     */
    public void toLiveConcertVideo(ConcertDetailItem detailItem) {
        if (ChromeCastManager.isConnected(activity)) {
            castConcert(detailItem, true);
        } else {
            startPlayActivity(PlayLiveActivity.class, detailItem, null, PlaylistType.NONE, true);
        }
    }

    public void toMovies() {
        if (!isCurrent(MoviesActivity.class)) {
            if (isLoggedIn()) {
                startActivityStackWithIntent(new Intent(activity, MoviesActivity.class));
            } else {
                toIntro();
            }
        }
    }

    public void toOffline() {
        if (!isCurrent(OfflineActivity.class)) {
            if (isLoggedIn()) {
                startActivityStackWithIntent(new Intent(activity, OfflineActivity.class));
            } else {
                toIntro();
            }
        }
    }

    public void toRedConcertDetails(DCHItem dchItem) {
        toRedConcertDetails(dchItem, false);
    }

    /**
     * Same as toDetails apart from the red theme extra.
     */
    public void toRedConcertDetails(DCHItem dchItem, boolean shouldStartWithDashboardStack) {
        Intent intent = new Intent(activity, DetailsActivity.class);
        intent.putExtra("cac.KEY_EXTRA_ITEM", dchItem);
        intent.putExtra("cac.KEY_EXTRA_THEME_RED", true);
        if (shouldStartWithDashboardStack) {
            startConcertWithDashboardStack(intent);
        } else {
            activity.startActivityForResult(intent, UPDATE_NAVIGATION);
        }
    }

    public void toTermsAndConditions() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.stage-stream.example/agb"));
        activity.startActivity(intent);
    }

    /**
     * Trailers use castTrailer instead of castConcert. The player starts without a result, so the
     * host receives no PLAY_CONCERT callback.
     */
    public void toTrailerVideo(DetailItem detailItem) {
        if (ChromeCastManager.isConnected(activity)) {
            ChromeCastManager.castTrailer((BaseActivity) activity, detailItem);
        } else {
            startPlayActivity(PlayTrailerActivity.class, detailItem, null, PlaylistType.NONE, false);
        }
    }

    /**
     * The register and tickets pages both open with ACTION_VIEW in any app that handles web links.
     */
    public void toWebRegister() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.stage-stream.example/register/?a=google-mobile&c=true"));
        activity.startActivity(intent);
    }

    public void toWebTickets() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.stage-stream.example/tickets/?a=google-mobile&c=true"));
        activity.startActivity(intent);
    }

}
