package com.jalnenor.repository;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String BASE_URL = "http://dashcam-api.example:8801";
  public static final String YI_CA_RECHARGE_URL="https://wechat.e-car.cn/platformsSafety/wx/renewH5/index.html?iccid=";
  public static final String BUILD_TYPE = "release";
  public static final String LIBRARY_PACKAGE_NAME = "com.jalnenor.repository";
}
