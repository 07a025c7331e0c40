/*
 * Declares a field-value validator with no members beyond its base.
 */
package zipper.lockscreens.customize.wallpaper.tracking.validate

class FieldValueValidator : BaseValidator()
