/*
 * Keeps a Media3 player for each helper, and getInstance hands out one shared helper per Type.
 * prepare runs a creation action and then a source action against this helper. resume and release
 * pass the helper to a common action class along with a numeric code, and release then drops
 * exoPlayer. Listeners are kept in a list as well as on the current player, if there is one.
 */
package zipper.lockscreens.customize.wallpaper.live_wallpaper

import android.content.Context
import android.net.Uri
import android.view.SurfaceHolder
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import java.io.File
import zipper.lockscreens.customize.wallpaper.common.crashlytic.CrashlyticsHelper
import zipper.lockscreens.customize.wallpaper.common.utils.runCatchException

/**
 * Holds the player of the video wallpaper: one helper per type, a new player for each prepare.
 */
@UnstableApi
class LiveWallpaperPlayerHelper private constructor(
    private val type: Type,
    private val maxWidth: Int,
    private val maxHeight: Int
) {
    enum class Type { WALLPAPER }

    /**
     * Starts null and is set back to null by release. The calls here go through ?., so a null
     * player turns them into no-ops.
     */
    var exoPlayer: ExoPlayer? = null
    /**
     * Records every listener added, including those added while exoPlayer was null.
     */
    val listeners: MutableList<Player.Listener> = ArrayList()

    fun prepare(context: Context, path: String?, playWhenReady: Boolean) {
        // Creation runs before the source is set, and both actions receive this helper.
        CreatePlayerAction(this, context, type, maxWidth, maxHeight).invoke()
        SetSourceAction(this, context, path, playWhenReady).invoke()
    }

    fun addExoPlayerListener(listener: Player.Listener) {
        listeners.add(listener)
        exoPlayer?.addListener(listener)
    }

    fun setPlayerToSurfaceHolder(holder: SurfaceHolder?) {
        exoPlayer?.setVideoSurfaceHolder(holder)
    }

    fun resume() {
        LiveWallpaperPlayerHelperAction(this, 3).invoke()
    }

    fun release() {
        runCatchException({
            LiveWallpaperPlayerHelperAction(this, 0).invoke()
        }, { e ->
            e.printStackTrace()
            CrashlyticsHelper.recordException("ExoPlayerHelper-Release-Exception", e)
        })
        // A released player can't play again; prepare builds the next one.
        exoPlayer = null
    }

    fun getUriFromPath(path: String): Uri {
        return if (path.startsWith("content://") || path.startsWith("http")) {
            Uri.parse(path)
        } else {
            Uri.fromFile(File(path))
        }
    }

    fun getHttpDataSourceFactory(context: Context): DataSource.Factory {
        // context is not used. Each call builds a new factory that follows redirects between http
        // and https.
        return DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)
    }

    companion object {
        private val instances = HashMap<Type, LiveWallpaperPlayerHelper>()

        @Synchronized
        fun getInstance(context: Context, type: Type, maxWidth: Int, maxHeight: Int): LiveWallpaperPlayerHelper {
            // The sizes count only for the call that creates a type's helper. A later call with
            // other sizes gets the existing helper, which keeps its first sizes.
            return instances.getOrPut(type) { LiveWallpaperPlayerHelper(type, maxWidth, maxHeight) }
        }
    }
}
