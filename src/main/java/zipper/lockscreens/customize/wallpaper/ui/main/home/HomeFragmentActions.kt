/*
 * Runs one piece of home-screen work chosen by a numeric id against a stored target whenever the
 * action is invoked. Ids 0 to 8 cast the target to HomeFragment and cover notification intents,
 * background notify setup, the permission flow, ad loading and showing, and switching the open ad
 * on. Any other id casts the target to a banner layout binding and hides it. A target of the wrong
 * type for its id throws ClassCastException.
 */
package zipper.lockscreens.customize.wallpaper.ui.main.home

import zipper.lockscreens.customize.wallpaper.Logger
import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.common.utils.backgroundLaunchSafe
import zipper.lockscreens.customize.wallpaper.common.utils.gone
import zipper.lockscreens.customize.wallpaper.common.utils.visible
import zipper.lockscreens.customize.wallpaper.config.ConfigManager
import zipper.lockscreens.customize.wallpaper.databinding.LayoutBannerAdsBinding
import zipper.lockscreens.customize.wallpaper.ui.main.MainActivity
import zipper.lockscreens.customize.wallpaper.ui.rate.LogBannerClosed

// Runs the action selected by classId on target.
class HomeFragmentActions(private val target: Any, private val classId: Int): () -> Any? {
    override fun invoke(): Any? {
        // The return type is Any? because case 2 returns the permission flow it builds, while
        // every other case returns Unit.
        return when (classId) {
            0 -> {
                (target as HomeFragment).let { streakingFragment ->
                    val activity = streakingFragment.activity as? MainActivity
                    val intent = activity?.intent
                    if (intent != null && intent.extras != null) {
                        // The collection extra is stored app-wide on MyApp, so it is kept even
                        // when the intent has no screen extra.
                        if (intent.hasExtra("collection")) {
                            MyApp.instance.collectionNotify =
                                intent.extras?.getString("collection")
                        }

                        if (intent.hasExtra("screen")) {
                            // The suspend status refresh runs in the background, and the
                            // screen-opening path below goes ahead without waiting for it.
                            backgroundLaunchSafe {
                                streakingFragment.handleIntentNotifyFcm()
                            }
                            // A missing or null screen extra falls back to "theme".
                            val screen =
                                intent.extras?.getString("screen")
                                    ?: "theme"
                            val context = streakingFragment.activity
                            context?.let {
                                // OpenNotificationScreen is passed to showInterAll as the action
                                // for the interstitial flow, and that action opens the requested
                                // screen.
                                streakingFragment.viewModelAd.showInterAll(
                                    context,
                                    OpenNotificationScreen(screen, it, streakingFragment)
                                )
                            }
                        }
                    }

                }
                Unit
            }

            1 -> {
                (target as HomeFragment).let { streakingFragment ->
                    backgroundLaunchSafe {
                        // This is launched in the background because initNotifyManagerAndProfile
                        // is a suspend function.
                        streakingFragment.initNotifyManagerAndProfile()
                    }
                }
                Unit
            }

            2 -> {
                (target as HomeFragment).let {
                    // This is the only branch whose result is an object, a new flow tied to the
                    // fragment's view lifecycle.
                    NotificationPermissionFlow(it.requireActivity(), it.viewLifecycleOwner.lifecycle)
                }
            }

            3 -> {
                (target as HomeFragment).let { streakingFragment ->
                    val context = streakingFragment.activity
                    context?.let {
                        // The home card tab is opened with index 2 through the interstitial flow.
                        streakingFragment.viewModelAd.showInterAll(
                            context,
                            OpenHomeCardTab(it, streakingFragment, 2)
                        )
                    }
                }
                Unit
            }

            // This has the same effect as case 8: it logs the switch and turns the open ad manager
            // on.
            4 -> {
                (target as HomeFragment).let { streakingFragment ->
                    streakingFragment.viewModelAd.openAdManager.get().let {
                        Logger.logAction("switchOnOff OpenAd:true")
                        (it).isTurnOn = true
                    }
                }
                Unit
            }

            5 -> {
                (target as HomeFragment).let { streakingFragment ->
                    streakingFragment.binding?.bannerAd?.let { viewItem ->
                        if (ConfigManager.isOnHomeAdBanner) {
                            // The banner is shown and loaded only while the home banner config
                            // flag is on. Otherwise its layout is hidden.
                            viewItem.layoutAd.visible()
                            // The close callback builds HomeFragmentActions(viewItem, 9). Id 9
                            // falls through to the else branch, which casts viewItem to
                            // LayoutBannerAdsBinding and hides its layoutAd.
                            streakingFragment.viewModelAd.bannerAdManager.get()
                                .loadAdsBanner(
                                    viewItem,
                                    false,
                                    "home",
                                    streakingFragment,
                                    { HomeFragmentActions(viewItem, 9).invoke() },
                                    LogBannerClosed(1)
                                )
                        } else {
                            viewItem.layoutAd.gone()
                        }
                    }
                    // The interstitial is preloaded according to its own flag, whether or not the
                    // banner is enabled.
                    if (ConfigManager.isOnInterAdAll) {
                        streakingFragment.viewModelAd.interAdAllManager.get()
                            .load()
                    }
                }
                Unit
            }

            6 -> {
                (target as HomeFragment).let { streakingFragment ->
                    streakingFragment.notificationPermissionFlow.start(
                        SendNotiEnablePopupEvent(streakingFragment, 5)
                    )
                }
                Unit
            }

            7 -> {
                (target as HomeFragment).let {
                    // The open ad is loaded only when the open-ad config flag is on.
                    if (ConfigManager.isOnOpenAd) {
                        it.viewModelAd.openAdManager.get().loadOpenAd()
                    }
                }
                Unit
            }

            8 -> {
                (target as HomeFragment).let {
                    it.viewModelAd.openAdManager.get().let{
                        Logger.logAction("switchOnOff OpenAd:true")
                        it.isTurnOn = true
                    }
                }
                Unit
            }

            else -> {
                (target as LayoutBannerAdsBinding).layoutAd.gone()
                Unit
            }
        }

    }
}
