/*
 * Holds the ad managers for the theme-apply success screen; it is a Hilt view model that exposes
 * lazy handles to a native-ad manager and an interstitial-ad manager and defines no logic of its
 * own.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.success

import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import zipper.lockscreens.customize.wallpaper.ads.inter.InterAdAllManager
import zipper.lockscreens.customize.wallpaper.ads.nativead.NativeAdSuccessManager

/**
 * Both managers are injected as dagger.Lazy, so each one is only created on its first get() call.
 */
@HiltViewModel
class ThemeApplySuccessAdViewModel @Inject constructor(
    val nativeAdSuccessManager: dagger.Lazy<NativeAdSuccessManager>,
    val interAdAllManager: dagger.Lazy<InterAdAllManager>
) : ViewModel() {
}
