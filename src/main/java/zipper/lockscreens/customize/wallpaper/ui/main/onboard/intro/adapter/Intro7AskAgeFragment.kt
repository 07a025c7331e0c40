/*
 * Done maps the checked radio button to an age-range string and shows a toast when nothing is
 * checked. Otherwise it stores the range in the CDP profile and posts EventClickDone. Inside
 * backgroundLaunchSafe the profile is read, changed, saved and then uploaded, in that order.
 */
package zipper.lockscreens.customize.wallpaper.ui.main.onboard.intro.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import dagger.hilt.android.AndroidEntryPoint
import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.appRepository
import zipper.lockscreens.customize.wallpaper.common.EventHelper
import zipper.lockscreens.customize.wallpaper.common.utils.backgroundLaunchSafe
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickScaleEffect
import zipper.lockscreens.customize.wallpaper.data.model.CDPProperties
import zipper.lockscreens.customize.wallpaper.databinding.FragmentAskAgeBinding
import zipper.lockscreens.customize.wallpaper.ui.common.base.BaseFrg

/**
 * Last intro page: the age range goes into the user profile, then Done ends the onboarding.
 */
@AndroidEntryPoint
class Intro7AskAgeFragment : BaseFrg<FragmentAskAgeBinding>() {

    /**
     * Marker event with no data; its type alone tells listeners that Done was tapped with a valid
     * choice.
     */
    class EventClickDone

    override fun makeBinding(inflater: LayoutInflater): FragmentAskAgeBinding {
        return FragmentAskAgeBinding.inflate(inflater)
    }

    override fun initViewAndData(savedInstanceState: Bundle?, binding: FragmentAskAgeBinding) {
        binding.btnDone.setSafeOnClickScaleEffect {
            // RadioGroup reports -1 when nothing is checked, which falls to the else branch. For
            // example, checking rdo_25_34 yields "25-34".
            val ageRange = when (binding.radioGroup.checkedRadioButtonId) {
                R.id.rdo_under_18 -> "0-18"
                R.id.rdo_18_24 -> "18-24"
                R.id.rdo_25_34 -> "25-34"
                R.id.rdo_35_44 -> "35-44"
                R.id.rdo_over_45 -> "45-100"
                else -> null
            }
            if (ageRange == null) {
                Toast.makeText(requireContext(), R.string.please_select_your_age, Toast.LENGTH_SHORT).show()
                // Returns from the click lambda only, so nothing is saved and no event is posted.
                return@setSafeOnClickScaleEffect
            }
            saveAgeRange(ageRange)
            EventHelper.post(EventClickDone())
        }
    }

    private fun saveAgeRange(ageRange: String) {
        backgroundLaunchSafe {
            val preferencesManager = appRepository().preferencesManager.get()
            // With no stored profile, a new CDPProperties is made, and this page sets only its
            // ageRange.
            val profile = preferencesManager.getCDPProfile() ?: CDPProperties()
            profile.ageRange = ageRange
            preferencesManager.saveCDPProfile(profile)
            // Runs after saveCDPProfile in the same block, so the upload follows the write.
            appRepository().uploadCDPProfile()
        }
    }
}
