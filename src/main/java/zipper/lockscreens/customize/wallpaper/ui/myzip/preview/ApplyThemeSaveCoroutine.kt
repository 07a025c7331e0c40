/*
 * Persists the given zip record through the lazily obtained MyZipRepository.
 */
package zipper.lockscreens.customize.wallpaper.ui.myzip.preview

import zipper.lockscreens.customize.wallpaper.data.model.MyZipModel

suspend fun PreviewMyZipViewModel.applyThemeSaveCoroutine(myZipModel: MyZipModel) {
    repository.get().save(myZipModel)
}
