/*
 * Runs the native-ad list rebuild through runInBackground, creating a new
 * BuildListWithNativeAdUpdate for the given activity on each call.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.detail

import zipper.lockscreens.customize.wallpaper.common.utils.runInBackground

internal class BuildListWithNativeAdBackground(private val activity: ThemeDetailActivity) {

    suspend operator fun invoke() {
        runInBackground { BuildListWithNativeAdUpdate(activity).invoke() }
    }
}
