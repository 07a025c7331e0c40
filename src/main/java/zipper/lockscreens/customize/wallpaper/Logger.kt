/*
 * Wraps Timber so each message is tagged "[Zipper_" plus the caller's tag and "]"; both action
 * methods log at debug level under the ActionTracker tag.
 */
package zipper.lockscreens.customize.wallpaper

import timber.log.Timber

object Logger {
    fun d(tagName: String, s: String?, vararg objects: Any) {
        Timber.tag("[Zipper_$tagName]").d(s, *objects)
    }

    fun e(tagName: String, s: String?, vararg objects: Any) {
        Timber.tag("[Zipper_$tagName]").e(s, *objects)
    }

    fun logAction(s: String?, vararg objects: Any) {
        d("ActionTracker", s, *objects)
    }

    fun logActionWithFlag(s: String?, vararg objects: Any) {
        // Works like logAction, but puts a fixed marker and "==>" before the message so flagged
        // actions stand out.
        d("ActionTracker", "\uD83D\uDE80==>$s", *objects)
    }

    fun e(tagName: String, e: Exception?, s: String?, vararg objects: Any) {
        Timber.tag("[Zipper_$tagName]").e(e, s, *objects)
    }
}
