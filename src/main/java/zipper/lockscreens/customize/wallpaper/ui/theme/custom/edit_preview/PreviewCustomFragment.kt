/*
 * Builds a small preview of the edited theme. The ThemeItemModel from the arguments goes to the
 * view model under key "temp_edit_preview". Each previewData emission replaces the thumbnail
 * ZipperUnlockView and records the set's sound path. The play and pause icons share one
 * MediaPlayer through playSound and stopSound, and onDestroyView releases both the player and the
 * zipper view.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom.edit_preview

import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import zipper.lockscreens.customize.wallpaper.common.utils.gone
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickListener
import zipper.lockscreens.customize.wallpaper.common.utils.visible
import zipper.lockscreens.customize.wallpaper.data.model.ThemeItemModel
import zipper.lockscreens.customize.wallpaper.databinding.FragmentPreviewCustomBinding
import zipper.lockscreens.customize.wallpaper.ui.common.base.BaseFrg
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.ThemeCustomActivity
import zipper.lockscreens.customize.wallpaper.zipper_unlock.ZipperUnlockView

/**
 * A thumbnail of the theme being edited with its unzip sound; Apply hands over to the
 * customizer's save/apply choice.
 */
@AndroidEntryPoint
class PreviewCustomFragment : BaseFrg<FragmentPreviewCustomBinding>() {
    /**
     * Kept between emissions so the old view can be destroyed before a new one takes its place.
     */
    var zipperView: ZipperUnlockView? = null
    val viewModel: PreviewCustomViewModel by viewModels()
    val viewModelAd: PreviewCustomAdViewModel by viewModels()
    /**
     * Null while nothing plays; because playSound calls stopSound first, at most one player is
     * alive.
     */
    private var player: MediaPlayer? = null
    private var soundPath: String? = null

    override fun makeBinding(inflater: LayoutInflater): FragmentPreviewCustomBinding {
        return FragmentPreviewCustomBinding.inflate(inflater)
    }

    override fun initViewAndData(savedInstanceState: Bundle?, binding: FragmentPreviewCustomBinding) {
        val item = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelable("KEY_BUNDLE_THEME_ITEM", ThemeItemModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable("KEY_BUNDLE_THEME_ITEM")
        }
        binding.backButton.setSafeOnClickListener { parentFragmentManager.popBackStack() }
        binding.btnApply.setSafeOnClickListener {
            // Pops first, then clicks the host ThemeCustomActivity's save button; with another
            // host only the pop happens.
            parentFragmentManager.popBackStack()
            (activity as? ThemeCustomActivity)?.binding?.btnSave?.performClick()
        }
        // Starts idle: play shown, pause hidden.
        binding.icPause.gone()
        binding.icPlay.setSafeOnClickListener { playSound() }
        binding.icPause.setSafeOnClickListener { stopSound() }
        viewModel.previewData.observe(viewLifecycleOwner) { (animation, set) ->
            this.binding?.let {
                zipperView?.destroy()
                it.frameThumb.removeAllViews()
                zipperView = ZipperUnlockView(it.frameThumb.context).apply {
                    setup(ZipperUnlockView.Mode.THUMB, true)
                    addViewToParent(it.frameThumb)
                    setData(animation, set)
                }
                soundPath = set.soundPath
                // A null or empty path hides the sound controls.
                if (soundPath.isNullOrEmpty()) it.constraintSound.gone() else it.constraintSound.visible()
            }
        }
        // Without an item nothing is requested and the frame stays empty.
        if (item != null) viewModel.getDataForPreview(item, "temp_edit_preview")
    }

    private fun playSound() {
        val path = soundPath ?: return
        // Releases any earlier player and resets the icons before the new one starts.
        stopSound()
        val mp = MediaPlayer()
        // prepare() runs synchronously here; if any step throws, the new player is released and
        // player stays null.
        player = runCatching {
            mp.apply {
                setDataSource(path)
                // When the sound ends, stopSound releases the player and shows play again.
                setOnCompletionListener { stopSound() }
                prepare()
                start()
            }
        }.onFailure { mp.release() }.getOrNull()
        binding?.let {
            it.icPlay.gone()
            it.icPause.visible()
            // The pause icon shows in both cases; progress is 100 with a running player and 0 when
            // setup threw.
            it.circleProgress.setProgress(if (player != null) 100 else 0)
        }
    }

    private fun stopSound() {
        player?.release()
        player = null
        binding?.let {
            it.icPause.gone()
            it.icPlay.visible()
            it.circleProgress.setProgress(0)
        }
    }

    override fun onDestroyView() {
        // Releases the player and the zipper view before the base class tears the view down.
        stopSound()
        zipperView?.destroy()
        zipperView = null
        super.onDestroyView()
    }
}
