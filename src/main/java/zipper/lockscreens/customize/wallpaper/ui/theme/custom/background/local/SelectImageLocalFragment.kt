/*
 * Lets the user pick one device photo from a three-column grid and hands it to
 * SelectBackgroundActivity as a background item. initViewAndData wires the adapter to the view
 * model and observes the images LiveData. It then loads at once if the read permission is held, or
 * asks for it first, in which case the launcher's callback starts the load. The pick lives in the
 * view model, so both the adapter's click and the Apply button go through it.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom.background.local

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickListener
import zipper.lockscreens.customize.wallpaper.databinding.FragmentSelectImageLocalBinding
import zipper.lockscreens.customize.wallpaper.ui.common.base.BaseFrg
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.background.SelectBackgroundActivity

@AndroidEntryPoint
class SelectImageLocalFragment : BaseFrg<FragmentSelectImageLocalBinding>() {
    val viewModel: SelectImageLocalViewModel by viewModels()

    /**
     * Android 13 (API 33) moved photo access to READ_MEDIA_IMAGES; older versions still need
     * READ_EXTERNAL_STORAGE.
     */
    private val imagePermission =
        if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE

    /**
     * Registered while the fragment is constructed, as the Activity Result API requires before the
     * fragment is created; a denial only shows a toast and the grid stays empty.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            // context?.let skips the load if the result arrives after the fragment has detached.
            context?.let { viewModel.loadImages(it) }
        } else {
            Toast.makeText(requireContext(), R.string.please_allow_storage, Toast.LENGTH_SHORT).show()
        }
    }

    override fun makeBinding(inflater: LayoutInflater): FragmentSelectImageLocalBinding {
        return FragmentSelectImageLocalBinding.inflate(inflater)
    }

    override fun initViewAndData(savedInstanceState: Bundle?, binding: FragmentSelectImageLocalBinding) {
        val listAdapter = SelectImageLocalAdapter { viewModel.selectedImage = it }
        // Seeds the mark from the view model, which outlives the view, so a recreated view shows
        // the earlier pick.
        listAdapter.selectedItem = viewModel.selectedImage
        binding.rvData.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvData.adapter = listAdapter
        binding.backButton.setSafeOnClickListener { parentFragmentManager.popBackStack() }
        binding.btnApply.setSafeOnClickListener {
            val image = viewModel.selectedImage
            if (image == null) {
                Toast.makeText(requireContext(), R.string.select_item_prompt, Toast.LENGTH_SHORT).show()
            } else {
                (activity as? SelectBackgroundActivity)?.onLocalImageSelected(image.toBackgroundItemModel())
                // The pop happens whatever the host is; with a host other than
                // SelectBackgroundActivity the image above goes nowhere.
                parentFragmentManager.popBackStack()
            }
        }
        viewModel.images.observe(viewLifecycleOwner) {
            listAdapter.items = it
            // An empty list gets a toast, including the one the view model publishes when its
            // query fails.
            if (it.isEmpty()) Toast.makeText(requireContext(), R.string.cant_access_album, Toast.LENGTH_SHORT).show()
        }
        if (ContextCompat.checkSelfPermission(requireContext(), imagePermission) == PackageManager.PERMISSION_GRANTED) {
            viewModel.loadImages(requireContext())
        } else {
            permissionLauncher.launch(imagePermission)
        }
    }
}
