/*
 * Wraps blocking calls on SessionApi and PingApi in RxJava Singles for session, login,
 * registration, profile, favorites, stream URL, concert-status and heartbeat requests. Each public
 * async* method builds the matching observe* Single, runs its subscription on Schedulers.io(), and
 * delivers the result to the caller's SingleSubscriber on the injected main-thread scheduler. Each
 * observe* Single makes its network call only when subscribed. Any thrown exception becomes
 * onError, and several Singles also turn a response whose isSuccess() is false into
 * ApiResponseFailureException. Multi-step flows such as sign-in and short registration chain
 * Singles with flatMap, so a later call runs only after the earlier one succeeds and can use the
 * token it returned.
 */
package com.novoda.dch.api;

import com.google.gson.JsonObject;
import com.novoda.dch.json.responses.session.DeviceInfo;
import com.novoda.dch.json.responses.session.GenericApiResponse;
import com.novoda.dch.json.responses.session.ProfileResponse;
import com.novoda.dch.json.responses.session.SessionResponse;
import com.novoda.dch.json.responses.session.StreamUrlsResponse;
import com.novoda.dch.json.responses.session.TokenResponse;
import com.novoda.dch.json.responses.session.ValidateIAPResponse;
import com.novoda.dch.util.Preconditions;

import rx.Scheduler;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public final class SessionBackendService {

  private final SessionApi sessionApi;
  private final PingApi pingApi;
  /**
   * Scheduler on which every async* method delivers onSuccess or onError to the caller; the
   * blocking network work itself runs on Schedulers.io().
   */
  private final Scheduler mainThreadScheduler;

  public SessionBackendService(SessionApi sessionApi,
                               PingApi pingApi,
                               Scheduler mainThreadScheduler) {
    // The three collaborators are validated once here, so each observe* Single can dereference
    // them inside its OnSubscribe without checking them again.
    this.sessionApi = Preconditions.checkNotNull(sessionApi);
    this.pingApi = Preconditions.checkNotNull(pingApi);
    this.mainThreadScheduler = Preconditions.checkNotNull(mainThreadScheduler);
  }

  /**
   * Signals a response that arrived without an exception but whose isSuccess() is false. It
   * extends RuntimeException, so it can be passed to onError without being declared anywhere. Its
   * message is either fixed text such as "Session invalid" or the server's getMessage().
   */
  public static class ApiResponseFailureException extends RuntimeException {

    private static final long serialVersionUID = -3223866919051436654L;

    /**
     * Constructs a new {@code Exception} with the current stack trace and the
     * specified detail message.
     *
     * @param detailMessage the detail message for this exception.
     */
    public ApiResponseFailureException(String detailMessage) {
      super(detailMessage);
    }
  }

  public Subscription asyncCheckTicket(String token,
                                       final DeviceInfo deviceInfo,
                                       SingleSubscriber<SessionResponse> subscriber) {
    // Only the subscriber is checked; a null token reaches getSession unchanged.
    Preconditions.checkNotNull(subscriber);
    // subscribeOn moves the subscription, and therefore the blocking getSession call, onto the io
    // pool, while observeOn hands the result back on mainThreadScheduler. The order of these two
    // operators in the chain does not change that split.
    return observeGetSession(token, deviceInfo)
        .observeOn(mainThreadScheduler)
        .subscribeOn(Schedulers.io())
        .subscribe(subscriber);
  }

  public void asyncContinueVideoReplay(String sessionToken,
                                       SingleSubscriber<Boolean> subscriber) {
    Preconditions.checkNotNull(sessionToken);
    Preconditions.checkNotNull(subscriber);
    // Unlike most async* methods, this one returns void, so the caller gets no Subscription with
    // which to cancel the check. The Boolean delivered is pingApi.checkPlaybackAllowed's answer,
    // unchanged.
    observeContinueVideoReplay(sessionToken).observeOn(mainThreadScheduler)
        .subscribeOn(Schedulers.io())
        .subscribe(subscriber);
  }

  public Subscription asyncGetProfile(String sessionToken,
                                      SingleSubscriber<ProfileResponse> subscriber) {
    Preconditions.checkNotNull(subscriber);
    return observeGetProfile(sessionToken).observeOn(mainThreadScheduler)
        .subscribeOn(Schedulers.io())
        .subscribe(subscriber);
  }

  public void asyncGetStreamUrl(String token,
                                String pieceId,
                                boolean offline,
                                SingleSubscriber<StreamUrlsResponse> subscriber) {
    // The offline flag is forwarded unchanged to sessionApi.getStreamUrls, and the response is
    // delivered without a success check.
    observeGetStreamUrls(token, pieceId, offline).observeOn(mainThreadScheduler)
        .subscribeOn(Schedulers.io())
        .subscribe(subscriber);
  }

  public void asyncHasLiveConcertEnded(String concertId,
                                       SingleSubscriber<Boolean> subscriber) {
    // Delivers pingApi.hasLiveConcertEnded's Boolean on the main scheduler; like the other void
    // methods, it gives the caller nothing to unsubscribe with.
    observeHasLiveConcertEnded(concertId).observeOn(mainThreadScheduler)
        .subscribeOn(Schedulers.io())
        .subscribe(subscriber);
  }

  public void asyncHeartbeat(long userId,
                             final long timestamp,
                             int position,
                             int duration,
                             final String productId,
                             DeviceInfo deviceInfo,
                             String hash,
                             boolean offline,
                             SingleSubscriber<PingApi.HeartbeatResult> subscriber) {
    Preconditions.checkNotNull(userId);
    Preconditions.checkNotNull(subscriber);
    // All eight values go straight to pingApi.heartbeat. The HeartbeatResult is delivered as
    // returned, with no success check, so interpreting it is left to the subscriber.
    observeHeartbeat(userId,
        timestamp,
        position,
        duration,
        productId,
        deviceInfo,
        hash,
        offline).observeOn(mainThreadScheduler).subscribeOn(Schedulers.io()).subscribe(subscriber);
  }

  public Subscription asyncRefreshTicket(String token,
                                         final DeviceInfo deviceInfo,
                                         SingleSubscriber<SessionResponse> subscriber) {
    Preconditions.checkNotNull(subscriber);
    // Runs the two-step chain in observeTicketStatus on the io pool: a getSession call with a null
    // token first, then getSession for the given token.
    return observeTicketStatus(token, deviceInfo)
        .observeOn(mainThreadScheduler)
        .subscribeOn(Schedulers.io())
        .subscribe(subscriber);
  }

  public Subscription asyncResendActivationMail(String token,
                                                SingleSubscriber<GenericApiResponse> subscriber) {
    Preconditions.checkNotNull(subscriber);
    return observeResendActivationMail(token).observeOn(mainThreadScheduler)
        .subscribeOn(Schedulers.io())
        .subscribe(subscriber);
  }

  public Subscription asyncSendPassword(String email,
                                        SingleSubscriber<GenericApiResponse> subscriber) {
    Preconditions.checkNotNull(subscriber);
    // A reset request that the server reports as unsuccessful reaches the subscriber as
    // ApiResponseFailureException carrying the server message.
    return observeSendPassword(email).observeOn(mainThreadScheduler).subscribeOn(Schedulers.io()).subscribe(subscriber);
  }

  public Subscription asyncSetFavorite(String sessionToken,
                                       String pieceId,
                                       boolean favorite,
                                       SingleSubscriber<GenericApiResponse> subscriber) {
    Preconditions.checkNotNull(subscriber);
    return observeSetFavorite(sessionToken, pieceId, favorite).observeOn(mainThreadScheduler)
        .subscribeOn(Schedulers.io())
        .subscribe(subscriber);
  }

  public Subscription asyncShortRegister(String firstName,
                                         String lastName,
                                         String email,
                                         String password,
                                         String country,
                                         DeviceInfo deviceInfo,
                                         SingleSubscriber<TokenResponse> subscriber) {
    Preconditions.checkNotNull(subscriber);
    // Registration needs a fresh session token, which observeShortRegister obtains before
    // registering; the TokenResponse is then delivered as getRegister returned it.
    return observeShortRegister(firstName, lastName, email, password, country, deviceInfo).observeOn(
        mainThreadScheduler).subscribeOn(Schedulers.io()).subscribe(subscriber);
  }

  public Subscription asyncSignIn(String email,
                                  String password,
                                  final DeviceInfo deviceInfo,
                                  SingleSubscriber<SessionResponse> subscriber) {
    Preconditions.checkNotNull(subscriber);
    // Sign-in makes three sequential calls: getSession with a null token to obtain a token,
    // getLogin with that token, then getSession with the login token. An error at any step skips
    // the remaining steps and goes to onError.
    return observeLoginToken(email, password, deviceInfo).observeOn(mainThreadScheduler).subscribeOn(Schedulers.io()).subscribe(subscriber);
  }

  public Subscription asyncSignInWithToken(String sessionToken,
                                           String email,
                                           String password,
                                           final DeviceInfo deviceInfo,
                                           SingleSubscriber<SessionResponse> subscriber) {
    Preconditions.checkNotNull(subscriber);
    // Same flow as asyncSignIn, except that the caller supplies the session token, so the first
    // getSession step is skipped.
    return observeLogin(sessionToken, email, password, deviceInfo).observeOn(mainThreadScheduler)
        .subscribeOn(Schedulers.io())
        .subscribe(subscriber);
  }

  public void asyncSignOut(String token, SingleSubscriber<Boolean> subscriber) {
    Preconditions.checkNotNull(subscriber);
    // The Boolean is the disconnect response's isSuccess(), so a rejected sign-out arrives as
    // false through onSuccess; only thrown exceptions become onError.
    observeDisconnect(token).observeOn(mainThreadScheduler).subscribeOn(Schedulers.io()).subscribe(subscriber);
  }

  public Single<ProfileResponse> observeGetProfile(final String sessionToken) {
    // Single.create is lazy: getProfile runs once per subscription, so subscribing twice sends two
    // requests.
    return Single.create(new Single.OnSubscribe<ProfileResponse>() {
      @Override
      public void call(SingleSubscriber<? super ProfileResponse> singleSubscriber) {
        try {
          ProfileResponse profileResponse = sessionApi.getProfile(sessionToken);
          // A response with isSuccess() false becomes ApiResponseFailureException with fixed text;
          // the server's message is not included in this case.
          if (profileResponse.isSuccess()) {
            singleSubscriber.onSuccess(profileResponse);
          } else {
            singleSubscriber.onError(new ApiResponseFailureException("Get profile failed"));
          }
        } catch (Exception e) {
          singleSubscriber.onError(e);
        }
      }
    });
  }

  public Single<PingApi.HeartbeatResult> observeHeartbeat(final long userId,
                                                          final long timestamp,
                                                          final int position,
                                                          final int duration,
                                                          final String productId,
                                                          final DeviceInfo deviceInfo,
                                                          final String hash,
                                                          final boolean offline) {
    Preconditions.checkNotNull(userId);
    return Single.create(new Single.OnSubscribe<PingApi.HeartbeatResult>() {
      @Override
      public void call(SingleSubscriber<? super PingApi.HeartbeatResult> singleSubscriber) {
        try {
          PingApi.HeartbeatResult heartbeatResult = pingApi.heartbeat(userId,
              timestamp,
              position,
              duration,
              productId,
              deviceInfo,
              hash,
          offline);
          // No isSuccess check is made, so any HeartbeatResult the ping API returns counts as a
          // success for this Single.
          singleSubscriber.onSuccess(heartbeatResult);
        } catch (Exception e) {
          singleSubscriber.onError(e);
        }
      }
    });
  }

  public Single<GenericApiResponse> observeSetFavorite(final String sessionToken,
                                                       final String pieceId,
                                                       final boolean isFavorite) {
    return Single.create(new Single.OnSubscribe<GenericApiResponse>() {
      @Override
      public void call(SingleSubscriber<? super GenericApiResponse> singleSubscriber) {
        try {
          GenericApiResponse response = sessionApi.setFavorite(sessionToken, pieceId, isFavorite);
          if (response.isSuccess()) {
            singleSubscriber.onSuccess(response);
          } else {
            // The server's message becomes the exception text, so subscribers can show why the
            // favorite change was not accepted.
            singleSubscriber.onError(new ApiResponseFailureException(
                response.getMessage()));
          }
        } catch (Exception e) {
          singleSubscriber.onError(e);
        }
      }
    });
  }

  public Single<ValidateIAPResponse> observeValidateIAP(final String xAuthToken,
                                                        final String platform,
                                                        final JsonObject receiptData) {
    return Single.create(new Single.OnSubscribe<ValidateIAPResponse>() {
      @Override
      public void call(SingleSubscriber<? super ValidateIAPResponse> singleSubscriber) {
        try {
          // The validation response is delivered without inspection. This is the only public
          // observe* method without an async* counterpart, so subscribing without subscribeOn runs
          // the blocking call on the subscribing thread.
          singleSubscriber.onSuccess(sessionApi.validateIAP(xAuthToken, platform, receiptData));
        } catch (Exception e) {
          singleSubscriber.onError(e);
        }
      }
    });
  }

  private Single<Boolean> observeContinueVideoReplay(final String sessionToken) {
    // The token is checked when the Single is built, before anything is subscribed.
    Preconditions.checkNotNull(sessionToken);
    return Single.create(new Single.OnSubscribe<Boolean>() {
      @Override
      public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
        try {
          boolean isContinueAllowed = pingApi.checkPlaybackAllowed(sessionToken);
          singleSubscriber.onSuccess(isContinueAllowed);
        } catch (Exception e) {
          singleSubscriber.onError(e);
        }
      }
    });
  }

  private Single<Boolean> observeDisconnect(String token) {
    // Built as a Single of GenericApiResponse and then mapped to Boolean, which is why the type
    // created here differs from the declared return type.
    return Single.create(new Single.OnSubscribe<GenericApiResponse>() {
      @Override
      public void call(SingleSubscriber<? super GenericApiResponse> singleSubscriber) {
        try {
          GenericApiResponse response = sessionApi.getDisconnect(token);
          singleSubscriber.onSuccess(response);
        } catch (Exception e) {
          singleSubscriber.onError(e);
        }
      }
    }).map(new Func1<GenericApiResponse, Boolean>() {
      @Override
      public Boolean call(GenericApiResponse response) {
        return response.isSuccess();
      }
    });
  }

  /**
   * Shared by the ticket check, the ticket refresh and both login flows. An unsuccessful session
   * becomes ApiResponseFailureException("Session invalid"), which ends any flatMap chain that
   * reaches it.
   */
  private Single<SessionResponse> observeGetSession(final String sessionToken, final DeviceInfo deviceInfo) {
    return Single.create(new Single.OnSubscribe<SessionResponse>() {
      @Override
      public void call(SingleSubscriber<? super SessionResponse> singleSubscriber) {
        try {
          SessionResponse response = sessionApi.getSession(sessionToken, deviceInfo);
          if (response.isSuccess()) {
            singleSubscriber.onSuccess(response);
          } else {
            singleSubscriber.onError(new ApiResponseFailureException("Session invalid"));
          }
        } catch (Exception e) {
          singleSubscriber.onError(e);
        }
      }
    });
  }

  private Single<String> observeGetSessionToken(final DeviceInfo deviceInfo) {
    return Single.create(new Single.OnSubscribe<SessionResponse>() {
      @Override
      public void call(SingleSubscriber<? super SessionResponse> singleSubscriber) {
        try {
          // Passes null as the token. No isSuccess check comes before getToken, so the next step
          // in the chain receives whatever token the response holds.
          SessionResponse response = sessionApi.getSession(null, deviceInfo);
          singleSubscriber.onSuccess(response);
        } catch (Exception e) {
          singleSubscriber.onError(e);
        }
      }
    }).map(new Func1<SessionResponse, String>() {
      @Override
      public String call(SessionResponse sessionResponse) {
        return sessionResponse.getToken();
      }
    });
  }

  private Single<StreamUrlsResponse> observeGetStreamUrls(final String loginToken,
                                                          final String pieceId,
                                                          final boolean offline) {
    return Single.create(new Single.OnSubscribe<StreamUrlsResponse>() {
      @Override
      public void call(SingleSubscriber<? super StreamUrlsResponse> singleSubscriber) {
        try {
          // Stream URLs are passed straight through; only an exception thrown by getStreamUrls
          // produces onError.
          singleSubscriber.onSuccess(sessionApi.getStreamUrls(
              loginToken,
              pieceId,
              offline));
        } catch (Exception e) {
          singleSubscriber.onError(e);
        }
      }
    });
  }

  private Single<Boolean> observeHasLiveConcertEnded(final String concertId) {
    return Single.create(new Single.OnSubscribe<Boolean>() {
      @Override
      public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
        try {
          singleSubscriber.onSuccess(pingApi.hasLiveConcertEnded(concertId));
        } catch (Exception e) {
          singleSubscriber.onError(e);
        }
      }
    });
  }

  /**
   * email and password are not declared final but are captured by the anonymous class, which Java
   * allows because they are never reassigned.
   */
  private Single<SessionResponse> observeLogin(final String sessionToken,
                                               String email,
                                               String password,
                                               final DeviceInfo deviceInfo) {
    return Single.create(new Single.OnSubscribe<TokenResponse>() {
      @Override
      public void call(SingleSubscriber<? super TokenResponse> singleSubscriber) {
        try {
          TokenResponse tokenResponse = sessionApi.getLogin(sessionToken, email, password);
          // A failed login emits ApiResponseFailureException with "Login failed: " followed by the
          // server message, and the flatMap below never runs.
          if (tokenResponse.isSuccess()) {
            singleSubscriber.onSuccess(tokenResponse);
          } else {
            singleSubscriber.onError(new ApiResponseFailureException(
                "Login failed: "
                    + tokenResponse.getMessage()));
          }
        } catch (Exception e) {
          singleSubscriber.onError(e);
        }
      }
    }).flatMap(new Func1<TokenResponse, Single<SessionResponse>>() {
      @Override
      public Single<SessionResponse> call(TokenResponse tokenResponse) {
        // The token returned by the login, not the one passed in, is used to fetch the session, so
        // the subscriber receives the session belonging to that login.
        return observeGetSession(tokenResponse.getToken(), deviceInfo);
      }
    });
  }

  private Single<SessionResponse> observeLoginToken(final String email,
                                                    final String password,
                                                    final DeviceInfo deviceInfo) {
    // Example: for email e and password p, this emits one SessionResponse only after three calls
    // in order: getSession(null, deviceInfo), then getLogin(token1, e, p), then getSession(token2,
    // deviceInfo).
    return observeGetSessionToken(deviceInfo).flatMap(new Func1<String, Single<SessionResponse>>() {
      @Override
      public Single<SessionResponse> call(String sessionToken) {
        return observeLogin(sessionToken, email, password, deviceInfo);
      }
    });
  }

  private Single<TokenResponse> observeRegister(final String firstName,
                                                final String lastName,
                                                final String email,
                                                final String password,
                                                final String country,
                                                final String sessionToken) {
    return Single.create(new Single.OnSubscribe<TokenResponse>() {
      @Override
      public void call(SingleSubscriber<? super TokenResponse> singleSubscriber) {
        try {
          // getRegister's TokenResponse is emitted without an isSuccess check, so a refused
          // registration reaches the subscriber through onSuccess.
          singleSubscriber.onSuccess(sessionApi.getRegister(firstName, lastName, email, password, country, sessionToken));
        } catch (Exception e) {
          singleSubscriber.onError(e);
        }
      }
    });
  }

  private Single<GenericApiResponse> observeResendActivationMail(final String token) {
    return Single.create(new Single.OnSubscribe<GenericApiResponse>() {
      @Override
      public void call(SingleSubscriber<? super GenericApiResponse> singleSubscriber) {
        try {
          GenericApiResponse response = sessionApi.getResendActivationMail(token);
          if (response.isSuccess()) {
            singleSubscriber.onSuccess(response);
          } else {
            // The server message becomes the error text, as in observeSendPassword below.
            singleSubscriber.onError(new ApiResponseFailureException(response.getMessage()));
          }
        } catch (Exception e) {
          singleSubscriber.onError(e);
        }
      }
    });
  }

  private Single<GenericApiResponse> observeSendPassword(final String email) {
    return Single.create(new Single.OnSubscribe<GenericApiResponse>() {
      @Override
      public void call(SingleSubscriber<? super GenericApiResponse> singleSubscriber) {
        try {
          GenericApiResponse genericApiResponse = sessionApi.getSendPassword(email);
          if (genericApiResponse.isSuccess()) {
            singleSubscriber.onSuccess(genericApiResponse);
          } else {
            singleSubscriber.onError(new ApiResponseFailureException(genericApiResponse.getMessage()));
          }
        } catch (Exception e) {
          singleSubscriber.onError(e);
        }
      }
    });
  }

  private Single<TokenResponse> observeShortRegister(final String firstName,
                                                     final String lastName,
                                                     final String email,
                                                     final String password,
                                                     final String country,
                                                     final DeviceInfo deviceInfo) {
    return Single.create(new Single.OnSubscribe<SessionResponse>() {
      @Override
      public void call(SingleSubscriber<? super SessionResponse> singleSubscriber) {
        try {
          // Starts from a session with no token; registration proceeds only if that session
          // reports success, otherwise the chain fails with "Session invalid".
          SessionResponse sessionResponse = sessionApi.getEmptyTokenSession(deviceInfo);
          if (sessionResponse.isSuccess()) {
            singleSubscriber.onSuccess(sessionResponse);
          } else {
            singleSubscriber.onError(new ApiResponseFailureException("Session invalid"));
          }
        } catch (Exception e) {
          singleSubscriber.onError(e);
        }
      }
    }).flatMap(new Func1<SessionResponse, Single<TokenResponse>>() {
      @Override
      public Single<TokenResponse> call(SessionResponse sessionResponse) {
        // The new session's token is passed as the last argument of getRegister, tying the
        // registration to that session.
        return observeRegister(firstName, lastName, email, password, country, sessionResponse.getToken());
      }
    });
  }

  private Single<SessionResponse> observeTicketStatus(String token, final DeviceInfo deviceInfo) {
    // The lookup with a null token runs first; if it throws, the chain fails before getSession is
    // called for the token argument.
    return observeGetSessionToken(deviceInfo).flatMap(new Func1<String, Single<SessionResponse>>() {
      @Override
      public Single<SessionResponse> call(String sessionToken) {
        return observeGetSession(token, deviceInfo);
      }
    });
  }

}
