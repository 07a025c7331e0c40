/*
 * Carries out SplashViewModel's config load: it reads the first-open flag, hands it to
 * ConfigManager and then publishes the result to the model's configStatus.
 */
package zipper.lockscreens.customize.wallpaper.ui.main.onboard

import kotlin.coroutines.cancellation.CancellationException
import zipper.lockscreens.customize.wallpaper.Logger
import zipper.lockscreens.customize.wallpaper.appRepository
import zipper.lockscreens.customize.wallpaper.common.crashlytic.CrashlyticsHelper
import zipper.lockscreens.customize.wallpaper.common.utils.backgroundLaunchSafe
import zipper.lockscreens.customize.wallpaper.common.utils.runInBackground
import zipper.lockscreens.customize.wallpaper.config.ConfigManager

internal class SplashViewModelGetAppRemoteConfig(
  private val model: SplashViewModel
) {

  suspend fun run() {
    val status = model.configStatus

    try {
      runInBackground {
        val repository = appRepository()
        // A missing preference defaults to true, so a fresh install counts as a first open.
        repository.mIsFirstOpenApp = repository.preferencesManager.get().getBoolean("IS_FIRST_TIME_OPEN_APP", true)
        ConfigManager().handleGetConfigInApp(appRepository().mIsFirstOpenApp)
      }
      // Set only after the background block returns, so observers see true only when config
      // handling has finished.
      status.value = true
      // The animation download is started separately and is not awaited, so configStatus does not
      // wait for it.
      backgroundLaunchSafe {
        appRepository().downloadAndSaveZipperAnimation()
      }
    } catch (e: CancellationException) {
      // Cancellation is rethrown, so it is not logged or reported as a config failure.
      throw e
    } catch (e: Exception) {
      Logger.logAction("Get Config Error: ${e.message}")
      e.printStackTrace()
      // Record exception for Crashlytics
      CrashlyticsHelper.recordException("GetConfig Flow Error", e)
      status.value = false
    }
  }
}
