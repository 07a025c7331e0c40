/*
 * The skip button appears either after a fixed delay or as soon as the ad's load status is known.
 * The ad and its status come from the activity-scoped MainAdViewModel and are observed with the
 * view's lifecycle. showButtonSkip keeps at most one pending show job in showSkipJob and replaces
 * it on each call. onDestroyView cancels that job.
 */
package zipper.lockscreens.customize.wallpaper.ui.main.onboard.intro.adapter

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import zipper.lockscreens.customize.wallpaper.common.EventHelper
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickListener
import zipper.lockscreens.customize.wallpaper.common.utils.visible
import zipper.lockscreens.customize.wallpaper.common.utils.invisible
import zipper.lockscreens.customize.wallpaper.databinding.FragmentNativeFull2Binding
import zipper.lockscreens.customize.wallpaper.ui.common.base.BaseFrg
import zipper.lockscreens.customize.wallpaper.ui.main.MainAdViewModel
import zipper.lockscreens.customize.wallpaper.ui.main.onboard.intro.IntroFragment

/**
 * Full-screen native page of the intro; its skip button goes on to the next page.
 */
@AndroidEntryPoint
class Intro5NativeFull2Fragment : BaseFrg<FragmentNativeFull2Binding>() {

    /**
     * activityViewModels returns the activity's instance, so an ad loaded before this page was
     * created is already available here.
     */
    private val adViewModel: MainAdViewModel by activityViewModels()
    private var showSkipJob: Job? = null

    override fun makeBinding(inflater: LayoutInflater): FragmentNativeFull2Binding {
        return FragmentNativeFull2Binding.inflate(inflater)
    }

    override fun initViewAndData(savedInstanceState: Bundle?, binding: FragmentNativeFull2Binding) {
        binding.buttonSkip.invisible()
        binding.buttonSkip.setSafeOnClickListener {
            EventHelper.post(IntroFragment.EventClickNext())
        }
        // Any non-null status, success or not, shows the button at once and replaces the pending
        // delayed show.
        adViewModel.nativeAdFullIntro2Loading().observe(viewLifecycleOwner) { status ->
            if (status != null) showButtonSkip(false)
        }
        adViewModel.nativeAdFullIntro2().observe(viewLifecycleOwner) { ad ->
            ad?.let { binding.nativeFull.showAd(it) }
        }
        // Fallback for when no status arrives: the button still appears after SKIP_DELAY, which is
        // 2000 ms.
        showButtonSkip(true)
    }

    /**
     * Shows the skip button, at once or after SKIP_DELAY while the ad is still loading.
     */
    fun showButtonSkip(delayed: Boolean) {
        // Cancelling first means a call with delayed false overrides an earlier 2000 ms wait
        // instead of adding a second job.
        showSkipJob?.cancel()
        showSkipJob = postDelayedSkipException(if (delayed) SKIP_DELAY else 0L) {
            // binding is read when the job runs and may be null by then, hence the safe calls.
            binding?.buttonSkip?.visible()
        }
    }

    override fun onDestroyView() {
        // Cancelled before super so a pending show cannot run after the view is destroyed.
        showSkipJob?.cancel()
        super.onDestroyView()
    }

    companion object {
        private const val SKIP_DELAY = 2000L
    }
}
