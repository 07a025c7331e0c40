// Stand-in for the Chartboost SDK's start error (com.chartboost.sdk.events): the stand-in never fails to
// start, so it only gives the type the start callback names.
package com.chartboost.sdk.events

class StartError(val code: Code) {
    enum class Code { INTERNAL, NETWORK_FAILURE, INVALID_CREDENTIALS }
}
