/*
 * onCreate first injects, then restores the saved-state holder and turns on edge-to-edge. It
 * inflates and sets the binding, registers for events and adds the back callback, and only then
 * calls initViewAndData. Each resume starts a foreground span and each pause adds it to
 * mScreenDuration. onOpenScreen fires on the first resume. onScreenEndOfLifecycle fires once, at a
 * pause while finishing or else at onDestroy.
 */
package zipper.lockscreens.customize.wallpaper.ui.common.base

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.common.EventHelper
import zipper.lockscreens.customize.wallpaper.common.utils.NetworkUtils
import zipper.lockscreens.customize.wallpaper.common.utils.myEnableEdgeToEdge
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickScaleEffect
import zipper.lockscreens.customize.wallpaper.di.HiltInjector
import zipper.lockscreens.customize.wallpaper.ui.NavigationManager
import zipper.lockscreens.customize.wallpaper.ui.dialog.NoInternetDialog

/**
 * Base of every screen: the view binding, back through doFinish() once no layered fragment is
 * left, the time the screen is in the foreground, EventBus registration, edge-to-edge, and the
 * injection of @AndroidEntryPoint activities from the app's component.
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity(), GeneratedComponentManagerHolder {

    /**
     * binding is null before onCreate and after onDestroy. Subclasses get a non-null copy through
     * initViewAndData.
     */
    var binding: VB? = null

    /**
     * The manager is built lazily, on its first use inside onCreate's inject call.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }
    /**
     * The holder is kept only when the application is a generated component manager, and it is
     * cleared in onDestroy.
     */
    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    /**
     * mScreenDuration holds the milliseconds of finished foreground spans only. The span still
     * running is added in currentScreenDuration.
     */
    protected var mScreenDuration: Long = 0L
    protected var startScreenActiveTime: Long = 0L
    private var isScreenActive = false
    /**
     * isScreenOpened and isScreenEnded make onOpenScreen and onScreenEndOfLifecycle each fire at
     * most once for each instance.
     */
    private var isScreenOpened = false
    private var isScreenEnded = false

    abstract fun makeBinding(inflater: LayoutInflater): VB

    abstract fun initViewAndData(savedInstanceState: Bundle?, binding: VB)

    /**
     * true: back goes to doFinish(); false: the system's back. A fragment layered on the back
     * stack is removed first.
     */
    open fun handleBackPress(): Boolean = true

    open fun doFinish() {
        finish()
    }

    /** Called once, the first time the screen is shown. */
    open fun onOpenScreen() {}

    /** Called once, when the screen is finishing. */
    open fun onScreenEndOfLifecycle() {}

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // A layered fragment is popped before handleBackPress() is asked.
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
            } else if (handleBackPress()) {
                doFinish()
            } else {
                // The callback turns itself off before re-dispatching. Otherwise the dispatcher
                // would call this same callback again and loop. It turns back on so the next back
                // press is handled again.
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        }
    }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected fields are ready for anything
        // super.onCreate starts.
        HiltInjector.inject(this, generatedComponent())
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) {
            savedStateHandleHolder = componentManager.savedStateHandleHolder.also {
                if (it.isInvalid) it.setExtras(defaultViewModelCreationExtras)
            }
        }
        myEnableEdgeToEdge()
        val viewBinding = makeBinding(layoutInflater)
        binding = viewBinding
        setContentView(viewBinding.root)
        // Registration comes before initViewAndData, so events posted during setup are received.
        EventHelper.register(this)
        // The callback is bound to this activity's lifecycle, so it is removed when the activity
        // is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        initViewAndData(savedInstanceState, viewBinding)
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
        // A pause while finishing ends the screen early. The later endScreen() in onDestroy is
        // then a no-op because of isScreenEnded.
        if (isFinishing) endScreen()
    }

    override fun onDestroy() {
        pauseScreenTimer()
        // This call is not gated on isFinishing, so every onDestroy of an opened screen fires the
        // end callback once.
        endScreen()
        EventHelper.unregister(this)
        super.onDestroy()
        binding = null
        savedStateHandleHolder?.clear()
    }

    private fun pauseScreenTimer() {
        if (isScreenActive) {
            // For example, resumed at 1000 and paused at 4000 adds 3000 ms. The flag stops a
            // second pause from adding the span twice.
            mScreenDuration += System.currentTimeMillis() - startScreenActiveTime
            isScreenActive = false
        }
    }

    private fun endScreen() {
        // A screen that was never resumed never gets the end callback.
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
     * With 3000 ms stored and a span running for 2500 ms, this gives 5500.
     */
    fun getCurrentScreenDuration(): Long = currentScreenDuration

    fun resetScreenDuration() {
        mScreenDuration = 0L
        // If the screen is paused, the next onResume overwrites this start time anyway.
        startScreenActiveTime = System.currentTimeMillis()
    }

    /**
     * A safe click with the scale effect that runs action only when the network is up; offline it
     * opens the no-internet prompt instead.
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
     * Shows the no-internet prompt once; onConnected runs when the network comes back while it is
     * shown.
     */
    fun openNoInternetDialog(onConnected: (() -> Unit)? = null) {
        // Showing a DialogFragment after the state is saved would throw, so the call is skipped
        // then.
        if (isFinishing || isDestroyed || supportFragmentManager.isStateSaved) return
        // The tag lookup stops a second copy from stacking while one is already shown.
        if (supportFragmentManager.findFragmentByTag(NoInternetDialog::class.java.simpleName) != null) return
        NoInternetDialog().apply {
            // runCatching swallows the failure when no activity handles the wireless settings
            // intent.
            onClickOpenSetting = {
                runCatching { startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS)) }
            }
            onClickOpenMyZip = {
                NavigationManager.navigationToMyZipList(this@BaseActivity)
            }
            onNetWorkConnected = {
                Toast.makeText(this@BaseActivity, R.string.internet_connected, Toast.LENGTH_SHORT).show()
                onConnected?.invoke()
            }
        }.show(supportFragmentManager, NoInternetDialog::class.java.simpleName)
    }
}
