/**
 * Automatically generated file. DO NOT MODIFY
 */
package zipper.lockscreens.customize.wallpaper;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "zipper.lockscreens.customize.wallpaper";
  public static final String BUILD_TYPE = "release";
}
