/*
 * Contract for the user session: sign-in, registration and profile edits, favorites, ticket and
 * stream access, and the error and stream logs sent to the backend. Most network calls return a
 * Single, a one-shot deferred result. The methods that take a Continuation and return Object are
 * Kotlin suspend functions as seen from Java, so they return either the value or a suspension
 * marker. It extends DCHLogging, so every session can also report image and translation errors.
 */
package com.dalladex.session;

import android.content.Context;

import com.dalladex.api.Language;
import com.dalladex.api.session.responses.DeviceInfoResponse;
import com.dalladex.api.session.responses.FavoritesResponse;
import com.dalladex.api.session.responses.ProfileResponse;
import com.dalladex.api.session.responses.RequestNewPasswordResponse;
import com.dalladex.api.session.responses.ResendActivationMailResponse;
import com.dalladex.api.session.responses.UpdateResponse;
import com.dalladex.api.session.responses.UserResponse;

import java.net.URL;

import unnamed.Continuation;
import unnamed.PlaybackError;
import unnamed.Result;
import unnamed.Single;
import unnamed.Unit;
import unnamed.WorkerThread;

public interface DCHSessionV2 extends DCHLogging {
    /**
     * Checks if user's current tier/SKU can do stream tests.
     */
    boolean canTestLiveStream();
    Single<UserResponse>           refreshUserOnIapAction();
    Single<UserResponse>           signIn(String emailAddress, String password);
    /**
     * Takes an explicit auth token, unlike updateFavorite, which receives none.
     */
    Single<FavoritesResponse>      getAndPersistFavorites(String authToken);
    Single<FavoritesResponse>      updateFavorite(String workId, boolean favorite);
    Single<UpdateResponse>         updateNewsletterSubscription(boolean subscribe);
    Single<UpdateResponse>         updateSeasonBrochurePreference(boolean wantsSeasonBrochure);
    /**
     * Ten positional parameters, nine of them String, so swapped arguments compile silently.
     * birthDay is a plain String, so the signature enforces no format.
     */
    Single<ProfileResponse>        updateProfile(
            String userName,
            UserSalutation salutation,
            String firstName,
            String lastName,
            String street,
            String zipCode,
            String city,
            String countryCode,
            String phoneNumber,
            String birthDay
    );
    Single<UpdateResponse>         updateEmail(String newMail, String password);
    /**
     * Both email and password changes take the current password alongside the new value.
     */
    Single<UpdateResponse>         updatePassword(String currentPassword, String newPassword);
    Single<RequestNewPasswordResponse> requestNewPassword(String email);
    Single<UserResponse>           register(String email, String password, String firstName, String lastName, Boolean newsletterOptIn, String salutation);
    Single<DeviceInfoResponse>     updateDeviceInfo(String userName);
    Single<UserResponse>           pollUserStatusUntilVerified(boolean verifyAfterDeletion);
    Single<ResendActivationMailResponse> resendActivationMail();
    Single<Unit>                   signOut(Context context);

    DeviceInfo getDeviceInfo();

    String formattedTicketExpirationDate();

    Single<Boolean> checkContinuePlayback();

    /**
     * A boxed Long, so it may be null and callers must handle that, unlike the primitive
     * getUserId.
     */
    Long                           getInstitutionId();

    long                           getTicketValidUntilMs();

    String                         getUserEmail();

    long                           getUserId();
    Single<StreamSelector.NamedStream> getStream(Context context, String streamId, boolean isConcertAudio, boolean isEmbargoed, boolean usingDevServer);

    /**
     * Checks if the current concert being streamed has ended or not.
     */
    Single<Boolean> hasLiveBroadcastEnded(String recordId, String recordedAt);

    /**
     * Suspend-style: it returns either the result or a suspension marker and completes through the
     * given Continuation.
     */
    Object updateTicketStatusInBackground(Context context, Continuation<? super Unit> completion);

    // STREAM LOG
    
    @WorkerThread
    Single<Unit> sendStreamLog(long durationId,
                               long position,
                               int loglevel,
                               int bytesSinceLastLog,
                               String streamId,
                               boolean sendAnalytics,
                               Long institutionId);
    /**
     * Builds the stream log URL without sending it. Its parameters differ from sendStreamLog's (a
     * long loglevel, two transfer counts and no position), so arguments cannot be carried over by
     * position.
     */
    URL            streamLogUrl(long durationId,
                                long loglevel,
                                int transferred,
                                int transferredAbs,
                                String streamId,
                                boolean sendAnalytics,
                                Long institutionId);

    /**
     * Suspend-style like updateTicketStatusInBackground. These report rejected duration and
     * position logs.
     */
    Object sendDurationLogRejected(Continuation<? super Unit> completion);
    Object sendPositionLogRejected(Continuation<? super Unit> completion);
    Object sendInvalidPlaybackPositionLog(String concertId, String concert, String positionLog, Continuation<? super Unit> completion);

    /**
     * Fire-and-forget reporters: the void return gives callers no result or error to handle.
     */
    void sendProductNotDiscountedError(String productId, String policyType, String currency, String country, String priceWithDiscount, String position);
    void sendPlaybackError(boolean fatal, String videoErrorType, String videoErrorMessage, String streamType, String streamId, PlaybackError playbackError);
    void sendTranslationSubstringMismatchError(String originalString, String translatedString, String context, String placeholders);
    void sendPurchaseFailedError(String productId, String message);
    void sendLoadOfferingsFailedError(String message);
    void sendTransactionCheckFailedError(String message);

    /**
     * The Result is delivered through the Continuation, so Java callers must pass one and handle
     * the suspension-marker return.
     */
    Object deleteAccount_gIAlu_s(String password, Continuation<? super Result> completion);


    Object startRegistration_0E7RQCE(String email, Language language, Continuation<? super Result> completion);

    Object finishRegistration_bMdYcbs(String email, String code, String password, boolean acceptedNewsLetter,
                                      String salutation, String firstName, Continuation<? super Result> completion);

    Object pollForMailVerification_IoAF18A(Continuation<? super Result> completion);

    Object checkTransaction_gIAlu_s(String transactionId, Continuation<? super Result> completion);
    
    // Verifies the user's email with the given code.
    Single<Boolean> verifyEmail(String user, String code);

}
