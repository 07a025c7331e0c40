/*
 * Shows the privacy policy in a WebView that is built at runtime, on a screen with a status-bar
 * spacer, a title and a back button. initViewAndData starts the loading indicator and then posts a
 * delayed task that records the open event, adds the WebView to frameWeb and loads the page.
 * PolicyWebViewClient stops the indicator when the page finishes.
 */
package zipper.lockscreens.customize.wallpaper.ui.main.home.menu

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import zipper.lockscreens.customize.wallpaper.common.display.DisplayManager
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException
import zipper.lockscreens.customize.wallpaper.common.utils.postSkipException
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickListener
import zipper.lockscreens.customize.wallpaper.databinding.ActivityPolicyBinding
import zipper.lockscreens.customize.wallpaper.tracking.EventTrackingManager
import zipper.lockscreens.customize.wallpaper.ui.common.base.BaseActivity
import zipper.lockscreens.customize.wallpaper.ui.common.setTitleColor

@AndroidEntryPoint
class PolicyActivity : BaseActivity<ActivityPolicyBinding>() {
    /**
     * Lazy delays creating the tracker until get() is called inside the delayed task.
     */
    @Inject
    lateinit var eventTrackingManager: Lazy<EventTrackingManager>

    override fun makeBinding(inflater: LayoutInflater): ActivityPolicyBinding {
        return ActivityPolicyBinding.inflate(inflater)
    }

    override fun initViewAndData(savedInstanceState: Bundle?, binding: ActivityPolicyBinding) {
        // Sets the spacer's height to the status bar height, so the content below it starts under
        // the status bar.
        binding.spaceStatusBar.updateLayoutParams { height = DisplayManager.getStatusBarHeight(this@PolicyActivity) }
        binding.loading.startLoading(true)

        binding.txtTitle.setOnClickListener {
            // Every tap increments count. Taps one to four do nothing else. On the fifth tap count
            // goes back to 0 and a thrown NullPointerException is posted through
            // postSkipException, so the cycle starts again.
            count++
            if (count >= 5) {
                count = 0
                postSkipException { throw NullPointerException("Prod_URL_ERROR") }
            }
        }

        binding.btnBack.setSafeOnClickListener { finish() }

        binding.txtTitle.setTitleColor()

        // Load policy web
        postDelayedSkipException {
            eventTrackingManager.get().recordPrivacyPolicyOpened()
            val webView = WebView(this)

            webView.setBackgroundColor(Color.TRANSPARENT)
            webView.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            )

            binding.frameWeb.addView(webView)

            // The client keeps this activity so that it can reach binding and stop the indicator
            // started above.
            webView.webViewClient = PolicyWebViewClient(this)

            val webSettings = webView.settings
            webSettings.javaScriptEnabled = true
            webSettings.loadWithOverviewMode = true
            webSettings.useWideViewPort = true
            webSettings.domStorageEnabled = true

            webView.loadUrl("https://app.example/policy/")
        }
    }

    /**
     * Only the title click handler reads and writes this counter.
     */
    var count = 0
}
