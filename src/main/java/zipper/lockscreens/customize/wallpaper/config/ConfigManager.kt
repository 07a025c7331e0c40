package zipper.lockscreens.customize.wallpaper.config

import com.google.gson.Gson
import kotlin.coroutines.cancellation.CancellationException

import zipper.lockscreens.customize.wallpaper.Logger
import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.appRepository
import zipper.lockscreens.customize.wallpaper.data.local.PreferencesManager
import zipper.lockscreens.customize.wallpaper.data.response.RemoteConfigResponse

/**
 * Remote config of the app: which server and storage to use, and the switches for ads and
 * tracking. Everything is read through the companion; an instance only loads the config.
 */
class ConfigManager {

    /**
     * Loads the remote config from "<server>config" and applies it. When that fails, the config
     * saved by the last successful load is applied, and before any load the local settings. After
     * the first open the saved config is applied at once, so the urls are set while loading; the
     * first load asks the server of the local settings.
     */
    suspend fun handleGetConfigInApp(isFirstOpen: Boolean) {
        val startTime = System.currentTimeMillis()
        val repository = appRepository()
        val preferences = repository.preferencesManager.get()
        val saved = savedConfig(preferences)
        if (!isFirstOpen && saved != null) applyConfig(saved)
        var loadStatus = LOAD_SUCCESS
        var configFrom = CONFIG_FROM_REMOTE
        if (ServerUrlManager.mServerBaseUrl.isEmpty()) applyConfig(saved ?: localConfig())
        val config = try {
            val response = repository.api.getRemoteConfig(ServerUrlManager.mServerBaseUrl + "config")
            val body = response.body()
            if (!response.isSuccessful || body == null) throw Exception("Config status ${response.code()}")
            preferences.save(PreferencesManager.KEY_REMOTE_CONFIG, Gson().toJson(body))
            body
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.logAction("Load remote config failed: ${e.message}")
            loadStatus = LOAD_FAILED
            configFrom = if (saved != null) CONFIG_FROM_LOCAL else CONFIG_FROM_DEFAULT
            saved ?: localConfig()
        }
        applyConfig(config)
        Logger.logAction("Config from $configFrom: ${config.toLocalMap()}")
        MyApp.instance.eventTrackingManager.get().recordLoadConfigEvent(
            loadStatus, (System.currentTimeMillis() - startTime).toInt(), configFrom
        )
    }

    private fun savedConfig(preferences: PreferencesManager): RemoteConfigResponse? {
        val json = preferences.getString(PreferencesManager.KEY_REMOTE_CONFIG) ?: return null
        return Gson().fromJson(json, RemoteConfigResponse::class.java)
    }

    /**
     * An inactive server switches to the fallback urls where the config has them.
     */
    private fun applyConfig(config: RemoteConfigResponse) {
        urlServerFailed = config.urlServerFailed
        urlStorageFailed = config.urlStorageFailed
        animUrl = config.animUrl
        if (config.activeServer == false) {
            ServerUrlManager.mServerBaseUrl = config.urlServerFailed ?: config.server
            StorageManager.mStorageBaseUrl = config.urlStorageFailed ?: config.storage
        } else {
            ServerUrlManager.mServerBaseUrl = config.server
            StorageManager.mStorageBaseUrl = config.storage
        }
    }

    companion object {
        const val LOAD_SUCCESS = 1
        const val LOAD_FAILED = 0
        const val CONFIG_FROM_REMOTE = "remote"
        const val CONFIG_FROM_LOCAL = "local"
        const val CONFIG_FROM_DEFAULT = "default"

        /** Asset holding the local settings, a RemoteConfigResponse in JSON. */
        private const val LOCAL_CONFIG_ASSET = "remote_config_defaults.json"

        /**
         * The local settings: the asset, with the system properties taking precedence.
         */
        fun localConfig(): RemoteConfigResponse {
            val fromAsset = runCatching {
                MyApp.context.assets.open(LOCAL_CONFIG_ASSET).bufferedReader().use {
                    Gson().fromJson(it, RemoteConfigResponse::class.java)
                }
            }.getOrNull()
            val server = System.getProperty(ServerUrlManager.PROPERTY_SERVER) ?: fromAsset?.server ?: ""
            val storage = System.getProperty(StorageManager.PROPERTY_STORAGE) ?: fromAsset?.storage ?: ""
            return fromAsset?.copy(server = server, storage = storage)
                ?: RemoteConfigResponse(null, null, null, server, storage, null, null, null, null, null, null, null)
        }

        var urlServerFailed: String? = null
        var urlStorageFailed: String? = null

        /** Url of the zipper animation assets; AppRepository downloads it. */
        var animUrl: String? = null

        /** The profile upload goes to "<server>profiles", with the fallback server as backup. */
        val cdpUrl: String
            get() = ServerUrlManager.mServerBaseUrl + "profiles"
        val cdpBackupUrl: String
            get() = (urlServerFailed ?: ServerUrlManager.mServerBaseUrl) + "profiles"

        // Where the user is, from Adjust attribution and the device; sent with tracking and profile
        var country: String? = null
        var city: String? = null
        var deviceID: String? = null
        var network: String? = null
        var campaign: String? = null

        // Tracking switches, one per event group
        var on_ev2_g1_ads_click = true
        var on_ev2_g2a_apply_zipper = true
        var on_ev2_g2a_custom_result = true
        var on_ev2_g2a_custom_zipper = true
        var on_ev2_g2b_down_wallpaper = true
        var on_ev2_g2c_click_collection = true
        var on_ev2_g2c_click_content = true
        var on_ev2_g2c_preview_content = true
        var on_ev2_g4_screen_duration = true
        var on_ev2_g4a_gotoscreen = true
        var on_ev2_g4b_permission = true
        var on_ev2_g5_load_api = true
        var on_ev2_g5_load_content = true
        var on_ev2_g8_view_notification_screen = true

        // Ad switches
        var isOnAllBannerHigh1 = true
        var isOnAllBannerHigh2 = true
        var isOnAllInterHigh1 = true
        var isOnAllInterHigh2 = true
        var isOnAllNativeHigh1 = true
        var isOnAllNativeHigh2 = true
        var isOnAllRewardHigh1 = true
        var isOnAllRewardHigh2 = true
        var isOnCustomAdBanner = true
        var isOnCustomAdReward = true
        var isOnCustomRowAdBanner = true
        var isOnCustomSoundAdBanner = true
        var isOnCustomZipAdBanner = true
        var isOnHomeAdBanner = true
        var isOnHomeAdNative = true
        var isOnInterAdAll = true
        var isOnIntroAdNative1 = true
        var isOnIntroAdNative2 = true
        var isOnIntroAdNativeFull1 = true
        var isOnIntroAdNativeFull2 = true
        var isOnOpenAd = true
        var isOnPreviewMyZipAdBanner = true
        var isOnRewardInApp = true
        var isOnRewardInterAdAll = true
        var isOnThemeAdBanner = true
        var isOnThemeAdNativeList = true
        var isOnThemeDetailAdNativeBottom = true
        var isOnThemeDetailAdNativeList = true
        var isOnThemeSetSuccessAdNative = true
        var isOnWallpaperAdBanner = true
        var isOnWallpaperAdNativeList = true
        var isOnWallpaperAdReward = true
        var isOnWallpaperDetailAdNativeBottom = true
        var isOnWallpaperDetailAdNativeList = true
        var isOnWallpaperDownSuccessAdNative = true
        var isOnlyShowFullScreenNativeSetupDialog = false

        /** One inter ad when leaving a detail screen per session; set false once used. */
        var activeInterInDetail = true
        var activeAllowSystemPopupPermission = true
        var activeAllowCustomPopupPermission = true
        var isOnFlowRequestHomeNotification = true

        /** Items between two native ads in a list. */
        var listNativeAdDisplayLimit = 3

        // Seconds between two full-screen ads
        var timeShowInter = 30L
        var intervalInterOpen = 15L
        var intervalInterReward = 15L

        /**
         * Whether home asks for the notification permission: not on the first open, which has
         * its own flow, and not when the app was opened from a notification.
         */
        fun onShowNotiPermFlagHome(firstOpenApp: Boolean, openNotification: Boolean): Boolean {
            return isOnFlowRequestHomeNotification && !firstOpenApp && !openNotification
        }
    }
}
