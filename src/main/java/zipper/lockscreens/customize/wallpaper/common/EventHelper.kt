/*
 * Wraps the default EventBus so that register and unregister are skipped when already in that
 * state, and any exception they throw is swallowed.
 */
package zipper.lockscreens.customize.wallpaper.common

import org.greenrobot.eventbus.EventBus

object EventHelper {
    fun post(event: Any) {
        EventBus.getDefault().post(event)
    }

    fun register(subscriber: Any) {
        // If registration fails, nothing is reported, and the subscriber simply receives no
        // events.
        try {
            if (!EventBus.getDefault().isRegistered(subscriber)) {
                EventBus.getDefault().register(subscriber)
            }
        } catch (ignored: Exception) {

        }
    }

    fun unregister(subscriber: Any) {
        try {
            if (EventBus.getDefault().isRegistered(subscriber)) {
                EventBus.getDefault().unregister(subscriber)
            }
        } catch (ignored: Exception) {

        }
    }
}
