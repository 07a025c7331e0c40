/*
 * Refresh header that inflates its own layout into itself. It hides footerLoadMore when it is
 * created and shows it from the first state change on.
 */
package zipper.lockscreens.customize.wallpaper.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import zipper.lockscreens.customize.wallpaper.databinding.LayoutHeaderRefreshBinding
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent

class RefreshView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SimpleComponent(context, attrs, defStyleAttr), RefreshHeader {
    /**
     * Inflated with attachToRoot false and then added in init, so the header holds the binding
     * root as its only added child.
     */
    private val binding: LayoutHeaderRefreshBinding = LayoutHeaderRefreshBinding.inflate(
        LayoutInflater.from(context), this, false
    )

    init {
        addView(binding.root)
        binding.footerLoadMore.visibility = View.GONE
    }

    override fun onFinish(layout: RefreshLayout, success: Boolean): Int {
        super.onFinish(layout, success)
        // Returns 100 whatever the value of success.
        return 100
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState
    ) {
        // Runs for every change, whatever the old and new states are, so footerLoadMore stays
        // visible after the first change.
        binding.footerLoadMore.visibility = View.VISIBLE
    }
}
