/*
 * Step 0 starts a sequential native ad load. It puts the high-priority ids first, then the default
 * id, and passes step-1 action and callback objects to loadAdInSequence. Any other step calls
 * loadOnFailed.
 */
package zipper.lockscreens.customize.wallpaper.ads.nativead

class NativeAdLoadAction(
    private val manager: BaseNativeAdManager,
    private val classId: Int,
) : () -> Unit {
    override fun invoke() {
        when (classId) {
            0 -> {
                val listAdToAwait = mutableListOf<Triple<String, Boolean, Int>>()
                // If the cached list is null or empty, it is recomputed and stored on the manager
                // for later loads.
                val highFloorIds = manager.highFloorAdIds?.takeIf { it.isNotEmpty() }
                    ?: manager.getHighPriorityAdId().also { manager.highFloorAdIds = it }

                highFloorIds?.takeIf { it.isNotEmpty() }
                    ?.map { Triple(it, true, 0) }
                    ?.let { listAdToAwait.addAll(it) }

                // Example: with both flags on, the list is (HIGH_1, true, 0), (HIGH_2, true, 0),
                // (default id, false, 0). The default id is always last.
                listAdToAwait.add(Triple(manager.getAdId(), false, 0))

                manager.loadAdInSequence(
                    0,
                    listAdToAwait,
                    NativeAdLoadAction(manager, 1),
                    NativeAdLoadCallback(manager, 1),
                )
            }
            else -> {
                manager.loadOnFailed()
            }
        }
    }
}
