/*
 * Shows a bottom-anchored, non-cancelable feedback dialog that a host opens with a star count
 * under KEY_BUNDLE and connects through onClose and onSendFeedback. Tapping one of five option
 * rows toggles its index in selectedOptions and swaps that row's checkbox icon. Confirming with at
 * least one row ticked builds a Feedback from the ticked indices, the free-text and email fields,
 * the star count and a device report gathered by the private display, memory and storage helpers.
 * It then passes the Feedback to onSendFeedback and dismisses. The callbacks are cleared in
 * onDestroyView, so a host must assign them again for each new view.
 */
package zipper.lockscreens.customize.wallpaper.ui.rate

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding

import java.util.Locale

import zipper.lockscreens.customize.wallpaper.Constants
import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.common.CommonUtils
import zipper.lockscreens.customize.wallpaper.common.display.DisplayManager
import zipper.lockscreens.customize.wallpaper.common.utils.ContextExt.getMobileId
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickListener
import zipper.lockscreens.customize.wallpaper.config.ConfigManager
import zipper.lockscreens.customize.wallpaper.data.model.Feedback
import zipper.lockscreens.customize.wallpaper.databinding.DialogFeedbackBinding
import zipper.lockscreens.customize.wallpaper.ui.common.base.BaseDialog

class AnswerFeedback : BaseDialog() {
    private val feedback = StringBuilder()
    var onClose: (() -> Unit)? = null
    /**
     * Star count read from the arguments and copied into Feedback.star on confirm; it stays 0 when
     * the argument is absent.
     */
    private var numberStar = 0
    var onSendFeedback: ((Feedback) -> Unit)? = null

    /**
     * Holds the zero-based row indices 0 to 4 that are ticked. A Kotlin mutableSetOf iterates in
     * insertion order, so the report lists reasons in the order they were ticked.
     */
    private val selectedOptions = mutableSetOf<Int>()

    /**
     * Rebuilt on each confirm as one-based indices, each followed by a comma; ticking index 2 and
     * then index 0 gives "3,1,".
     */
    private val reasonChoice = StringBuilder()

    override fun makeBinding(inflater: LayoutInflater): ViewBinding {
        return DialogFeedbackBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the dialog was created without arguments, while a bundle
        // lacking KEY_BUNDLE yields 0.
        numberStar = requireArguments().getInt(KEY_BUNDLE, 0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the host callbacks when the view goes away, so a host that reuses this dialog must
        // set them again.
        onClose = null
        onSendFeedback = null
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun initViewAndData(bundle: Bundle?, binding: ViewBinding) {
        binding as DialogFeedbackBinding
        // Back presses and outside taps cannot close the dialog, so Not now and Confirm are the
        // only exits.
        isCancelable = false
        feedback.append(" ")

        binding.bgUnable.isVisible = true

        // A row's position in this list is its index in selectedOptions and in the label list
        // built on confirm, so the two orders must match.
        val optionsUnable = listOf(
            binding.btnOptionOne to binding.checkboxOne,
            binding.btnOptionTwo to binding.checkboxTwo,
            binding.btnOptionThree to binding.checkboxThree,
            binding.btnOptionFour to binding.checkboxFour,
            binding.btnOptionFive to binding.checkboxFive
        )

        binding.btnNotNow.setSafeOnClickListener {
            // onClose runs before dismiss and only on this path; Confirm does not call it.
            onClose?.invoke()
            dismiss()
        }
        binding.btnConfirm.setSafeOnClickListener {
            // With nothing ticked, a toast is shown and the dialog stays open.
            if (selectedOptions.isEmpty()) {
                activity?.let {
                    Toast.makeText(
                        it,
                        getString(R.string.msg_please_select_option),
                        Toast.LENGTH_SHORT
                    ).show()
                }

            } else {
                // The report is built only when a sender is set, but the dismiss below runs either
                // way.
                onSendFeedback?.let {
                    val feedbackData = Feedback()

                    feedbackData.mobileId = MyApp.instance.getMobileId()
                    val context = requireContext()
                    val configuration = DisplayManager.getScreenWidthAndHeight(context)
                    val width = configuration.first
                    val height = configuration.second
                    val density = getDensity(context)
                    val memory = getMemoryInfo(context)
                    // The CPU line joins the supported ABIs with semicolons, for example
                    // "arm64-v8a;armeabi-v7a".
                    val infoDevice = "\n" + """
VERSION.RELEASE : ${Build.VERSION.RELEASE}
VERSION.SDK.NUMBER : ${Build.VERSION.SDK_INT}
CPU : ${Build.SUPPORTED_ABIS.reduce { str, item -> "$str;$item" }}
Hardware : ${Build.HARDWARE}
Model : ${Build.MODEL}
Manufacturer : ${Build.MANUFACTURER}
Screen size : ${width}x${height}
Screen density : $density
Total memory : ${CommonUtils.getMemorySizeHumanized(memory.totalMem)}
Free memory : ${CommonUtils.getMemorySizeHumanized(memory.availMem)}
Total internal storage : ${getTotalInternalMemorySize()}
Free internal storage : ${getAvailableInternalMemorySize()}
                    """.trimIndent()
                    feedbackData.deviceInfo = infoDevice
                    feedbackData.appId = Constants.APP_ID
                    val language = Locale.getDefault().language
                    feedbackData.country = "${language}_${ConfigManager.country}"
                    val appName = getString(R.string.app_name)
                    // Fixed labels looked up by selected index, so index i maps to the i-th row in
                    // optionsUnable.
                    val others = listOf(
                        "1_khong_cai_đuoc_hinh_nen_cho_thiet_bi" ,
                        "2_mat_nhieu_thoi_gian_de_tai_hinh_nen_khoa_keo" ,
                        "3_kho_su_dung" ,
                        "4_khong_tim_thay_hinh_nen_khoa_keo_yeu_thich"  ,
                        "5_Ban_dich_khong_tot"
                    )

                    // Cleared first so that text from an earlier confirm does not carry over.
                    feedback.clear()
                    reasonChoice.clear()
                    selectedOptions.forEach { position ->
                        feedback.append(others[position] + "\n")
                        reasonChoice.append((position + 1).toString() + ",")
                    }
                    // Free text is appended after the ticked labels, under the localized others
                    // prefix, only when it is non-empty.
                    val otherReason = ((this@AnswerFeedback.binding as DialogFeedbackBinding?)?.inputFeedback?.text).toString().takeIf { it.isNotEmpty() }

                    otherReason?.let {
                        feedback.append(getString(R.string.others) + ": " + it)
                    }
                    // feedback_form is filled with the app name and the assembled reasons as its
                    // two format arguments.
                    val content = resources.getString(
                        R.string.feedback_form,
                        appName,
                        feedback
                    )
                    feedbackData.content = content
                    // A blank or whitespace-only email becomes a single space rather than an empty
                    // string.
                    feedbackData.email = ((this@AnswerFeedback.binding as DialogFeedbackBinding?)?.inputEmail?.text).toString().trim().takeIf { it.isNotEmpty() } ?: " "
                    feedbackData.fCMToken = " "
                    feedbackData.star = numberStar
                    feedbackData.type = "RateApp"
                    it(feedbackData)

                }
                dismiss()
            }
        }

        optionsUnable.forEachIndexed { index, pair ->
            val (button, checkbox) = pair
            button.setSafeOnClickListener {
                toggleOption(index, checkbox)
            }
        }

    }

    override fun getGravityForDialog() = Gravity.BOTTOM

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun toggleOption(index: Int, checkbox: AppCompatImageView) {

        // Each tap flips membership, so two taps on the same row leave it unselected.
        if (selectedOptions.contains(index)) {
            selectedOptions.remove(index)
        } else {
            selectedOptions.add(index)

        }

        // The icon is chosen from the set after the flip, which keeps the image in step with
        // selectedOptions.
        checkbox.setImageDrawable(
            if (selectedOptions.contains(index))
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_tick_primary) else ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_circle_empty_gray
            )
        )

    }

    private fun getDensity(context: Context): Float {
        val metrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // On API 34 and above, density comes from the current window metrics. Older versions fill
        // the metrics from the default display's real metrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            metrics.density = windowManager.currentWindowMetrics.density
        } else {
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getRealMetrics(metrics)
        }
        return metrics.density
    }

    private fun getMemoryInfo(context: Context): ActivityManager.MemoryInfo {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        // Fills memoryInfo in place; totalMem and availMem are in bytes.
        activityManager.getMemoryInfo(memoryInfo)
        return memoryInfo
    }

    private fun getTotalInternalMemorySize(): String {
        val stat = StatFs(Environment.getDataDirectory().path)
        val blockSize = stat.blockSizeLong
        // Bytes are block count times block size; 1,000,000 blocks of 4096 bytes give
        // 4,096,000,000 bytes before formatting.
        return CommonUtils.getMemorySizeHumanized(stat.blockCountLong * blockSize)
    }

    private fun getAvailableInternalMemorySize(): String {
        val stat = StatFs(Environment.getDataDirectory().path)
        val blockSize = stat.blockSizeLong
        // Counts only the blocks available to the app, which can be fewer than the free blocks on
        // the data partition.
        return CommonUtils.getMemorySizeHumanized(stat.availableBlocksLong * blockSize)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, after the dialog window is shown.
        setFullScreenDialog()
    }

    companion object {
        const val KEY_BUNDLE = "KEY_BUNDLE"
    }

}
