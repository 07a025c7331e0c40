// Stand-in for the Chartboost SDK's start callback (com.chartboost.sdk.callbacks): a null error means
// the start succeeded.
package com.chartboost.sdk.callbacks

import com.chartboost.sdk.events.StartError

fun interface StartCallback {
    fun onStartCompleted(error: StartError?)
}
