/*
 * Exposes the app ID, read from string resources through MyApp.context on every access.
 */
package zipper.lockscreens.customize.wallpaper

object Constants {
    val APP_ID: String
        get() = MyApp.context.getString(R.string.MY_APP_ID)
}
