package zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail

class RewardEarnedCallback(
    private val lambda: (Boolean) -> Unit,
) : Function2<Boolean, Boolean, Unit> {
    /**
     * The first argument (ad shown) is ignored; only the second, reward granted, is forwarded.
     */
    override fun invoke(p1: Boolean, p2: Boolean) {
        lambda(p2)
    }
}
