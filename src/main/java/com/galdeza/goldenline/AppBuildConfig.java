/*
 * Holds fixed build constants: a non-debug release build with its application id, flavor, and
 * numeric and named version.
 */
package com.galdeza.goldenline;

public final class AppBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.galdeza.goldenline";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "zzsy";
  public static final int VERSION_CODE = 3368;
  public static final String VERSION_NAME = "3.3.68";
}
