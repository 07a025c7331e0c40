/*
 * Holds the allowed tracking event names; EventDefinitionManager creates one instance and exposes
 * this list for BaseEvent.validate to check against.
 */
package zipper.lockscreens.customize.wallpaper.tracking

class EventDefinition : BaseEventDefinition() {
    /**
     * For the contains check in validate, entry order and repeated names make no difference.
     */
    val definitionNames = arrayListOf(
        "ev2_g2a_custom_zipper",
        "ev2_g2a_custom_result",
        "ev2_g2a_apply_zipper",
        "ev2_g2b_down_wallpaper",
        "ev2_g2c_click_content",
        "ev2_g2c_click_collection",
        "ev2_g2c_preview_content",
        "ev2_g4a_gotoscreen",
        "ev2_g8_view_notification_screen",
        "ev2_g4_screen_duration",
        "ev2_g4b_permission",
        "ev2_g5_load_api",
        "ev2_g5_load_content",
        "ev2_g5_load_config",
        "ev2_g5_load_content"
    )

    companion object
}
