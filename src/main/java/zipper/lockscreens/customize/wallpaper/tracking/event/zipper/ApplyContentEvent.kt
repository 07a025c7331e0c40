/*
 * Builds the tracking event for applying a piece of content. Each setter stores one optional field
 * and returns the same builder for chaining. build() makes a fresh event and writes every field
 * that was set under its tp_ key, skipping nulls. Calling build() twice therefore gives two
 * separate events with the same entries.
 */
package zipper.lockscreens.customize.wallpaper.tracking.event.zipper

import zipper.lockscreens.customize.wallpaper.tracking.BaseBuilder
import zipper.lockscreens.customize.wallpaper.tracking.BaseEvent

class ApplyContentEvent : BaseEvent() {
    class Builder : BaseBuilder<Builder>() {
        var contentType: Int? = null
        var contentID: String? = null
        var fromUI: String? = null
        var applyState: String? = null
        var abTest: Int? = null

        fun setContentType(contentType: Int): Builder = apply { this.contentType = contentType }
        fun setContentID(contentID: String): Builder = apply { this.contentID = contentID }
        fun setFromUI(fromUI: String): Builder = apply { this.fromUI = fromUI }
        fun setApplyState(applyState: String): Builder = apply { this.applyState = applyState }
        fun setAbTest(abTest: Int): Builder = apply { this.abTest = abTest }

        fun build(): ApplyContentEvent = ApplyContentEvent().also { event ->
            contentType?.let { event.eventMap["tp_content_type"] = it }
            contentID?.let { event.eventMap["tp_content_id"] = it }
            fromUI?.let { event.eventMap["tp_from_ui"] = it }
            // applyState is a free string. The builder does not tie it to DownStateType, so a
            // caller has to pass one of its value strings.
            applyState?.let { event.eventMap["tp_apply_state"] = it }
            abTest?.let { event.eventMap["tp_ab_test"] = it }
        }
    }

    /**
     * Result of applying a theme or downloading a wallpaper.
     */
    enum class DownStateType(val value: String) {
        SUCCESS("success"),
        FAIL("fail"),
        PERMISSION_DENY("permission_deny"),
    }
}
