package com.dormetra.jianwangm4.quick1;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.th.guaji.k1121";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "arm";
  public static final int VERSION_CODE = 30071;
  public static final String VERSION_NAME = "0.22.240";
}
