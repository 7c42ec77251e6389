package net.cyvarel.player.android;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "net.cyvarel.player.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "all";
  public static final int VERSION_CODE = 24;
  public static final String VERSION_NAME = "2.0.4";
}
