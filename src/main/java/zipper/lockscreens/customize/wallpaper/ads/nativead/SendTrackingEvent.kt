/*
 * A suspend function run from NativeAdListener's background jobs. For an impression, it records a
 * native show event with count 1 under the given ad id and screen type.
 */
package zipper.lockscreens.customize.wallpaper.ads.nativead

internal suspend fun sendTrackingEvent(
    isImpression: Boolean,
    manager: BaseListNativeAdManager,
    adId: String,
    screenType: String
) {
    // Only impressions are recorded here
    if (isImpression) {
        val eventTrackingManager = manager.eventTrackingManager.get()
        eventTrackingManager.recordShowAdsEvent(
            1, adId, "native",
            screenType
        )
    }
}
