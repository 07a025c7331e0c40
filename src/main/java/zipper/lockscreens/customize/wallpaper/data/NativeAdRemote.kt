package zipper.lockscreens.customize.wallpaper.data

import com.google.android.gms.ads.nativead.NativeAd
import zipper.lockscreens.customize.wallpaper.config.ConfigManager
import java.util.concurrent.atomic.AtomicLong

/**
 * One native ad held by a list manager, or an empty slot in a list when nativeAd is null. id is
 * unique per instance, so holders can tell whether they still show the manager's current ad.
 */
class NativeAdRemote {
    val id: Long = nextId.incrementAndGet()
    var nativeAd: NativeAd? = null
    var viewed: Int = 0
    var isDestroy: Boolean = false

    fun canShow(): Boolean {
        return nativeAd != null && !isDestroy
    }

    /**
     * A detail pager replaces its ad once it is gone, destroyed, or viewed listNativeAdDisplayLimit
     * times or more.
     */
    fun needRefreshDetail(): Boolean {
        return nativeAd == null || isDestroy || viewed >= ConfigManager.listNativeAdDisplayLimit
    }

    fun destroy() {
        nativeAd?.setOnPaidEventListener(null)
        nativeAd?.destroy()
        isDestroy = true
    }

    companion object {
        private val nextId = AtomicLong(0)
    }
}
