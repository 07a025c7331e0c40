/*
 * Builds analytics events for screen visits, content previews and clicks, config, api and content
 * loads, ad clicks, applies, permissions and notification views, and logs them to Firebase
 * Analytics. Most record methods first check their on_ flag in ConfigManager and return early when
 * it is off, then fill an event builder and hand the result with its name to sendEvent. sendEvent
 * works in a background coroutine: it adds shared fields such as app id, mobile id, age bucket,
 * location and the running eventOrder to the event map, then turns the map into a Bundle for
 * logEvent. The wrapper methods and the nested Builder reach Firebase only through the other
 * record methods, so the same flags gate them.
 */
package zipper.lockscreens.customize.wallpaper.tracking

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import zipper.lockscreens.customize.wallpaper.Constants
import zipper.lockscreens.customize.wallpaper.Logger
import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.appRepository
import zipper.lockscreens.customize.wallpaper.common.utils.ContextExt
import zipper.lockscreens.customize.wallpaper.common.utils.backgroundLaunch
import zipper.lockscreens.customize.wallpaper.common.utils.toPrettyJson
import zipper.lockscreens.customize.wallpaper.config.ConfigManager
import zipper.lockscreens.customize.wallpaper.tracking.event.action.ClickCollectionEvent
import zipper.lockscreens.customize.wallpaper.tracking.event.action.ClickEvent
import zipper.lockscreens.customize.wallpaper.tracking.event.action.PreviewContentEvent
import zipper.lockscreens.customize.wallpaper.tracking.event.ads.ClickAdsEvent
import zipper.lockscreens.customize.wallpaper.tracking.event.config.LoadApiEvent
import zipper.lockscreens.customize.wallpaper.tracking.event.config.LoadConfigEvent
import zipper.lockscreens.customize.wallpaper.tracking.event.journey.GoToScreenEvent
import zipper.lockscreens.customize.wallpaper.tracking.event.journey.NotificationScreenEvent
import zipper.lockscreens.customize.wallpaper.tracking.event.journey.ScreenDurationEvent
import zipper.lockscreens.customize.wallpaper.tracking.event.permission.PermissionEvent
import zipper.lockscreens.customize.wallpaper.tracking.event.wallpaper.LoadContentEvent
import zipper.lockscreens.customize.wallpaper.tracking.event.zipper.ApplyContentEvent

/**
 * Injected with the application context, which is used only to obtain the Firebase Analytics
 * instance.
 */
class EventTrackingManager @Inject constructor(
    @ApplicationContext context: Context,
) {
    /**
     * Created on first use, which happens inside the coroutine started by sendEvent rather than at
     * construction.
     */
    private val firebaseAnalytics by lazy { FirebaseAnalytics.getInstance(context) }

    /**
     * Running count of events sent by this instance; sendEvent raises it before storing it, so the
     * first event carries 1. It is public and mutable, so any caller can change it.
     */
    var eventOrder: Int = 0

    fun recordGoToScreenEvent(screenName: String) {
        if (!ConfigManager.on_ev2_g4a_gotoscreen) return
        val event = GoToScreenEvent.Builder().setScreenName(screenName).build()
        sendEvent("ev2_g4a_gotoscreen", event)
    }

    fun recordScreenDurationEvent(screenName: String, screenTime: Long) {
        if (!ConfigManager.on_ev2_g4_screen_duration) return
        val event = ScreenDurationEvent.Builder()
            .setScreenName(screenName)
            .setScreenTime(screenTime)
            .build()
        sendEvent("ev2_g4_screen_duration", event)
    }

    fun recordPreviewContentEvent(contentID: String, contentType: String, fromUI: String) {
        if (!ConfigManager.on_ev2_g2c_preview_content) return
        val event = PreviewContentEvent.Builder()
            .setContentID(contentID)
            .setContentType(contentType)
            .setFromUI(fromUI)
            .build()
        sendEvent("ev2_g2c_preview_content", event)
    }

    fun recordClickEvent(contentID: String, contentType: String, collectionName: String) {
        if (!ConfigManager.on_ev2_g2c_click_content) return
        val event = ClickEvent.Builder()
            .setContentID(contentID)
            .setContentType(contentType)
            .setCollectionName(collectionName)
            .setAbTest(1)
            .build()
        sendEvent("ev2_g2c_click_content", event)
    }

    /**
     * Sent without a ConfigManager flag check, unlike the other recorders.
     */
    fun recordLoadConfigEvent(loadStatus: Int, waitTime: Int, configFrom: String) {
        val event = LoadConfigEvent.Builder()
            .setLoadStatus(loadStatus)
            .setWaitTime(waitTime)
            .setConfigFrom(configFrom)
            .build()
        sendEvent("ev2_g5_load_config", event)
    }

    fun recordLoadApiEvent(apiName: String, serverPath: String, apiStatus: String?, waitTime: Long) {
        if (!ConfigManager.on_ev2_g5_load_api) return
        val event = LoadApiEvent.Builder()
            .setApiName(apiName)
            .setServerPath(serverPath.replace("https://", ""))
            .setApiStatus(apiStatus ?: "600")
            .setWaitTime(waitTime)
            .setRetryCount(0)
            .build()
        sendEvent("ev2_g5_load_api", event)
    }

    /**
     * An empty apiPath falls back to the enum's value; otherwise the enum is not used at all.
     */
    fun recordLoadApiEvent(
        apiName: LoadApiEvent.ApiName,
        apiPath: String,
        serverPath: String,
        apiStatus: String?,
        waitTime: Long,
    ) {
        // The path names the api more closely than the enum, which these callers leave at THEMES.
        recordLoadApiEvent(apiPath.ifEmpty { apiName.value }, serverPath, apiStatus, waitTime)
    }

    fun recordLoadContentEvent(
        contentId: String,
        storage: String,
        contentType: String,
        screenName: String,
        status: Int,
        waitTime: Long,
        collection: String?,
    ) {
        // collection may be null and is handed to the builder unchanged.
        if (!ConfigManager.on_ev2_g5_load_content) return
        val event = LoadContentEvent.Builder()
            .setCollection(collection)
            .setContentId(contentId)
            .setContentType(contentType)
            .setStatus(status)
            .setWaitTime(waitTime)
            .setStorage(storage)
            .setScreenName(screenName)
            .build()
        sendEvent("ev2_g5_load_content", event)
    }

    fun recordShowAdsEvent(status: Int, adUnitID: String, adsType: String, adsPosition: String) {
    }

    fun recordClickAdsEvent(adUnitID: String, adsType: String, adsPosition: String) {
        if (!ConfigManager.on_ev2_g1_ads_click) return
        val event = ClickAdsEvent.Builder()
            .setAdUnitID(adUnitID)
            .setAdsType(adsType)
            .setAdsPosition(adsPosition)
            .build()
        sendEvent("ev2_g1_ads_click", event)
    }

    /**
     * contentType is an Int here, unlike the String contentType of the preview and click events.
     */
    fun recordApplyContentEvent(
        contentType: Int,
        contentID: String,
        fromUI: String,
        applyState: String,
    ) {
        if (!ConfigManager.on_ev2_g2a_apply_zipper) return
        val event = ApplyContentEvent.Builder()
            .setContentType(contentType)
            .setContentID(contentID)
            .setFromUI(fromUI)
            .setApplyState(applyState)
            .setAbTest(1)
            .build()
        sendEvent("ev2_g2a_apply_zipper", event)
    }
    /**
     * A null collectionName is recorded as "all", so a tap on the full list and a named collection
     * share one event name.
     */
    fun recordClickCollectionEvent(
        fromUI: String,
        collectionName: String?,
    ) {
        if (!ConfigManager.on_ev2_g2c_click_collection) return
        val event = ClickCollectionEvent.Builder()
            .setFromUI(fromUI)
            .setCollectionName(collectionName ?: "all")
            .build()
        sendEvent("ev2_g2c_click_collection", event)
    }

    fun recordPermissionEvent(status: Int, permissionType: String) {
        if (!ConfigManager.on_ev2_g4b_permission) return
        val event = PermissionEvent.Builder()
            .setPermissionType(permissionType)
            .setStatus(status)
            .build()
        sendEvent("ev2_g4b_permission", event)
    }

    fun recordNotificationScreenEvent() {
        if (!ConfigManager.on_ev2_g8_view_notification_screen) return
        sendEvent("ev2_g8_view_notification_screen", NotificationScreenEvent())
    }

    /**
     * Delegates to recordGoToScreenEvent, so it is also skipped when on_ev2_g4a_gotoscreen is off.
     */
    fun recordViewHomeScreenEvent() {
        recordGoToScreenEvent(GoToScreenEvent.ScreenNameType.HOME.value)
    }

    /**
     * Same path as recordViewHomeScreenEvent, with a fixed screen name instead of the enum value.
     */
    fun recordPrivacyPolicyOpened() {
        recordGoToScreenEvent("privacy_policy")
    }

    /**
     * Event fields are filled and logged in a background coroutine, so the caller returns before
     * the event is sent.
     */
    fun sendEvent(eventName: String, event: BaseEvent) {
        backgroundLaunch {
            event.eventName = eventName
            // Dots are removed from the version text, so the id is APP_ID followed by "153".
            val appId = Constants.APP_ID + "1.5.3".replace(".", "")

            // Maps the stored CDP age range to the numeric bucket sent with every event
            val eventAge = appRepository()
                .preferencesManager
                .get()
                .getCDPProfile()?.ageRange.orEmpty()
                .let {
                    // Checks run in order and the first match wins: a stored "25-34" gives "2534"
                    // and then the Int 2534, while a missing profile gives an empty string, which
                    // falls through to "0" and becomes 0.
                    when {
                        it.contains("0-18") -> "18"
                        it.contains("18-24") -> "1824"
                        it.contains("25-34") -> "2534"
                        it.contains("35-44") -> "3544"
                        it.contains("45-100") -> "45"
                        else -> "0"
                    }
                }.toInt()

            with(event.eventMap) {
                put("tp_appid", appId)
                // Keeps only the text before the first underscore, so "abc_def" becomes "abc"; a
                // value with no underscore is kept whole.
                put("tp_mobileid", ContextExt.getMobileId(MyApp.instance).substringBefore("_"))
                // Optional ConfigManager values are put only when non-null, so an unknown city,
                // country, device, network or campaign leaves that key out of the event.
                ConfigManager.city?.let {
                    put("tp_city", it)
                }
                ConfigManager.country?.let {
                    put("tp_country", it)
                }
                put("tp_range_age", eventAge)
                // The counter is raised before its value is stored, so consecutive events carry 1,
                // 2, 3 and so on.
                put("tp_event_order", ++eventOrder)
                put("tp_start_by_noti", MyApp.instance.notificationGroupId)
                ConfigManager.deviceID?.let {
                    put("tp_device_id", it)
                }
                ConfigManager.network?.let {
                    put("tp_network", it)
                }
                ConfigManager.campaign?.let {
                    put("tp_campaign", it)
                }
            }
            Logger.d(TAG, "sendEvent: eventName: ${event.eventName} : ${event.eventMap.toPrettyJson()}")
            val bundle = Bundle()
            for ((key, value) in event.eventMap) {
                // Int and Long keep their numeric Bundle types. Every other value goes as its
                // text.
                when (value) {
                    is Int -> bundle.putInt(key, value)
                    is Long -> bundle.putLong(key, value)
                    else -> bundle.putString(key, value?.toString())
                }
            }
            // Logged under the same name that was set on the event; the Bundle holds the event's
            // own fields plus the shared ones added above.
            firebaseAnalytics.logEvent(eventName, bundle)
        }
    }

    /**
     * Answers to the notification permission popup, sent as permission events.
     */
    class Builder {
        /**
         * Defaults to DENIED, so calling send() without a setter records a denied answer; when
         * several setters are called, the last one decides.
         */
        private var status: Int = AdjustPermissionStatus.DENIED

        fun setNotiEnablePopupEvent(): Builder = apply { status = AdjustPermissionStatus.GRANTED }

        fun setNotiDontEngPopupEvent(): Builder = apply { status = AdjustPermissionStatus.DENIED }

        /**
         * Goes through recordPermissionEvent, so nothing is sent while on_ev2_g4b_permission is
         * off; the permission type is always "notification".
         */
        fun send(manager: EventTrackingManager) {
            manager.recordPermissionEvent(status, "notification")
        }
    }

    /**
     * Numeric statuses that Builder passes to recordPermissionEvent: 1 when the popup was enabled,
     * 0 otherwise.
     */
    object AdjustPermissionStatus {
        const val GRANTED = 1
        const val DENIED = 0
    }

    companion object {
        private const val TAG = "EventTrackingManager"
    }
}
