/*
 * Shows a full-screen preview of one wallpaper, read from the intent, over mock home and lock
 * screen layers with live date and time text. initViewAndData first loads a quick image into
 * imgLoading. With the IS_ANIMATION extra, the postponed shared-element transition starts once
 * that image reports back, and doAfterTransitionEnd runs about 550 ms later. Without the extra,
 * doAfterTransitionEnd runs at once. That method loads the full image, starts video playback for
 * video wallpapers and fades in the overlays. lockBackPress is shared with processClickBack, and
 * the ExoPlayer is built by playVideo and torn down by releasePlayer.
 */
package zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.preview

import android.os.Build
import android.os.Bundle
import android.text.format.DateFormat
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.annotation.OptIn
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import zipper.lockscreens.customize.wallpaper.AppConfig
import zipper.lockscreens.customize.wallpaper.Logger
import zipper.lockscreens.customize.wallpaper.common.crashlytic.CrashlyticsHelper
import zipper.lockscreens.customize.wallpaper.common.display.DisplayManager
import zipper.lockscreens.customize.wallpaper.common.image.ImageLoader
import zipper.lockscreens.customize.wallpaper.common.utils.fadeIn
import zipper.lockscreens.customize.wallpaper.common.utils.fadeInDynamic
import zipper.lockscreens.customize.wallpaper.common.utils.fadeOut
import zipper.lockscreens.customize.wallpaper.common.utils.fadeOutDynamic
import zipper.lockscreens.customize.wallpaper.common.utils.gone
import zipper.lockscreens.customize.wallpaper.common.utils.myEnableEdgeToEdge
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException
import zipper.lockscreens.customize.wallpaper.common.utils.resetTransitions
import zipper.lockscreens.customize.wallpaper.common.utils.roundCorner
import zipper.lockscreens.customize.wallpaper.common.utils.runCatchException
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickListener
import zipper.lockscreens.customize.wallpaper.common.utils.visible
import zipper.lockscreens.customize.wallpaper.config.StorageManager
import zipper.lockscreens.customize.wallpaper.config.UrlBuilder
import zipper.lockscreens.customize.wallpaper.data.model.WallpaperItemModel
import zipper.lockscreens.customize.wallpaper.databinding.ActivityPreviewWallpaperBinding
import zipper.lockscreens.customize.wallpaper.ui.common.base.BaseActivity

@AndroidEntryPoint
class WallpaperPreviewActivity : BaseActivity<ActivityPreviewWallpaperBinding>() {

    /**
     * Set only by the first image-load callback, whether that load succeeded or not; read by the
     * one-second watchdog in initViewAndData.
     */
    private var isLoadingDone = false
    private var player: ExoPlayer? = null
    /**
     * DateFormat patterns for the mock clock; at 9:05 formatHour gives "09 : 05".
     */
    private val formatYear = "EEEE, dd MMM"
    private val formatHour = "HH : mm"
    /**
     * Starts true so back is ignored until the overlays are shown, and is set true again by
     * processClickBack so repeated presses cannot start the exit twice.
     */
    private var lockBackPress = true
    private var isShowToolbar = true
    /**
     * Enabled from creation so every system back goes through processClickBack and its lock.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            processClickBack()
        }
    }
    /**
     * The player view is kept at alpha 0 until the first video frame renders, then revealed on a
     * posted callback.
     */
    private val playerListener = object : Player.Listener {
        override fun onRenderedFirstFrame() {
            super.onRenderedFirstFrame()
            postDelayedSkipException {
                binding?.playerView?.alpha = 1f
            }
        }
    }
    /**
     * In this screen the view model is used only for its event tracking manager.
     */
    private val viewModel: WallpaperPreviewViewModel by viewModels()

    override fun onOpenScreen() {
        viewModel.eventTrackingManager.get().recordGoToScreenEvent("preview_wall")
    }

    override fun onScreenEndOfLifecycle() {
        viewModel.eventTrackingManager.get().recordScreenDurationEvent(
            "preview_wall",
            getCurrentScreenDuration()
        )
    }

    /**
     * Pairs with onResume: playback is torn down on pause and rebuilt from a new player on resume.
     */
    override fun onPause() {
        super.onPause()
        releasePlayer()
    }

    /**
     * Released before super.onDestroy; if onPause already released it, player is null and the
     * player calls do nothing.
     */
    override fun onDestroy() {
        releasePlayer()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        myEnableEdgeToEdge()
    }

    /**
     * playerView is made visible only in doAfterTransitionEnd for video wallpapers, so only those
     * restart playback here.
     */
    override fun onResume() {
        super.onResume()
        binding?.playerView?.apply {
            if (this.visibility == View.VISIBLE) {
                playVideo()
            }
        }
    }

    override fun makeBinding(inflater: LayoutInflater): ActivityPreviewWallpaperBinding {
        return ActivityPreviewWallpaperBinding.inflate(inflater)
    }

    override fun initViewAndData(bundle: Bundle?, binding: ActivityPreviewWallpaperBinding) {
        // Tied to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        CrashlyticsHelper.logOpenScreen(this)
        if (intent.getBooleanExtra("IS_ANIMATION", false)) {
            setUpForShareTransition()
            // Holds the enter animation until the first image has loaded, so the shared element
            // does not animate over an empty view.
            postponeEnterTransition()
        }

        binding.spaceStatusBar.let { view ->
            view.layoutParams = (view.layoutParams as ViewGroup.LayoutParams).apply {
                // The spacer takes the status bar height because the screen is drawn edge to edge.
                height = DisplayManager.getStatusBarHeight(this@WallpaperPreviewActivity)
            }
        }
        binding.loading.startLoading(true)

        // If the wallpaper extra is missing or unreadable nothing loads, isLoadingDone stays false
        // and the watchdog below closes the screen.
        getCurrentWallpaper()?.let { currentWallpaper ->
            Logger.logAction("Url: ${UrlBuilder.getUrl(currentWallpaper)}")
            binding.imgLoading.let { imgView ->
                ImageLoader.loadImage(
                    imgView,
                    UrlBuilder.getUrl(currentWallpaper),
                    true,
                    false
                ) { _, _ ->
                    isLoadingDone = true
                    if (intent.getBooleanExtra("IS_ANIMATION", false)) {
                        postDelayedSkipException {
                            startPostponedEnterTransition()
                            // 500 ms is the transition duration set in setUpForShareTransition,
                            // plus a 50 ms margin before the overlays appear.
                            postDelayedSkipException(500L + 50) {
                                doAfterTransitionEnd()
                            }
                        }
                    }
                }
            }
        }

        // Without animation, the overlays are shown at once, without waiting for the first image.
        if (!intent.getBooleanExtra("IS_ANIMATION", false)) {
            resetTransitions()
            doAfterTransitionEnd()
        }

        // Close the screen if the preview image has not loaded in time
        postDelayedSkipException(1000) {
            if (!isLoadingDone) {
                finish()
            }
        }
    }

    /**
     * Called exactly once per screen, either right after setup or after the enter transition, and
     * drives the reveal timeline.
     */
    fun doAfterTransitionEnd() {
        binding?.apply {
            if (intent.getBooleanExtra("IS_ANIMATION", false)) {
                // Drops the rounded corner that setUpForShareTransition applied for the animation.
                root.roundCorner(0f)
            }
            binding?.apply {
                imgBack.visible()
                imgBack.fadeInDynamic()
                btnSwitch.visible()
                btnSwitch.fadeInDynamic()
                txtDateHome.text =
                    DateFormat.format(formatYear, Calendar.getInstance())
                txtTime.text =
                    DateFormat.format(formatHour, Calendar.getInstance())
                txtDateLock.text =
                    DateFormat.format(formatYear, Calendar.getInstance())

                // A tap anywhere on the root takes the same guarded path as system back.
                root.setSafeOnClickListener {
                    processClickBack()
                }
            }

            getCurrentWallpaper()?.let {
                Logger.logAction("Url: ${UrlBuilder.getUrl(it, false)}")
                // The second URL form is loaded into wallPreview. The result is reported with
                // success as 1 or 0 plus the load time, and the loading indicator is hidden only
                // on success.
                wallPreview.let { imgView ->
                    ImageLoader.loadImage(
                        imageView = imgView,
                        url = UrlBuilder.getUrl(it, false),
                        isApplyBlur = false,
                    ) { isSuccess, loadTime ->
                        viewModel.eventTrackingManager.get().recordLoadContentEvent(
                            it.id,
                            StorageManager.mStorageBaseUrl,
                            "wallpaper",
                            "preview_wall",
                            if (isSuccess) 1 else 0,
                            loadTime,
                            null,
                        )
                        if (isSuccess) {
                            loading.gone()
                            wallPreview.fadeIn()
                        }
                    }
                }
                // For video the view is made visible but stays transparent until playerListener
                // sees the first frame.
                if (it.isVideo()) {
                    playerView.visible()
                    playVideo()
                }
            }

            // Timeline: dim and home layers fade in now. At 360 ms the lock layer fades in and
            // back presses are unlocked. At 410 ms the preview is shown even if its load has not
            // finished.
            dimView.fadeIn()
            layoutHome.fadeIn(350)
            postDelayedSkipException(360) {
                layoutLock.fadeIn()
                // The first image fades out only after a 500 ms delay, so it stays behind the full
                // image while that appears.
                imgLoading.fadeOut(after = 500)
                lockBackPress = false
                postDelayedSkipException(50) {
                    loading.gone()
                    wallPreview.fadeIn(0)
                }
            }
        }
    }

    /**
     * The transition name from the intent must match the calling screen's shared element. One 500
     * ms move transition is used for all four shared-element directions.
     */
    fun setUpForShareTransition() {
        binding?.let { b ->
            val transitionName = intent.getStringExtra("TRANSITION_NAME")
            b.root.apply {
                this.transitionName = transitionName
                this.roundCorner(16f)
            }
            val animation = TransitionInflater.from(this).inflateTransition(android.R.transition.move)
            animation.duration = 500L
            animation.interpolator = FastOutSlowInInterpolator()
            window.sharedElementEnterTransition = animation
            window.sharedElementReturnTransition = animation
            window.sharedElementExitTransition = animation
            window.sharedElementReenterTransition = animation
        }
    }

    /**
     * Reads the extra on every call; API 33 and later use the typed getter. Any exception,
     * including a bad parcel, turns into null.
     */
    fun getCurrentWallpaper(): WallpaperItemModel? {
        return runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent?.getParcelableExtra("KEY_BUNDLE_WALLPAPER", WallpaperItemModel::class.java)
            } else {
                intent?.getParcelableExtra<WallpaperItemModel>("KEY_BUNDLE_WALLPAPER")
            }
        }.getOrElse {
            null
        }
    }

    fun processClickBack() {
        // Ignores presses before the reveal finishes and after an exit has started.
        if (lockBackPress) return
        lockBackPress = true
        if (intent.getBooleanExtra("IS_ANIMATION", false)) {
            // Sets the transition again so the return animation matches the entry one.
            setUpForShareTransition()
        } else {
            resetTransitions()
        }
        // Overlays fade over 150 ms, then after 167 ms the screen finishes with the return
        // transition if one is still set, otherwise plainly.
        if (AppConfig.canRunAnimation(this) && window.sharedElementReturnTransition != null) {
            binding?.apply {
                layoutHome.fadeOutDynamic(150)
                layoutLock.fadeOutDynamic(150)
                dimView.fadeOutDynamic(150)
                imgBack.fadeOutDynamic(150)
                btnSwitch.fadeOutDynamic(150)
                postDelayedSkipException(167) {
                    if (window.sharedElementReturnTransition == null) {
                        finish()
                    } else {
                        finishAfterTransition()
                    }
                }
            }
        } else {
            finish()
        }
    }

    /**
     * Exceptions from building or starting the player are swallowed, leaving the view transparent.
     */
    @OptIn(UnstableApi::class)
    fun playVideo() {
        getCurrentWallpaper()?.let { current ->
            if (current.isVideo()) {
                binding?.let { binding ->
                    binding.playerView.alpha = 0f
                    runCatchException {
                        // Releases any earlier player first, so at most one ExoPlayer is held at a
                        // time.
                        releasePlayer()
                        this.player = ExoPlayer.Builder(this).build().apply {
                            setMediaItem(MediaItem.fromUri(UrlBuilder.getUrl(current)))
                            // Loops the single item endlessly.
                            repeatMode = Player.REPEAT_MODE_ONE
                            prepare()
                            play()
                        }
                        binding.playerView.player = this.player
                        this.player?.addListener(this@WallpaperPreviewActivity.playerListener)
                    }
                }
            }
        }
    }

    /**
     * Each step is guarded separately so a failing release still detaches the view and clears the
     * field. The alpha reset makes the next playVideo wait for a first frame again.
     */
    fun releasePlayer() {
        try {
            player?.removeListener(playerListener)
            player?.release()
        } catch (e: Throwable) {

        }
        binding?.let {
            try {
                it.playerView.player = null
            } catch (e: Throwable) {
            }
            it.playerView.alpha = 0f
        }
        player = null
    }
}
