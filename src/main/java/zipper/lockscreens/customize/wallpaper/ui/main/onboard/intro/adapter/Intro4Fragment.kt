/*
 * Intro page without an ad. BaseFrg gets the view from makeBinding, here the FragmentIntro3Binding
 * layout, and hands it to initViewAndData, which wires up the next text. A tap posts
 * IntroFragment.EventClickNext through EventHelper, the same event the other intro pages post, so
 * the listener for it moves the pager on. The page holds no state of its own.
 */
package zipper.lockscreens.customize.wallpaper.ui.main.onboard.intro.adapter

import android.os.Bundle
import android.view.LayoutInflater
import dagger.hilt.android.AndroidEntryPoint
import zipper.lockscreens.customize.wallpaper.common.EventHelper
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickListener
import zipper.lockscreens.customize.wallpaper.databinding.FragmentIntro3Binding
import zipper.lockscreens.customize.wallpaper.ui.common.base.BaseFrg
import zipper.lockscreens.customize.wallpaper.ui.main.onboard.intro.IntroFragment

@AndroidEntryPoint
class Intro4Fragment : BaseFrg<FragmentIntro3Binding>() {

    override fun makeBinding(inflater: LayoutInflater): FragmentIntro3Binding {
        return FragmentIntro3Binding.inflate(inflater)
    }

    override fun initViewAndData(savedInstanceState: Bundle?, binding: FragmentIntro3Binding) {
        binding.tvNext.setSafeOnClickListener {
            EventHelper.post(IntroFragment.EventClickNext())
        }
    }
}
