/*
 * Builds a permission tracking event. Each setter fills one optional builder field and returns the
 * builder for chaining. build() copies only the non-null fields into the new event's map, so an
 * unset field leaves its key absent.
 */
package zipper.lockscreens.customize.wallpaper.tracking.event.permission

import zipper.lockscreens.customize.wallpaper.tracking.BaseBuilder
import zipper.lockscreens.customize.wallpaper.tracking.BaseEvent

class PermissionEvent : BaseEvent() {
    class Builder : BaseBuilder<Builder>() {
        var permissionType: String? = null
        var status: Int? = null

        fun setPermissionType(permissionType: String): Builder = apply { this.permissionType = permissionType }
        fun setStatus(status: Int): Builder = apply { this.status = status }

        fun build(): PermissionEvent = PermissionEvent().also { event ->
            permissionType?.let { event.eventMap["tp_permission_type"] = it }
            status?.let { event.eventMap["tp_status"] = it }
        }
    }
}
