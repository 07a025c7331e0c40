/*
 * Builds muted, looping ExoPlayer instances and progressive media sources that read through a disk
 * cache. The cache and its data source factory are created lazily, on the first getMediaSource
 * call, from the application context. Every source built afterwards reuses that same cache.
 */
package zipper.lockscreens.customize.wallpaper.common.player

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import java.io.File
import zipper.lockscreens.customize.wallpaper.MyApp

/**
 * Players for wallpaper videos; what they stream is kept in one disk cache shared by all.
 */
object PlayerHelper {
    /**
     * 100 MiB. Once this is exceeded, the least recently used cached content is evicted.
     */
    private const val CACHE_SIZE = 100L * 1024 * 1024

    /**
     * Created once per process. A SimpleCache takes its folder for itself, and
     * StandaloneDatabaseProvider keeps the cache index in a database.
     */
    private val cache: SimpleCache by lazy {
        val context = MyApp.context
        SimpleCache(
            File(context.cacheDir, "video_cache"),
            LeastRecentlyUsedCacheEvictor(CACHE_SIZE),
            StandaloneDatabaseProvider(context)
        )
    }

    /**
     * With FLAG_IGNORE_CACHE_ON_ERROR, a cache read or write error does not fail playback; reading
     * goes on from the upstream DefaultDataSource.
     */
    private val cacheDataSourceFactory: CacheDataSource.Factory by lazy {
        CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(DefaultDataSource.Factory(MyApp.context))
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }

    /** Muted and looping: the callers play wallpaper videos as they would look on the screen. */
    fun getExoPlayer(context: Context): ExoPlayer = ExoPlayer.Builder(context).build().apply {
        volume = 0f
        repeatMode = Player.REPEAT_MODE_ALL
    }

    fun getMediaSource(url: String): MediaSource =
        ProgressiveMediaSource.Factory(cacheDataSourceFactory).createMediaSource(MediaItem.fromUri(url))
}
