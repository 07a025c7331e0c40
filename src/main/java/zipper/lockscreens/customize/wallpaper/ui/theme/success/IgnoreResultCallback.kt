package zipper.lockscreens.customize.wallpaper.ui.theme.success

class IgnoreResultCallback(
    private val function: Function0<Unit>,
    private val classId: Int
) : Function1<Boolean, Unit> {
    // The boolean result is ignored; the wrapped callback always runs.
    override fun invoke(boolean: Boolean) {
        // classId 0 expects a ThemeApplySuccessActivityLambda0, and any other value expects a
        // WallpaperSaveSuccessActivityLambda0. A mismatched function throws ClassCastException.
        when (classId) {
            0 -> {
                this.function.invoke()
            }
            else -> {
                this.function.invoke()
            }
        }
    }
}
