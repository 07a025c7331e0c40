/*
 * Uploads the CDP profile through the app repository only when the repository reports an empty
 * profile FCM token.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.detail

import zipper.lockscreens.customize.wallpaper.appRepository

internal class DoApplyThemeUploadProfile {

    suspend operator fun invoke() {
        if (appRepository().isProfileFcmTokenEmpty()) {
            appRepository().uploadCDPProfile()
        }
    }
}
