/*
 * Drives video playback for a live wallpaper engine. playVideo picks a source path and releases
 * the player when that path changes or a retry is under way. It then either prepares a fresh
 * player on the surface or resumes one that is already ready. Player errors from the listener and
 * exceptions thrown inside playVideo both reach onPlayVideoError, which raises retryWhenErrorCount
 * and calls playVideo again until a cap is hit; past the cap outside preview it releases the
 * player and posts an event to stop the service. engine and surfaceHolder are set from outside,
 * and without a visible engine playVideo does nothing.
 */
package zipper.lockscreens.customize.wallpaper.live_wallpaper

import android.content.Context
import android.os.Looper
import android.view.SurfaceHolder
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import com.google.gson.Gson
import java.io.File
import zipper.lockscreens.customize.wallpaper.Logger
import zipper.lockscreens.customize.wallpaper.common.EventHelper
import zipper.lockscreens.customize.wallpaper.common.crashlytic.CrashlyticsHelper
import zipper.lockscreens.customize.wallpaper.common.display.DisplayManager
import zipper.lockscreens.customize.wallpaper.common.utils.isNullOrEmptyOrBlank
import zipper.lockscreens.customize.wallpaper.common.utils.runCatchException
import zipper.lockscreens.customize.wallpaper.config.UrlBuilder
import zipper.lockscreens.customize.wallpaper.data.local.PreferencesManager
import zipper.lockscreens.customize.wallpaper.data.model.WallpaperItemModel

@UnstableApi
class VideoEngine(private val context: Context, private val storage: PreferencesManager){
    /**
     * Created lazily on the first playVideo call that gets past the visibility check; playerHelper
     * exposes it as null until then, so readers need no isInitialized check.
     */
    private lateinit var exoPlayerHelper: LiveWallpaperPlayerHelper
    internal val playerHelper: LiveWallpaperPlayerHelper?
        get() = if (::exoPlayerHelper.isInitialized) exoPlayerHelper else null

    var engine: LiveWallpaperService.LiveWallpaperEngine? = null
    var surfaceHolder: SurfaceHolder? = null

    internal var playUri: String? = null
    /**
     * Number of retries started so far; onPlayVideoError raises it before each retry, and
     * playVideo reads it to choose fallback sources. This class never resets it.
     */
    internal var retryWhenErrorCount = 0

    /**
     * Attached to the player in initAndPreparePlayer. State changes are only logged, and only
     * errors change behaviour.
     */
    private val exoPlayerListener: Player.Listener = object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            super.onPlaybackStateChanged(state)
            when (state) {
                Player.STATE_READY -> {
                    Logger.d("VideoEngine", "onPlaybackStateChanged: STATE_READY")
                }
                else -> {
                    Logger.d("VideoEngine", "onPlaybackStateChanged: STATE $state")
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            runCatchException({ onPlayVideoError(error) })
        }
    }

    @Synchronized
    private fun canRetry(): Boolean {
        // The cap on retries is 1 in preview and 3 otherwise. For example, outside preview the
        // counts 0, 1 and 2 pass, giving three retries, and at 3 the cap stops further retries.
        val maxImagePlayErrorCountOneSession = if (isPreview()) 1 else 3
        return retryWhenErrorCount < maxImagePlayErrorCountOneSession
    }

    private fun onPlayVideoError(e: Exception) = synchronized(this) {
        Logger.d("VideoEngine", "onPlayVideoError main:" + isRunningOnMainThread())
        Logger.d("VideoEngine", e.message)
        // This key combines the preview flag with the error message and is passed to the failure
        // tracking in place of a URL.
        val errorKey = "isPreview:" + isPreview() + "_" + e.message
        e.printStackTrace()

        CrashlyticsHelper.recordException("VideoEngine-Exception (p:${isPreview()}):${e.message}", e)

        if (engine == null) {
            Logger.d("VideoEngine", "onPlayVideoError-no engine")
            CrashlyticsHelper.recordException("VideoEngine-NoEngine (p:${isPreview()})", Exception("No Engine!"))
        } else {
            when {
                // Without a surface or while hidden, the error is only recorded: the counter is
                // left unchanged and no retry starts.
                surfaceHolder == null || !isVisible() -> { }
                // When preview retries run out, the failure is only tracked, and the service is
                // left running.
                isPreview() -> {
                    if (canRetry()) {
                        Logger.d("VideoEngine", "retryPlayVideo count:" + retryWhenErrorCount)
                        retryWhenErrorCount++
                        playVideo()
                    } else {
                        sendPlayFailedEventTracking(errorKey)
                    }
                }
                else -> {
                    if (canRetry()) {
                        Logger.d("VideoEngine", "retryPlayVideo count:" + retryWhenErrorCount)
                        retryWhenErrorCount++
                        playVideo()
                    } else {
                        Logger.d("VideoEngine", "retryPlayVideoFailed")
                        sendPlayFailedEventTracking(errorKey)
                        // The service is stopped only if the engine is still visible when the
                        // retries run out.
                        if (isVisible()) {
                            releaseExoPlayer()
                            stopWallpaperService()
                        }
                    }
                }
            }
        }
    }

    /**
     * Posts an event carrying the preview flag instead of stopping the service directly.
     */
    private fun stopWallpaperService() = synchronized(this) {
        Logger.d("VideoEngine", "stopWallpaperService")
        EventHelper.post(EventStopLiveWallpaperService(isPreview()))
    }

    @Synchronized
    private fun isPreview(): Boolean {
        return engine?.isPreview() ?: false
    }

    @Synchronized
    private fun isVisible(): Boolean {
        return engine?.isVisible() ?: false
    }

    @Synchronized
    private fun initAndPreparePlayer(isLooping: Boolean) {
        exoPlayerHelper.prepare(context, playUri, isLooping)
        exoPlayerHelper.addExoPlayerListener(exoPlayerListener)
        exoPlayerHelper.setPlayerToSurfaceHolder(surfaceHolder)
    }

    @Synchronized
    private fun sendPlayFailedEventTracking(videoUrl: String) {
        Logger.d("VideoEngine", "sendPlayFailedEventTracking: $videoUrl")
    }

    /**
     * Parses the stored preview JSON into a model. A parse failure is logged and reported, and a
     * null model makes playVideo throw Model_Null.
     */
    @Synchronized
    private fun getPreviewVideoModel(): WallpaperItemModel? = runCatchException({
        val json = storage.getString("KEY_PREVIEW_VIDEO_WALL_MODEL")
        Logger.d("VideoEngine", "getPreviewVideoModel: $json")
        Gson().fromJson(json, WallpaperItemModel::class.java)
    }, {
        it.printStackTrace()
        CrashlyticsHelper.recordException("VideoEngine-getPreviewVideoModel-e:" + it.message, it)
    })

    @Synchronized
    fun playVideo() {
        // A hidden engine returns here, before any player work or retry bookkeeping.
        if (!isVisible()) return

        Logger.d("VideoEngine", "playVideo: isRetry=" + retryWhenErrorCount + " main:" + isRunningOnMainThread())

        runCatchException({
            if (!::exoPlayerHelper.isInitialized) {
                Logger.d("VideoEngine", "createExoPlayerHelper main:" + isRunningOnMainThread())
                // The helper is built once, sized to the screen, and reused by later calls.
                val (newScreenWidth, newScreenHeight) = DisplayManager.getScreenWidthAndHeight(context)
                exoPlayerHelper = LiveWallpaperPlayerHelper.getInstance(
                    context,
                    LiveWallpaperPlayerHelper.Type.WALLPAPER,
                    newScreenWidth,
                    newScreenHeight
                )
            }

            val isRetry = retryWhenErrorCount
            // In preview, the first attempt calls getUrl(model, false, true), and any retry
            // switches the second argument to true.
            val videoPath = if (isPreview()) {
                val model = getPreviewVideoModel() ?: throw Exception("Model_Null_${isPreview()}")
                if (isRetry > 0) {
                    UrlBuilder.getUrl(model, true, true)
                } else {
                    UrlBuilder.getUrl(model, false, true)
                }
            } else {
                getWallpaperPath(isRetry)
            }

            // A blank path is thrown as an error, so it goes through onPlayVideoError and uses up
            // a retry like a playback error would.
            if (videoPath.isNullOrEmptyOrBlank()) throw Exception("Path_Null_Preview_${isPreview()}")
            else {
                Logger.d("VideoEngine", "getVideoPath : $videoPath")
            }

            // A retry forces a release even when the path is unchanged. For example, if playUri
            // and videoPath are both "x" and the count is 0, nothing is released and the player
            // may simply resume; with a count of 1 the player is released and prepared again.
            val playUriChanged = playUri != videoPath || isRetry > 0
            if (playUriChanged) {
                Logger.d("VideoEngine", "playVideoUriChange main:" + isRunningOnMainThread())
                releaseExoPlayer()
            }
            playUri = videoPath

            // Ready when the player has buffered the media or is already playing it
            val mediaReadyToPlay = if (::exoPlayerHelper.isInitialized) {
                // The player state is read under the helper's own lock, in addition to this
                // instance's lock.
                synchronized(exoPlayerHelper) {
                    exoPlayerHelper.exoPlayer?.playbackState == Player.STATE_READY ||
                        exoPlayerHelper.exoPlayer?.isPlaying == true
                }
            } else {
                false
            }

            Logger.d("VideoEngine", "mediaReadyToPlay: $mediaReadyToPlay")

            if (!mediaReadyToPlay) {
                // Looping is enabled only when the engine is visible at prepare time.
                initAndPreparePlayer(isVisible())
            } else if (isVisible()) {
                Logger.d("VideoEngine", "resumeVideo main:" + isRunningOnMainThread())
                exoPlayerHelper.resume()
            }
        }, {
            // This can call playVideo again from inside the catch, so recursion depth is bounded
            // by the retry cap.
            onPlayVideoError(it)
        })
    }

    @Synchronized
    internal fun releaseExoPlayer() {
        // This does nothing before the helper exists. The helper object itself is kept, so a later
        // playVideo reuses it.
        if (!::exoPlayerHelper.isInitialized) return

        Logger.d("VideoEngine", "releaseExoPlayer main:" + isRunningOnMainThread())
        runCatchException({
            exoPlayerHelper.release()
        }, {
            Logger.d("VideoEngine", "releaseExoPlayer - exception: " + it.message)
            it.printStackTrace()
            CrashlyticsHelper.recordException("VideoEngine-releaseExoPlayer-e:" + it.message, it)
        })
    }

    /**
     * Picks a fallback by retry count. At count 0, an existing local file is used. If there is no
     * local file at count 0, or the count is 1, a non-blank backup URL is used. Otherwise the
     * downsized URL is used, and the backup URL replaces it only when the downsized value is null.
     */
    private fun getWallpaperPath(isRetry: Int): String? = synchronized(this) {
        var url: String?
        val localPath = storage.getString("KEY_SAVE_VIDEO_PATH")
        val backupUrl = storage.getString("KEY_SAVE_VIDEO_BACKUP_URL")
        val downsizeUrl = storage.getString("KEY_SAVE_VIDEO_DOWNSIZE_BACKUP_URL")
        var localPathExists =
            if (localPath.isNullOrEmptyOrBlank()) false else File(localPath).exists()

        when {
            localPathExists && isRetry == 0 -> {
                url = localPath
            }

            !backupUrl.isNullOrEmptyOrBlank() && isRetry <= 1 -> {
                url = backupUrl
            }

            else -> {
                url = downsizeUrl ?: backupUrl
            }
        }

        return@synchronized url
    }

    @Synchronized
    internal fun isRunningOnMainThread(): Boolean {
        return Looper.myLooper() == Looper.getMainLooper()
    }
}
