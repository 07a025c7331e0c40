/*
 * Wallpaper service that gives each engine its own VideoEngine, built from the application context
 * and the lazily loaded preferences. The engine's lifecycle callbacks change VideoEngine state
 * (engine, surfaceHolder, playUri, retryWhenErrorCount) while holding its monitor. Visibility then
 * drives playback: shown starts the video, hidden releases the player. The service also listens on
 * the event bus, so a non-preview stop event stops it and clears the wallpaper.
 */
package zipper.lockscreens.customize.wallpaper.live_wallpaper

import android.app.WallpaperManager
import android.content.Intent
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ServiceComponentManager
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import zipper.lockscreens.customize.wallpaper.Logger
import zipper.lockscreens.customize.wallpaper.common.EventHelper
import zipper.lockscreens.customize.wallpaper.common.crashlytic.CrashlyticsHelper
import zipper.lockscreens.customize.wallpaper.common.utils.runCatchException
import zipper.lockscreens.customize.wallpaper.data.local.PreferencesManager
import zipper.lockscreens.customize.wallpaper.di.HiltInjector

@AndroidEntryPoint
@OptIn(UnstableApi::class)
open class LiveWallpaperService : WallpaperService() {

    /**
     * Lazy, so PreferencesManager is created only when onCreateEngine first calls get().
     */
    @Inject
    lateinit var localStorage: dagger.Lazy<PreferencesManager>

    override fun onCreate() {
        // Injection runs before super.onCreate, so localStorage is already set before any engine
        // is requested.
        HiltInjector.inject(this, ServiceComponentManager(this).generatedComponent())
        super.onCreate()
        // Paired with unregister in onDestroy, so the subscriber does not outlive the service.
        EventHelper.register(this)
        CrashlyticsHelper.logOpenScreen(this)
    }

    override fun onCreateEngine(): Engine {
        Logger.d("LiveWallpaperService", "onCreateEngine")
        return LiveWallpaperEngine(
            VideoEngine(
                applicationContext,
                localStorage.get()
            )
        )
    }

    override fun onDestroy() {
        EventHelper.unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun onEvent(event: EventStopLiveWallpaperService) {
        // Preview events are ignored, so closing a preview neither stops the service nor clears
        // the wallpaper.
        if (event.isPreview) {
            return
        }
        stopSelf()
        val wallpaperManager = WallpaperManager.getInstance(applicationContext)
        try {
            // Any failure to clear is printed and swallowed, so the event handler never throws.
            wallpaperManager.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {}

    inner class LiveWallpaperEngine(val engineHelper: VideoEngine) : Engine() {
        /**
         * Any throwable from the framework's color notification is dropped.
         */
        override fun notifyColorsChanged() {
            try {
                super.notifyColorsChanged()
            } catch (ignored: Throwable) {
            }
        }

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
            engineHelper.apply {
                synchronized(this) {
                    Logger.d("VideoEngine", "onCreate")
                    // Resets the retry count and current URI and attaches this engine. Any player
                    // left from before is released, so playback starts fresh.
                    retryWhenErrorCount = 0
                    playUri = null
                    engine = this@LiveWallpaperEngine
                    playerHelper?.release()
                }
            }
        }

        override fun onDestroy() {
            engineHelper.apply {
                synchronized(this) {
                    Logger.d("VideoEngine", "releaseEngine main:${isRunningOnMainThread()}")
                    retryWhenErrorCount = 0
                    playUri = null
                    // With engine null, the surface-destroyed and visibility callbacks skip all
                    // player work.
                    engine = null
                }
            }
            super.onDestroy()
        }

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            engineHelper.apply {
                synchronized(this) {
                    Logger.d("VideoEngine", "onSurfaceCreated")
                    surfaceHolder = holder
                }
            }
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            engineHelper.apply {
                synchronized(this) {
                    surfaceHolder = null
                    // Locking the same monitor again is allowed because Kotlin's synchronized is
                    // reentrant.
                    if (synchronized(this) { engine != null }) {
                        // Holds the player helper's own lock while detaching the surface, the same
                        // monitor the helper actions use.
                        playerHelper?.let { playerHelper ->
                            synchronized(playerHelper) {
                                runCatchException({
                                    playerHelper.exoPlayer?.clearVideoSurface()
                                })
                            }
                        }
                    }
                }
            }
            super.onSurfaceDestroyed(holder)
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            engineHelper.apply {
                synchronized(this) {
                    // While an engine is attached, becoming visible starts playback and becoming
                    // hidden releases the player.
                    if (synchronized(this) { engine != null }) {
                        if (visible) {
                            playVideo()
                        } else {
                            releaseExoPlayer()
                        }
                    }
                }
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service if it is killed.
        return START_STICKY
    }
}
