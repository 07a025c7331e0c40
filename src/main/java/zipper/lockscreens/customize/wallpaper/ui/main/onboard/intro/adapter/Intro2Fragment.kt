/*
 * Plain intro page with no ad: its next button posts EventClickNext, and IntroFragment moves the
 * pager on by one page if there is a next one.
 */
package zipper.lockscreens.customize.wallpaper.ui.main.onboard.intro.adapter

import android.os.Bundle
import android.view.LayoutInflater
import dagger.hilt.android.AndroidEntryPoint
import zipper.lockscreens.customize.wallpaper.common.EventHelper
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickListener
import zipper.lockscreens.customize.wallpaper.databinding.FragmentIntro2Binding
import zipper.lockscreens.customize.wallpaper.ui.common.base.BaseFrg
import zipper.lockscreens.customize.wallpaper.ui.main.onboard.intro.IntroFragment

@AndroidEntryPoint
class Intro2Fragment : BaseFrg<FragmentIntro2Binding>() {

    override fun makeBinding(inflater: LayoutInflater): FragmentIntro2Binding {
        return FragmentIntro2Binding.inflate(inflater)
    }

    override fun initViewAndData(savedInstanceState: Bundle?, binding: FragmentIntro2Binding) {
        // The page holds no pager reference; it moves the pager only through the event bus.
        binding.tvNext.setSafeOnClickListener {
            EventHelper.post(IntroFragment.EventClickNext())
        }
    }
}
