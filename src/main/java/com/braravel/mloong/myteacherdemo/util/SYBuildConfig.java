/*
 * Fixed constants for a release build: debug off, the application id, version code 230 named
 * 2.3.0, an empty flavor, and app id, key and server base URL.
 */
package com.braravel.mloong.myteacherdemo.util;

public final class SYBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.braravel.mloong.myteacherdemo";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 230;
  public static final String VERSION_NAME = "2.3.0";
  public static final String APP_ID = "YOUR_APP_ID";
  public static final String APP_KEY = "YOUR_APP_KEY";
  public static final String SERVER_URL = "https://api.253.com/";
}
