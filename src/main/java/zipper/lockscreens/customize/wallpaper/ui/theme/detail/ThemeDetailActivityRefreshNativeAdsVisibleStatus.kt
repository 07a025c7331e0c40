package zipper.lockscreens.customize.wallpaper.ui.theme.detail

/**
 * Refreshes which native ads of the list are shown.
 */
internal suspend fun refreshNativeAdsVisibleStatus(activity: ThemeDetailActivity) {
    // A suspend entry point that only delegates to the activity.
    activity.updateNativeAdsVisibleStatus();
}
