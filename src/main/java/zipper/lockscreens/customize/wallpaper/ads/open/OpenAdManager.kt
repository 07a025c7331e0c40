/*
 * Keeps at most one app open ad in memory, loads it from an ordered list of ad units, and shows it
 * when the whole process returns to the foreground. Activity lifecycle callbacks record the latest
 * activity, and the process observer shows the stored ad on that activity at each resume if config
 * flags, click suppression and the interstitial interval allow. loadOpenAd drives
 * loadAdInSequence, which chains LoadOpenAdWithRetry and OpenAdLoadResultHandler. The isLoadingAd
 * and isShowingAd flags keep loads and shows from overlapping, and a dismissal or failed show
 * resets isShowingAd and requests a new load.
 */
package zipper.lockscreens.customize.wallpaper.ads.open

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus
import zipper.lockscreens.customize.wallpaper.Logger
import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.ads.AdHelper
import zipper.lockscreens.customize.wallpaper.ads.loading.OpenAdLoadingDialog
import zipper.lockscreens.customize.wallpaper.common.crashlytic.CrashlyticsHelper
import zipper.lockscreens.customize.wallpaper.common.utils.mainLaunch
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException
import zipper.lockscreens.customize.wallpaper.common.utils.runCatchException
import zipper.lockscreens.customize.wallpaper.common.utils.runInBackground
import zipper.lockscreens.customize.wallpaper.config.ConfigManager
import zipper.lockscreens.customize.wallpaper.tracking.EventTrackingManager
import zipper.lockscreens.customize.wallpaper.ui.common.isLiving
import java.util.Date

class OpenAdManager(
    val context: Context,
    val eventTrackingManager: dagger.Lazy<EventTrackingManager>) {

    /**
     * Coroutine that sets AdHelper.isDisableOpenAd back to false 500 ms after a resume; each
     * resume replaces it and onPause cancels it, so the reset only lands if the app stays in the
     * foreground that long.
     */
    var enableOpenAdJob: Job? = null
    /**
     * Ids tried first, each marked high floor with no retries, ahead of the regular open ad id;
     * when this is null or empty, loadOpenAd stores a new empty list here and the sequence holds
     * only the regular id.
     */
    var highFloorAdIds : ArrayList<String>? = null
    // Tracks the latest created, started or resumed activity so that app open
    // ads can be shown on it when the app moves to foreground.
    var currentActivity: Activity? = null

    // --- AppOpen Ad ---
    var appOpenAd: AppOpenAd? = null
    /**
     * True from the start of a loadOpenAd sequence until it loads an ad, runs out or throws; while
     * true, loadOpenAd returns at once.
     */
    var isLoadingAd = false
    /**
     * Raised before a show starts and lowered on dismissal or in doOnShowFailed; onResume skips
     * showing while it is true.
     */
    var isShowingAd = false
    /**
     * Checked on resume: when false no ad is shown and the re-enable job is not started.
     */
    var isTurnOn = false

    // Time at which the current app open ad was loaded.
    var loadTime: Long = 0

    init {
        MyApp.instance.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                currentActivity = activity
            }

            override fun onActivityStarted(activity: Activity) {
                currentActivity = activity
            }

            override fun onActivityResumed(activity: Activity) {
                currentActivity = activity
            }

            override fun onActivityStopped(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })

        ProcessLifecycleOwner.get().lifecycle.addObserver(object: DefaultLifecycleObserver{
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                // With open ads off in config, the handler returns here and also skips the
                // re-enable step at its end.
                if (!ConfigManager.isOnOpenAd) return
                Logger.logAction("OpenAd: onResume")
                // This check runs before the 500 ms re-enable job at the end of the handler, so an
                // isDisableOpenAd set by a click blocks the show on the next resume.
                if (currentActivity != null && isTurnOn && !AdHelper.isDisableOpenAd && AdHelper.canLoadAd()) {
                    val activity = currentActivity as? FragmentActivity
                    if (activity != null && activity.isLiving() && !isShowingAd && AdHelper.canLoadAd()) {
                        // Nothing stored and nothing loading: report a failed show, which also
                        // starts a load for a later resume.
                        if (!isAdAvailable() && !isLoadingAd) {
                            doOnShowFailed(activity)
                        } else if (System.currentTimeMillis() - AdHelper.lastTimeShowInterAds >= ConfigManager.intervalInterOpen * 1000) {
                            val fm = activity.supportFragmentManager
                            try {
                                if (fm.isLiving()) {
                                    OpenAdLoadingDialog().show(fm, "OpenAdLoadingDialog")
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            mainLaunch {
                                try {
                                    // update flag showing
                                    isShowingAd = true

                                    val callbackAfter: (() -> Unit)? = null

                                    // waiting ad loaded
                                    val startShowTime = System.currentTimeMillis()
                                    // The block waits 400 ms, then polls every 150 ms while a load
                                    // runs, stopping once 1000 ms have passed since startShowTime.
                                    runInBackground {
                                        delay(400)
                                        while (isLoadingAd && System.currentTimeMillis() - startShowTime <= 1000) {
                                            delay(150)
                                        }
                                    }

                                    // Still no ad after the wait: report a failed show, which
                                    // lowers isShowingAd and hides the dialog.
                                    if (appOpenAd == null) {
                                        doOnShowFailed(activity)
                                        return@mainLaunch
                                    }

                                    appOpenAd?.fullScreenContentCallback =
                                        object : FullScreenContentCallback() {
                                            // The ad is cleared before loadOpenAd is requested,
                                            // because loadOpenAd returns early while
                                            // isAdAvailable() is true.
                                            override fun onAdDismissedFullScreenContent() {
                                                OpenAdLoadingDialog.hide(activity.supportFragmentManager)
                                                AdHelper.lastTimeShowOpenAds = System.currentTimeMillis()
                                                callbackAfter?.invoke()
                                                clearAd()
                                                isShowingAd = false
                                                postDelayedSkipException {
                                                    loadOpenAd()
                                                }
                                                EventBus.getDefault().post(ShowOpenAdsEvent(false))
                                            }

                                            // clearAd drops the unshowable ad so the load started
                                            // by doOnShowFailed is not skipped by the
                                            // isAdAvailable() guard.
                                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                                Logger.logAction("Show OpenAd failed!")
                                                AdHelper.logShowFailed("", "open", adError)
                                                clearAd()
                                                doOnShowFailed(activity)
                                            }

                                            override fun onAdShowedFullScreenContent() {
                                                Logger.logAction("Show OpenAd success!")
                                                EventBus.getDefault().post(ShowOpenAdsEvent(true))

                                                eventTrackingManager.get().recordShowAdsEvent(
                                                    1,
                                                    AdHelper.getId(R.string.ADS_OPEN_ID),
                                                    "open",
                                                    "background"
                                                )
                                            }

                                            // The flag set here is lifted by the 500 ms job of a
                                            // later resume unless a pause cancels it.
                                            override fun onAdClicked() {
                                                super.onAdClicked()
                                                AdHelper.isDisableOpenAd = true
                                                eventTrackingManager.get().recordClickAdsEvent(
                                                    AdHelper.getId(R.string.ADS_OPEN_ID),
                                                    "open",
                                                    "background"
                                                )
                                            }
                                        }
                                    appOpenAd?.onPaidEventListener = onPaidEventListener
                                    Logger.logAction("Show OpenAd!")
                                    // When activity.isLiving() is false the stored ad is kept, so
                                    // the load requested by doOnShowFailed returns early while
                                    // that ad has not expired.
                                    if (activity.isLiving())
                                        appOpenAd?.show(activity)
                                    else
                                        doOnShowFailed(activity)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    doOnShowFailed(activity)
                                }
                            }
                        }
                    }
                }

                if (!isTurnOn) return
                enableOpenAdJob?.cancel()
                enableOpenAdJob = mainLaunch {
                    delay(500)
                    AdHelper.isDisableOpenAd = false
                }
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
                Logger.logAction("OpenAd: onPause")
                enableOpenAdJob?.cancel()
            }
        })
    }

    /**
     * Shared path for each unsuccessful show: lowers isShowingAd, hides the loading dialog, posts
     * false on EventBus, starts a load and records a show event with 0 where a successful show
     * records 1.
     */
    private fun doOnShowFailed(activity: FragmentActivity) {
        isShowingAd = false
        OpenAdLoadingDialog.hide(activity.supportFragmentManager)
        EventBus.getDefault().post(ShowOpenAdsEvent(false))
        loadOpenAd()

        eventTrackingManager.get().recordShowAdsEvent(
            0,
            AdHelper.getId(R.string.ADS_OPEN_ID),
            "open",
            "background"
        )
    }

    /**
     * Detaches the content callback and paid listener before dropping the reference; the success
     * path of loadOpenAd calls this before storing a newly loaded ad.
     */
    fun clearAd() {
        appOpenAd?.fullScreenContentCallback = null
        appOpenAd?.onPaidEventListener = null
        appOpenAd = null
    }

    /**
     * Starts the entry at index; on failure its handler moves to index + 1 through LoadNextOpenAd,
     * so onLoaded fires at most once with a non-null ad and onExhausted fires after the last entry
     * fails. sequence[index] is read directly, so the list must not be empty.
     */
    fun loadAdInSequence(
        index: Int,
        sequence: List<Triple<String, Boolean, Int>>,
        onExhausted: () -> Unit,
        onLoaded: (AppOpenAd?) -> Unit
    ) {
        val (adId, isHighFloor, retryCount) = sequence[index]
        // retryCount counts retries; LoadOpenAdWithRetry counts attempts, hence + 1.
        LoadOpenAdWithRetry(
            this, index, adId, isHighFloor, retryCount + 1,
            OpenAdLoadResultHandler(index, isHighFloor, onLoaded, sequence, onExhausted, this)
        ).invoke()
    }

    /**
     * Posted on EventBus: true when an ad appears on screen, false when it is dismissed or a show
     * fails.
     */
    data class ShowOpenAdsEvent(val isShowAds: Boolean)

    /**
     * Returns without loading while a load runs, while a stored ad is under 14,400,000 ms (four
     * hours) old, or when AdHelper.canLoadAd() is false.
     */
    fun loadOpenAd() {
        if (isLoadingAd || isAdAvailable()) return
        if (!AdHelper.canLoadAd()) return

        mainLaunch {
            val startLoad = System.currentTimeMillis()

            runCatchException({
                isLoadingAd = true
                val sequence = mutableListOf<Triple<String, Boolean, Int>>()

                // With ids h1 and h2 stored, the sequence is h1, h2, then the regular id, each
                // with 0 retries, giving three single attempts in that order.
                val highFloorIds: List<String> = when {
                    this@OpenAdManager.highFloorAdIds.isNullOrEmpty() -> {
                        // Lần đầu chưa có list → khởi tạo và dùng ngay (để lần sau có)
                        val list = ArrayList<String>()
                        this@OpenAdManager.highFloorAdIds = list
                        list
                    }
                    else -> this@OpenAdManager.highFloorAdIds.orEmpty()
                }

                if (highFloorIds.isNotEmpty()) {
                    sequence += highFloorIds.map { id -> Triple(id, true, 0) }
                }

                // Thêm ID thường vào cuối
                sequence += Triple(AdHelper.getId(R.string.ADS_OPEN_ID), false, 0)

                loadAdInSequence(0, sequence, onExhausted = {
                    isLoadingAd = false
                }, onLoaded = {
                    isLoadingAd = false
                    clearAd()
                    appOpenAd = it
                })
            }, {
                // Lowering the flag here keeps a thrown exception from leaving every later
                // loadOpenAd call stopped by its isLoadingAd guard.
                isLoadingAd = false
                it.printStackTrace()
                CrashlyticsHelper.recordException("OPENAD:${it.message}", it)
            })
        }
    }

    /**
     * Check if ad exists and can be shown.
     */
    fun isAdAvailable(): Boolean {
        // A loaded ad is treated as expired four hours after loadTime.
        return appOpenAd != null && (Date().time - loadTime) < (1000 * 60 * 60 * 4)
    }

    /**
     * Reads appOpenAd when a paid event fires, so the value is logged against whichever ad is
     * stored at that moment; nothing is logged if it is null.
     */
    val onPaidEventListener = OnPaidEventListener { adValue ->
        appOpenAd?.let { AdHelper.logPaidEvent(it, adValue) }
    }
}
