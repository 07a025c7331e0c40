/*
 * Drives the home screen. Building the view cancels all queued WorkManager jobs, registers the
 * fragment as a notification callback listener, wires the menu, notification and navigation
 * buttons, and binds a native ad manager whose load status and ad LiveData drive the ad container.
 * Unread notification counts flow from the activity-scoped MainViewModel into the badge. Each
 * resume re-adds a back-press callback that closes an open NotificationFrg before finishing the
 * activity, may emit into the notification permission flow, and schedules a one-time rating popup;
 * onPause removes the callback and cancels that job. onDestroyView unregisters the listener and
 * destroys the ad view.
 */
package zipper.lockscreens.customize.wallpaper.ui.main.home

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.work.WorkManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import packageapp.notification.NotificationCallbackManager
import packageapp.notification.data.model.NotificationTracking
import packageapp.notification.presentation.view.fragment.NotificationFrg
import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.ads.nativead.BaseNativeAdManager
import zipper.lockscreens.customize.wallpaper.appRepository
import zipper.lockscreens.customize.wallpaper.common.EventHelper
import zipper.lockscreens.customize.wallpaper.common.display.DisplayManager
import zipper.lockscreens.customize.wallpaper.common.utils.backgroundLaunch
import zipper.lockscreens.customize.wallpaper.common.utils.invisible
import zipper.lockscreens.customize.wallpaper.common.utils.mainLaunchSafe
import zipper.lockscreens.customize.wallpaper.common.utils.myEnableEdgeToEdge
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException
import zipper.lockscreens.customize.wallpaper.common.utils.roundCorner
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickListener
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickScaleEffect
import zipper.lockscreens.customize.wallpaper.common.utils.visible
import zipper.lockscreens.customize.wallpaper.config.ConfigManager
import zipper.lockscreens.customize.wallpaper.databinding.FragmentHomeBinding
import zipper.lockscreens.customize.wallpaper.tracking.EventTrackingManager
import zipper.lockscreens.customize.wallpaper.tracking.event.journey.GoToScreenEvent
import zipper.lockscreens.customize.wallpaper.tracking.event.journey.NotificationScreenEvent
import zipper.lockscreens.customize.wallpaper.ui.common.base.BaseFrg
import zipper.lockscreens.customize.wallpaper.ui.common.setTitleColor
import zipper.lockscreens.customize.wallpaper.ui.main.MainActivity
import zipper.lockscreens.customize.wallpaper.ui.main.MainViewModel
import zipper.lockscreens.customize.wallpaper.ui.main.home.menu.MenuFragment
import zipper.lockscreens.customize.wallpaper.ui.rate.RatingManager
import zipper.lockscreens.customize.wallpaper.ui.rate.StarRating

@AndroidEntryPoint
class HomeFragment : BaseFrg<FragmentHomeBinding>(), NotificationCallbackManager.NotificationClickListener {
    companion object

    /**
     * Scoped to this fragment instance through viewModels(), so its ad manager can outlive a
     * single view; that is why the manager is re-bound to each new view lifecycle further down.
     */
    internal val viewModelAd: HomeAdViewModel by viewModels()
    /**
     * Shared with MainActivity and any other fragment that uses activityViewModels(), so the
     * unread count and tracking manager are common to them.
     */
    internal val viewModel: MainViewModel by activityViewModels()

    override fun makeBinding(inflater: LayoutInflater): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(inflater)
    }

    override fun initViewAndData(
        savedInstanceState: Bundle?,
        binding: FragmentHomeBinding
    ) {
        // Cancels every WorkManager job of the app each time the home view is built, not only jobs
        // queued by this screen.
        WorkManager.getInstance(MyApp.instance).cancelAllWork()

        // The contains check keeps one registration when the view is rebuilt on the same fragment
        // instance; onDestroyView removes it again.
        NotificationCallbackManager.listeners.let {
            if (!it.contains(this)) {
                it.add(this)
            }
        }

        binding.nativeFormat.roundCorner(12f)
        binding.imgBackground.roundCorner(12f)
        binding.imgRow.roundCorner(12f)
        binding.imgZipper.roundCorner(12f)
        binding.imgSound.roundCorner(12f)

        MyApp.instance.isEnterHome = true

        binding.apply {
            // The spacer takes the measured status bar height so the content starts below the
            // status bar in edge-to-edge mode.
            spaceStatusBar.layoutParams = spaceStatusBar.layoutParams.apply {
                height = DisplayManager.getStatusBarHeight(requireActivity())
            }

            txtTitle.setTitleColor()

            txtTitle.viewTreeObserver.addOnGlobalLayoutListener {

            }

            btnMenu.setSafeOnClickListener {
                MenuFragment().show(childFragmentManager, "MenuFragment")
            }

            imgNotify.setSafeOnClickListener {
                val trackPayload = mapOf(
                    "tp_screen_name" to GoToScreenEvent.ScreenNameType.HOME.screenDescription
                )
                // The screen is added to the activity's fragment manager, and onVisible points its
                // callbackBack at this fragment so its back action reaches onNotifyClickBack.
                appRepository().openNotificationFrg(requireActivity().supportFragmentManager,
                    firstOpenFrom = "button",
                    backStrategy = NotificationFrg.BackStrategy.FINISH_ONLY,
                    onVisible = { notifyFrg ->
                        notifyFrg.callbackBack = this@HomeFragment
                    },
                    payload = trackPayload)
                // Closes the home duration measured so far before the notification screen covers
                // home, then restarts the timer.
                trackingScreenDurationHome()
                viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.eventTrackingManager.get().recordNotificationScreenEvent()
                }
            }

            btnZipTheme.setSafeInternetScaleEffectOnClick {
                (requireActivity() as MainActivity).openTabListFrgWithFirstOpenFrom("home_zip")
            }

            btnWallpaper.setSafeInternetScaleEffectOnClick {
                (requireActivity() as MainActivity).openTabListFrgWithFirstOpenFrom("home_wallpaper")
            }

            btnMyZip.setSafeOnClickScaleEffect {
                (requireActivity() as MainActivity).openMyZipFrgWithFirstOpenFrom("home")
            }

            btnCustom.setSafeInternetScaleEffectOnClick {
                (requireActivity() as MainActivity).openTabListFrgWithFirstOpenFrom("home_custom")
            }
        }

        appRepository().setFirstOpenAppToFalse()

        // Runs HomeFragmentActions with the selectors 0, 1 and 7 in that order during view setup.
        HomeFragmentActions(this, 0).invoke()
        HomeFragmentActions(this, 1).invoke()
        HomeFragmentActions(this, 7).invoke()

        // Re-bind the home native ad manager to the current view lifecycle
        val viewLifecycle = viewLifecycleOwner.lifecycle
        if (ConfigManager.isOnHomeAdNative) {
            viewModelAd.nativeAdHomeManager.get().apply {
                // A manager reused from an earlier view would still observe that view's lifecycle;
                // runCatching swallows any exception from removing it.
                runCatching { mLifeCycle?.removeObserver(this) }
                mLifeCycle = viewLifecycle
                viewLifecycle.addObserver(this)
            }
        }
        // Only LOADING, FAIL and OFF change the container here; any other status is ignored and a
        // successful ad arrives through the nativeAds observer.
        viewModelAd.nativeAdHomeManager.get().loading.observe(viewLifecycleOwner) {
            when (it) {
                BaseNativeAdManager.LoadStatus.LOADING -> binding.nativeFormat.loadingNativeAds()
                BaseNativeAdManager.LoadStatus.FAIL -> binding.nativeFormat.failNativeAds()
                BaseNativeAdManager.LoadStatus.OFF -> binding.nativeFormat.alwaysFailNativeAds()
                else -> {}
            }
        }

        viewModelAd.nativeAdHomeManager.get().nativeAds.observe(viewLifecycleOwner) {
            // A null ad is shown the same way as a failed load.
            if (it == null)
                binding.nativeFormat.failNativeAds()
            else
                binding.nativeFormat.successNativeAds(it, BaseNativeAdManager.LAYOUT.NONE)
        }

        if (ConfigManager.isOnHomeAdNative) {
            viewModelAd.nativeAdHomeManager.get().load()
        } else {
            // With native ads switched off nothing is loaded; posting OFF makes the loading
            // observer call alwaysFailNativeAds.
            viewModelAd.nativeAdHomeManager.get().loading.postValue(BaseNativeAdManager.LoadStatus.OFF)
        }

        if (ConfigManager.isOnFlowRequestHomeNotification) {
            // Emitting creates the lazy notificationPermissionFlow on first use.
            postDelayedSkipException {
                lifecycleScope.launch {
                    notificationPermissionFlow.emit("activity_onResume")
                }
            }
        }

        postDelayedSkipException {
            backgroundLaunch {
                // Runs on a background coroutine; the resulting count reaches the badge through
                // the _countUnReadResult observer below.
                viewModel.getUnReadNotification(0)
            }
        }

        // After 500 ms the edge-to-edge setup is applied again with lightDark, and the safe cast
        // skips it when the activity is not MainActivity.
        postDelayedSkipException(500) {
            (requireActivity() as? MainActivity)?.myEnableEdgeToEdge(true, lightDark = true)
        }

        viewModel.notifyManager._countUnReadResult.observe(viewLifecycleOwner) {
            when (it) {
                // Both 0 and -1 hide the badge; any other value is shown as text, so a count of 3
                // shows "3".
                0 -> {binding.numberUnRead.invisible()}
                -1 -> {binding.numberUnRead.invisible()}
                else -> {
                    binding.numberUnRead.text = it.toString()
                    binding.numberUnRead.visible()
                }
            }
        }

        postDelayedSkipException(100) {
            viewLifecycleOwner.lifecycleScope.launch { viewModel.eventTrackingManager.get().recordViewHomeScreenEvent() }
        }
    }

    /**
     * Created on first emit, from either initViewAndData or onResume. After each request it waits
     * 500 ms and sends the enable-popup event only if permission is then granted.
     */
    internal val notificationPermissionFlow by lazy {
        lifecycleScope.setupNotificationFlowInFrg(this, "HomeFragment") {
            postDelayedSkipException(500) {
                if (hasPermission()) {
                    viewLifecycleOwner.lifecycleScope.launch {
                        EventTrackingManager.Builder()
                            .setNotiEnablePopupEvent()
                            .send(viewModel.eventTrackingManager.get())
                    }
                }
            }
        }
    }

    /**
     * Returns null when the activity is not a MainActivity, no fragment has the tag
     * "NotificationFrg", or the tagged fragment is of another type.
     */
    internal fun findNotifyFrg(): NotificationFrg? {
        return (activity as? MainActivity)?.supportFragmentManager
            ?.findFragmentByTag("NotificationFrg") as? NotificationFrg
    }

    // Closes the notification screen opened on top of the home screen
    private fun finishFragNotifyAdded() {
        (activity as? MainActivity)?.let { mainActivity ->
            mainLaunchSafe {
                // The lookup runs inside mainLaunchSafe, so it removes whatever notification
                // screen exists when the block runs; commitAllowingStateLoss lets removal proceed
                // even after state was saved.
                findNotifyFrg()?.let { notifyFrg ->
                    mainActivity.supportFragmentManager.beginTransaction()
                        .remove(notifyFrg)
                        .commitAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Enabled from construction, added in onResume with the view lifecycle owner and removed in
     * onPause, so it handles back presses only while home is resumed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            findNotifyFrg()?.let {
                // Only an attached notification screen is closed; otherwise back finishes the
                // whole activity.
                if (it.isAdded) {
                    finishFragNotifyAdded()
                    return
                }
            }
            activity?.finish()
        }
    }


    override fun onPause() {
        super.onPause()
        // Removing here and re-adding in onResume keeps one registration of the callback per
        // resume.
        backPressedCallback.remove()
        showRatingJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
        // Runs HomeFragmentActions with selectors 4 and 5 on every resume.
        HomeFragmentActions(this, 4).invoke()
        HomeFragmentActions(this, 5).invoke()
        postDelayedSkipException {
            if (ConfigManager.onShowNotiPermFlagHome(firstOpenApp = false, openNotification = false)) {
                if (!hasPermission()) {
                    viewLifecycleOwner.lifecycleScope.launch {
                        // Requests permission through the flow, then after 300 ms records the
                        // don't-engage popup event whether or not the user answered.
                        notificationPermissionFlow.emit("Home: popup screen_home request notification permission")
                        delay(300)
                        EventTrackingManager.Builder()
                            .setNotiDontEngPopupEvent()
                            .send(viewModel.eventTrackingManager.get())
                    }
                }
            }
        }
        // Cancelling the previous job keeps repeated resumes from stacking rating popups.
        showRatingJob?.cancel()
        showRatingJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(500)
            (activity as? MainActivity)?.let { activity ->
                val ratingManager = RatingManager()
                // runCatching swallows any failure from the preference access or from showing the
                // dialog.
                runCatching {
                    // The rating popup is shown only once
                    if (RatingManager.canShowRate &&
                        !MyApp.instance.preferencesManager.get().getBoolean("RATE_DONE", false)
                    ) {
                        // The flag is saved before the dialog is shown, so a show that throws is
                        // not retried on later resumes.
                        MyApp.instance.preferencesManager.get().save("RATE_DONE", true)
                        StarRating().apply {
                            onClickLater = { ratingManager.onClickLater(activity, it) }
                            onClickLike = { ratingManager.onClickLike(activity) }
                        }.show(activity.supportFragmentManager, "StarRating")
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Re-applies edge-to-edge each time the fragment starts, without the lightDark option used
        // after view setup.
        activity?.myEnableEdgeToEdge(true)
    }

    override fun onOpenScreen() {
        super.onOpenScreen()
        viewModel.eventTrackingManager.get().recordGoToScreenEvent("home")
    }

    override fun onScreenEndOfLifecycle() {
        super.onScreenEndOfLifecycle()
        trackingScreenDurationHome()
    }

    /**
     * Sends currentScreenDuration, then zeroes mScreenDuration and restarts startScreenActiveTime
     * so the next measure starts from now; called when opening notifications and at end of
     * lifecycle.
     */
    fun trackingScreenDurationHome(){
        viewModel.eventTrackingManager.get().recordScreenDurationEvent("home", currentScreenDuration)
        mScreenDuration = 0L
        startScreenActiveTime = System.currentTimeMillis()
    }

    override fun onNotificationClick(
        data: Map<String, Any?>,
        fromBackground: Boolean
    ) {
        // Forwards the click to MainActivity on the main thread; nothing happens when the activity
        // is not a MainActivity.
        mainLaunchSafe {
            (activity as? MainActivity)?.onNotificationClick(data, fromBackground)
        }
    }

    override fun onNotifyClickBack() {
        finishFragNotifyAdded()
    }

    override fun onReadAllClick() {
        // Marking all as read refreshes the unread count, which updates the badge through the
        // observer.
        backgroundLaunch {
            viewModel.getUnReadNotification(0)
        }
    }

    override fun onRecordEvent(notifyTracking: NotificationTracking) {
        val eventTrackingManager = viewModel.eventTrackingManager.get()
        val notiId = notifyTracking.notiId
        val clickMarkRead = notifyTracking.clickMarkRead
        val markRead = notifyTracking.markRead
        // Without this config flag no event is sent at all.
        if (ConfigManager.on_ev2_g8_view_notification_screen) {
            val builder = NotificationScreenEvent.Builder()
            builder.notiId = notiId
            builder.clickMarkRead = clickMarkRead
            // markRead is only included when clickMarkRead is 1; with clickMarkRead 0 the event
            // has no "tp_mark_read" key.
            if (clickMarkRead == 1) {
                builder.markRead = markRead
            }
            val event = NotificationScreenEvent()
            // Null builder fields are left out of eventMap instead of being sent as nulls.
            builder.notiId?.let { event.eventMap["tp_noti_id"] = it }
            builder.clickMarkRead?.let { event.eventMap["tp_click_mark_read"] = it }
            builder.markRead?.let { event.eventMap["tp_mark_read"] = it }
            event.validate()
            eventTrackingManager.sendEvent("ev2_g8_view_notification_screen", event)
        }
    }

    override fun onDestroyView() {
        // Skipped when the binding is already null; the lock keeps unregister and destroy of the
        // ad container together.
        binding?.nativeFormat?.apply {
            synchronized(this) {
                EventHelper.unregister(this)
                binding.nativeAdView.destroy()
            }
        }
        // Removes the registration made in initViewAndData so a destroyed view gets no
        // notification callbacks.
        NotificationCallbackManager.listeners.remove(this)
        super.onDestroyView()
    }

    /**
     * Held so onPause and onResume can cancel a pending rating popup.
     */
    var showRatingJob : Job? = null
}
