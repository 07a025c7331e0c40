/*
 * Event object carrying one BackgroundBehindItemModel, which may be null.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom

import zipper.lockscreens.customize.wallpaper.data.model.BackgroundBehindItemModel

class EventChangeBackgroundBehind(val selectItem: BackgroundBehindItemModel?)
