/*
 * Declares a field-name validator with no members beyond its base.
 */
package zipper.lockscreens.customize.wallpaper.tracking.validate

class FieldNameValidator : BaseValidator()
