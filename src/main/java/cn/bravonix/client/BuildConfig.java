package cn.bravonix.client;

public final class BuildConfig {
  public static final boolean debug = false;
  public static final String applicationId = "cn.bravonix.client";
  public static final String buildType = "release";
  public static final String flavor = "";
  public static final int versionCode = 55;
  public static final String versionName = "3.4.0";
  public static final boolean loggingEnabled = true;
  public static final int serverPort = 9996;
}
