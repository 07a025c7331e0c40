package zipper.lockscreens.customize.wallpaper.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import kotlin.jvm.JvmOverloads
import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.common.utils.fadeInDynamic
import zipper.lockscreens.customize.wallpaper.common.utils.fadeOutDynamic
import zipper.lockscreens.customize.wallpaper.common.utils.gone
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException
import zipper.lockscreens.customize.wallpaper.common.utils.visible

class CustomLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val lottieView: LottieAnimationView

    init {
        val inflater = LayoutInflater.from(context)
        val rootView: View = inflater.inflate(R.layout.layout_loading_view, this, true)
        lottieView = rootView.findViewById(R.id.lottie_loading);
    }

    @Synchronized
    fun startLoading(isVisibleContent: Boolean) {
        visible(this)
        lottieView.playAnimation()
        visible(lottieView)
        // With content visible, fade in over 250 ms. Otherwise alpha is forced to 1, because the
        // instant stop path leaves it at 0.
        if (isVisibleContent) {
            lottieView.clearAnimation()
            fadeInDynamic(lottieView, 250)
        } else lottieView.alpha = 1.0f
    }

    @Synchronized
    fun stopLoading(animateExit: Boolean) {
        postDelayedSkipException {
            if (animateExit) {
                fadeOutDynamic(lottieView, 150) {
                    gone(lottieView)
                    gone(this@CustomLoadingView)

                    // Hidden spinner stops animating; startLoading restarts it with playAnimation.
                    lottieView.autoPlay = false
                    lottieView.lottieDrawable.pauseAnimation()
                }
            } else {
                // Matches the end state of the faded path so both exits leave the same alpha,
                // which startLoading resets.
                lottieView.alpha = 0f
                gone(lottieView)
                gone(this@CustomLoadingView)

                lottieView.autoPlay = false
                lottieView.lottieDrawable.pauseAnimation()
            }
        }
    }
}
