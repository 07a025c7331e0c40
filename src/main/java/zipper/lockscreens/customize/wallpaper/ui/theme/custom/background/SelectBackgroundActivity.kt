/*
 * Tab 0, "For you", lists all items, and each collection loaded by getCollection adds a tab. Each
 * tab change resets the view model, clears the grid and loads that tab, recording in
 * collectionName where the items come from. The choice lives in viewModel.selectedModel and is
 * mirrored in the adapter. Apply, or picking a local photo, posts EventChangeBackground with the
 * item and collectionName, then leaves through doFinish, which may show an interstitial first.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom.background

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.common.EventHelper
import zipper.lockscreens.customize.wallpaper.common.display.DisplayManager
import zipper.lockscreens.customize.wallpaper.common.utils.gone
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickListener
import zipper.lockscreens.customize.wallpaper.common.utils.visible
import zipper.lockscreens.customize.wallpaper.config.ConfigManager
import zipper.lockscreens.customize.wallpaper.data.model.BackgroundItemModel
import zipper.lockscreens.customize.wallpaper.databinding.FragmentSelectBackgroundBinding
import zipper.lockscreens.customize.wallpaper.ui.NavigationManager
import zipper.lockscreens.customize.wallpaper.ui.common.base.BaseActivity
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.EventChangeBackground

@AndroidEntryPoint
class SelectBackgroundActivity : BaseActivity<FragmentSelectBackgroundBinding>() {
    /**
     * Scoped to this activity, so selectedModel and the loaded data survive a configuration
     * change.
     */
    val viewModel: SelectBackgroundViewModel by viewModels()
    val viewModelAd: SelectBackgroundAdViewModel by viewModels()
    /**
     * Assigned in initViewAndData before loadTab first uses it.
     */
    lateinit var listAdapter: SelectBackgroundListAdapter

    // "all" for the "For you" tab, else the hashtag of the chosen collection, "local" for a photo
    private var collectionName = "all"

    override fun makeBinding(inflater: LayoutInflater): FragmentSelectBackgroundBinding {
        return FragmentSelectBackgroundBinding.inflate(inflater)
    }

    override fun onOpenScreen() {
        viewModel.eventTrackingManager.get().recordGoToScreenEvent("custom_background")
    }

    override fun onScreenEndOfLifecycle() {
        viewModel.eventTrackingManager.get().recordScreenDurationEvent("custom_background", getCurrentScreenDuration())
    }

    override fun initViewAndData(savedInstanceState: Bundle?, binding: FragmentSelectBackgroundBinding) {
        binding.spaceStatusBar.updateLayoutParams<ViewGroup.LayoutParams> {
            height = DisplayManager.getStatusBarHeight(this@SelectBackgroundActivity)
        }
        // The typed getParcelableExtra overload exists from API 33; older versions use the
        // deprecated untyped one.
        val initModel = if (Build.VERSION.SDK_INT >= 33) {
            intent?.getParcelableExtra("KEY_BUNDLE_BACKGROUND_SELECTED", BackgroundItemModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent?.getParcelableExtra("KEY_BUNDLE_BACKGROUND_SELECTED")
        }
        // True only on the first creation. After recreation the view model keeps the user's choice
        // instead of taking the intent's again.
        if (viewModel.initModel == null && viewModel.selectedModel == null) {
            viewModel.initModel = initModel
            viewModel.selectedModel = initModel
        }
        // The whole grid is redrawn so the previously chosen row loses its mark. The position
        // argument is unused.
        listAdapter = SelectBackgroundListAdapter(lifecycle) { item, _ ->
            viewModel.selectedModel = item
            listAdapter.selectedItem = item
            listAdapter.notifyDataSetChanged()
        }
        listAdapter.selectedItem = viewModel.selectedModel
        // Three columns.
        binding.rvView.layoutManager = GridLayoutManager(this, 3)
        binding.rvView.adapter = listAdapter

        binding.backButton.setSafeOnClickListener { doFinish() }
        binding.constraintAddPhoto.setSafeOnClickListener {
            NavigationManager.navigateSelectImageLocal(supportFragmentManager)
        }
        binding.layoutNoData.btnRetry.setSafeOnClickListener {
            binding.layoutNoData.rootView.gone()
            // Reloads whichever tab is selected.
            loadTab(binding.tabLayout.selectedTabPosition)
        }
        binding.btnApply.setSafeOnClickListener {
            val item = viewModel.selectedModel
            // Nothing has been chosen, either from the intent or by a tap.
            if (item == null) {
                Toast.makeText(this, R.string.select_item_prompt, Toast.LENGTH_SHORT).show()
            } else {
                EventHelper.post(EventChangeBackground(item, collectionName))
                doFinish()
            }
        }

        // Added before the listener, so TabLayout's automatic selection of this first tab does not
        // call loadTab; loadTab(0) below loads it instead.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.for_you))
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = loadTab(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Collection tabs are added unselected, so adding them does not trigger a load.
        viewModel.listCollectionResult.observe(this) { list ->
            list.forEach { binding.tabLayout.addTab(binding.tabLayout.newTab().setText(it.name), false) }
        }
        viewModel.dataViewList.observe(this) {
            binding.loadingView.gone()
            // Every emission ends the loading view; a null list leaves the grid cleared.
            if (it != null) listAdapter.submitList(it)
        }
        viewModel.errorLoad.observe(this) {
            if (it == true) binding.layoutNoData.rootView.visible() else binding.layoutNoData.rootView.gone()
        }
        viewModel.getCollection()
        loadTab(0)
    }

    private fun loadTab(position: Int) {
        // The reset and the cleared list keep the previous tab's items from showing while the new
        // tab loads.
        viewModel.reset()
        listAdapter.submitList(listOf())
        binding?.loadingView?.visible()
        // selectedTabPosition is -1 when no tab is selected, and that also loads "For you".
        if (position <= 0) {
            collectionName = "all"
            viewModel.getDataList()
        } else {
            // Tab positions are one ahead of listCollection because tab 0 is "For you": position 2
            // reads listCollection[1]. A position past the end gives the hashtag "".
            val hashtag = viewModel.listCollection.getOrNull(position - 1)?.hashtag ?: ""
            collectionName = hashtag
            viewModel.getBackgroundOfCollection(hashtag)
        }
    }

    /** A photo picked in SelectImageLocalFragment becomes the selection. */
    fun onLocalImageSelected(item: BackgroundItemModel) {
        // A local photo is applied at once, without Apply.
        collectionName = "local"
        viewModel.selectedModel = item
        listAdapter.selectedItem = item
        EventHelper.post(EventChangeBackground(item, collectionName))
        doFinish()
    }

    override fun doFinish() {
        // When the flag is on, finish runs as the callback passed to the interstitial's show with
        // the placement "back_home".
        if (!ConfigManager.isOnInterAdAll) {
            finish()
        } else {
            viewModelAd.interAdAllManager.get().show(this, "back_home") { finish() }
        }
    }
}
