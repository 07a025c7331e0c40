/*
 * Works as a chain of LiveData results. A non-null config status starts consent once. The Ads SDK
 * result loads the splash ads and schedules goNext 1500 ms later. goNext shows the splash
 * interstitial and navigates from its callback. isConsentStarted and isNavigated make each step
 * run once even when an observer receives a value again. nextJob holds the pending goNext so it
 * can be replaced, or cancelled with the view.
 */
package zipper.lockscreens.customize.wallpaper.ui.main.onboard

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.appRepository
import zipper.lockscreens.customize.wallpaper.common.utils.gone
import zipper.lockscreens.customize.wallpaper.common.utils.isAvailableToPushNotification
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException
import zipper.lockscreens.customize.wallpaper.databinding.FragmentSplashBinding
import zipper.lockscreens.customize.wallpaper.tracking.event.journey.GoToScreenEvent
import zipper.lockscreens.customize.wallpaper.ui.NavigationManager
import zipper.lockscreens.customize.wallpaper.ui.common.base.BaseFrg
import zipper.lockscreens.customize.wallpaper.ui.main.MainAdViewModel
import zipper.lockscreens.customize.wallpaper.ui.main.home.NotificationPermissionFlow
import zipper.lockscreens.customize.wallpaper.ui.main.onboard.language.LanguageFragment

/**
 * First screen: remote config and first-open flag, then ad consent and the Ads SDK, then the
 * splash banner and interstitial; a first open goes on to Language, later opens to Home.
 */
@AndroidEntryPoint
class SplashFragment : BaseFrg<FragmentSplashBinding>() {

    private val viewModel: SplashViewModel by viewModels()
    /**
     * Scoped to the activity, so ads loaded here stay in the instance that other fragments of the
     * same activity read.
     */
    private val adViewModel: MainAdViewModel by activityViewModels()

    private var isConsentStarted = false
    private var isNavigated = false
    private var nextJob: Job? = null

    override fun makeBinding(inflater: LayoutInflater): FragmentSplashBinding {
        return FragmentSplashBinding.inflate(inflater)
    }

    override fun initViewAndData(savedInstanceState: Bundle?, binding: FragmentSplashBinding) {
        binding.tvTitle.text = getString(R.string.app_name)
        binding.tvContent.text = getString(R.string.msg_splash_content)
        binding.loading.playAnimation()

        // Config first; the consent and the Ads SDK follow whether the config loaded or not
        viewModel.configStatus.observe(viewLifecycleOwner) { status ->
            if (status != null) onConfigLoaded()
        }
        // A null value means init has not reported yet; false hides the banner slot but still
        // schedules goNext.
        adViewModel.initAdsDone.observe(viewLifecycleOwner) { done ->
            if (done != null) onAdsInitDone(done)
        }
        // When the view is re-created, a config that has already loaded is not fetched again; the
        // observer above receives it instead.
        if (viewModel.configStatus.value == null) {
            viewModel.getAppRemoteConfig()
        }
    }

    private fun onConfigLoaded() {
        if (isConsentStarted) return
        isConsentStarted = true
        adViewModel.gatherConsent(requireActivity())
    }

    private fun onAdsInitDone(done: Boolean) {
        // The result can arrive after the view was destroyed, when binding is null; then nothing
        // is loaded or scheduled.
        val binding = binding ?: return
        if (done) {
            adViewModel.loadBannerSplash(binding.bannerAd, this)
            adViewModel.loadInterSplash()
            adViewModel.loadOpenAd()
            // The onboarding natives are loaded only when this is a first open, the case in which
            // Language and the intro follow.
            if (appRepository().mIsFirstOpenApp) {
                adViewModel.loadNativeLFO1()
                adViewModel.loadNativeIntro1()
                adViewModel.loadNativeIntro2()
                adViewModel.loadNativeFullIntro2()
            }
        } else {
            binding.bannerAd.layoutAd.gone()
        }
        // Replacing the pending job means a second result restarts the 1500 ms wait instead of
        // adding a second goNext.
        nextJob?.cancel()
        nextJob = postDelayedSkipException(SPLASH_ADS_WAIT) { goNext() }
    }

    private fun goNext() {
        if (isNavigated || !isAdded) return
        isNavigated = true
        val activity = activity ?: return
        binding?.loading?.cancelAnimation()
        // Runs the reminder scheduling of the permission flow with the current push availability
        // before any ad is shown.
        NotificationPermissionFlow.onPermissionResult(isAvailableToPushNotification(activity))
        adViewModel.showInterSplash(activity) {
            // The fragment can be removed while the interstitial is up; parentFragmentManager
            // would then throw.
            if (!isAdded) return@showInterSplash
            if (appRepository().mIsFirstOpenApp) {
                openLanguage()
            } else {
                NavigationManager.navigateToHome(parentFragmentManager)
            }
        }
    }

    private fun openLanguage() {
        try {
            parentFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.new_fade_in, R.anim.new_fade_out)
                .replace(R.id.frame_main, LanguageFragment())
                .commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onOpenScreen() {
        viewModel.trackingGotoScreen(GoToScreenEvent.ScreenNameType.SPLASH)
    }

    override fun onScreenEndOfLifecycle() {
        viewModel.trackingScreenDuration(GoToScreenEvent.ScreenNameType.SPLASH, currentScreenDuration)
    }

    override fun onDestroyView() {
        // Stops a pending goNext from firing for a view that no longer exists.
        nextJob?.cancel()
        super.onDestroyView()
    }

    companion object {
        private const val SPLASH_ADS_WAIT = 1500L
    }
}
