/*
 * Ties a banner AdView to a lifecycle owner. On pause the ad is paused and hidden, on resume it is
 * resumed and shown again, and on destroy it is removed from its container, its paid listener is
 * cleared and it is destroyed. Each callback runs inside runCatching, so a thrown error is
 * swallowed.
 */
package zipper.lockscreens.customize.wallpaper.ads.banner

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdView
import zipper.lockscreens.customize.wallpaper.common.utils.invisible
import zipper.lockscreens.customize.wallpaper.common.utils.visible

class AdLifecycleObserver(private val adView: AdView?, private val parentView: ConstraintLayout?) :
    DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        runCatching {
            parentView!!.run {
                // Views are cleared only while the container is attached and is the ad's direct
                // parent. If either reference is null, the !! throws, runCatching absorbs it, and
                // the remaining steps in the block are skipped.
                if (isAttachedToWindow && adView!!.parent === this) {
                    removeAllViews()
                }
            }
            adView!!.setOnPaidEventListener(null)
            adView.destroy()
        }
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        runCatching {
            adView?.pause()
            adView?.invisible()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        runCatching {
            adView?.resume()
            adView?.visible()
        }
    }
}
