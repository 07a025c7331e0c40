/*
 * Backs the splash screen with screen-tracking helpers and a config load. The load reports its
 * result through configStatus. Both dependencies are Lazy, so each is created only on its first
 * get().
 */
package zipper.lockscreens.customize.wallpaper.ui.main.onboard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import zipper.lockscreens.customize.wallpaper.data.local.PreferencesManager
import zipper.lockscreens.customize.wallpaper.tracking.EventTrackingManager
import zipper.lockscreens.customize.wallpaper.tracking.event.journey.GoToScreenEvent

@HiltViewModel
class SplashViewModel @Inject constructor(
  val eventTrackingManager: Lazy<EventTrackingManager>,
  val preferencesManager: Lazy<PreferencesManager>
) : ViewModel() {

  /**
   * Stays null until the load ends. It becomes true once config handling succeeds and false if any
   * exception other than cancellation is thrown.
   */
  val configStatus: MutableLiveData<Boolean?> = MutableLiveData(null)

  fun trackingGotoScreen(screenName: GoToScreenEvent.ScreenNameType) {
    eventTrackingManager.get().recordGoToScreenEvent(screenName.value)
  }

  fun trackingScreenDuration(
    screenName: GoToScreenEvent.ScreenNameType,
    duration: Long
  ) {
    eventTrackingManager.get().recordScreenDurationEvent(screenName.value, duration)
  }

  /**
   * Loads the remote config and the first-open flag; configStatus tells when it is done.
   */
  fun getAppRemoteConfig() {
    // Runs in viewModelScope, so the load is cancelled when the ViewModel is cleared.
    viewModelScope.launch {
      SplashViewModelGetAppRemoteConfig(this@SplashViewModel).run()
    }
  }
}
