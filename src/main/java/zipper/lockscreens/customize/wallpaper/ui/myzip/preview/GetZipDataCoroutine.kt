/*
 * Looks up the stored copy of a zip record by its id, giving null if the repository has none.
 */
package zipper.lockscreens.customize.wallpaper.ui.myzip.preview

import zipper.lockscreens.customize.wallpaper.data.model.MyZipModel

suspend fun PreviewMyZipViewModel.getZipDataCoroutine(myZipModel: MyZipModel): MyZipModel? {
    return repository.get().getItem(myZipModel.id)
}
