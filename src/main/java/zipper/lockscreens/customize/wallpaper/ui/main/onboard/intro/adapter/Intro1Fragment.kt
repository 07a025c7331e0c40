/*
 * First intro page. Its next button posts EventClickNext to IntroFragment. It shows the small
 * intro native from the activity-scoped MainAdViewModel, and turns the ad view off or ends its
 * loading state as the load status changes.
 */
package zipper.lockscreens.customize.wallpaper.ui.main.onboard.intro.adapter

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import zipper.lockscreens.customize.wallpaper.ads.nativead.BaseNativeAdManager
import zipper.lockscreens.customize.wallpaper.common.EventHelper
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickListener
import zipper.lockscreens.customize.wallpaper.databinding.FragmentIntro1Binding
import zipper.lockscreens.customize.wallpaper.ui.common.base.BaseFrg
import zipper.lockscreens.customize.wallpaper.ui.main.MainAdViewModel
import zipper.lockscreens.customize.wallpaper.ui.main.onboard.intro.IntroFragment

@AndroidEntryPoint
class Intro1Fragment : BaseFrg<FragmentIntro1Binding>() {

    /**
     * Scoped to the activity, so it is the same instance that the other fragments of that activity
     * use to load and release ads.
     */
    private val adViewModel: MainAdViewModel by activityViewModels()

    override fun makeBinding(inflater: LayoutInflater): FragmentIntro1Binding {
        return FragmentIntro1Binding.inflate(inflater)
    }

    override fun initViewAndData(savedInstanceState: Bundle?, binding: FragmentIntro1Binding) {
        binding.tvNext.setSafeOnClickListener {
            // IntroFragment, not this page, decides whether a next page exists.
            EventHelper.post(IntroFragment.EventClickNext())
        }
        // OFF stops the ad, FAIL only stops its loading state
        adViewModel.nativeAdIntro1Loading().observe(viewLifecycleOwner) { status ->
            if (status == BaseNativeAdManager.LoadStatus.OFF) {
                binding.nativeAd.off()
            }
            if (status == BaseNativeAdManager.LoadStatus.FAIL) {
                binding.nativeAd.stopLoading()
            }
        }
        // A null ad leaves the view in whatever state the status observer set.
        adViewModel.nativeAdIntro1().observe(viewLifecycleOwner) { ad ->
            ad?.let { binding.nativeAd.showAd(it) }
        }
    }
}
