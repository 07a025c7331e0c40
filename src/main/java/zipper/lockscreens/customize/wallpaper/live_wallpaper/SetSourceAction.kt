/*
 * Turns a path into a progressive media source and hands it to the helper's player. Validating the
 * path, choosing the data source factory and building the source all happen under the helper's
 * lock. Setting the source, setting playWhenReady and calling prepare happen after the lock is
 * released. A null, empty or blank path throws Exception("Path_Null") before the player is
 * touched.
 */
package zipper.lockscreens.customize.wallpaper.live_wallpaper

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.datasource.ContentDataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.FileDataSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import zipper.lockscreens.customize.wallpaper.common.utils.isNullOrEmptyOrBlank

class SetSourceAction(
    private val helper: LiveWallpaperPlayerHelper,
    private val context: Context,
    private val path: String?,
    private val playWhenReady: Boolean
) : () -> Unit {

    override fun invoke() {
        val mediaSource = synchronized(helper) {
            if (path.isNullOrEmptyOrBlank()) {
                throw Exception("Path_Null")
            }
            // The !! is safe here, because the check above has already thrown for a null path.
            val uri = helper.getUriFromPath(path!!)
            val factory = when {
                // The scheme picks the reader: content URIs use ContentDataSource, paths starting
                // "http" (plain or secure) use the helper's HTTP factory, and any other path is
                // read as a file.
                path.startsWith("content://") -> {
                    // Each data source this factory creates opens and closes the content URI
                    // first, so an unreadable URI fails as soon as the player creates a reader.
                    DefaultDataSource.Factory(context) {
                        ContentDataSource(context).apply {
                            open(
                                DataSpec.Builder()
                                    .setUri(uri)
                                    .apply {
                                        // Allows the content request to be gzip-compressed.
                                        setFlags(DataSpec.FLAG_ALLOW_GZIP)
                                    }
                                    .build()
                            )
                            // Opened only to check the uri; the player opens what it reads itself.
                            close()
                        }
                    }
                }
                path.startsWith("http") -> {
                    helper.getHttpDataSourceFactory(context)
                }
                else -> {
                    DefaultDataSource.Factory(context) {
                        FileDataSource()
                    }
                }
            }
            // Progressive means the URI is read as a single media file, not as an adaptive
            // manifest.
            ProgressiveMediaSource.Factory(factory)
                .createMediaSource(MediaItem.fromUri(uri))
        }
        // If exoPlayer is null, these three calls do nothing and the built source is dropped.
        helper.exoPlayer?.setMediaSource(mediaSource)
        helper.exoPlayer?.playWhenReady = playWhenReady
        helper.exoPlayer?.prepare()
    }
}
