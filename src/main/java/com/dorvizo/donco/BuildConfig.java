package com.dorvizo.donco;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dorvizo.donco";
  public static final String BUILD_TYPE = "release";
  public static final String APP_NAME = "Donco";
  public static final int VERSION_CODE = 31;
  public static final String VERSION_NAME = "3.0.1";
}
