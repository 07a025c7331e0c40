// Stand-in for Google Mobile Ads rewarded ads (com.google.android.gms.ads.rewarded): no ad server can be
// reached here, so load() fills at once on the main looper and show() opens the ad, grants its reward
// and closes it.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.TAG
import com.google.android.gms.ads.postOnMain
import com.google.android.gms.ads.showFullScreen

class RewardedAd private constructor(val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null
    var onPaidEventListener: OnPaidEventListener? = null
        @JvmName("assignOnPaidEventListener") set
    val rewardItem = RewardItem(1, "reward")
    private var isShown = false

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        onPaidEventListener = listener
    }

    fun show(activity: Activity, listener: OnUserEarnedRewardListener) {
        showFullScreen(activity, isShown, { fullScreenContentCallback }) { listener.onUserEarnedReward(rewardItem) }
        isShown = true
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) {
            Log.d(TAG, "RewardedAd.load: $adUnitId")
            postOnMain { callback.onAdLoaded(RewardedAd(adUnitId)) }
        }
    }
}

abstract class RewardedAdLoadCallback : AdLoadCallback<RewardedAd>()

class RewardItem(val amount: Int, val type: String)
