/*
 * Declares an empty abstract builder base whose type parameter must be its own subclass.
 */
package zipper.lockscreens.customize.wallpaper.tracking

abstract class BaseBuilder<T : BaseBuilder<T>> {

}
