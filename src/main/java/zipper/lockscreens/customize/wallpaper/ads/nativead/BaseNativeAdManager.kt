package zipper.lockscreens.customize.wallpaper.ads.nativead

import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.nativead.NativeAd
import dagger.Lazy
import zipper.lockscreens.customize.wallpaper.Logger
import zipper.lockscreens.customize.wallpaper.ads.AdHelper
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException
import zipper.lockscreens.customize.wallpaper.common.utils.runCatchException
import zipper.lockscreens.customize.wallpaper.tracking.EventTrackingManager

/**
 * One native ad for one placement. Observers follow loading for the state and nativeAds for the
 * ad; at most two ads, current and previous, are kept alive.
 */
abstract class BaseNativeAdManager(val eventTrackingManager: Lazy<EventTrackingManager>) {

    enum class LoadStatus { LOADING, SUCCESS, FAIL, OFF }

    enum class LAYOUT { NONE }

    abstract fun getAdId(): String

    abstract fun getScreenType(): String

    abstract fun getHighPriorityAdId(): ArrayList<String>

    val loading: MutableLiveData<LoadStatus> = MutableLiveData()
    val nativeAds: MutableLiveData<NativeAd?> = MutableLiveData()

    var isDownloadingAd: Boolean = false
    var mNativeAd: NativeAd? = null
    var mPreviousAd: NativeAd? = null
    var isShowCalled: Boolean = false
    var isImpressed: Boolean = false
    var highFloorAdIds: ArrayList<String>? = null

    /**
     * With ads not allowed, OFF is posted and nothing loads. A load already running is not
     * started again.
     */
    open fun load() {
        if (!AdHelper.canLoadAd()) {
            loading.postValue(LoadStatus.OFF)
            return
        }
        if (isDownloadingAd) return
        isDownloadingAd = true
        loading.postValue(LoadStatus.LOADING)
        runCatchException(NativeAdLoadAction(this, 0), NativeAdLoadCallback(this, 0))
    }

    /**
     * Each entry is (ad id, high-floor flag, retries). A failed entry moves on to the next one
     * after 16 ms; after the last one onExhausted runs.
     */
    fun loadAdInSequence(
        index: Int,
        list: List<Triple<String, Boolean, Int>>,
        onExhausted: () -> Unit,
        onLoaded: (NativeAd) -> Unit
    ) {
        val (adId, isHigh, retryCount) = list[index]
        NativeAdRetryAction(this, adId, retryCount, { ad ->
            if (ad != null) {
                Logger.logAction("NativeAd ${getScreenType()} index[$index] isHigh:$isHigh load success!")
                onLoaded(ad)
            } else {
                Logger.logAction("NativeAd ${getScreenType()} index[$index] isHigh:$isHigh load failed!")
                if (index >= list.lastIndex) {
                    onExhausted()
                } else {
                    postDelayedSkipException(16L) {
                        loadAdInSequence(index + 1, list, onExhausted, onLoaded)
                    }
                }
            }
        }, 1).invoke()
    }

    fun loadOnFailed() {
        isDownloadingAd = false
        loading.postValue(LoadStatus.FAIL)
    }

    fun postNewAd() {
        nativeAds.postValue(mNativeAd)
    }

    fun release() {
        mPreviousAd?.setOnPaidEventListener(null)
        mPreviousAd?.destroy()
        mPreviousAd = null
        mNativeAd?.setOnPaidEventListener(null)
        mNativeAd?.destroy()
        mNativeAd = null
        nativeAds.postValue(null)
        isDownloadingAd = false
        isShowCalled = false
        isImpressed = false
    }
}
