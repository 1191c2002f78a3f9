package com.ralvimex.yshelper;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ralvimex.yshelper";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "5.4.1";
  public static final int VERSION_CODE = 5410;
  public static final String UTSVersion = "43363036413539";
  public static final String OAK = "YOUR_OAK_HERE";
}
