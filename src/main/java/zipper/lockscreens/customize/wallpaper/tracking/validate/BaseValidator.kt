/*
 * Exposes one shared field-name, field-value and event-name validator instance, each a subclass of
 * this base.
 */
package zipper.lockscreens.customize.wallpaper.tracking.validate

abstract class BaseValidator {
    companion object {
        val FIELD_NAME_VALIDATOR = FieldNameValidator()
        val FIELD_VALUE_VALIDATOR = FieldValueValidator()
        val EVENT_NAME_VALIDATOR = EventNameValidator()
    }
}
