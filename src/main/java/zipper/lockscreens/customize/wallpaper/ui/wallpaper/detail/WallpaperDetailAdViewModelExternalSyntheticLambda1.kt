package zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail

class WallpaperDetailAdViewModelExternalSyntheticLambda1(
    private val lambda: (Boolean) -> Unit,
) : Function2<Boolean, Boolean, Unit> {
    /**
     * Only the first argument, whether the reward was earned, is forwarded.
     */
    override fun invoke(p1: Boolean, p2: Boolean) {
        lambda(p1)
    }
}
