/*
 * Serves ViewPager2 pages from a list the caller fills: the page count is the list size, and each
 * position returns the fragment already stored at that index.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class ThemeCustomPagerAdapter(fragmentManager: FragmentManager, lifeCycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifeCycle) {

    /**
     * The adapter does not copy this list, so the caller must call a notify method after changing
     * it for the pager to see the change.
     */
    val fragmentList = ArrayList<Fragment>()

    override fun getItemCount(): Int = fragmentList.size

    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }
}
