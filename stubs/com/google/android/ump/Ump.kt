// Stand-in for Google's User Messaging Platform (com.google.android.ump): no consent server can be
// reached here, so consent is not required: the info update succeeds, ads may be requested and no
// consent form is ever shown.
package com.google.android.ump

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

class FormError(val errorCode: Int, val message: String)

interface ConsentInformation {
    val consentStatus: Int
    val isConsentFormAvailable: Boolean
    val privacyOptionsRequirementStatus: PrivacyOptionsRequirementStatus

    fun canRequestAds(): Boolean

    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        onConsentInfoUpdateSuccess: OnConsentInfoUpdateSuccessListener,
        onConsentInfoUpdateFailure: OnConsentInfoUpdateFailureListener,
    )

    object ConsentStatus {
        const val UNKNOWN = 0
        const val NOT_REQUIRED = 1
        const val REQUIRED = 2
        const val OBTAINED = 3
    }

    enum class PrivacyOptionsRequirementStatus { UNKNOWN, NOT_REQUIRED, REQUIRED }

    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(error: FormError)
    }
}

interface ConsentForm {
    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(error: FormError?)
    }
}

class ConsentDebugSettings private constructor(val debugGeography: Int, val testDeviceHashedIds: List<String>) {
    class Builder(private val context: Context) {
        private var debugGeography = DebugGeography.DEBUG_GEOGRAPHY_DISABLED
        private val testDeviceHashedIds = ArrayList<String>()

        fun setDebugGeography(debugGeography: Int): Builder = apply { this.debugGeography = debugGeography }

        fun addTestDeviceHashedId(hashedId: String): Builder = apply { testDeviceHashedIds.add(hashedId) }

        fun build() = ConsentDebugSettings(debugGeography, testDeviceHashedIds.toList())
    }

    object DebugGeography {
        const val DEBUG_GEOGRAPHY_DISABLED = 0
        const val DEBUG_GEOGRAPHY_EEA = 1
        const val DEBUG_GEOGRAPHY_NOT_EEA = 2
    }
}

class ConsentRequestParameters private constructor(
    val isTagForUnderAgeOfConsent: Boolean,
    val consentDebugSettings: ConsentDebugSettings?,
) {
    class Builder {
        private var tagForUnderAgeOfConsent = false
        private var consentDebugSettings: ConsentDebugSettings? = null

        fun setTagForUnderAgeOfConsent(value: Boolean): Builder = apply { tagForUnderAgeOfConsent = value }

        fun setConsentDebugSettings(settings: ConsentDebugSettings): Builder = apply { consentDebugSettings = settings }

        fun build() = ConsentRequestParameters(tagForUnderAgeOfConsent, consentDebugSettings)
    }
}

object UserMessagingPlatform {
    private const val TAG = "UserMessagingPlatform"

    private val consentInformation = object : ConsentInformation {
        // Fixed values: consent is never required and no form exists, while the real platform sets
        // these from its server's answer for the user's region.
        override val consentStatus = ConsentInformation.ConsentStatus.NOT_REQUIRED
        override val isConsentFormAvailable = false
        override val privacyOptionsRequirementStatus = ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED

        override fun canRequestAds() =
            consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED ||
                consentStatus == ConsentInformation.ConsentStatus.OBTAINED

        override fun requestConsentInfoUpdate(
            activity: Activity,
            params: ConsentRequestParameters,
            onConsentInfoUpdateSuccess: ConsentInformation.OnConsentInfoUpdateSuccessListener,
            onConsentInfoUpdateFailure: ConsentInformation.OnConsentInfoUpdateFailureListener,
        ) {
            // The params, including debug geography and the under-age tag, are ignored and the
            // failure listener is never called, while the real update asks Google's server and can
            // fail.
            Log.d(TAG, "requestConsentInfoUpdate: consent not required (stand-in)")
            Handler(Looper.getMainLooper()).post { onConsentInfoUpdateSuccess.onConsentInfoUpdateSuccess() }
        }
    }

    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation = consentInformation

    /** With consent not required there is no form: the listener hears at once that it is done. */
    @JvmStatic
    fun loadAndShowConsentFormIfRequired(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) {
        Handler(Looper.getMainLooper()).post { listener.onConsentFormDismissed(null) }
    }
}
