// Stand-in for the Chartboost SDK (com.chartboost.sdk): no Chartboost server can be reached here, so
// start completes at once without error and data-use consents are only kept.
package com.chartboost.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.chartboost.sdk.callbacks.StartCallback
import com.chartboost.sdk.privacy.model.DataUseConsent

object Chartboost {
    private const val TAG = "Chartboost"
    private val dataUseConsents = HashMap<String, DataUseConsent>()

    @JvmStatic
    fun startWithAppId(context: Context, appId: String, appSignature: String, onStarted: StartCallback) {
        Log.d(TAG, "startWithAppId: $appId")
        Handler(Looper.getMainLooper()).post { onStarted.onStartCompleted(null) }
    }

    @JvmStatic
    fun addDataUseConsent(context: Context, dataUseConsent: DataUseConsent) {
        synchronized(dataUseConsents) { dataUseConsents[dataUseConsent.privacyStandard] = dataUseConsent }
        Log.d(TAG, "addDataUseConsent: ${dataUseConsent.privacyStandard}=${dataUseConsent.consent}")
    }

    @JvmStatic
    fun getDataUseConsent(context: Context, privacyStandard: String): DataUseConsent? =
        synchronized(dataUseConsents) { dataUseConsents[privacyStandard] }
}
