/*
 * Hosts the intro ViewPager2 and moves it through event-bus messages: pages post EventClickNext to
 * advance one page, and the age page posts EventClickDone to finish. The page set comes from
 * ConfigManager flags through IntroPagerAdapter, and the dot indicator follows the selected page.
 * Finishing releases the onboarding natives in the shared MainAdViewModel, once, and then opens
 * Home.
 */
package zipper.lockscreens.customize.wallpaper.ui.main.onboard.intro

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import zipper.lockscreens.customize.wallpaper.config.ConfigManager
import zipper.lockscreens.customize.wallpaper.databinding.FragmentIntroBinding
import zipper.lockscreens.customize.wallpaper.ui.NavigationManager
import zipper.lockscreens.customize.wallpaper.ui.common.base.BaseFrg
import zipper.lockscreens.customize.wallpaper.ui.main.MainAdViewModel
import zipper.lockscreens.customize.wallpaper.ui.main.onboard.intro.adapter.Intro7AskAgeFragment
import zipper.lockscreens.customize.wallpaper.ui.main.onboard.intro.adapter.IntroPagerAdapter

/**
 * The intro walkthrough: content pages, the full-screen native pages while their ads are on, and
 * the age question; Done releases the onboarding natives and opens Home.
 */
@AndroidEntryPoint
class IntroFragment : BaseFrg<FragmentIntroBinding>() {

    class EventClickNext

    private val adViewModel: MainAdViewModel by activityViewModels()
    private var isDone = false

    override fun makeBinding(inflater: LayoutInflater): FragmentIntroBinding {
        return FragmentIntroBinding.inflate(inflater)
    }

    override fun initViewAndData(savedInstanceState: Bundle?, binding: FragmentIntroBinding) {
        val pagerAdapter = IntroPagerAdapter(
            this,
            showNativeFull1 = ConfigManager.isOnIntroAdNativeFull1,
            showNativeFull2 = ConfigManager.isOnIntroAdNativeFull2
        )
        // With the small intro native on, the first full-screen native was not requested at splash
        if (ConfigManager.isOnIntroAdNative1) {
            adViewModel.loadNativeFullIntro1()
        }
        binding.viewPager.adapter = pagerAdapter
        // Keeps one page on each side of the current one created.
        binding.viewPager.offscreenPageLimit = 1
        // Dots are sized once from the adapter's page count, so that count must match the pages
        // shown.
        binding.dotIndicator.setDots(pagerAdapter.itemCount)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.dotIndicator.setActiveDot(position)
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventClickNext) {
        val viewPager = binding?.viewPager ?: return
        val count = viewPager.adapter?.itemCount ?: return
        // On the last page the event is ignored: with 5 pages and currentItem 4, the test 4 + 1 <
        // 5 is false.
        if (viewPager.currentItem + 1 < count) {
            viewPager.currentItem = viewPager.currentItem + 1
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Intro7AskAgeFragment.EventClickDone) {
        // A repeated Done, or one that arrives after the fragment has left, would otherwise
        // release the natives and navigate twice; isDone lets only the first through.
        if (isDone || !isAdded) return
        isDone = true
        adViewModel.releaseNativeOnboard()
        NavigationManager.navigateToHome(parentFragmentManager)
    }
}
