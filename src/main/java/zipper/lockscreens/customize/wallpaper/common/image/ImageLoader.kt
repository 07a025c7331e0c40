/*
 * Loads images into ImageViews through Glide, optionally blurred and center-cropped with rounded
 * corners, and reports whether each load succeeded and how long it took. loadImage builds a list
 * of bitmap transformations and applies them to the request in list order. It then attaches a
 * listener that only observes the result: both callbacks return false, so Glide still sets the
 * image or failure on the view itself. The private blur transformation uses a fixed string for its
 * cache key, equality and hash, so Glide treats every instance as the same transformation when
 * caching.
 */
package zipper.lockscreens.customize.wallpaper.common.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.SystemClock
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.security.MessageDigest
import zipper.lockscreens.customize.wallpaper.common.display.DisplayManager

object ImageLoader {
    /**
     * Radius in dp. It is turned into pixels with DisplayManager.dpToPx and the view's own context
     * on each call.
     */
    private const val ROUND_RADIUS_DP = 12f

    /**
     * Loads a URL or a local path into the view. onLoaded gets whether it succeeded and how many
     * milliseconds it took.
     */
    fun loadImage(
        imageView: ImageView,
        url: String?,
        shouldRound: Boolean = true,
        isApplyBlur: Boolean = false,
        onLoaded: ((isSuccess: Boolean, loadTime: Long) -> Unit)? = null,
    ) {
        // Uses the elapsed-realtime clock, so a wall-clock change during the load does not distort
        // the reported time.
        val start = SystemClock.elapsedRealtime()
        val transformations = mutableListOf<Transformation<Bitmap>>()
        // Blur is added first, so it works on the source bitmap. With both flags the order is
        // blur, then center crop, then rounding.
        if (isApplyBlur) transformations.add(BlurTransformation())
        if (shouldRound) {
            transformations.add(CenterCrop())
            transformations.add(RoundedCorners(DisplayManager.dpToPx(imageView.context, ROUND_RADIUS_DP)))
        }
        var request = Glide.with(imageView).load(url)
        // transform is called only when the list has entries, so a plain load keeps the request as
        // Glide built it.
        if (transformations.isNotEmpty()) request = request.transform(*transformations.toTypedArray())
        request
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean,
                ): Boolean {
                    onLoaded?.invoke(false, SystemClock.elapsedRealtime() - start)
                    // Returning false hands the failure back to Glide's normal handling on the
                    // target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    onLoaded?.invoke(true, SystemClock.elapsedRealtime() - start)
                    // Returning false lets Glide put the drawable into the view. The callback only
                    // reports the timing.
                    return false
                }
            })
            .into(imageView)
    }

    fun loadAdImage(uri: Uri, imageView: ImageView) {
        Glide.with(imageView).load(uri).into(imageView)
    }

    fun clearLoad(imageView: ImageView) {
        // Cancels any pending load for this view through Glide and frees what it held.
        Glide.with(imageView).clear(imageView)
    }

    /**
     * Blurs by shrinking the bitmap to an eighth and drawing it back at full size.
     */
    private class BlurTransformation : BitmapTransformation() {
        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            // Example: a 1080x1920 source shrinks to 135x240 with filtering, then scales back up
            // to 1080x1920, which smears the detail. coerceAtLeast keeps a side under 8 px from
            // becoming 0.
            val small = Bitmap.createScaledBitmap(
                toTransform,
                (toTransform.width / 8).coerceAtLeast(1),
                (toTransform.height / 8).coerceAtLeast(1),
                true
            )
            return Bitmap.createScaledBitmap(small, toTransform.width, toTransform.height, true)
        }

        /**
         * One fixed id for every instance, matching equals and hashCode below, so all blurred
         * results share this part of the disk cache key.
         */
        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            messageDigest.update("ImageLoader.BlurTransformation".toByteArray())
        }

        override fun equals(other: Any?): Boolean = other is BlurTransformation

        override fun hashCode(): Int = "ImageLoader.BlurTransformation".hashCode()
    }
}
