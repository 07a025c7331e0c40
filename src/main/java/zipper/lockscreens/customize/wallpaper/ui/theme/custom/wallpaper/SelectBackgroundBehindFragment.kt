/*
 * Shows a grid of background choices loaded by the view model and reports the tapped one as an
 * event before leaving the screen. initViewAndData wires the adapter, the retry button and two
 * observers, then shows the loading view and starts the first load. loadData serves both the first
 * load and each retry, while dataViewList fills the grid and errorLoad toggles the no-data layout.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom.wallpaper

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import zipper.lockscreens.customize.wallpaper.common.EventHelper
import zipper.lockscreens.customize.wallpaper.common.utils.gone
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickListener
import zipper.lockscreens.customize.wallpaper.common.utils.visible
import zipper.lockscreens.customize.wallpaper.databinding.FragmentSelectBackgroundBehindBinding
import zipper.lockscreens.customize.wallpaper.ui.common.base.BaseFrg
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.EventChangeBackgroundBehind

/**
 * Picks the home wallpaper shown behind the zipper. The list has no apply button: a tap applies
 * at once and returns to the customizer, and the "None" row (id "-1") clears the wallpaper.
 */
@AndroidEntryPoint
class SelectBackgroundBehindFragment : BaseFrg<FragmentSelectBackgroundBehindBinding>() {
    val viewModel: SelectBackgroundBehindViewModel by viewModels()
    val viewModelAd: SelectBackgroundBehindAdViewModel by viewModels()

    private var listAdapter: SelectBackgroundBehindListAdapter? = null

    override fun makeBinding(inflater: LayoutInflater): FragmentSelectBackgroundBehindBinding {
        return FragmentSelectBackgroundBehindBinding.inflate(inflater)
    }

    override fun initViewAndData(savedInstanceState: Bundle?, binding: FragmentSelectBackgroundBehindBinding) {
        // The callback's second argument is unused; only the tapped item decides what is posted.
        listAdapter = SelectBackgroundBehindListAdapter(viewLifecycleOwner.lifecycle) { item, _ ->
            EventHelper.post(EventChangeBackgroundBehind(item.takeIf { it.id != "-1" }))
            parentFragmentManager.popBackStack()
        }
        // Three columns per row.
        binding.rvView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvView.adapter = listAdapter
        binding.layoutNoData.btnRetry.setSafeOnClickListener {
            binding.layoutNoData.rootView.gone()
            loadData()
        }
        viewModel.dataViewList.observe(viewLifecycleOwner) {
            // The loading view is hidden on every emission, and a null list leaves the current
            // grid contents in place.
            binding.loadingView.gone()
            if (it != null) listAdapter?.submitList(it)
        }
        viewModel.errorLoad.observe(viewLifecycleOwner) {
            // Any value other than true, null included, hides the no-data layout.
            if (it == true) binding.layoutNoData.rootView.visible() else binding.layoutNoData.rootView.gone()
        }
        binding.loadingView.visible()
        loadData()
    }

    private fun loadData() {
        // The coroutine runs in the view lifecycle's scope, so a load still pending is cancelled
        // when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.getDataList() }
    }
}
