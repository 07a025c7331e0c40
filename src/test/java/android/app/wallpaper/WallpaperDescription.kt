// Test-only placeholder for an API 36 class. Robolectric 4.18.1's ShadowWallpaperManager names it in its
// method signatures, and the SDK 35 android-all has no such class, so without it WallpaperManager fails to
// load (NoClassDefFoundError) as soon as the app sets a wallpaper. The shadow's setBitmap path never uses it.
package android.app.wallpaper

class WallpaperDescription
