/*
 * Intro page with a next text and one native ad slot. Tapping next posts
 * IntroFragment.EventClickNext, as the other intro pages do. The ad and its load status come from
 * the activity-scoped MainAdViewModel and are observed with the view's lifecycle: the status
 * decides whether the slot stops loading or is hidden, and a non-null ad is shown in it.
 */
package zipper.lockscreens.customize.wallpaper.ui.main.onboard.intro.adapter

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import zipper.lockscreens.customize.wallpaper.ads.nativead.BaseNativeAdManager
import zipper.lockscreens.customize.wallpaper.common.EventHelper
import zipper.lockscreens.customize.wallpaper.common.utils.gone
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickListener
import zipper.lockscreens.customize.wallpaper.databinding.FragmentIntro4Binding
import zipper.lockscreens.customize.wallpaper.ui.common.base.BaseFrg
import zipper.lockscreens.customize.wallpaper.ui.main.MainAdViewModel
import zipper.lockscreens.customize.wallpaper.ui.main.onboard.intro.IntroFragment

@AndroidEntryPoint
class Intro6Fragment : BaseFrg<FragmentIntro4Binding>() {

    /**
     * Shared with the activity, so LiveData delivers an ad requested before this page existed as
     * soon as the observer attaches.
     */
    private val adViewModel: MainAdViewModel by activityViewModels()

    override fun makeBinding(inflater: LayoutInflater): FragmentIntro4Binding {
        return FragmentIntro4Binding.inflate(inflater)
    }

    override fun initViewAndData(savedInstanceState: Bundle?, binding: FragmentIntro4Binding) {
        binding.tvNext.setSafeOnClickListener {
            EventHelper.post(IntroFragment.EventClickNext())
        }
        // OFF both stops loading and hides the view; FAIL only stops loading
        adViewModel.nativeAdIntro2Loading().observe(viewLifecycleOwner) { status ->
            if (status == BaseNativeAdManager.LoadStatus.OFF) {
                val nativeAd = binding.nativeAd
                synchronized(nativeAd) {
                    nativeAd.stopLoading()
                    nativeAd.gone()
                }
            }
            // Any other status, including null, leaves the slot as it is.
            if (status == BaseNativeAdManager.LoadStatus.FAIL) {
                binding.nativeAd.stopLoading()
            }
        }
        // Null values are skipped, so the slot waits for an ad or for a status that stops it.
        adViewModel.nativeAdIntro2().observe(viewLifecycleOwner) { ad ->
            ad?.let { binding.nativeAd.showAd(it) }
        }
    }
}
