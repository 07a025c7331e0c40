/*
 * Stops the policy screen's loading indicator once a page finishes loading. The safe calls make
 * this do nothing when binding or loading is null.
 */
package zipper.lockscreens.customize.wallpaper.ui.main.home.menu

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient

class PolicyWebViewClient(private val activity: PolicyActivity) : WebViewClient() {
    override fun onPageFinished(webView: WebView?, url: String?) {
        activity.binding?.loading?.stopLoading(true)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
    }
}
