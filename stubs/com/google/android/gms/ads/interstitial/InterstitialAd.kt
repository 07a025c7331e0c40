// Stand-in for Google Mobile Ads interstitials (com.google.android.gms.ads.interstitial): no ad server
// can be reached here, so load() fills at once on the main looper and show() opens and closes the ad.
package com.google.android.gms.ads.interstitial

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

class InterstitialAd private constructor(val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null
    var onPaidEventListener: OnPaidEventListener? = null
        @JvmName("assignOnPaidEventListener") set
    private var isShown = false

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        onPaidEventListener = listener
    }

    fun show(activity: Activity) {
        showFullScreen(activity, isShown, { fullScreenContentCallback })
        isShown = true
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            Log.d(TAG, "InterstitialAd.load: $adUnitId")
            postOnMain { callback.onAdLoaded(InterstitialAd(adUnitId)) }
        }
    }
}

abstract class InterstitialAdLoadCallback : AdLoadCallback<InterstitialAd>()
