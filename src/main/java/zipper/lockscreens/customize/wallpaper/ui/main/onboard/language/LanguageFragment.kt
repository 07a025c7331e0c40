/*
 * The list shows LanguageViewModel's fixed languages. A row click goes to viewModel.select, and
 * the highlight follows through the selected observer. Two native slots are fed by the
 * activity-scoped MainAdViewModel, and hasPicked makes sure only the first pick swaps them and
 * loads the second. The tick reads the saved model back from the view model, applies its locale to
 * the activity resources, releases the LFO ads and navigates to the intro.
 */
package zipper.lockscreens.customize.wallpaper.ui.main.onboard.language

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import zipper.lockscreens.customize.wallpaper.ads.nativead.BaseNativeAdManager
import zipper.lockscreens.customize.wallpaper.common.display.DisplayManager
import zipper.lockscreens.customize.wallpaper.common.utils.gone
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickScaleEffect
import zipper.lockscreens.customize.wallpaper.common.utils.visible
import zipper.lockscreens.customize.wallpaper.databinding.FragmentLanguageBinding
import zipper.lockscreens.customize.wallpaper.ui.NavigationManager
import zipper.lockscreens.customize.wallpaper.ui.common.base.BaseFrg
import zipper.lockscreens.customize.wallpaper.ui.common.setTitleColor
import zipper.lockscreens.customize.wallpaper.ui.main.MainAdViewModel

/**
 * Language on the first open: the first native shows until a language is picked, then the
 * second one; the tick saves the language, applies it and opens the intro.
 */
@AndroidEntryPoint
class LanguageFragment : BaseFrg<FragmentLanguageBinding>() {

    private val viewModel: LanguageViewModel by viewModels()
    private val adViewModel: MainAdViewModel by activityViewModels()

    /**
     * Plain field, so only the first click swaps the ads. It starts false again if the fragment
     * instance is recreated.
     */
    private var hasPicked = false

    override fun makeBinding(inflater: LayoutInflater): FragmentLanguageBinding {
        return FragmentLanguageBinding.inflate(inflater)
    }

    override fun initViewAndData(savedInstanceState: Bundle?, binding: FragmentLanguageBinding) {
        // Makes the spacer as tall as the status bar so the title starts below it.
        binding.spaceStatusBar.layoutParams = binding.spaceStatusBar.layoutParams.apply {
            height = DisplayManager.getStatusBarHeight(requireActivity())
        }
        binding.tvTitle.setTitleColor()

        // The adapter does not highlight on click. viewModel.select updates selected, and the
        // observer below sets selectedCode.
        val adapter = LanguageAdapter { model ->
            viewModel.select(model)
            if (!hasPicked) {
                hasPicked = true
                showSecondNative()
            }
        }
        binding.rcvLanguage.layoutManager = LinearLayoutManager(requireContext())
        binding.rcvLanguage.adapter = adapter
        adapter.submitList(viewModel.languages)
        // A null selection clears the highlight.
        viewModel.selected.observe(viewLifecycleOwner) { adapter.selectedCode = it?.languageCode }

        // Hidden until the first pick, when showSecondNative swaps the slots.
        binding.nativeLFO2.gone()
        adViewModel.nativeAdLFO1Loading().observe(viewLifecycleOwner) { status ->
            when (status) {
                // Any other status leaves the first slot unchanged.
                BaseNativeAdManager.LoadStatus.OFF -> binding.nativeLFO1.off()
                BaseNativeAdManager.LoadStatus.FAIL -> binding.nativeLFO1.stopLoading()
                else -> {}
            }
        }
        adViewModel.nativeAdLFO1().observe(viewLifecycleOwner) { ad ->
            // Not showAd: a first ad that comes after a pick must not show again beside the second.
            ad?.let { binding.nativeLFO1.stopLoading(); binding.nativeLFO1.bindAd(it) }
        }
        // Both stopping statuses only end the loading state; the slot stays visible after a pick.
        adViewModel.nativeAdLFO2Loading().observe(viewLifecycleOwner) { status ->
            if (status == BaseNativeAdManager.LoadStatus.OFF || status == BaseNativeAdManager.LoadStatus.FAIL) {
                binding.nativeLFO2.stopLoading()
            }
        }
        adViewModel.nativeAdLFO2().observe(viewLifecycleOwner) { ad ->
            ad?.let { binding.nativeLFO2.showAd(it) }
        }

        binding.imgTick.setSafeOnClickScaleEffect {
            // Without a selection the tick does nothing.
            val model = viewModel.saveSelectedLanguage() ?: return@setSafeOnClickScaleEffect
            // The locale is applied only after saving, and the ads are released before navigating
            // away from the screen that shows them.
            applyLocale(model.languageCode)
            adViewModel.releaseNativeLFO()
            NavigationManager.navigateToIntro(parentFragmentManager)
        }
    }

    private fun showSecondNative() {
        // The click can arrive after the view is gone; then nothing is loaded or swapped.
        val binding = binding ?: return
        adViewModel.loadNativeLFO2()
        binding.nativeLFO1.gone()
        binding.nativeLFO2.visible()
    }

    /** The screens that follow are inflated with the chosen language. */
    @Suppress("DEPRECATION")
    private fun applyLocale(languageCode: String) {
        // Built from the list's code, for example "in" for Indonesian. It is set as the process
        // default as well as on the activity's configuration.
        val locale = Locale(languageCode)
        Locale.setDefault(locale)
        val resources = requireActivity().resources
        val configuration = resources.configuration
        configuration.setLocale(locale)
        // The deprecated updateConfiguration changes the activity resources in place, hence the
        // suppression. Views that are already inflated keep their old text.
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    override fun onOpenScreen() {
        // Both tracking calls record under the screen name "language".
        viewModel.trackingGotoScreen()
    }

    override fun onScreenEndOfLifecycle() {
        viewModel.trackingScreenDuration(currentScreenDuration)
    }
}
