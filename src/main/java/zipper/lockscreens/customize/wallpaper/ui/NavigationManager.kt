/*
 * Centralizes screen changes. The fragment methods run one transaction on the FragmentManager they
 * are given, and the activity methods build an explicit Intent with extras and start it from the
 * Activity they are given. Home and intro replace whatever is in frame_main without a back stack
 * entry. The local image picker and the theme preview are instead added on top and pushed onto the
 * back stack, so Back removes them. Every method except finishNonMainActivity and openEditMyZip
 * wraps its work in a try/catch that only prints the stack trace, so a failure is not passed on to
 * the caller.
 */
package zipper.lockscreens.customize.wallpaper.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.data.model.MyZipModel
import zipper.lockscreens.customize.wallpaper.data.model.ThemeItemModel
import zipper.lockscreens.customize.wallpaper.ui.main.home.HomeFragment
import zipper.lockscreens.customize.wallpaper.ui.main.onboard.intro.IntroFragment
import zipper.lockscreens.customize.wallpaper.ui.myzip.list.MyZipListActivity
import zipper.lockscreens.customize.wallpaper.ui.myzip.preview.PreviewMyZipActivity
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.ThemeCustomActivity
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.background.local.SelectImageLocalFragment
import zipper.lockscreens.customize.wallpaper.ui.theme.list.ThemeListActivity
import zipper.lockscreens.customize.wallpaper.ui.theme.preview.ThemePreviewFragment

object NavigationManager {
    fun navigateSelectImageLocal(manager: FragmentManager) {
        try {
            manager.beginTransaction().apply {
                // The four animations are, in order, for entering, exiting, and the pop-enter and
                // pop-exit played when Back removes this fragment again.
                setCustomAnimations(
                    R.anim.slide_in_up,
                    R.anim.slide_out_down,
                    R.anim.slide_in_up,
                    R.anim.slide_out_down
                )
                // add keeps the screen underneath in frameSelectBackground alive below the picker.
                // The back stack entry on the next line lets Back pop the picker alone.
                add(R.id.frameSelectBackground, SelectImageLocalFragment())
                addToBackStack(null)
                // commitAllowingStateLoss also commits after the activity state has been saved,
                // instead of throwing; the transaction can then be lost if the activity is later
                // restored.
                commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun navigateToHome(manager: FragmentManager) {
        try {
            val fragment: Fragment = HomeFragment()
            // An empty Bundle is attached, so the fragment's arguments are non-null even though no
            // value is passed.
            fragment.arguments = Bundle()
            manager.beginTransaction()
                .apply {
                    setCustomAnimations(
                        R.anim.new_fade_in,
                        R.anim.new_fade_out,
                        R.anim.new_fade_in,
                        R.anim.new_fade_out
                    )
                    // replace removes whatever fragment is in frame_main, and with no back stack
                    // entry, Back does not return to it.
                    replace(R.id.frame_main, fragment)
                    commitAllowingStateLoss()
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun navigateToIntro(manager: FragmentManager) {
        try {
            manager.beginTransaction()
                .apply {
                    setCustomAnimations(
                        R.anim.new_fade_in,
                        R.anim.new_fade_out,
                        R.anim.new_fade_in,
                        R.anim.new_fade_out
                    )
                    // Like home, intro replaces frame_main without a back stack entry, so
                    // switching between the two leaves one fragment in the container.
                    replace(R.id.frame_main, IntroFragment())
                    commitAllowingStateLoss()
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * startLoadTime defaults to the moment of the call, so a caller that measures loading from an
     * earlier point has to pass its own timestamp.
     */
    fun navigateToThemePreview(
        containerId: Int,
        manager: FragmentManager,
        myZipId: Int,
        contentId: String? = null,
        collectionName: String? = null,
        startLoadTime: Long = System.currentTimeMillis()
    ) {
        try {
            val fragment: ThemePreviewFragment = ThemePreviewFragment()
            // The keys are plain string literals, so the side reading these arguments must use the
            // exact same spelling and case. A null contentId or collectionName is stored as a null
            // string entry.
            fragment.arguments = Bundle().apply {
                putInt("myZipId", myZipId)
                putString("ContentID", contentId)
                putLong("StartLoadTime", startLoadTime)
                putString("CollectionName", collectionName)
            }
            manager.beginTransaction()
                .apply {
                    // containerId is chosen by the caller, so the preview can sit on top of any
                    // container. Back pops it and shows the screen beneath.
                    add(containerId, fragment)
                    addToBackStack(null)
                    commitAllowingStateLoss()
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun navigationToMyZipList(activity: Activity) {
        try {
            val intent = Intent(activity, MyZipListActivity::class.java)
            // Together these flags make an existing MyZipListActivity in the task come to the
            // front: activities above it are finished, and that instance receives the intent
            // instead of a new one being created.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun navigationToThemeCustom(
        activity: Activity,
        myZipID: Int,
        model: ThemeItemModel?,
        screenName: String
    ) {
        try {
            val intent = Intent(activity, ThemeCustomActivity::class.java)
            // The initModel extra is only present when a model is given, so the receiving screen
            // sees no initModel for a new theme, while initMyZipId and screenName are always set.
            model?.let {
                intent.putExtra("initModel", model)
            }
            intent.putExtra("initMyZipId", myZipID)
            intent.putExtra("screenName", screenName)
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun navigationToThemeList(activity: Activity) {
        try {
            val intent = Intent(activity, ThemeListActivity::class.java)
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * After a save or apply on the customize screen: opens the success screen of that my-zip row
     * and closes the customize screen.
     */
    fun finishNonMainActivity(activity: ThemeCustomActivity, myZipId: Int) {
        // classId 1 selects the custom-success branch, so the activity is opened from and then
        // finished.
        NavigationManagerActions(activity, myZipId, 1).invoke()
    }

    fun navigationToMyZipDetail(activity: Activity, item: MyZipModel) {
        try {
            val intent = Intent(activity, PreviewMyZipActivity::class.java)
            intent.putExtra("myZipModel", item)
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the customize screen on a saved my-zip row; nothing opens without a row.
     */
    fun openEditMyZip(activity: Activity, model: MyZipModel?) {
        if (model == null) return
        // model.theme may be null, and then navigationToThemeCustom sends no initModel extra and
        // only the id and "my_zip" go along.
        navigationToThemeCustom(activity, model.id, model.theme, "my_zip")
    }
}
