package zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail

import kotlin.jvm.functions.Function2

class WallpaperDetailAdViewModelExternalSyntheticLambda1(
    private final val lambda: (Boolean) -> Unit,
) : Function2<Boolean, Boolean, Unit> {
    /**
     * The first argument is ignored; only the second is forwarded.
     */
    override fun invoke(p1: Boolean, p2: Boolean) {
        lambda(p2)
    }
}
