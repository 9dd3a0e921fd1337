/*
 * Classifies an access state by its runtime subclass alone: each final query here is an instanceof
 * test against U1, U2, U3 or types nested in U2 and U3, and no field is read. Adding a subtype
 * therefore means checking every method here.
 */
package com.dalladex.access;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class AccessStatus {
  public static final int $stable = 0;

  /**
   * Ignores the marker argument and delegates to the protected no-argument constructor.
   */
  public AccessStatus(DefaultConstructorMarker marker) {
    this();
  }

  protected AccessStatus() {}

  /**
   * True for any instance that is not a U1, including a subclass outside U1, U2 and U3, which
   * userStateAsString rejects.
   */
  public final boolean isLoggedIn() {
    return !(this instanceof U1);
  }

  public final String userStateAsString() {
    if (this instanceof U1) {
      return "U1";
    }
    if (this instanceof U2) {
      return "U2";
    }
    if (this instanceof U3) {
      return "U3";
    }
    // Reached only by a subclass outside U1, U2 and U3.
    throw new IllegalStateException();
  }

  public final boolean isInstitutional() {
    return this instanceof U2.InstitutionalAccessExpired || this instanceof U2.InstitutionalValidationNeeded
        || this instanceof U3.ValidInstitutionalAccess;
  }

  public final boolean isSubscription() {
    return this instanceof U2.PausedSubscription || this instanceof U3.ActiveSubscription
        || this instanceof U3.LockedSubscription || this instanceof U3.CancellationPendingSubscription;
  }

  public final boolean isTicket() {
    return this instanceof U3.TimeLimitedAccess || this instanceof U3.TimeLimitedAccessWithSubsequentSubscription;
  }

  public final boolean isValidUntilExpired() {
    return this instanceof U2.SubscriptionAccessExpired || this instanceof U2.TimeLimitedAccessExpired;
  }
}
