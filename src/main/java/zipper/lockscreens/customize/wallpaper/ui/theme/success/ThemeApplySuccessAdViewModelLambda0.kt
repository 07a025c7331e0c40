package zipper.lockscreens.customize.wallpaper.ui.theme.success

import zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.success.WallpaperSaveSuccessActivityLambda0

class ThemeApplySuccessAdViewModelLambda0(
    private val function: Function0<Unit>,
    private val classId: Int
) : Function1<Boolean, Unit> {
    // The boolean result is ignored; the wrapped callback always runs.
    override fun invoke(boolean: Boolean) {
        // classId 0 expects a ThemeApplySuccessActivityLambda0, and any other value expects a
        // WallpaperSaveSuccessActivityLambda0. A mismatched function throws ClassCastException.
        when (classId) {
            0 -> {
                (this.function as ThemeApplySuccessActivityLambda0).invoke()
            }
            else -> {
                (this.function as WallpaperSaveSuccessActivityLambda0).invoke()
            }
        }
    }
}
