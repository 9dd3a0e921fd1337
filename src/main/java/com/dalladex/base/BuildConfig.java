/**
 * Automatically generated file. DO NOT MODIFY
 */
package com.dalladex.base;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.dalladex.base";
  public static final String BUILD_TYPE = "release";
  // Field from build type: release
  public static final boolean IS_TRACKING_ENABLED = true;
}
