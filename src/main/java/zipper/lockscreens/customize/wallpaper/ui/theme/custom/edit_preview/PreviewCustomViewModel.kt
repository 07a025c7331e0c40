/*
 * Builds the data for a theme preview. getDataForPreview starts a coroutine in viewModelScope and
 * refreshes and reads the zipper animation from appRepository(). It then fetches each optional
 * part of a ThemeItemModel into tempFolder through MyZipRepository. The resulting file paths form
 * a ZipperSetModel, which is posted to previewData in one Pair with the animation. Exceptions that
 * reach the launch block are only printed.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom.edit_preview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import zipper.lockscreens.customize.wallpaper.appRepository
import zipper.lockscreens.customize.wallpaper.common.utils.runInBackground
import zipper.lockscreens.customize.wallpaper.common.utils.validName
import zipper.lockscreens.customize.wallpaper.config.UrlBuilder
import zipper.lockscreens.customize.wallpaper.data.model.ThemeItemModel
import zipper.lockscreens.customize.wallpaper.data.model.ZipperAnimationModel
import zipper.lockscreens.customize.wallpaper.data.model.ZipperSetModel
import zipper.lockscreens.customize.wallpaper.data.repository.MyZipRepository

@HiltViewModel
class PreviewCustomViewModel @Inject constructor(
    val repository: Lazy<MyZipRepository>,
) : ViewModel() {
    /**
     * Written with postValue because it is set from inside the runInBackground block; holds the
     * latest animation and set pair.
     */
    val previewData = MutableLiveData<Pair<ZipperAnimationModel, ZipperSetModel>>()

    fun getDataForPreview(item: ThemeItemModel, tempFolder: String) {
        viewModelScope.launch {
            try {
                runInBackground {
                    appRepository().downloadAndSaveZipperAnimation()
                    val animation = appRepository().getZipperAnimation()

                    // The zip row is copied before download so that changes downloadZipRowIfNeeded
                    // makes to the row land on the copy, not on item.zipRow.
                    val selectedZipRow = item.zipRow?.let {
                        val copy = it.copy()
                        repository.get().downloadZipRowIfNeeded(copy, tempFolder, true)
                        copy
                    }

                    val wallpaper = item.background?.let { wallpaper ->
                        val url = UrlBuilder.getUrl(wallpaper, false)
                        // Each asset is saved under a name from validName applied to its url,
                        // while the download url comes from UrlBuilder.getUrl.
                        val fileName = wallpaper.url.validName()
                        repository.get().downloadFileIfNeeded(url, fileName, tempFolder, true)
                    } ?: ""
                    val selectedLock = item.zipLock?.let { lock ->
                        val url = UrlBuilder.getUrl(lock, false)
                        val fileName = lock.url.validName()
                        repository.get().downloadFileIfNeeded(url, fileName, tempFolder, true) ?: ""
                    }
                    // Arguments in order: wallpaper, lock, zip row paths, border colour,
                    // behind-background, sound. For an item with only a background and a sound,
                    // this gives (wallpaperPath, null, null, null, null, borderHex or "#131313",
                    // null, soundPath).
                    val selectedSet = ZipperSetModel(
                        wallpaper,
                        selectedLock,
                        selectedZipRow?.itemPath,
                        selectedZipRow?.botLeftPath,
                        selectedZipRow?.botRightPath,
                        item.background?.borderHex ?: "#131313",
                        item.backgroundBehind?.let { wallpaper ->
                            val url = UrlBuilder.getUrl(wallpaper, false)
                            val fileName = wallpaper.url.validName()
                            repository.get().downloadFileIfNeeded(url, fileName, tempFolder, true) ?: ""
                        },
                        item.sound?.let {
                            // Unlike the image assets, the sound url uses the one-argument form of
                            // UrlBuilder.getUrl.
                            val url = UrlBuilder.getUrl(it)
                            val fileName = it.url.validName()
                            repository.get().downloadFileIfNeeded(url, fileName, tempFolder, true) ?: ""
                        }
                    )
                    // This runs only after every download above has returned, so observers receive
                    // a complete set.
                    previewData.postValue(Pair(animation, selectedSet))
                }
            } catch (e: Exception) {
                // On failure, previewData keeps its previous value, so observers get no update.
                e.printStackTrace()
            }
        }
    }
}
