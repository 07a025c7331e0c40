/*
 * Shows the user's saved zip items in a grid and lets them select several items and delete them
 * together. The view model publishes a pair of list and animation on listMyZip, and the observer
 * swaps between the empty layout and the grid based on that list. The list reloads at setup, on
 * onNewIntent and on EventRefreshMyZip, and each reload after setup first empties the adapter and
 * then calls getList. Back, opening an item and showing more themes all pass their navigation as a
 * callback to viewModelAd.showInterAll. Selection state is kept in the adapter and changed by
 * onSelect, onCancleSelect and the delete dialog.
 */
package zipper.lockscreens.customize.wallpaper.ui.myzip.list

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.GridLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.common.display.DisplayManager
import zipper.lockscreens.customize.wallpaper.common.utils.fadeInDynamic
import zipper.lockscreens.customize.wallpaper.common.utils.fadeOutDynamic
import zipper.lockscreens.customize.wallpaper.common.utils.gone
import zipper.lockscreens.customize.wallpaper.common.utils.invisible
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickListener
import zipper.lockscreens.customize.wallpaper.common.utils.visible
import zipper.lockscreens.customize.wallpaper.config.ConfigManager
import zipper.lockscreens.customize.wallpaper.databinding.ActivityMyZipListBinding
import zipper.lockscreens.customize.wallpaper.ui.NavigationManager
import zipper.lockscreens.customize.wallpaper.ui.common.ScrollAndJumpTopHelper
import zipper.lockscreens.customize.wallpaper.ui.common.base.BaseActivity
import zipper.lockscreens.customize.wallpaper.ui.common.setTitleColor
import zipper.lockscreens.customize.wallpaper.view.MyGridLayoutManager

@AndroidEntryPoint
class MyZipListActivity : BaseActivity<ActivityMyZipListBinding>() {

    /**
     * This is assigned in initViewAndData. It must be set before onEvent or onNewIntent read it,
     * because reading an unset lateinit property throws.
     */
    private lateinit var myZipListAdapter: MyZipListAdapter

    private val viewModelAd: MyZipListAdViewModel by viewModels()

    /**
     * The back button also leads here. finish runs only inside the showInterAll callback, so the
     * screen closes only when that callback is invoked.
     */
    override fun doFinish() {
        viewModelAd.showInterAll(activity = this) {
            finish()
        }
    }

    private val viewModel: MyZipListViewModel by viewModels()

    override fun makeBinding(inflater: LayoutInflater): ActivityMyZipListBinding {
        return ActivityMyZipListBinding.inflate(inflater)
    }

    /**
     * EventBus delivers this on the main thread. The refresh is posted rather than run directly,
     * and it clears the grid before asking for the new list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventRefreshMyZip) {
        postDelayedSkipException {
            myZipListAdapter.submitList(emptyList())
            viewModel.getList()
        }
    }

    /**
     * When an intent reaches this running screen, the grid is emptied and reloaded so old items
     * don't stay on screen while getList runs.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        myZipListAdapter.submitList(emptyList())
        viewModel.getList()
    }

    override fun onResume() {
        super.onResume()
        // Preload the interstitial ad when it is enabled in the remote config
        postDelayedSkipException {
            if (ConfigManager.isOnInterAdAll) {
                viewModelAd.interAdAllManager.get().load()
            }
        }
    }

    /**
     * Records how long the screen was shown, under the same "my_zip" key used by onOpenScreen.
     */
    override fun onScreenEndOfLifecycle() {
        val currentScreenDuration = getCurrentScreenDuration()
        viewModel.eventTrackingManager.get().recordScreenDurationEvent(
            "my_zip",
            currentScreenDuration,
        )
    }

    override fun onOpenScreen() {
        viewModel.eventTrackingManager.get()
            .recordGoToScreenEvent("my_zip")
    }

    override fun initViewAndData(savedInstanceState: Bundle?, binding: ActivityMyZipListBinding) {
        window.setBackgroundDrawableResource(R.drawable.bg_my_zip)

        // Makes the spacer exactly as tall as the status bar, so the header starts below it.
        binding.spaceStatusBar.apply {
            updateLayoutParams<ViewGroup.LayoutParams> {
                this.height = DisplayManager.getStatusBarHeight(this@MyZipListActivity)
            }
        }

        binding.tvTitle.setTitleColor()

        binding.backButton.setSafeOnClickListener {
            doFinish()
        }

        binding.tvSelect.setSafeOnClickListener {
            onSelect(binding)
        }

        binding.icX.setSafeOnClickListener {
            onCancleSelect(binding)
        }

        binding.icTrash.setSafeOnClickListener {
            onDelete()
        }

        binding.layoutNoZip.btnShowMore.setSafeInternetScaleEffectOnClick {
            viewModelAd.showInterAll(activity = this@MyZipListActivity) {
                NavigationManager.navigationToThemeList(this@MyZipListActivity)
                finish()
            }
        }

        // The first two click arguments are ignored. A tap opens the item's detail screen only
        // outside selection mode; in selection mode this callback does nothing.
        myZipListAdapter = MyZipListAdapter(lifecycle) { _, _, item ->
            if (!myZipListAdapter.mIsSelectionMode) {
                viewModelAd.showInterAll(activity = this@MyZipListActivity) {
                    NavigationManager.navigationToMyZipDetail(this@MyZipListActivity, item)
                }
            }
        }
        binding.rvView.apply {
            adapter = myZipListAdapter
            layoutManager =
                MyGridLayoutManager(this@MyZipListActivity).apply {
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        // Every view type falls into the else branch, so each item takes exactly
                        // one span.
                        override fun getSpanSize(position: Int): Int {
                            return when (myZipListAdapter.getItemViewType(position)) {
                                else -> 1
                            }
                        }
                    }
                }
        }

        // The helper gets the list and the jump-top image, with 6 passed as limitCountShowJumpTop.
        // All three listener callbacks are empty, so the screen adds nothing to the helper's own
        // handling.
        ScrollAndJumpTopHelper(
            context = this@MyZipListActivity,
            recyclerView = binding.rvView,
            imgJumpTop = binding.imgJumpTop,
            limitCountShowJumpTop = 6,
            listener = object : ScrollAndJumpTopHelper.Listener {
                override fun onScrollingStateChange(isScrolling: Boolean) {
                }

                override fun onRecyclerViewScrolled(dy: Int) {
                }

                override fun onJumpTopClick() {
                }
            },
        )

        // The pair carries the items in first and the animation setting in second.
        viewModel.listMyZip.observe(this) {
            val list = it.first
            val animation = it.second

            // An empty list shows the empty layout, hides the select button and clears the adapter
            // with null.
            if (list.isEmpty()) {
                binding.layoutNoZip?.root?.visible()
                binding.tvSelect?.invisible()
                myZipListAdapter.submitList(null)
            } else {
                binding.layoutNoZip.root.gone()
                binding.tvSelect?.visible()

                // The animation is set before the list is submitted, so it is already in place
                // when the new items are bound.
                myZipListAdapter.animation = animation
                myZipListAdapter.submitList(list)
            }
        }

        // First load; later reloads come from onNewIntent and EventRefreshMyZip.
        viewModel.getList()
    }

    private fun onDelete() {
        // If nothing is selected, no dialog is shown.
        if (myZipListAdapter.mListItemSelect.toList().isEmpty()) return
        val dialog = DialogDeleteMyZip()

        // This runs only when the user confirms. It hides the selection bar, brings back the
        // select button and deletes the selected items. The toList copy is taken before
        // setIsSelected(false), so delete gets a list that later changes to mListItemSelect don't
        // affect.
        dialog.onClickDelete = {
            binding?.constraintSelect?.let { constraintSelect ->
                constraintSelect.fadeOutDynamic(duration = 300) {
                    constraintSelect.gone()
                }
            }
            binding?.tvSelect?.visible()

            val selectedList = myZipListAdapter.mListItemSelect.toList()

            viewModel.delete(selectedList)
            myZipListAdapter.setIsSelected(false)
        }

        dialog.show(
            supportFragmentManager,
            DialogDeleteMyZip::class.java.simpleName,
        )
    }


    /**
     * Does the reverse of onSelect: the adapter leaves selection mode, the bar fades out over 300
     * ms and is then removed from layout, and the select button returns.
     */
    private fun onCancleSelect(binding: ActivityMyZipListBinding) {
        myZipListAdapter.setIsSelected(false)
        binding.constraintSelect.fadeOutDynamic(duration = 300) {
            binding.constraintSelect.gone()
        }
        binding.tvSelect.visible()
    }


    /**
     * Puts the adapter into selection mode and replaces the select button with the selection bar.
     * invisible keeps the button's space, so the header doesn't shift.
     */
    private fun onSelect(binding: ActivityMyZipListBinding) {
        myZipListAdapter.setIsSelected(true)

        binding.tvSelect.invisible()
        binding.constraintSelect.visible()
        binding.constraintSelect.fadeInDynamic()
    }
}
