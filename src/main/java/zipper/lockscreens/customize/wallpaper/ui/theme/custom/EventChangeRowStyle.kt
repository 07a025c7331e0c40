/*
 * Carries a single selected row style item and nothing else.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom

import zipper.lockscreens.customize.wallpaper.data.model.ZipRowItemModel

class EventChangeRowStyle(val selectItem: ZipRowItemModel)
