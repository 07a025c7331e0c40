/*
 * Sets up process-wide services once at startup and tears down cached ad state when the last
 * activity is gone. onCreate first publishes the singleton that the companion accessors read. It
 * then starts analytics, screen metrics, attribution, the event bus subscription, activity
 * callbacks, font preloading and a second ad SDK, in that order. Ad and data managers are injected
 * as Dagger Lazy handles, so each is built only on its first get(). Process lifecycle callbacks
 * track foreground state and record a last-seen time, while a live-activity counter drives the
 * delayed release of ad objects.
 */
package zipper.lockscreens.customize.wallpaper

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.chartboost.sdk.Chartboost
import com.chartboost.sdk.events.StartError
import com.google.firebase.FirebaseApp
import dagger.Lazy
import dagger.hilt.android.HiltAndroidApp
import java.time.Instant
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.Subscribe
import zipper.lockscreens.customize.wallpaper.ads.cmp.GoogleMobileAdsConsentManager
import zipper.lockscreens.customize.wallpaper.ads.inter.InterAdAllManager
import zipper.lockscreens.customize.wallpaper.ads.nativead.NativeAdBottomThemeManager
import zipper.lockscreens.customize.wallpaper.ads.nativead.NativeAdBottomWallpaperManager
import zipper.lockscreens.customize.wallpaper.ads.nativead.NativeAdHomeManager
import zipper.lockscreens.customize.wallpaper.ads.nativead.NativeAdListDetailThemeManager
import zipper.lockscreens.customize.wallpaper.ads.nativead.NativeAdListDetailWallpaperManager
import zipper.lockscreens.customize.wallpaper.ads.nativead.NativeAdListThemeManager
import zipper.lockscreens.customize.wallpaper.ads.nativead.NativeAdListWallpaperManager
import zipper.lockscreens.customize.wallpaper.ads.nativead.NativeAdSuccessManager
import zipper.lockscreens.customize.wallpaper.ads.open.OpenAdManager
import zipper.lockscreens.customize.wallpaper.ads.rewarded.RewardedAdManager
import zipper.lockscreens.customize.wallpaper.common.EventHelper
import zipper.lockscreens.customize.wallpaper.common.display.DisplayManager
import zipper.lockscreens.customize.wallpaper.common.fcm.FirebaseMessagingService
import zipper.lockscreens.customize.wallpaper.common.font.FontPreloader
import zipper.lockscreens.customize.wallpaper.common.utils.backgroundLaunch
import zipper.lockscreens.customize.wallpaper.common.utils.backgroundLaunchSafe
import zipper.lockscreens.customize.wallpaper.common.utils.NetworkUtils
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException
import zipper.lockscreens.customize.wallpaper.data.local.PreferencesManager
import zipper.lockscreens.customize.wallpaper.data.repository.AppRepository
import zipper.lockscreens.customize.wallpaper.tracking.EventTrackingManager
import zipper.lockscreens.customize.wallpaper.tracking.adjust.AdjustManager

/**
 * Hilt generates the Hilt_MyApp base, whose onCreate performs field injection, so the Lazy fields
 * below can be read only after super.onCreate returns.
 */
@HiltAndroidApp
class MyApp : Hilt_MyApp(), DefaultLifecycleObserver {

    var collectionNotify: String? = null
    /**
     * Reset to 0 together with the ad teardown when the last activity is destroyed.
     */
    var notificationGroupId: Long = 0
    var activeLog: Boolean = false

    /**
     * Driven by the process lifecycle: true after the process resumes, false after it stops; other
     * code can read it but not write it.
     */
    var isAppInForeground: Boolean = false
        private set

    /**
     * Activities created minus activities destroyed; it reaches 0 only once every activity
     * instance has been destroyed, which starts the ad teardown.
     */
    private var activityCount = 0

    /**
     * Flag nhận biết lần đầu mở từ home
     */
    var isEnterHome: Boolean = false

    // FontPreloader instance để preload fonts
    val fontPreloader: FontPreloader = FontPreloader(this)

    /**
     * Each Lazy defers building its object until the first get() and returns that same instance on
     * later calls, so the teardown below pays the construction cost only when it runs.
     */
    @Inject
    lateinit var appRepository: Lazy<AppRepository>

    @Inject
    lateinit var rewardedAd: Lazy<RewardedAdManager>

    @Inject
    lateinit var openAd: Lazy<OpenAdManager>

    @Inject
    lateinit var nativeAdHome: Lazy<NativeAdHomeManager>

    @Inject
    lateinit var nativeAdBottomTheme: Lazy<NativeAdBottomThemeManager>

    @Inject
    lateinit var nativeAdBottomWallpaper: Lazy<NativeAdBottomWallpaperManager>

    @Inject
    lateinit var nativeAdSuccess: Lazy<NativeAdSuccessManager>

    @Inject
    lateinit var nativeAdListTheme: Lazy<NativeAdListThemeManager>

    @Inject
    lateinit var nativeAdListWallpaper: Lazy<NativeAdListWallpaperManager>

    @Inject
    lateinit var nativeAdListDetailTheme: Lazy<NativeAdListDetailThemeManager>

    @Inject
    lateinit var nativeAdListDetailWallpaper: Lazy<NativeAdListDetailWallpaperManager>

    @Inject
    lateinit var preferencesManager: Lazy<PreferencesManager>

    @Inject
    lateinit var interAdAll: Lazy<InterAdAllManager>

    @Inject
    lateinit var okHttpClient: Lazy<OkHttpClient>

    @Inject
    lateinit var eventTrackingManager: Lazy<EventTrackingManager>

    @Inject
    lateinit var mGoogleMobileAdsConsentManager: Lazy<GoogleMobileAdsConsentManager>

    val isAdMobAllowed: Boolean
        get() {
            val consentManager = mGoogleMobileAdsConsentManager.get()
            // Ads are allowed when the user is not flagged as under GDPR (false or null), or when
            // the consent information says ads may be requested; a flagged user without consent
            // gives false.
            return GoogleMobileAdsConsentManager.isUserFollowGDPR() != true || consentManager.consentInformation.canRequestAds()
        }

    /**
     * isPremium always returns false, so this currently equals isAdMobAllowed.
     */
    val showAds: Boolean
        get() = !isPremium() && isAdMobAllowed

    override fun onCreate() {
        // Hilt injection happens inside this super call, so no Lazy field may be touched before
        // it.
        super<Hilt_MyApp>.onCreate()
        // Must be set before the display lookup and the attribution config below, because both
        // read the companion context or instance.
        instance = this
        // Subscribes to process-wide onResume and onStop rather than to events of single
        // activities.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        System.currentTimeMillis()

        FirebaseApp.initializeApp(applicationContext)

        Logger.d("EventTrackingManager", "init")

        // Tỉ lệ màn hình (cao / rộng)
        val (width, height) = DisplayManager.getScreenWidthAndHeight(context)
        // Height divided by width; a 1080 by 2400 screen gives 2400 / 1080 ≈ 2.22.
        DisplayManager.mPhotoRatio = height.toFloat() / width

        AppConfig.detectAppLanguage()

        val adjust = AdjustConfig(
            instance,
            getString(R.string.ADJUST_TOKEN),
            AdjustConfig.ENVIRONMENT_PRODUCTION
        )
        adjust.setLogLevel(LogLevel.ERROR)
        Adjust.initSdk(adjust)

        // Đăng ký để dùng sự kiện
        EventHelper.register(this)

        registerActivityLifecycleCallbacks(AdjustManager.AdjustLifecycleCallbacks())

        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Counts every activity instance, so one activity recreated by a configuration
                // change is destroyed and created again.
                activityCount++
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {
                activityCount--
                if (activityCount == 0) {
                    // When the count drops to 0, the code waits 500 ms and checks again. An
                    // activity created in that gap, as on a rotation, cancels the teardown; only a
                    // count still at 0 posts the release.
                    postDelayedSkipException(500) {
                        if (activityCount == 0) {
                            postDelayedSkipException {
                                // Releases the cached native, interstitial, rewarded and open ads
                                // and clears their loading, showing and turn-on flags, so a later
                                // launch in the same process starts from a clean ad state.
                                nativeAdBottomTheme.get().release()
                                nativeAdBottomWallpaper.get().release()
                                rewardedAd.get().clearAd()
                                rewardedAd.get().isLoading = false
                                nativeAdSuccess.get().release()
                                interAdAll.get().release()
                                nativeAdListDetailTheme.get().release()
                                nativeAdListTheme.get().release()
                                nativeAdListDetailWallpaper.get().release()
                                nativeAdListWallpaper.get().release()
                                openAd.get().clearAd()
                                openAd.get().isLoadingAd = false
                                openAd.get().isShowingAd = false
                                openAd.get().isTurnOn = false
                                nativeAdHome.get().release()
                                // The notification group id and the event order counter both
                                // restart from 0 for the next session.
                                notificationGroupId = 0L
                                eventTrackingManager.get().eventOrder = 0
                            }
                        }
                    }

                }
            }
        })

        // The four weights of the font family load in the background so the work does not hold up
        // application start.
        backgroundLaunch {
            fontPreloader.run {
                preloadFont(R.font.instrumentsans_regular)
                preloadFont(R.font.instrumentsans_medium)
                preloadFont(R.font.instrumentsans_semibold)
                preloadFont(R.font.instrumentsans_bold)
            }
        }

        // Any exception from reading the IDs or starting the SDK is caught and dropped, so a
        // failure here cannot crash application start.
        runCatching {
            val appId = getString(R.string.CHARTBOOST_APP_ID)
            val signature = getString(R.string.CHARTBOOST_APP_SIGNATURE)
            Chartboost.startWithAppId(this, appId, signature) { error: StartError? ->
                val code = error?.code ?: "Success"
                // Logs the error code, or "Success" when the callback gets a null error.
                Logger.logAction("initChartboostSdk: $code")
            }
        }
    }

    /**
     * Receives new-token events posted on the bus that onCreate registered this object with; the
     * profile upload runs in a background coroutine through backgroundLaunchSafe.
     */
    @Subscribe
    fun onEvent(event: FirebaseMessagingService.NewToken) {
        backgroundLaunchSafe {
            appRepository.get().uploadCDPProfile(
                newToken = event.newToken
            )
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Called when the process as a whole reaches the resumed state.
        isAppInForeground = true
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Called when the process as a whole stops. The current time is saved under KEY_LAST_SEEN
        // as an ISO-8601 UTC instant string.
        isAppInForeground = false
        preferencesManager.get().save(
            "KEY_LAST_SEEN",
            DateTimeFormatter.ISO_INSTANT.format(Instant.now())
        )
    }

    companion object {
        /**
         * Assigned in onCreate; reading it, or context, before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: MyApp

        val context: Context
            get() = instance.applicationContext

        /**
         * Set by a tester to see ads in a debug build.
         */
        var isAdsTesting: Boolean = false

        /**
         * Evaluated on every read, so it reports current connectivity rather than a cached value.
         */
        val isNetworkConnected: Boolean
            get() = NetworkUtils.isConnected()

        fun isDebug(): Boolean = BuildConfig.DEBUG

        /**
         * Same result as isDebug; no separate develop flag is checked.
         */
        fun isDevelopOrDebug(): Boolean = isDebug()

        /**
         * There is no billing, so no user is premium.
         */
        fun isPremium(): Boolean = false
    }
}
