/*
 * Shows a side menu as a dialog fragment anchored to the bottom-right of the screen, sized in
 * onStart to the screen width minus 50dp and the screen height minus the status bar and 8dp. A
 * touch listener on the root view turns horizontal drags into a translationX offset, clamped
 * between zero and maxSwipeDistance, which onStart sets to the dialog width. Releasing past half
 * that distance dismisses the menu; otherwise it animates back. Buttons open a share chooser, a
 * policy screen and an email composer, and a switch saves a preference and starts or stops
 * ZipperUnlockService to match.
 */
package zipper.lockscreens.customize.wallpaper.ui.main.home.menu

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.ads.AdHelper
import zipper.lockscreens.customize.wallpaper.appRepository
import zipper.lockscreens.customize.wallpaper.common.display.DisplayManager
import zipper.lockscreens.customize.wallpaper.common.utils.mainLaunch
import zipper.lockscreens.customize.wallpaper.common.utils.myEnableEdgeToEdge
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickListener
import zipper.lockscreens.customize.wallpaper.databinding.FragmentMenuBinding
import zipper.lockscreens.customize.wallpaper.ui.common.setTitleColor
import zipper.lockscreens.customize.wallpaper.zipper_unlock.ZipperUnlockService

class MenuFragment : DialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment holds no views after they
     * are destroyed; it is null outside that span, hence the binding?. access below.
     */
    private var binding: FragmentMenuBinding? = null
    private var startX: Float = 0f
    /**
     * Offset accumulated across MOVE events and kept within 0 and maxSwipeDistance; reset to 0
     * when a release falls short.
     */
    private var translationX: Float = 0f
    /**
     * This 500 is used only until onStart replaces it with the computed dialog width.
     */
    private var maxSwipeDistance: Float = 500f

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        
        // If the dialog has no window, the transparent background and animation style are not
        // applied.
        dialog.window?.apply {
            myEnableEdgeToEdge(true, false, true)
            attributes?.windowAnimations = R.style.MenuScreen
            setBackgroundDrawableResource(android.R.color.transparent)
        }
        
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMenuBinding.inflate(inflater, container, false)
        isCancelable = true
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // If the fragment is detached, it returns before sizing the window or setting
        // maxSwipeDistance.
        val ctx = context ?: return 
        
        val (sw, sh) = DisplayManager.getScreenWidthAndHeight(ctx)
        val d32 = DisplayManager.dpToPx(ctx, 50f)
        val d16 = DisplayManager.getStatusBarHeight(ctx)
        val d8 = DisplayManager.dpToPx(ctx, 8f)
        
        // Example: on a 1080px-wide screen where 50dp is 150px, the width is 930, so
        // maxSwipeDistance is 930 and a release beyond 465 dismisses.
        val width = sw - d32
        val height = sh - d16 - d8
        
        maxSwipeDistance = width.toFloat()
        
        dialog?.apply {
            window?.apply {
                setLayout(width, height)
                setGravity(Gravity.BOTTOM or Gravity.END)
            }
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Swiping the menu to the right past half its width dismisses it
        view.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startX = event.rawX
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    // rawX is in screen coordinates, which the view's own translation does not
                    // shift. Advancing startX on every event makes deltaX the step since the last
                    // event, not since the press.
                    val currentX = event.rawX
                    val deltaX = currentX - startX
                    translationX += deltaX
                    startX = currentX

                    // Example: if the offset is 10 and a leftward step of 30 would make it -20, it
                    // becomes 0, so the menu never moves left of its resting place.
                    if (translationX > maxSwipeDistance) {
                        translationX = maxSwipeDistance
                    } else if (translationX < 0) {
                        translationX = 0f
                    }

                    view.translationX = translationX
                    true
                }
                MotionEvent.ACTION_UP -> {
                    if (translationX > maxSwipeDistance / 2) {
                        dismiss()
                    } else {
                        view.animate()
                            .translationX(0f)
                            .setDuration(200)
                            .start()
                        // Zeroed at once, not when the animation ends, so the next drag starts
                        // from rest.
                        translationX = 0f
                    }
                    true
                }
                else -> false
            }
        }

        binding?.apply {
            txtSetting.setTitleColor()
            btnShare.setSafeOnClickListener {
                postDelayedSkipException {
                    val sendIntent = Intent()
                    sendIntent.action = Intent.ACTION_SEND
                    sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name))
                    sendIntent.type = "text/plain"
                    AdHelper.isDisableOpenAd = true
                    startActivity(Intent.createChooser(sendIntent, getString(R.string.app_name)))
                }
            }
            btnPrivacy.setSafeOnClickListener {
                // If the fragment has no activity when clicked, the policy screen is not opened.
                activity?.let { act ->
                    postDelayedSkipException {
                        act.startActivity(Intent(act, PolicyActivity::class.java))
                    }
                }
            }

            btnSupport.setSafeOnClickListener {
                postDelayedSkipException {
                    val appName = getString(R.string.app_name)
                    val i = Intent(Intent.ACTION_SENDTO)
                    // ACTION_SENDTO with mailto: data limits the handlers to email apps.
                    i.data = Uri.parse("mailto:")
                    i.putExtra(Intent.EXTRA_EMAIL, arrayOf("contact@mail.example"))
                    i.putExtra(Intent.EXTRA_SUBJECT, appName)
                    i.putExtra(Intent.EXTRA_TEXT, "")
                    startActivity(i)
                }
            }
            
            // Defaults to true, so the switch shows on when the preference has never been saved.
            val isOn = appRepository().preferencesManager.get().getBoolean("TURN_ON_SERVICE_ZIPPER", true)
            val button = btnSwitch
            button.isChecked = isOn

            btnSwitch.setOnClickListener {
                // isChecked already holds the toggled state when the click fires; the value is
                // saved first, then the service is started or stopped to match.
                mainLaunch {
                    appRepository().preferencesManager.get().save("TURN_ON_SERVICE_ZIPPER", btnSwitch.isChecked)
                    if (btnSwitch.isChecked) {
                        ZipperUnlockService.start()
                    } else {
                        ZipperUnlockService.stop()
                    }
                }
            }
        }
    }

    companion object
}
