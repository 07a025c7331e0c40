package zipper.lockscreens.customize.wallpaper.ads.cmp

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import zipper.lockscreens.customize.wallpaper.MyApp

/**
 * Gathers the user's consent through the User Messaging Platform before ads are requested.
 */
class GoogleMobileAdsConsentManager(context: Context) {

    val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)

    fun interface OnConsentGatheringCompleteListener {
        fun consentGatheringComplete(consentError: FormError?)
    }

    /**
     * Updates the consent information and shows the consent form when one is required. The
     * listener is called once, with the error if either step failed.
     */
    fun gatherConsent(activity: Activity, listener: OnConsentGatheringCompleteListener) {
        val params = ConsentRequestParameters.Builder().build()
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
                    listener.consentGatheringComplete(formError)
                }
            },
            { requestConsentError ->
                listener.consentGatheringComplete(requestConsentError)
            }
        )
    }

    companion object {
        /**
         * Reads IABTCF_gdprApplies, written by the consent SDK to the default preferences. Null
         * while it has not been written.
         */
        fun isUserFollowGDPR(): Boolean? {
            val context = MyApp.context
            val prefs = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
            if (!prefs.contains("IABTCF_gdprApplies")) return null
            return prefs.getInt("IABTCF_gdprApplies", 0) == 1
        }
    }
}
