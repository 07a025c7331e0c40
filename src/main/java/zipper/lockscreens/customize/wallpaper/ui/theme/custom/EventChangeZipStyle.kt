/*
 * Carries a single selected zip lock item and nothing else.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom

import zipper.lockscreens.customize.wallpaper.data.model.ZipLockItemModel

class EventChangeZipStyle(val selectItem: ZipLockItemModel)
