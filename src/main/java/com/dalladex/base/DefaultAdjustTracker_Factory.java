/*
 * Supplies DefaultAdjustTracker objects through Provider. The factory itself is one shared
 * instance, but get builds a new tracker on every call.
 */
package com.dalladex.base;

import javax.inject.Provider;

public final class DefaultAdjustTracker_Factory implements Provider {
  @Override
  public DefaultAdjustTracker get() {
    return newInstance();
  }

  public static DefaultAdjustTracker_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DefaultAdjustTracker newInstance() {
    return new DefaultAdjustTracker();
  }

  /**
   * The nested holder creates the shared factory only when create first touches it.
   */
  public static final class InstanceHolder {
    static final DefaultAdjustTracker_Factory INSTANCE = new DefaultAdjustTracker_Factory();

    private InstanceHolder() {}
  }
}
