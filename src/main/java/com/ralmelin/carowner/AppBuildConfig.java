/*
 * Fixed build constants for a release build: debug off, application id, build type, empty flavor,
 * version code and version name.
 */
package com.ralmelin.carowner;

public final class AppBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ralmelin.carowner";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 29;
  public static final String VERSION_NAME = "1.2.9";
}
