/*
 * Each scroll callback forwards the scroll state and dy to the listener, then re-checks the
 * jump-top button. A show waits 150 ms in a coroutine job and is cancelled if the list comes back
 * under the limit first. A click hides the button and scrolls to position 0. isScrollingToTop then
 * holds the button hidden until the list goes idle.
 */
package zipper.lockscreens.customize.wallpaper.ui.common

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import zipper.lockscreens.customize.wallpaper.common.utils.fadeAndScaleDownDynamic
import zipper.lockscreens.customize.wallpaper.common.utils.fadeInDynamic
import zipper.lockscreens.customize.wallpaper.common.utils.gone
import zipper.lockscreens.customize.wallpaper.common.utils.mainLaunchSafe
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickListener
import zipper.lockscreens.customize.wallpaper.common.utils.visible

/**
 * Forwards a list's scrolling to listener and shows the jump-to-top button once the first
 * visible position passes limitCountShowJumpTop; a click on it scrolls back to the top.
 */
class ScrollAndJumpTopHelper(
    context: Context,
    recyclerView: RecyclerView,
    imgJumpTop: View,
    private val limitCountShowJumpTop: Int,
    listener: Listener
) {
    /**
     * The bodies are empty by default, so an implementer overrides only the callbacks it needs.
     */
    interface Listener {
        fun onScrollingStateChange(isScrolling: Boolean) {}
        fun onRecyclerViewScrolled(dy: Int) {}
        fun onJumpTopClick() {}
    }

    /**
     * These are public and nullable, and each use is null-checked. Setting one to null stops the
     * helper from touching that object.
     */
    var mRecyclerView: RecyclerView? = recyclerView
    var mJumpTopButton: View? = imgJumpTop
    var mListener: Listener? = listener
    /**
     * This is true from a jump-top click until the list goes idle. While it is true, scrolling
     * neither shows nor hides the button.
     */
    var isScrollingToTop = false
    var mJumpTopShowing = false
    /**
     * A non-null job means a show is already scheduled. Repeated scroll events therefore do not
     * stack extra jobs.
     */
    var showJumpTopJob: Job? = null

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            val isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
            // The flag is reset only at idle, so the whole animated scroll to the top counts as
            // one jump.
            if (!isScrolling) isScrollingToTop = false
            mListener?.onScrollingStateChange(isScrolling)
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            mListener?.onRecyclerViewScrolled(dy)
            updateJumpTop()
        }
    }

    init {
        imgJumpTop.gone()
        recyclerView.addOnScrollListener(scrollListener)
        imgJumpTop.setSafeOnClickListener { onJumpTopClick() }
    }

    private fun firstVisiblePosition(): Int {
        // Without a LinearLayoutManager this gives -1, which never exceeds a non-negative limit,
        // so the button stays hidden.
        return (mRecyclerView?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: -1
    }

    private fun updateJumpTop() {
        if (isScrollingToTop) return
        val button = mJumpTopButton ?: return
        val first = firstVisiblePosition()
        // The test is strict. With a limit of 5, a first visible position of 6 schedules the show,
        // while 5 hides the button.
        if (first > limitCountShowJumpTop) {
            if (!mJumpTopShowing && showJumpTopJob == null) {
                showJumpTopJob = mainLaunchSafe {
                    delay(150)
                    mJumpTopShowing = true
                    button.visible()
                    button.fadeInDynamic()
                    // The job clears itself so that a later pass can schedule a new show.
                    showJumpTopJob = null
                }
            }
        } else {
            // A pending show is cancelled before hiding, so a quick scroll back within 150 ms
            // never flashes the button.
            showJumpTopJob?.cancel()
            showJumpTopJob = null
            if (mJumpTopShowing) {
                mJumpTopShowing = false
                // gone() runs only when the shrink animation ends.
                button.fadeAndScaleDownDynamic { button.gone() }
            }
        }
    }

    private fun onJumpTopClick() {
        val recyclerView = mRecyclerView
        if (recyclerView != null) {
            // This is set before the scroll starts, so the onScrolled calls during the animation
            // do not show the button again.
            isScrollingToTop = true
            if (mJumpTopShowing) {
                mJumpTopShowing = false
                mJumpTopButton?.let { button -> button.fadeAndScaleDownDynamic { button.gone() } }
            }
            showJumpTopJob?.cancel()
            showJumpTopJob = null
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
            // Close to the top: scroll with the slower scroller, else use the default smooth scroll
            if ((layoutManager?.findFirstVisibleItemPosition() ?: -1) <= 3 && layoutManager != null) {
                val scroller = object : LinearSmoothScroller(recyclerView.context) {
                    override fun getVerticalSnapPreference(): Int = SNAP_TO_START

                    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                        // The result is milliseconds per pixel. At 420 dpi it is about 0.143 ms,
                        // so 1000 px takes roughly 143 ms.
                        return 60f / displayMetrics.densityDpi
                    }
                }
                scroller.targetPosition = 0
                layoutManager.startSmoothScroll(scroller)
            } else {
                recyclerView.smoothScrollToPosition(0)
            }
        }
        // The listener is told even when the RecyclerView reference is null and no scroll
        // happened.
        mListener?.onJumpTopClick()
    }
}
