package com.game.m8damingxiakeyinghe2;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.game.m8damingxiakeyinghe2";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.0.144";
  public static final int VERSION_CODE = 1000000144;
}
