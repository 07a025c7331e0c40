/*
 * This activity hosts screens in frame_main. On creation it records the notification id from the
 * intent, then shows either SplashFragment or Home, depending on the view model's
 * isNavigateToSplash flag. The public methods called from Home first run
 * HomeAdViewModel.showInterAll and only navigate in its callback. Notification taps and new
 * intents are forwarded to HomeFragment only when it is the fragment currently in frame_main;
 * otherwise they do nothing beyond updating the view model.
 */
package zipper.lockscreens.customize.wallpaper.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.ads.AdHelper
import zipper.lockscreens.customize.wallpaper.common.utils.backgroundLaunchSafe
import zipper.lockscreens.customize.wallpaper.databinding.ActivityMainBinding
import zipper.lockscreens.customize.wallpaper.ui.NavigationManager
import zipper.lockscreens.customize.wallpaper.ui.common.base.BaseActivity
import zipper.lockscreens.customize.wallpaper.ui.main.home.HomeAdViewModel
import zipper.lockscreens.customize.wallpaper.ui.main.home.HomeFragment
import zipper.lockscreens.customize.wallpaper.ui.main.home.HomeFragmentActions
import zipper.lockscreens.customize.wallpaper.ui.main.home.finishFragNotifyAdded
import zipper.lockscreens.customize.wallpaper.ui.main.home.onNotificationClick
import zipper.lockscreens.customize.wallpaper.ui.wallpaper.list.WallpaperListActivity
import zipper.lockscreens.customize.wallpaper.ui.main.onboard.SplashFragment
import zipper.lockscreens.customize.wallpaper.ui.rate.RatingManager

@AndroidEntryPoint
class MainActivity : BaseActivity<ActivityMainBinding>() {

    private val viewModel: MainViewModel by viewModels()
    private val viewModelAd: HomeAdViewModel by viewModels()

    private var job: Job? = null
    override fun initViewAndData(savedInstanceState: Bundle?, binding: ActivityMainBinding) {
        // The ad flags are reset only on a fresh start, not when the activity is recreated from
        // saved state. This clears the open-ad block and zeroes the interstitial timestamp.
        if (savedInstanceState == null) {
            AdHelper.isDisableOpenAd = false
            AdHelper.lastTimeShowInterAds =0L
        }
        viewModel.setNotifyId(intent)
        // This runs on every creation, recreations included.
        RatingManager.canShowRate = false
        if(viewModel.isNavigateToSplash) {
            // The view model outlives configuration changes. If the activity is recreated after
            // these 2000 ms, the flag is false and it goes straight to Home instead of showing the
            // splash again.
            job = lifecycleScope.launch {
                delay(2000)
                viewModel.isNavigateToSplash = false
            }
            try {
                val fragment = SplashFragment()
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(R.id.frame_main, fragment)
                // The commit is allowed even after state is saved. Any exception here is only
                // printed.
                transaction.commitAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            NavigationManager.navigateToHome(supportFragmentManager)
        }
    }

    override fun makeBinding(inflater: LayoutInflater): ActivityMainBinding {
        return ActivityMainBinding.inflate(inflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        job?.cancel()
    }

    /**
     * The stored notify id is replaced by the new intent's before the background work runs; a
     * shown Home opens the screen the intent names.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        viewModel.setNotifyId(intent)
        (supportFragmentManager.findFragmentById(R.id.frame_main) as? HomeFragment)?.let { HomeFragmentActions(it, 0).invoke() }
        // Both calls run in order in one block, so unread notifications are fetched after the
        // click status is updated.
        backgroundLaunchSafe {
            viewModel.updateStatusByNotifyClick()
            viewModel.getUnReadNotification(null)
        }
    }

    /**
     * The Home cards: after the home interstitial, opens the zipper themes ("home_zip"), the
     * wallpapers ("home_wallpaper") or the customizer ("home_custom").
     */
    fun openTabListFrgWithFirstOpenFrom(from: String) {
        viewModelAd.showInterAll(this) {
            // Any value other than "home_wallpaper" and "home_custom", "home_zip" included, falls
            // through to the theme list.
            when (from) {
                "home_wallpaper" -> {
                    try {
                        // The wallpapers open as a separate activity rather than a fragment in
                        // frame_main. A failed start is only printed.
                        startActivity(Intent(this, WallpaperListActivity::class.java))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                "home_custom" -> NavigationManager.navigationToThemeCustom(this, 0, null, from)
                else -> NavigationManager.navigationToThemeList(this)
            }
        }
    }

    fun openMyZipFrgWithFirstOpenFrom(from: String) {
        // The My Zip list opens only after the interstitial callback fires.
        viewModelAd.showInterAll(this) {
            NavigationManager.navigationToMyZipList(this)
        }
    }

    /**
     * A notification tapped in the notification centre: the centre closes, then Home opens the
     * screen it names.
     */
    fun onNotificationClick(data: Map<String, Any?>, fromBackground: Boolean) {
        // If Home isn't the current fragment, the tap is ignored entirely, and the notification
        // centre isn't closed either.
        val homeFragment = supportFragmentManager.findFragmentById(R.id.frame_main) as? HomeFragment ?: return
        finishFragNotifyAdded(homeFragment, this)
        lifecycleScope.launch {
            // This is launched in lifecycleScope, so it stops if the activity is destroyed. It is
            // passed true when the tap didn't come from the background.
            homeFragment.onNotificationClick(!fromBackground, data)
        }
    }
}
