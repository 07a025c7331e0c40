/*
 * Shows a preview zipper built from view-model data. On view setup it reads the tracking
 * arguments, makes back pop this fragment, observes previewData and only then asks the view model
 * to load the row. Each emitted pair replaces any existing zipper in the frame, reports whether
 * setData succeeded, and pops the fragment on failure; onDestroyView releases the last zipper.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.preview

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import zipper.lockscreens.customize.wallpaper.common.utils.fadeIn
import zipper.lockscreens.customize.wallpaper.databinding.FragmentThemePreviewBinding
import zipper.lockscreens.customize.wallpaper.ui.common.base.BaseFrg
import zipper.lockscreens.customize.wallpaper.zipper_unlock.ZipperUnlockView

/**
 * Full-screen zipper of a saved My Zip row (argument "myZipId"); unzipping it or back closes it.
 */
@AndroidEntryPoint
class ThemePreviewFragment : BaseFrg<FragmentThemePreviewBinding>() {

    val viewModel: ThemePreviewViewModel by viewModels()

    var zipperView: ZipperUnlockView? = null

    override fun makeBinding(inflater: LayoutInflater): FragmentThemePreviewBinding {
        return FragmentThemePreviewBinding.inflate(inflater)
    }

    override fun initViewAndData(savedInstanceState: Bundle?, binding: FragmentThemePreviewBinding) {
        val contentId = arguments?.getString("ContentID")
        // The fallback to the current time applies only when there are no arguments at all; a
        // bundle without this key yields 0.
        val startLoadTime = arguments?.getLong("StartLoadTime") ?: System.currentTimeMillis()
        val collectionName = arguments?.getString("CollectionName") ?: ""

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            parentFragmentManager.popBackStack()
        }

        viewModel.previewData.observe(viewLifecycleOwner) { (animation, set) ->
            val frame = this.binding?.frame ?: return@observe
            // Destroying the old zipper before clearing the frame leaves one live zipper after
            // repeated emissions.
            zipperView?.destroy()
            frame.removeAllViews()
            zipperView = ZipperUnlockView(frame.context).apply {
                setup(ZipperUnlockView.Mode.PREVIEW, true)
                setDismissListener { parentFragmentManager.popBackStack() }
                addViewToParent(frame)
                val isSuccessful = setData(animation, set)
                viewModel.trackingLoadPreviewZip(contentId, isSuccessful, startLoadTime, collectionName)
                if (!isSuccessful) parentFragmentManager.popBackStack()
            }
            frame.fadeIn(300)
        }
        viewModel.getDataForPreview(arguments?.getInt("myZipId") ?: 0)
    }

    override fun onDestroyView() {
        // Clearing the field after destroy means a recreated view does not destroy this zipper a
        // second time.
        zipperView?.destroy()
        zipperView = null
        super.onDestroyView()
    }
}
