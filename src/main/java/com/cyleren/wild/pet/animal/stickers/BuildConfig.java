package com.cyleren.wild.pet.animal.stickers;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.cyleren.wild.pet.animal.stickers";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "1.0";
  public static final String CONTENT_PROVIDER_AUTHORITY = "com.cyleren.wild.pet.animal.stickers" + ".stickercontentprovider";
}
