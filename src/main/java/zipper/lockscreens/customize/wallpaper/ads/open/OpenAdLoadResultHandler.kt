/*
 * Receives each unit's final load result inside a sequence: a loaded ad goes straight to onLoaded,
 * while null either schedules the next entry or ends the sequence.
 */
package zipper.lockscreens.customize.wallpaper.ads.open

import com.google.android.gms.ads.appopen.AppOpenAd
import zipper.lockscreens.customize.wallpaper.Logger
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException

class OpenAdLoadResultHandler(
    private val index: Int,
    private val isHighFloor: Boolean,
    private val onLoaded: (AppOpenAd?) -> Unit,
    private val list: List<Triple<String, Boolean, Int>>,
    private val onExhausted: () -> Unit,
    private val manager: OpenAdManager
) : (AppOpenAd?) -> Unit {

    override fun invoke(ad: AppOpenAd?) {
        if (ad != null) {
            Logger.logAction("OpenAd index[$index] isHigh:$isHighFloor load success!")
            onLoaded.invoke(ad)
        } else {
            Logger.logAction("OpenAd index[$index] isHigh:$isHighFloor load failed!")
            // lastIndex is size minus one, so with three entries a failure at index 2 calls
            // onExhausted and onLoaded never fires for that sequence.
            if (index >= list.lastIndex) {
                onExhausted.invoke()
            } else {
                postDelayedSkipException(
                    16,
                    LoadNextOpenAd(manager, index, list, onExhausted, onLoaded)
                )
            }
        }
    }
}
