package cn.com.jalnenor.neutal;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "cn.com.lulushun.drivecam";
  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "domestic";
  public static final int VERSION_CODE = 42;
  public static final String VERSION_NAME = "1.42.12_06_09";
  public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
}
