package zipper.lockscreens.customize.wallpaper.ads.nativead

import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.nativead.NativeAd
import dagger.Lazy
import zipper.lockscreens.customize.wallpaper.ads.AdHelper
import zipper.lockscreens.customize.wallpaper.common.crashlytic.CrashlyticsHelper
import zipper.lockscreens.customize.wallpaper.common.utils.runCatchException
import zipper.lockscreens.customize.wallpaper.data.NativeAdRemote
import zipper.lockscreens.customize.wallpaper.tracking.EventTrackingManager

/**
 * One native ad shared by the ad slots of a list or pager. The ad is replaced once needRefresh()
 * says so; at most two ads, current and previous, are kept alive.
 */
abstract class BaseListNativeAdManager(val eventTrackingManager: Lazy<EventTrackingManager>) {

    abstract fun getAdId(): String

    abstract fun getHighPriorityAdId(): ArrayList<String>

    /**
     * Requests per ad id: 1 tries each id once.
     */
    open fun getStartRetryCount(): Int {
        return 1
    }

    open fun loadConditions(): Boolean {
        return AdHelper.canLoadAd()
    }

    open fun needRefresh(): Boolean {
        return getAd()?.canShow() != true
    }

    var currentScreenType: String = ""
    var isImpressed: Boolean = false
    var isDownloadingAd: Boolean = false
    var mNativeAd: NativeAdRemote? = null
    var mPreviousAd: NativeAdRemote? = null
    var highFloorAdIds: ArrayList<String>? = null
    val nativeAds: MutableLiveData<NativeAdRemote?> = MutableLiveData()

    fun getAd(): NativeAdRemote? {
        return mNativeAd
    }

    val ad: NativeAdRemote?
        @JvmName("currentAd") get() = mNativeAd

    fun increaseViewCount() {
        mNativeAd?.let { it.viewed++ }
    }

    /**
     * A held ad that can still show is kept unless it needs a refresh; isRefresh (a return to the
     * screen) renews it anyway.
     */
    fun load(screenType: String, isRefresh: Boolean) {
        if (!loadConditions()) return
        if (isDownloadingAd) return
        if (!isRefresh && getAd()?.canShow() == true && !needRefresh()) return
        currentScreenType = screenType

        runCatchException({
            isDownloadingAd = true
            val highIds = highFloorAdIds?.takeIf { it.isNotEmpty() }
                ?: getHighPriorityAdId().also { highFloorAdIds = it }
            val adIds = mutableListOf<String>()
            adIds.addAll(highIds)
            adIds.add(getAdId())

            loadAdInSequence(0, adIds, adIds[0], adIds.size > 1, onExhausted = {
                isDownloadingAd = false
            }, onLoaded = { nativeAd ->
                val ad = nativeAd ?: return@loadAdInSequence
                isDownloadingAd = false
                // With previous A, current B and new ad C, A is destroyed, B becomes previous and
                // C current, so B is not destroyed while it may still be shown.
                mPreviousAd?.destroy()
                mPreviousAd = mNativeAd
                val remote = NativeAdRemote()
                remote.nativeAd = ad
                mNativeAd = remote
                isImpressed = false
                nativeAds.postValue(remote)
            })
        }, { e ->
            e.printStackTrace()
            CrashlyticsHelper.recordException("ListAdsManager: ${e.message}", e)
            isDownloadingAd = false
        })
    }

    /**
     * Loads list[index]; adId and isHigh describe the entry before it and are only passed on. High
     * floor ids come before the last, normal id.
     */
    fun loadAdInSequence(
        index: Int,
        list: List<String>,
        adId: String,
        isHigh: Boolean,
        onExhausted: () -> Unit,
        onLoaded: (NativeAd?) -> Unit
    ) {
        val nextAdId = list[index]
        val isHighFloor = index < list.lastIndex
        RetryLoadNativeAd(
            this,
            nextAdId,
            getStartRetryCount(),
            currentScreenType,
            NativeAdLoadResultHandler(nextAdId, index, isHighFloor, onLoaded, list, onExhausted, this, index + 1 < list.lastIndex)
        ).invoke()
    }

    fun release() {
        mPreviousAd?.destroy()
        mPreviousAd = null
        mNativeAd?.destroy()
        mNativeAd = null
        nativeAds.postValue(null)
        isDownloadingAd = false
        isImpressed = false
    }
}
