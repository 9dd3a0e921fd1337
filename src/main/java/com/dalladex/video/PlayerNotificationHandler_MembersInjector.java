/*
 * Fills three fields of an existing PlayerNotificationHandler (image selector, session manager and
 * DCHSessionV2 session) from three Providers kept at construction. injectMembers reads each
 * provider once per call and passes the value to a matching static setter, which can also be
 * called on its own. The fields are set one after another with no shared state between calls.
 */
package com.dalladex.video;

import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;
import com.dalladex.util.ImageSelector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerNotificationHandler_MembersInjector implements MembersInjector<PlayerNotificationHandler> {
  private final Provider<ImageSelector> imageSelectorProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<DCHSessionV2> dchSessionV2Provider;

  /**
   * The argument order here, and in create, must match the provider types, since all three are
   * different Provider types passed by position.
   */
  public PlayerNotificationHandler_MembersInjector(
      Provider<ImageSelector> imageSelectorProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<DCHSessionV2> dchSessionV2Provider) {
    this.imageSelectorProvider = imageSelectorProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.dchSessionV2Provider = dchSessionV2Provider;
  }

  public static MembersInjector<PlayerNotificationHandler> create(
      Provider<ImageSelector> imageSelectorProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<DCHSessionV2> dchSessionV2Provider) {
    return new PlayerNotificationHandler_MembersInjector(imageSelectorProvider, sessionManagerProvider, dchSessionV2Provider);
  }

  @Override
  public void injectMembers(PlayerNotificationHandler instance) {
    // Assignments run in this order; if a later provider's get() throws, the earlier fields stay
    // set and the rest stay unset.
    injectImageSelector(instance, imageSelectorProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectDchSessionV2(instance, dchSessionV2Provider.get());
  }

  public static void injectImageSelector(PlayerNotificationHandler instance,
      ImageSelector imageSelector) {
    instance.imageSelector = imageSelector;
  }

  public static void injectSessionManager(PlayerNotificationHandler instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  /**
   * Each setter only assigns its field, so null values pass straight through.
   */
  public static void injectDchSessionV2(PlayerNotificationHandler instance,
      DCHSessionV2 dchSessionV2) {
    instance.dchSessionV2 = dchSessionV2;
  }
}
