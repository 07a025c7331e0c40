/*
 * Declares an empty abstract base for event definitions, with an empty companion.
 */
package zipper.lockscreens.customize.wallpaper.tracking

abstract class BaseEventDefinition {
    companion object
}
