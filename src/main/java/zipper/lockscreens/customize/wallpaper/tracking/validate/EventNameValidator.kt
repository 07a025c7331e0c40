/*
 * Declares an event-name validator with no members beyond its base.
 */
package zipper.lockscreens.customize.wallpaper.tracking.validate

class EventNameValidator : BaseValidator()
