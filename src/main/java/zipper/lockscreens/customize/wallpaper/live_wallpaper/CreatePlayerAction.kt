/*
 * Builds a muted, endlessly looping ExoPlayer with short buffers and, when size limits are given,
 * a capped low-bitrate video track, then stores it in helper.exoPlayer. Everything is built while
 * holding the helper's monitor. The new player is assigned to the helper only after that lock is
 * released.
 */
package zipper.lockscreens.customize.wallpaper.live_wallpaper

import android.content.Context
import android.os.Build
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultAllocator

/**
 * Used as a plain function: each invoke builds a new player and overwrites helper.exoPlayer with
 * it.
 */
class CreatePlayerAction(
    private val helper: LiveWallpaperPlayerHelper,
    private val context: Context,
    type: LiveWallpaperPlayerHelper.Type,
    private val maxWidth: Int,
    private val maxHeight: Int
) : () -> Unit {

    override fun invoke() {
        val player = synchronized(helper) {
            // Create new instances
            val renderersFactory = DefaultRenderersFactory(context)
                .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF)
                .setEnableDecoderFallback(true)
            // Trims memory on reset and hands out buffer memory in 65536-byte segments.
            val allocator = DefaultAllocator(true, 65536)
            // Buffering is governed by time, not bytes: keep 1000 to 2000 ms buffered, start after
            // 500 ms and resume after 1000 ms following a rebuffer.
            val loadControl = DefaultLoadControl.Builder()
                .setAllocator(allocator)
                .setPrioritizeTimeOverSizeThresholds(true)
                .setTargetBufferBytes(C.LENGTH_UNSET)
                .setBufferDurationsMs(
                    1000,
                    2000,
                    500,
                    1000
                )
                .build()
            val trackSelectionFactory = AdaptiveTrackSelection.Factory()
            val trackSelector = DefaultTrackSelector(context, trackSelectionFactory)
            // The size cap applies only when both limits are positive, so 0x1920 leaves track
            // selection at its defaults.
            if (maxWidth > 0 && maxHeight > 0) {
                trackSelector.setParameters(
                    trackSelector.buildUponParameters()
                        .setMaxVideoSize(maxWidth, maxHeight)
                        .setForceLowestBitrate(true)
                        .setForceHighestSupportedBitrate(false)
                        .setPreferredTextLanguage(null)
                )
            }
            ExoPlayer.Builder(context)
                .setRenderersFactory(renderersFactory)
                .setLoadControl(loadControl)
                .setUseLazyPreparation(true)
                .setTrackSelector(trackSelector)
                .setSeekForwardIncrementMs(10 * 1000)
                .setSeekBackIncrementMs(10 * 1000)
                .build().apply {
                    // Passing false means the player never requests audio focus.
                    setAudioAttributes(
                        AudioAttributes.Builder()
                            .setUsage(C.USAGE_MEDIA)
                            .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
                            .apply {
                                // The capture policy is only set on SDK 30 and above.
                                if (Build.VERSION.SDK_INT >= 30) {
                                    setAllowedCapturePolicy(C.ALLOW_CAPTURE_BY_ALL)
                                }
                            }.build(),
                        false
                    )
                    // Volume 0 keeps the wallpaper silent, and REPEAT_MODE_ALL replays the media
                    // without end.
                    volume = 0f
                    repeatMode = Player.REPEAT_MODE_ALL
                }
        }
        // This is the point where other code reading helper.exoPlayer first sees the new player.
        helper.exoPlayer = player
    }
}
