/*
 * Runs the ad start-up flow for the main screens and hands each ad placement to its own injected
 * manager. Each manager is wrapped in dagger Lazy, so it is only created on its first get().
 * gatherConsent passes a ConsentGatheringListener to the consent manager. When gathering finishes,
 * the listener checks whether AdMob is allowed, starts the SDK at most once and posts the outcome
 * to initAdsDone. The intro native loaders check ConfigManager flags and post OFF to a manager's
 * loading LiveData when its placement is switched off. The accessors expose each manager's loading
 * and nativeAds LiveData, and the release methods free the intro and LFO natives.
 */
package zipper.lockscreens.customize.wallpaper.ui.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.chartboost.sdk.Chartboost
import com.chartboost.sdk.privacy.model.GDPR
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.ump.FormError
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import zipper.lockscreens.customize.wallpaper.Logger
import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.ads.banner.BannerAdManager
import zipper.lockscreens.customize.wallpaper.ads.cmp.GoogleMobileAdsConsentManager
import zipper.lockscreens.customize.wallpaper.ads.inter.InterAdAllManager
import zipper.lockscreens.customize.wallpaper.ads.inter.InterAdSplashManager
import zipper.lockscreens.customize.wallpaper.ads.nativead.BaseNativeAdManager
import zipper.lockscreens.customize.wallpaper.ads.nativead.NativeAdFullIntro1Manager
import zipper.lockscreens.customize.wallpaper.ads.nativead.NativeAdFullIntro2Manager
import zipper.lockscreens.customize.wallpaper.ads.nativead.NativeAdIntro1Manager
import zipper.lockscreens.customize.wallpaper.ads.nativead.NativeAdIntro2Manager
import zipper.lockscreens.customize.wallpaper.ads.nativead.NativeAdLFO1Manager
import zipper.lockscreens.customize.wallpaper.ads.nativead.NativeAdLFO2Manager
import zipper.lockscreens.customize.wallpaper.ads.open.OpenAdManager
import zipper.lockscreens.customize.wallpaper.common.crashlytic.CrashlyticsHelper
import zipper.lockscreens.customize.wallpaper.common.utils.runInBackground
import zipper.lockscreens.customize.wallpaper.common.utils.gone
import zipper.lockscreens.customize.wallpaper.common.utils.visible
import zipper.lockscreens.customize.wallpaper.config.ConfigManager
import zipper.lockscreens.customize.wallpaper.databinding.LayoutBannerAdsBinding

@HiltViewModel
class MainAdViewModel @Inject constructor(
    private val googleMobileAdsConsentManager: Lazy<GoogleMobileAdsConsentManager>,
    private val interAdSplashManager: Lazy<InterAdSplashManager>,
    private val nativeAdLFO1Manager: Lazy<NativeAdLFO1Manager>,
    private val nativeAdLFO2Manager: Lazy<NativeAdLFO2Manager>,
    private val nativeAdIntro1Manager: Lazy<NativeAdIntro1Manager>,
    private val nativeAdIntro2Manager: Lazy<NativeAdIntro2Manager>,
    private val nativeAdFullIntro1Manager: Lazy<NativeAdFullIntro1Manager>,
    private val nativeAdFullIntro2Manager: Lazy<NativeAdFullIntro2Manager>,
    private val bannerAdManager: Lazy<BannerAdManager>,
    private val interAdAllManager: Lazy<InterAdAllManager>,
    private val openAdManager: Lazy<OpenAdManager>,
) : ViewModel() {
    /**
     * Stays null until consent handling finishes. It becomes true once SDK start-up returned
     * without an exception, and false when AdMob is not allowed or start-up threw. It is set with
     * postValue, so observers get the value later on the main thread.
     */
    val initAdsDone = MutableLiveData<Boolean?>(null)

    /**
     * Makes SDK start-up run at most once for this ViewModel, even if consent completion is
     * reported more than once.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)

    private suspend fun initializeMobileAdsSdk(activity: FragmentActivity) {
        // getAndSet returns the old value. The first caller sees false and goes on, while later
        // callers return at once. Their caller still treats this as success and posts true.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }

        // Pass the data use consent to Chartboost; failures are ignored.
        try {
            val appContext = MyApp.context
            val requestBuilder = GDPR(
                GDPR.GDPR_CONSENT.BEHAVIORAL
            )
            Chartboost.addDataUseConsent(appContext, requestBuilder)
        } catch (_: Throwable) {
        }
        // Initialize the Google Mobile Ads SDK on a background thread.
        runInBackground {
            MobileAds.initialize(activity)
        }

        // Short pause (about one frame) before ads are loaded.
        delay(16L)
    }

    /**
     * Keeps references to the ViewModel and the activity. It launches its work in viewModelScope,
     * so that work is cancelled when the ViewModel is cleared.
     */
    internal class ConsentGatheringListener(
        private val model: MainAdViewModel,
        private val activity: FragmentActivity,
    ) : GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener {

        override fun consentGatheringComplete(consentError: FormError?) {
            model.viewModelScope.launch {
                // A consent form error is only logged and recorded. The flow still goes on to the
                // AdMob check below.
                if (consentError != null) {
                    Logger.logAction("checkConsent Error: ${consentError.errorCode}: ${consentError.message}")
                    // Consent not obtained in current session.
                    CrashlyticsHelper.recordException(null, Exception("${consentError.errorCode}: ${consentError.message}"))
                }

                // When AdMob is not allowed, false is posted and the SDK is never started.
                if (!MyApp.instance.isAdMobAllowed) {
                    model.initAdsDone.postValue(false)
                    return@launch
                }

                // delay inside initializeMobileAdsSdk throws CancellationException if the scope is
                // cancelled. That exception is an Exception, so it is also caught here and leads
                // to false being posted.
                try {
                    model.initializeMobileAdsSdk(activity)
                    model.initAdsDone.postValue(true)
                } catch (e: Exception) {
                    e.printStackTrace()
                    CrashlyticsHelper.recordException(null, e)
                    model.initAdsDone.postValue(false)
                }
            }
        }
    }

    /**
     * When the flag is off, OFF is posted so that observers of nativeAdFullIntro1Loading stop
     * waiting for an ad.
     */
    fun loadNativeFullIntro1() {
        nativeAdFullIntro1Manager.get().apply {
            if (ConfigManager.isOnIntroAdNativeFull1) {
                load()
            } else {
                loading.postValue(BaseNativeAdManager.LoadStatus.OFF)
            }
        }
    }

    fun loadNativeFullIntro2() {
        nativeAdFullIntro2Manager.get().apply {
            if (ConfigManager.isOnIntroAdNativeFull2) {
                load()
            } else {
                loading.postValue(BaseNativeAdManager.LoadStatus.OFF)
            }
        }
    }

    /**
     * When intro 1 is switched off, the full-screen intro 1 placement is tried instead. That call
     * checks its own flag, so if both flags are off, both loading values end up OFF.
     */
    fun loadNativeIntro1() {
        nativeAdIntro1Manager.get().apply {
            if (ConfigManager.isOnIntroAdNative1) {
                load()
            } else {
                loading.postValue(BaseNativeAdManager.LoadStatus.OFF)
                loadNativeFullIntro1()
            }
        }
    }

    fun nativeAdFullIntro1Loading(): MutableLiveData<BaseNativeAdManager.LoadStatus> {
        return nativeAdFullIntro1Manager.get().loading
    }

    /**
     * Frees all four onboarding native managers. The LFO natives are left alone and are freed by
     * releaseNativeLFO.
     */
    fun releaseNativeOnboard() {
        nativeAdIntro1Manager.get().release()
        nativeAdIntro2Manager.get().release()
        nativeAdFullIntro1Manager.get().release()
        nativeAdFullIntro2Manager.get().release()
    }

    /**
     * Gathers the ad consent; when it is done the Ads SDK starts and initAdsDone is posted.
     */
    fun gatherConsent(activity: FragmentActivity) {
        googleMobileAdsConsentManager.get().gatherConsent(activity, ConsentGatheringListener(this, activity))
    }

    fun loadInterSplash() {
        interAdSplashManager.get().load()
    }

    /**
     * Shows the splash interstitial when one is ready; onDismiss runs in every case.
     */
    fun showInterSplash(activity: FragmentActivity, onDismiss: () -> Unit) {
        // Shows the ad under the "splash" placement name. The lambda only forwards onDismiss.
        interAdSplashManager.get().show(activity, "splash") { onDismiss() }
    }

    /**
     * The ad container is shown before loading starts. Both callbacks hide it again, so the banner
     * area collapses in either case.
     */
    fun loadBannerSplash(binding: LayoutBannerAdsBinding, fragment: Fragment) {
        binding.layoutAd.visible()
        bannerAdManager.get().loadAdsBanner(binding, false, "splash", fragment, {
            binding.layoutAd.gone()
        }, {
            binding.layoutAd.gone()
        })
    }

    /**
     * Unlike the intro loaders, the LFO loads check no config flag and post no OFF status.
     */
    fun loadNativeLFO1() {
        nativeAdLFO1Manager.get().load()
    }

    fun loadNativeLFO2() {
        nativeAdLFO2Manager.get().load()
    }

    /**
     * Unlike loadNativeIntro1, there is no fallback to a full-screen placement when this one is
     * off.
     */
    fun loadNativeIntro2() {
        nativeAdIntro2Manager.get().apply {
            if (ConfigManager.isOnIntroAdNative2) {
                load()
            } else {
                loading.postValue(BaseNativeAdManager.LoadStatus.OFF)
            }
        }
    }

    /**
     * Each accessor calls get() on its Lazy, so the first access creates the manager. The LiveData
     * it returns belongs to that manager.
     */
    fun nativeAdLFO1Loading(): MutableLiveData<BaseNativeAdManager.LoadStatus> = nativeAdLFO1Manager.get().loading

    fun nativeAdLFO1(): MutableLiveData<NativeAd?> = nativeAdLFO1Manager.get().nativeAds

    fun nativeAdLFO2Loading(): MutableLiveData<BaseNativeAdManager.LoadStatus> = nativeAdLFO2Manager.get().loading

    fun nativeAdLFO2(): MutableLiveData<NativeAd?> = nativeAdLFO2Manager.get().nativeAds

    fun nativeAdIntro1Loading(): MutableLiveData<BaseNativeAdManager.LoadStatus> = nativeAdIntro1Manager.get().loading

    fun nativeAdIntro1(): MutableLiveData<NativeAd?> = nativeAdIntro1Manager.get().nativeAds

    fun nativeAdIntro2Loading(): MutableLiveData<BaseNativeAdManager.LoadStatus> = nativeAdIntro2Manager.get().loading

    fun nativeAdIntro2(): MutableLiveData<NativeAd?> = nativeAdIntro2Manager.get().nativeAds

    fun nativeAdFullIntro1(): MutableLiveData<NativeAd?> = nativeAdFullIntro1Manager.get().nativeAds

    fun nativeAdFullIntro2Loading(): MutableLiveData<BaseNativeAdManager.LoadStatus> = nativeAdFullIntro2Manager.get().loading

    fun nativeAdFullIntro2(): MutableLiveData<NativeAd?> = nativeAdFullIntro2Manager.get().nativeAds

    /** The open ad is loaded once the SDK runs, for the next return to the app. */
    fun loadOpenAd() {
        // When the open ad is switched off, nothing is loaded and no status is posted.
        if (ConfigManager.isOnOpenAd) {
            openAdManager.get().loadOpenAd()
        }
    }

    fun loadInterAll() {
        // Loads only when the shared interstitial flag is on. Otherwise the call does nothing.
        if (ConfigManager.isOnInterAdAll) {
            interAdAllManager.get().load()
        }
    }

    /**
     * Frees the two LFO native managers, separately from the onboarding ones.
     */
    fun releaseNativeLFO() {
        nativeAdLFO1Manager.get().release()
        nativeAdLFO2Manager.get().release()
    }
}
