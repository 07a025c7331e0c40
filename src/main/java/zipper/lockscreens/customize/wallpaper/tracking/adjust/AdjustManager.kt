/*
 * Sends Adjust events when a persisted count of applied themes reaches fixed milestones, and
 * forwards activity resume and pause to the Adjust SDK. The count lives in private
 * SharedPreferences, so it survives restarts. The callback class has no effect until it is
 * registered on an Application.
 */
package zipper.lockscreens.customize.wallpaper.tracking.adjust

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.R

object AdjustManager {
    private const val PREFS_NAME = "adjust_manager"
    private const val KEY_APPLY_THEME_COUNT = "KEY_APPLY_THEME_COUNT"

    /**
     * Adjust event token sent when the user's apply count reaches the key.
     */
    private val applyThemeMilestones = mapOf(
        5 to R.string.ADJUST_THEME_5,
        10 to R.string.ADJUST_THEME_10,
        20 to R.string.ADJUST_THEME_20,
        30 to R.string.ADJUST_THEME_30,
        50 to R.string.ADJUST_THEME_50,
        80 to R.string.ADJUST_THEME_80,
        100 to R.string.ADJUST_THEME_100,
    )

    /**
     * Counts one more applied theme or wallpaper; at 5, 10, 20, 30, 50, 80 and 100 the matching
     * Adjust event is sent.
     */
    fun recordApplyTheme() {
        val context = MyApp.context
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // A missing key reads as 0, so the first call stores 1. apply writes in the background
        // while this call continues.
        val count = prefs.getInt(KEY_APPLY_THEME_COUNT, 0) + 1
        prefs.edit().putInt(KEY_APPLY_THEME_COUNT, count).apply()
        // Only exact matches send an event. Count 5 sends the ADJUST_THEME_5 token once, count 6
        // sends nothing, and counts above 100 never send again.
        applyThemeMilestones[count]?.let { tokenRes ->
            Adjust.trackEvent(AdjustEvent(context.getString(tokenRes)))
        }
    }

    class AdjustLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            Adjust.onResume()
        }

        override fun onActivityPaused(activity: Activity) {
            Adjust.onPause()
        }

        /**
         * Only resume and pause are forwarded to Adjust; the other callbacks are left empty.
         */
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
