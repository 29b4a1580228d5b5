package com.cylario.software;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.cylario.software.mgfb";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "mgfb";
  public static final int VERSION_CODE = 32000;
  public static final String VERSION_NAME = "3.20.0";
}
