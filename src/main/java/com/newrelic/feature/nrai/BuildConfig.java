package com.newrelic.feature.nrai;

public final class BuildConfig {
  public static final String AGENT_VERSION = "7.6.10";

  public static final String APP_VERSION = "5.41.7";

  public static final int APP_VERSION_CODE = 913;

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;

  public static final String ENABLE_CROSS_ACCOUNT = "true";

  public static final String LIBRARY_PACKAGE_NAME = "com.newrelic.feature.nrai";
}
