package zipper.lockscreens.customize.wallpaper.ui.main.onboard.intro.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The intro pages in order; a full-screen native page is left out while its ad is off.
 */
class IntroPagerAdapter(
    fragment: Fragment,
    showNativeFull1: Boolean,
    showNativeFull2: Boolean
) : FragmentStateAdapter(fragment) {

    private val pages: List<() -> Fragment> = listOfNotNull(
        { Intro1Fragment() },
        { Intro2Fragment() },
        if (showNativeFull1) ({ Intro3NativeFull1Fragment() }) else null,
        { Intro4Fragment() },
        if (showNativeFull2) ({ Intro5NativeFull2Fragment() }) else null,
        { Intro6Fragment() },
        { Intro7AskAgeFragment() },
    )

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment = pages[position]()
}
