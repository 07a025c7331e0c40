/*
 * Carries a single selected sound item and nothing else.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom

import zipper.lockscreens.customize.wallpaper.data.model.SoundItemModel

class EventChangeSoundStyle(val selectItem: SoundItemModel)
