/*
 * This is the fragment counterpart of the activity base. Injection happens once, in onAttach.
 * Event registration lasts from onCreate to onDestroy, while the binding follows the view from
 * onCreateView to onDestroyView. The foreground timer and the one-shot open and end callbacks work
 * as in the activity. Offline clicks go to the host activity's no-internet prompt.
 */
package zipper.lockscreens.customize.wallpaper.ui.common.base

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import zipper.lockscreens.customize.wallpaper.common.EventHelper
import zipper.lockscreens.customize.wallpaper.common.utils.NetworkUtils
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickScaleEffect
import zipper.lockscreens.customize.wallpaper.di.HiltInjector

/**
 * Base of every fragment screen: the view binding, the time the screen is in the foreground,
 * EventBus registration, and the injection of @AndroidEntryPoint fragments.
 */
abstract class BaseFrg<VB : ViewBinding> : Fragment(), GeneratedComponentManagerHolder {

    var binding: VB? = null

    private val componentManager by lazy { FragmentComponentManager(this) }
    /**
     * onAttach can run again when the fragment is re-attached, and this flag keeps the injection
     * to one.
     */
    private var injected = false

    protected var mScreenDuration: Long = 0L
    protected var startScreenActiveTime: Long = 0L
    private var isScreenActive = false
    private var isScreenOpened = false
    private var isScreenEnded = false

    abstract fun makeBinding(inflater: LayoutInflater): VB

    abstract fun initViewAndData(savedInstanceState: Bundle?, binding: VB)

    /** Called once, the first time the screen is shown. */
    open fun onOpenScreen() {}

    /** Called once, when the screen is removed or its activity finishes. */
    open fun onScreenEndOfLifecycle() {}

    override fun componentManager(): FragmentComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            HiltInjector.inject(this, generatedComponent())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration is tied to the fragment and not to its view. Events can therefore arrive
        // while the view is destroyed and binding is null.
        EventHelper.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val viewBinding = makeBinding(inflater)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViewAndData runs again for each new view, such as on a return from the back stack.
        binding?.let { initViewAndData(savedInstanceState, it) }
    }

    override fun onResume() {
        super.onResume()
        startScreenActiveTime = System.currentTimeMillis()
        isScreenActive = true
        if (!isScreenOpened) {
            isScreenOpened = true
            onOpenScreen()
        }
    }

    override fun onPause() {
        super.onPause()
        pauseScreenTimer()
        // A fragment that is only covered or stopped keeps its screen open. Only removal or the
        // activity finishing ends it here.
        if (isRemoving || activity?.isFinishing == true) endScreen()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A fragment kept on the back stack has a null binding until onCreateView makes a new one.
        binding = null
    }

    override fun onDestroy() {
        pauseScreenTimer()
        // This call is not gated on removal, so every onDestroy of an opened fragment fires the
        // end callback once.
        endScreen()
        EventHelper.unregister(this)
        super.onDestroy()
    }

    private fun pauseScreenTimer() {
        if (isScreenActive) {
            // The accumulation matches the activity: resumed at 1000 and paused at 4000 adds 3000
            // ms, and the flag stops a second pause from adding it twice.
            mScreenDuration += System.currentTimeMillis() - startScreenActiveTime
            isScreenActive = false
        }
    }

    private fun endScreen() {
        if (isScreenOpened && !isScreenEnded) {
            isScreenEnded = true
            onScreenEndOfLifecycle()
        }
    }

    /** Milliseconds the screen has been in the foreground since it opened or was last reset. */
    @get:JvmName("currentScreenDurationValue")
    val currentScreenDuration: Long
        get() = mScreenDuration + if (isScreenActive) System.currentTimeMillis() - startScreenActiveTime else 0L

    /**
     * The JvmName on the property getter keeps it from clashing with this function on the JVM.
     */
    fun getCurrentScreenDuration(): Long = currentScreenDuration

    fun resetScreenDuration() {
        mScreenDuration = 0L
        startScreenActiveTime = System.currentTimeMillis()
    }

    /** Whether the app may post notifications (POST_NOTIFICATIONS from Android 13 on). */
    fun hasPermission(): Boolean {
        // A detached fragment has no context and reports false.
        val context = context ?: return false
        // Below Android 13 there is no runtime permission to check, so only the app-level
        // notification switch decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            return false
        }
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /**
     * A safe click with the scale effect that runs action only when the network is up; offline it
     * opens the host's no-internet prompt instead.
     */
    fun View.setSafeInternetScaleEffectOnClick(action: (View) -> Unit) {
        setSafeOnClickScaleEffect { view ->
            if (NetworkUtils.isConnected()) {
                action(view)
            } else {
                openNoInternetDialog()
            }
        }
    }

    /**
     * If the host is not a BaseActivity, nothing is shown and onConnected never runs.
     */
    fun openNoInternetDialog(onConnected: (() -> Unit)? = null) {
        (activity as? BaseActivity<*>)?.openNoInternetDialog(onConnected)
    }
}
