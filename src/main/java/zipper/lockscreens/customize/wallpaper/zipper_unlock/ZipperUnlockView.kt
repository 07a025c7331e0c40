/*
 * Builds a lock-screen view from a zipper theme and turns a downward drag into an unzip progress
 * from 0 to 1. setData decodes the theme images into the bm fields. Each of the three layer views
 * then shows either its Lottie composition, fed those bitmaps by an image-asset delegate, or a
 * PlainLayerDrawable that paints the same bitmaps itself. Touch and animation changes of progress
 * go through applyProgress, which seeks the compositions or redraws the plain drawables, so both
 * kinds of layer read the shared progress and bitmaps. On release animateTo settles to 0 or 1, and
 * reaching 1 runs onUnzipped once. setup should come before setData, since decode reads
 * isHighQuality at that point.
 */
package zipper.lockscreens.customize.wallpaper.zipper_unlock

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieImageAsset
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import zipper.lockscreens.customize.wallpaper.Logger
import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.common.crashlytic.CrashlyticsHelper
import zipper.lockscreens.customize.wallpaper.data.model.ZipperAnimationModel
import zipper.lockscreens.customize.wallpaper.data.model.ZipperSetModel

/**
 * Draws a zipper theme: the lock background, the zipper row down the middle and the zip puller.
 * Pulling the puller down past half the height unzips it: the home wallpaper behind shows, the
 * theme's sound plays and the dismiss listener is called. THUMB is a still, untouchable picture;
 * PREVIEW and LOCK can be unzipped.
 *
 * Each layer is the Lottie file of [ZipperAnimationModel] with its images taken from the theme;
 * a layer whose file is missing or holds no images is drawn plainly from the theme images.
 */
class ZipperUnlockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * THUMB turns off touch; PREVIEW and LOCK behave the same in this class apart from the mode
     * text that gets logged.
     */
    enum class Mode { PREVIEW, THUMB, LOCK }

    /**
     * Defaults to THUMB until setup is called, so a freshly built view ignores touches.
     */
    var mode: Mode = Mode.THUMB
        private set

    /**
     * True for a single large view: the theme images are decoded at full size. Grid cells pass
     * false and get them at half size.
     */
    var isHighQuality: Boolean = true
        private set

    /** 0 = closed, 1 = fully unzipped. */
    var progress: Float = 0f
        /**
         * Changed only by setData, which zeroes it, and by applyProgress, which clamps it; it sets
         * the puller position and the width of the opening for both kinds of layer.
         */
        private set

    /**
     * Once true, onTouchEvent ignores all touches and onUnzipped does nothing; only setData sets
     * it back to false.
     */
    var isUnzipped: Boolean = false
        private set

    /**
     * Called at most once per unzip, from onUnzipped; destroy clears it, so it must be set again
     * after that.
     */
    private var dismissListener: (() -> Unit)? = null
    private var animationModel: ZipperAnimationModel? = null
    private var setModel: ZipperSetModel? = null

    /**
     * Views from zipper_unlock_layout_v2: backgroundBehind holds bmBehind on the border colour and
     * is visible only while progress is above 0; the three Lottie views hold the wallpaper, row
     * and puller layers; swipeAnimation is the looping swipe hint.
     */
    private val backgroundBehind: ImageView
    private val lottieViewWallpaper: LottieAnimationView
    private val lottieViewRow: LottieAnimationView
    private val lottieViewZipper: LottieAnimationView
    private val swipeAnimation: LottieAnimationView

    /**
     * Theme images filled by setData; the asset delegate and PlainLayerDrawable both read them
     * from these fields, and any of them is null when its path is empty or missing or decoding
     * fails.
     */
    private var bmBackground: Bitmap? = null
    private var bmBehind: Bitmap? = null
    private var bmItem: Bitmap? = null
    private var bmBotLeft: Bitmap? = null
    private var bmBotRight: Bitmap? = null
    private var bmLock: Bitmap? = null
    /**
     * Comes from the theme's borderHex and falls back to DEFAULT_BORDER when that is null, empty
     * or cannot be parsed.
     */
    private var borderColor: Int = DEFAULT_BORDER

    /**
     * Parent width recorded before this view is laid out, so decode has a target width while the
     * view's own width is still 0.
     */
    private var sizeHint: Int = 0
    /**
     * downY and downProgress hold the touch y and the progress at ACTION_DOWN; each move
     * recomputes progress from them, so a drag carries on from wherever a settle animation was
     * stopped.
     */
    private var downY = 0f
    private var downProgress = 0f
    private var isDragging = false
    /**
     * The running settle animation; it is cancelled on a new touch, in setData and in destroy, so
     * only one source drives progress at a time.
     */
    private var animator: ValueAnimator? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.zipper_unlock_layout_v2, this, true)
        backgroundBehind = findViewById(R.id.backgroundBehind)
        lottieViewWallpaper = findViewById(R.id.lottieViewWallpaper)
        lottieViewRow = findViewById(R.id.lottieViewRow)
        lottieViewZipper = findViewById(R.id.lottieViewZipper)
        swipeAnimation = findViewById(R.id.swipeAnimation)
        // With this set, Lottie draws the supplied theme bitmaps at the image bounds the Lottie
        // file gives, whatever their decoded size, which is halved when isHighQuality is false.
        listOf(lottieViewWallpaper, lottieViewRow, lottieViewZipper).forEach {
            it.setMaintainOriginalImageBounds(true)
        }
    }

    /**
     * Sets up touch handling and the swipe hint for the mode; the quality flag takes effect only
     * at the next setData, since decode reads it then.
     */
    fun setup(mode: Mode, isHighQuality: Boolean) {
        this.mode = mode
        this.isHighQuality = isHighQuality
        isClickable = mode != Mode.THUMB
        if (mode != Mode.THUMB) {
            // Outside thumbnails the hint loops until the first ACTION_DOWN hides it.
            swipeAnimation.setAnimation(R.raw.anim_swipe_intro)
            swipeAnimation.repeatCount = ValueAnimator.INFINITE
            swipeAnimation.visibility = View.VISIBLE
            swipeAnimation.playAnimation()
        } else {
            swipeAnimation.cancelAnimation()
            swipeAnimation.visibility = View.GONE
        }
    }

    fun setDismissListener(listener: () -> Unit) {
        dismissListener = listener
    }

    /**
     * Adds this view to parent, filling it; a thumbnail is the full-screen picture scaled down.
     */
    fun addViewToParent(parent: ViewGroup) {
        (this.parent as? ViewGroup)?.removeView(this)
        // The width is kept only when the parent is already laid out; otherwise decode falls back
        // to this view's width or the screen width at the next setData.
        if (parent.width > 0) sizeHint = parent.width
        parent.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * A THUMB (or PREVIEW when isPreviewAble) of the theme, for the caller to add to parent;
     * onResult tells whether the theme could be drawn.
     */
    fun setupInfo(
        animation: ZipperAnimationModel,
        set: ZipperSetModel,
        parent: ViewGroup,
        isPreviewAble: Boolean = true,
        onResult: (View, Boolean) -> Unit
    ) {
        // Quality is always high here, so images are decoded for the full target width.
        setup(if (isPreviewAble) Mode.PREVIEW else Mode.THUMB, true)
        if (parent.width > 0) sizeHint = parent.width
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The view is handed back even when setData returns false; only the parent's width is
        // read, and the caller decides whether to add the view and show it.
        onResult(this, setData(animation, set))
    }

    /**
     * Loads the theme; may be called again with another theme. Returns false when the lock
     * background could not be read.
     */
    fun setData(animation: ZipperAnimationModel, set: ZipperSetModel): Boolean {
        // A cancel also reaches onAnimationEnd, but the cancel flag in animateTo skips onEnd, so
        // an old settle cannot unzip the new theme.
        animator?.cancel()
        animationModel = animation
        setModel = set
        isUnzipped = false
        progress = 0f
        // Clearing first means that an image which fails to decode stays null rather than keeping
        // the previous theme's picture.
        clearBitmaps()
        bmBackground = decode(set.backgroundPath)
        bmBehind = decode(set.backgroundBehindPath)
        bmItem = decode(set.itemPath)
        bmBotLeft = decode(set.botLeftPath)
        bmBotRight = decode(set.botRightPath)
        bmLock = decode(set.lockPath)
        // For example "#FF0000" gives red, while null, an empty string, or text such as "red1"
        // that parseColor rejects with IllegalArgumentException gives DEFAULT_BORDER.
        borderColor = try {
            set.borderHex?.takeIf { it.isNotEmpty() }?.let { Color.parseColor(it) } ?: DEFAULT_BORDER
        } catch (e: IllegalArgumentException) {
            DEFAULT_BORDER
        }

        backgroundBehind.setImageBitmap(bmBehind)
        backgroundBehind.setBackgroundColor(borderColor)
        // setLayer has to run after the bitmaps are decoded, since the Lottie delegate and the
        // plain drawable read them from the fields.
        setLayer(lottieViewWallpaper, animation.backgroundPath, Layer.WALLPAPER)
        setLayer(lottieViewRow, animation.rowPath, Layer.ROW)
        setLayer(lottieViewZipper, animation.lockPath, Layer.ZIPPER)
        // Moves new compositions to frame 0 and hides backgroundBehind, because progress 0 makes
        // it INVISIBLE.
        applyProgress(0f)
        // Only the lock background decides success; other images may be missing, and their layers
        // then simply draw less.
        return bmBackground != null
    }

    /**
     * Drops the listener, animations, drawables and bitmaps; setData and setDismissListener are
     * needed again before the view can be used.
     */
    fun destroy() {
        animator?.cancel()
        animator = null
        dismissListener = null
        swipeAnimation.cancelAnimation()
        listOf(lottieViewWallpaper, lottieViewRow, lottieViewZipper).forEach {
            it.cancelAnimation()
            it.setImageDrawable(null)
        }
        backgroundBehind.setImageDrawable(null)
        clearBitmaps()
    }

    /**
     * Outside thumbnails, taking every event from the children sends the whole drag to this view's
     * own onTouchEvent.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = mode != Mode.THUMB

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false on ACTION_DOWN means no later events of that gesture come here; a height
        // of 0 is excluded because the drag is divided by it.
        if (mode == Mode.THUMB || isUnzipped || height == 0) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                animator?.cancel()
                isDragging = true
                downY = event.y
                downProgress = progress
                swipeAnimation.cancelAnimation()
                swipeAnimation.visibility = View.GONE
                // Keeps a scrolling parent from taking over the drag part way through.
                parent?.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> if (isDragging) {
                // Progress follows the finger over the 85% of the height that the puller travels:
                // on a 2000 px view, an 850 px drag down from 0 gives 850 / (2000 × 0.85) = 0.5;
                // dragging up lowers it, clamped at 0.
                applyProgress(downProgress + (event.y - downY) / (height * (1f - START_FRACTION)))
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (isDragging) {
                isDragging = false
                // On CANCEL the progress from the last MOVE stands; only UP applies its final y
                // before the threshold check.
                if (event.actionMasked == MotionEvent.ACTION_UP) {
                    applyProgress(downProgress + (event.y - downY) / (height * (1f - START_FRACTION)))
                }
                // At or past half, the view settles fully open and unzips; below that it springs
                // back closed and does nothing at the end.
                if (progress >= UNZIP_THRESHOLD) animateTo(1f) { onUnzipped() } else animateTo(0f) {}
            }
        }
        return true
    }

    /**
     * Duration scales with the distance left, so going from 0.6 to 1 takes 400 × 0.4 = 160 ms,
     * with a minimum of 1 ms when progress is already at the target.
     */
    private fun animateTo(target: Float, onEnd: () -> Unit) {
        animator?.cancel()
        animator = ValueAnimator.ofFloat(progress, target).apply {
            duration = (ANIMATION_DURATION * kotlin.math.abs(target - progress)).toLong().coerceAtLeast(1L)
            addUpdateListener { applyProgress(it.animatedValue as Float) }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                // Each call builds a new listener, so this flag belongs only to its own animation.
                private var isCancelled = false
                override fun onAnimationCancel(animation: android.animation.Animator) {
                    isCancelled = true
                }

                override fun onAnimationEnd(animation: android.animation.Animator) {
                    if (!isCancelled) onEnd()
                }
            })
            start()
        }
    }

    /**
     * The guard keeps a repeated call from playing the sound or calling the listener a second
     * time.
     */
    private fun onUnzipped() {
        if (isUnzipped) return
        isUnzipped = true
        Logger.logAction("ZipperUnlockView unzipped: $mode")
        playSound(setModel?.soundPath)
        dismissListener?.invoke()
    }

    /**
     * The player releases itself when the sound ends, so the sound outlives a view removed on
     * dismiss.
     */
    private fun playSound(path: String?) {
        // Only a path to an existing file plays; a null, empty or absent path returns silently.
        if (path.isNullOrEmpty() || !File(path).exists()) return
        val player = MediaPlayer()
        try {
            player.apply {
                // The player is held by no field, only by these listeners, which release it on
                // completion or error.
                setOnCompletionListener { it.release() }
                setOnErrorListener { player, _, _ ->
                    player.release()
                    true
                }
                setDataSource(path)
                // prepare is synchronous, so start follows at once; any exception in these steps
                // releases the player and is reported.
                prepare()
                start()
            }
        } catch (e: Exception) {
            player.release()
            CrashlyticsHelper.recordException("ZipperUnlockView-playSound", e)
        }
    }

    /**
     * Lottie layers jump to the matching composition frame, while plain layers only redraw,
     * because PlainLayerDrawable reads progress when it draws; backgroundBehind shows for any
     * progress above 0, such as 0.01.
     */
    private fun applyProgress(value: Float) {
        progress = value.coerceIn(0f, 1f)
        listOf(lottieViewWallpaper, lottieViewRow, lottieViewZipper).forEach {
            if (it.composition != null) it.progress = progress else it.invalidate()
        }
        backgroundBehind.visibility = if (progress > 0f) View.VISIBLE else View.INVISIBLE
    }

    /**
     * A composition is used only when it has image assets, and the plain drawable is used
     * otherwise; FIT_XY gives that drawable the full view bounds, which it uses for its own
     * layout.
     */
    private fun setLayer(view: LottieAnimationView, jsonPath: String, layer: Layer) {
        view.cancelAnimation()
        val composition = loadComposition(jsonPath)
        if (composition != null && composition.hasImages()) {
            // Lottie asks the delegate for each image asset of the composition, and the layer
            // decides which theme bitmap it gets.
            view.setImageAssetDelegate { asset -> bitmapForAsset(layer, asset) }
            view.setComposition(composition)
            view.scaleType = ImageView.ScaleType.CENTER_CROP
        } else {
            view.setImageDrawable(PlainLayerDrawable(layer))
            view.scaleType = ImageView.ScaleType.FIT_XY
        }
    }

    /**
     * Reads the JSON synchronously on the calling thread; a missing file gives null, and a parse
     * failure is reported and also gives null, which sends setLayer to the plain drawable.
     */
    private fun loadComposition(path: String): LottieComposition? {
        val file = File(path)
        if (!file.exists()) return null
        // Not cached: a composition keeps the bitmaps its assets were given, which are this theme's.
        val result = LottieCompositionFactory.fromJsonInputStreamSync(FileInputStream(file), null)
        result.exception?.let { CrashlyticsHelper.recordException("ZipperUnlockView-lottie $path", it) }
        return result.value
    }

    /**
     * Wallpaper and puller layers give the same bitmap for every asset; the row tells its images
     * apart by name, so fileName "img_BotLeft.png" with id "image_1" becomes
     * "img_botleft.pngimage_1" and gets bmBotLeft; "botleft" is checked before "botright", and a
     * name with neither gets the tooth tile bmItem.
     */
    private fun bitmapForAsset(layer: Layer, asset: LottieImageAsset): Bitmap? {
        val name = (asset.fileName + asset.id).lowercase()
        return when (layer) {
            Layer.WALLPAPER -> bmBackground
            Layer.ZIPPER -> bmLock
            Layer.ROW -> when {
                name.contains("botleft") -> bmBotLeft
                name.contains("botright") -> bmBotRight
                else -> bmItem
            }
        }
    }

    /** A gallery photo's path is its content:// uri, read through the content resolver. */
    private fun open(path: String): InputStream? =
        if (path.startsWith("content://")) context.contentResolver.openInputStream(Uri.parse(path))
        else FileInputStream(path)

    /**
     * Decodes in two passes: the first reads only the size, and the second uses the largest
     * power-of-two sample that keeps the width at or above the target. For 4000 px and a 1080 px
     * target, 2000 ≥ 1080 gives sample 2 and 1000 stops it, for a 2000 px bitmap; at half quality
     * the target is 540, giving sample 4 and 1000 px.
     */
    private fun decode(path: String?): Bitmap? {
        if (path.isNullOrEmpty() || !path.startsWith("content://") && !File(path).exists()) return null
        return try {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            // The stream is opened again for the second pass because this decode uses it up.
            open(path)?.use { BitmapFactory.decodeStream(it, null, bounds) }
            var target = if (width > 0) width else if (sizeHint > 0) sizeHint else resources.displayMetrics.widthPixels
            if (!isHighQuality) target /= 2
            var sample = 1
            // The target > 0 check stops the loop running without end when the target is 0, for
            // example a width of 1 halved, since every quotient is then at or above it.
            while (target > 0 && bounds.outWidth / (sample * 2) >= target) sample *= 2
            open(path)?.use {
                BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample })
            }
        } catch (e: Exception) {
            CrashlyticsHelper.recordException("ZipperUnlockView-decode $path", e)
            null
        }
    }

    /**
     * Only drops the references without recycling, so a layer still drawing an old bitmap keeps
     * working.
     */
    private fun clearBitmaps() {
        bmBackground = null
        bmBehind = null
        bmItem = null
        bmBotLeft = null
        bmBotRight = null
        bmLock = null
    }

    /**
     * Chooses which theme bitmaps a layer draws, both in bitmapForAsset and in PlainLayerDrawable.
     */
    private enum class Layer { WALLPAPER, ROW, ZIPPER }

    /**
     * The plain picture of one layer at the current progress. The puller moves from near the top
     * to the bottom; above it the row's two halves part in a V that shows the home wallpaper.
     */
    private inner class PlainLayerDrawable(val layer: Layer) : Drawable() {
        /**
         * Bitmap filtering smooths the scaling of every image, and setAlpha and setColorFilter act
         * through this paint.
         */
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        /**
         * path and dst are reused on every draw rather than being built anew.
         */
        private val path = Path()
        private val dst = RectF()

        /**
         * On a 1000×2000 view at progress 0.5: cx = 500, pullerY = 2000 × (0.15 + 0.85 × 0.5) =
         * 1150, open = 1000 × 0.5 × 0.5 = 250 and rowWidth = 120.
         */
        override fun draw(canvas: Canvas) {
            val w = bounds.width().toFloat()
            val h = bounds.height().toFloat()
            // Empty bounds draw nothing.
            if (w <= 0f || h <= 0f) return
            val cx = w / 2f
            val pullerY = h * (START_FRACTION + (1f - START_FRACTION) * progress)
            val open = w * 0.5f * progress
            val rowWidth = w * ROW_WIDTH_FRACTION
            when (layer) {
                Layer.WALLPAPER -> {
                    val background = bmBackground ?: return
                    canvas.save()
                    // At 0 the wallpaper is drawn whole; above 0 the clip cuts out a triangle from
                    // cx − open to cx + open along the top down to the puller, which in the
                    // example runs from x 250 to 750 down to (500, 1150), and lets
                    // backgroundBehind show through.
                    if (progress > 0f) {
                        path.reset()
                        path.moveTo(0f, 0f)
                        path.lineTo(cx - open, 0f)
                        path.lineTo(cx, pullerY)
                        path.lineTo(cx + open, 0f)
                        path.lineTo(w, 0f)
                        path.lineTo(w, h)
                        path.lineTo(0f, h)
                        path.close()
                        canvas.clipPath(path)
                    }
                    drawCenterCrop(canvas, background, w, h)
                    canvas.restore()
                }

                Layer.ROW -> {
                    val item = bmItem
                    // The tile keeps the tooth image's aspect at the row width, so a 60×30 image
                    // at rowWidth 120 is 60 high; with no item image it is rowWidth, so the open
                    // halves still get a step size.
                    val tileHeight = item?.let { rowWidth * it.height / it.width.coerceAtLeast(1) }
                        ?: rowWidth
                    if (tileHeight <= 0f) return
                    // Closed teeth from the puller down.
                    var y = pullerY
                    // Tiles continue until one starts at or below the bottom edge, so the last one
                    // may run past it.
                    while (item != null && y < h) {
                        dst.set(cx - rowWidth / 2f, y, cx + rowWidth / 2f, y + tileHeight)
                        canvas.drawBitmap(item, null, dst, paint)
                        y += tileHeight
                    }
                    // Open halves above it, following the edges of the V.
                    y = pullerY - tileHeight
                    // Tiles go up until one would lie wholly above the top, so the top edge is
                    // covered by a partial tile.
                    while (y > -tileHeight) {
                        // The shift grows in a straight line from 0 at the puller to open at y 0,
                        // matching the clip's V: with pullerY 1150 and open 250, a tile at y 575
                        // shifts 250 × 575 / 1150 = 125.
                        val shift = if (pullerY > 0f) open * (pullerY - y) / pullerY else 0f
                        bmBotLeft?.let {
                            // Each half is half the row wide; the left one ends at cx − shift and
                            // the right one starts at cx + shift.
                            dst.set(cx - rowWidth / 2f - shift, y, cx - shift, y + tileHeight)
                            canvas.drawBitmap(it, null, dst, paint)
                        }
                        bmBotRight?.let {
                            dst.set(cx + shift, y, cx + rowWidth / 2f + shift, y + tileHeight)
                            canvas.drawBitmap(it, null, dst, paint)
                        }
                        y -= tileHeight
                    }
                }

                // The puller is 20% of the width and keeps the image's aspect, with 20% of its
                // height above pullerY and 80% below; width 1000 and a 100×200 image give 200×400,
                // spanning pullerY − 80 to pullerY + 320.
                Layer.ZIPPER -> {
                    val lock = bmLock ?: return
                    val lockWidth = w * LOCK_WIDTH_FRACTION
                    val lockHeight = lockWidth * lock.height / lock.width.coerceAtLeast(1)
                    dst.set(cx - lockWidth / 2f, pullerY - lockHeight * 0.2f, cx + lockWidth / 2f, pullerY + lockHeight * 0.8f)
                    canvas.drawBitmap(lock, null, dst, paint)
                }
            }
        }

        /**
         * Scales by the larger ratio so the bitmap covers w×h, then takes the centred source
         * rectangle of that aspect: a 1000×1000 bitmap on 500×1000 gives scale 1 and a 500×1000
         * source starting at left 250.
         */
        private fun drawCenterCrop(canvas: Canvas, bitmap: Bitmap, w: Float, h: Float) {
            val scale = maxOf(w / bitmap.width.coerceAtLeast(1), h / bitmap.height.coerceAtLeast(1))
            val srcWidth = (w / scale).toInt()
            val srcHeight = (h / scale).toInt()
            val left = (bitmap.width - srcWidth) / 2
            val top = (bitmap.height - srcHeight) / 2
            canvas.drawBitmap(bitmap, Rect(left, top, left + srcWidth, top + srcHeight), RectF(0f, 0f, w, h), paint)
        }

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        /**
         * Reported as translucent because the clip and the row leave parts of the layer uncovered.
         */
        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }

    companion object {
        private val DEFAULT_BORDER = Color.parseColor("#131313")
        /**
         * Resting place of the puller as a fraction of the height from the top; it travels over
         * the remaining 85%.
         */
        private const val START_FRACTION = 0.15f
        /**
         * Progress at or above which a release finishes the unzip instead of closing.
         */
        private const val UNZIP_THRESHOLD = 0.5f
        /**
         * Row and puller widths as fractions of the view width, used only by the plain drawable.
         */
        private const val ROW_WIDTH_FRACTION = 0.12f
        private const val LOCK_WIDTH_FRACTION = 0.2f
        /**
         * Milliseconds for a full settle from 0 to 1; shorter moves scale it down.
         */
        private const val ANIMATION_DURATION = 400L
    }
}
