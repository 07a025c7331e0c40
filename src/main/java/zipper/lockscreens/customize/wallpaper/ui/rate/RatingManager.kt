package zipper.lockscreens.customize.wallpaper.ui.rate

import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import zipper.lockscreens.customize.wallpaper.Logger
import zipper.lockscreens.customize.wallpaper.data.model.Feedback

/**
 * What follows the rating popup: a like opens the app's store page, "not like" asks for feedback,
 * and both end with the thank-you dialog.
 */
class RatingManager {

    companion object {
        /**
         * Set by the success screens; Home shows the rating popup on its next resume while this is
         * true and RATE_DONE is not saved.
         */
        var canShowRate: Boolean = false
    }

    fun onClickLike(activity: FragmentActivity) {
        runCatching {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}"))
            )
            Logger.d("RatingManager", "Review flow successful")
        }.onFailure {
            Logger.d("RatingManager", "Review flow failed: ${it.message}")
        }
        showThankYou(activity)
    }

    /**
     * isInAppReview is true for "later", which only closes the popup, and false for "not like",
     * which asks why.
     */
    fun onClickLater(activity: FragmentActivity, isInAppReview: Boolean = true) {
        if (isInAppReview) return
        if (activity.isFinishing || activity.supportFragmentManager.isStateSaved) return
        AnswerFeedback().apply {
            arguments = bundleOf(AnswerFeedback.KEY_BUNDLE to 1)
            onSendFeedback = { feedback ->
                sendFeedback(feedback)
                showThankYou(activity)
            }
        }.show(activity.supportFragmentManager, "AnswerFeedback")
    }

    private fun sendFeedback(feedback: Feedback) {
        Logger.d("RatingManager", feedback.toString())
    }

    private fun showThankYou(activity: FragmentActivity) {
        if (activity.isFinishing || activity.supportFragmentManager.isStateSaved) return
        ThankYou().show(activity.supportFragmentManager, "ThankYou")
    }
}
