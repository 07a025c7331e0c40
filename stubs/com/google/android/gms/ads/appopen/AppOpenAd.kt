// Stand-in for Google Mobile Ads app-open ads (com.google.android.gms.ads.appopen): no ad server can be
// reached here, so load() fills at once on the main looper and show() opens and closes the ad at once.
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.TAG
import com.google.android.gms.ads.postOnMain
import com.google.android.gms.ads.showFullScreen

class AppOpenAd private constructor(val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null
    var onPaidEventListener: OnPaidEventListener? = null
    private var isShown = false

    fun show(activity: Activity) {
        showFullScreen(activity, isShown, { fullScreenContentCallback })
        isShown = true
    }

    abstract class AppOpenAdLoadCallback : AdLoadCallback<AppOpenAd>()

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: AppOpenAdLoadCallback) {
            Log.d(TAG, "AppOpenAd.load: $adUnitId")
            postOnMain { callback.onAdLoaded(AppOpenAd(adUnitId)) }
        }
    }
}
