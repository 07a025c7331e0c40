/*
 * The five kinds of theme customisation, as enum constants.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom

enum class ThemeCustomType {
    BACKGROUND, ROW_STYLE, ZIP_STYLE, SOUND_STYLE, WALLPAPER
}
