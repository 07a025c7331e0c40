// Stand-in for the Chartboost SDK's privacy model (com.chartboost.sdk.privacy.model): the GDPR consent
// the app passes to Chartboost.addDataUseConsent.
package com.chartboost.sdk.privacy.model

abstract class DataUseConsent(val privacyStandard: String, val consent: Any)

class GDPR(consent: GDPR_CONSENT) : DataUseConsent(GDPR_STANDARD, consent.value) {
    enum class GDPR_CONSENT(val value: String) { NON_BEHAVIORAL("0"), BEHAVIORAL("1") }

    companion object {
        const val GDPR_STANDARD = "gdpr"
    }
}
