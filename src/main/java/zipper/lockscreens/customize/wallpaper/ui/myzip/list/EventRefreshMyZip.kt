/*
 * A class with no members or state, so only its type can carry meaning.
 */
package zipper.lockscreens.customize.wallpaper.ui.myzip.list

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class EventRefreshMyZip
