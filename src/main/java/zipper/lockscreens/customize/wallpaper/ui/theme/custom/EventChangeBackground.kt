/*
 * Carries a selected background item together with the name of its collection.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom

import zipper.lockscreens.customize.wallpaper.data.model.BackgroundItemModel

class EventChangeBackground(val selectItem: BackgroundItemModel, val collectionName: String)
