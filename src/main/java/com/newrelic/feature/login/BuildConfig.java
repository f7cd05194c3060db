package com.newrelic.feature.login;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.newrelic.feature.login";

  public static final String BUILD_TYPE = "release";

  /** The app's version, as the other feature modules' BuildConfig give it (APP_VERSION). */
  public static final String VERSION_NAME = "5.41.7";
}
