/*
 * A deferred step that moves a sequential ad load to the next entry. Invoking it asks the manager
 * to load from index + 1 of the same list, with the same ad id, flag and callbacks.
 */
package zipper.lockscreens.customize.wallpaper.ads.nativead

import com.google.android.gms.ads.nativead.NativeAd

internal class LoadNextNativeAd(
    private val manager: BaseListNativeAdManager,
    private val index: Int,
    private val list: List<String>,
    private val adId: String,
    private val isHigh: Boolean,
    private val onExhausted: () -> Unit,
    private val onLoaded: (NativeAd?) -> Unit
): () -> Unit {
    override fun invoke() {
        manager.loadAdInSequence(
            index + 1,
            list,
            adId,
            isHigh,
            onExhausted,
            onLoaded
        )
    }
}
