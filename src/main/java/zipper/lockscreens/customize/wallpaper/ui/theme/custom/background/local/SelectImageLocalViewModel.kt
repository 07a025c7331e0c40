/*
 * Reads the device's external images from MediaStore, newest DATE_ADDED first, turns each row into
 * a MediaStoreImage and publishes the list through images. selectedImage holds the user's pick, so
 * it survives the fragment's view being rebuilt.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom.background.local

import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch
import zipper.lockscreens.customize.wallpaper.common.utils.runInIO
import zipper.lockscreens.customize.wallpaper.data.model.MediaStoreImage

@HiltViewModel
class SelectImageLocalViewModel @Inject constructor() : ViewModel() {
    val images = MutableLiveData<List<MediaStoreImage>>()
    var selectedImage: MediaStoreImage? = null

    /** The device's photos, newest first. */
    fun loadImages(context: Context) {
        // The query runs inside runInIO; the result is assigned on viewModelScope's main
        // dispatcher, where setting value is allowed, and the work is cancelled when the view
        // model is cleared.
        viewModelScope.launch {
            images.value = runInIO {
                val list = arrayListOf<MediaStoreImage>()
                val projection = arrayOf(
                    MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME
                )
                // Any failure, such as a missing permission or a missing column, is swallowed and
                // the rows already read are published, so the list may be partial or empty.
                runCatching {
                    context.contentResolver.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                        "${MediaStore.Images.Media.DATE_ADDED} DESC"
                    )?.use { cursor ->
                        val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                        val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                        val nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
                        while (cursor.moveToNext()) {
                            // The id alone builds contentUri, by appending it to
                            // EXTERNAL_CONTENT_URI; that uri is what the adapter loads thumbnails
                            // from.
                            val id = cursor.getLong(idColumn)
                            // A null DATA value becomes an empty path; File("").parent is null, so
                            // parentPath ends up empty too.
                            val path = cursor.getString(dataColumn) ?: ""
                            list.add(
                                MediaStoreImage(
                                    id = id,
                                    contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id),
                                    path = path,
                                    parentPath = File(path).parent ?: "",
                                    displayName = cursor.getString(nameColumn) ?: ""
                                )
                            )
                        }
                    }
                }
                // A null cursor leaves this list empty.
                list
            }
        }
    }
}
