/*
 * Fixed build constants: a non-debug release build with its application id, version code and name,
 * channel, flavor code, and base URLs for the web and tool services, each with a test-environment
 * counterpart.
 */
package com.obraren.stepaward.business;

public final class AppBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obraren.stepaward.business";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 100;
  public static final String VERSION_NAME = "1.0.0";
  public static final String WEB_URL = "https://tool.web.example/";
  public static final String TOOL_URL = "https://tool.partner.example/";
  public static final String CHANNEL = "sample";
  public static final String TEST_URL = "http://test.web.example/";
  public static final String TEST_TOOL_URL = "https://testtool.partner.example/";
  public static final Integer FLAVOR_CODE = 1;
}
