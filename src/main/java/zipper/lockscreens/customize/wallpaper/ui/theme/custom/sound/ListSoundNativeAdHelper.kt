/*
 * Declares an empty singleton object with no members or behavior.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom.sound

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
object ListSoundNativeAdHelper
