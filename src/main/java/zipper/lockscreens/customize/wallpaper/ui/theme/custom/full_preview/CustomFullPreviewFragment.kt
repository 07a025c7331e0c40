/*
 * Shows the theme from the arguments full-screen in PREVIEW mode, built from the view model's
 * previewData under key "temp_full_preview". The fragment pops itself when there is no item or
 * when an emission lacks the animation or the set. The back button and the zipper view's dismiss
 * listener pop it too, and onDestroyView destroys the zipper view.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom.full_preview

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import zipper.lockscreens.customize.wallpaper.common.utils.fadeIn
import zipper.lockscreens.customize.wallpaper.data.model.ThemeItemModel
import zipper.lockscreens.customize.wallpaper.databinding.FragmentThemePreviewBinding
import zipper.lockscreens.customize.wallpaper.ui.common.base.BaseFrg
import zipper.lockscreens.customize.wallpaper.zipper_unlock.ZipperUnlockView

@AndroidEntryPoint
class CustomFullPreviewFragment : BaseFrg<FragmentThemePreviewBinding>() {
    @JvmField
    var zipperView: ZipperUnlockView? = null
    val viewModel: CustomFullPreviewViewModel by viewModels()

    override fun makeBinding(inflater: LayoutInflater): FragmentThemePreviewBinding {
        return FragmentThemePreviewBinding.inflate(inflater)
    }

    override fun initViewAndData(savedInstanceState: Bundle?, binding: FragmentThemePreviewBinding) {
        val item = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelable("KEY_BUNDLE_THEME_ITEM", ThemeItemModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable("KEY_BUNDLE_THEME_ITEM")
        }
        if (item == null) {
            parentFragmentManager.popBackStack()
            return
        }
        // Tied to viewLifecycleOwner, so the callback goes away with the view; while it is
        // present, back pops this fragment instead of reaching the activity's default handling.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            parentFragmentManager.popBackStack()
        }
        viewModel.previewData.observe(viewLifecycleOwner) { (animation, zipperSet) ->
            // A preview is built only when both animation and set are present. Otherwise the
            // fragment leaves the back stack.
            if (animation != null && zipperSet != null) {
                this.binding?.let {
                    val frame = it.frame
                    // Destroying the old view and emptying the frame means a second emission never
                    // leaves two zipper views in place.
                    zipperView?.destroy()
                    frame.removeAllViews()
                    val view = ZipperUnlockView(frame.context)
                    view.setup(ZipperUnlockView.Mode.PREVIEW, true)
                    view.setDismissListener { parentFragmentManager.popBackStack() }
                    zipperView = view
                    view.addViewToParent(frame)
                    // Data is set only after the view is attached to the frame, and the frame then
                    // fades in over 300 ms.
                    zipperView?.setData(animation, zipperSet)
                    frame.fadeIn(300L)
                }
            } else {
                parentFragmentManager.popBackStack()
            }
        }
        viewModel.getDataForPreview(item, "temp_full_preview")
    }

    override fun onDestroyView() {
        zipperView?.destroy()
        zipperView = null
        super.onDestroyView()
    }
}
