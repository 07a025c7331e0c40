/*
 * Turns a RecyclerView into a snapping horizontal pager: construction reads optional margin and
 * peek sizes from XML, then installs a horizontal LinearLayoutManager, spacing, padding and a
 * PagerSnapHelper. currentPosition is its only page state; scrollToPosition sets it directly,
 * while onScrollStateChanged updates it from the snapped view once scrolling stops and only then
 * notifies listeners.
 */
package zipper.lockscreens.customize.wallpaper.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import zipper.lockscreens.customize.wallpaper.R

/**
 * Horizontal pager on a RecyclerView: one page per fling, snapped to the centre. Page changes go to
 * pageChangeListeners (new index) and to OnPageChangedListener (old and new index).
 */
class RecyclerViewPager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    fun interface OnPageChangedListener {
        fun OnPageChanged(oldPosition: Int, newPosition: Int)
    }

    val pageChangeListeners: MutableList<(Int) -> Unit> = mutableListOf()
    private val onPageChangedListeners: MutableList<OnPageChangedListener> = mutableListOf()

    private val snapHelper = PagerSnapHelper()
    private var pageMargin = 0
    private var adjacentVisibleSize = 0

    var currentPosition: Int = NO_POSITION
        private set

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.RecyclerViewPager, defStyle, 0)
            pageMargin = typedArray.getDimensionPixelSize(R.styleable.RecyclerViewPager_rvp_pageMargin, 0)
            adjacentVisibleSize = typedArray.getDimensionPixelSize(R.styleable.RecyclerViewPager_rvp_adjacentVisibleSize, 0)
            typedArray.recycle()
        }
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        if (pageMargin > 0) {
            addItemDecoration(object : ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
                    // Half the margin on each side of every page puts neighbours a full pageMargin
                    // apart; 16 px gives 8 px per side.
                    outRect.left = pageMargin / 2
                    outRect.right = pageMargin / 2
                }
            })
        }
        if (adjacentVisibleSize > 0) {
            // The neighbours show through the padding on both sides.
            clipToPadding = false
            // Example: a 24 px peek and 16 px margin give 32 px padding; the page's own 8 px
            // offset starts it at 40 px, leaving 24 px of the neighbour visible and a 16 px gap.
            setPadding(adjacentVisibleSize + pageMargin / 2, paddingTop, adjacentVisibleSize + pageMargin / 2, paddingBottom)
        }
        snapHelper.attachToRecyclerView(this)
    }

    fun addOnPageChangedListener(listener: OnPageChangedListener) {
        onPageChangedListeners.add(listener)
    }

    fun removeOnPageChangedListener(listener: OnPageChangedListener) {
        onPageChangedListeners.remove(listener)
    }

    /**
     * Pages are laid out by the RecyclerView as they scroll in, so no page is kept off screen.
     */
    fun setOffscreenPageLimit(limit: Int) {
        // Negative limits count as 0; the cache holds twice the limit, so limit 2 keeps 4 views.
        setItemViewCacheSize(limit.coerceAtLeast(0) * 2)
    }

    override fun scrollToPosition(position: Int) {
        // Set before scrolling and without notifying listeners, so a later snap onto this same
        // page reports no change.
        currentPosition = position
        super.scrollToPosition(position)
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == SCROLL_STATE_IDLE) {
            // With no layout manager or no view to snap to, the idle state is ignored.
            val snapView = layoutManager?.let { snapHelper.findSnapView(it) } ?: return
            val newPosition = getChildAdapterPosition(snapView)
            if (newPosition != NO_POSITION && newPosition != currentPosition) {
                val oldPosition = currentPosition
                currentPosition = newPosition
                // Both lists are copied first, so a listener may add or remove listeners during
                // the call without breaking the loop.
                onPageChangedListeners.toList().forEach { it.OnPageChanged(oldPosition, newPosition) }
                pageChangeListeners.toList().forEach { it(newPosition) }
            }
        }
    }
}
