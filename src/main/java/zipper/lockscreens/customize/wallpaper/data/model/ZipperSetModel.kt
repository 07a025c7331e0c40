/*
 * Holds the asset paths and borderHex for one zipper set; only backgroundPath is non-null, and
 * validateFullData checks that the set is complete.
 */
package zipper.lockscreens.customize.wallpaper.data.model

data class ZipperSetModel(
    val backgroundPath: String,
    val lockPath: String?,
    val itemPath: String?,
    val botLeftPath: String?,
    val botRightPath: String?,
    val borderHex: String?,
    val backgroundBehindPath: String?,
    val soundPath: String?,
) {

    /**
     * Throws a plain Exception for the first empty or null value among background, lock, item,
     * bottom-left and bottom-right paths; borderHex, backgroundBehindPath and soundPath are not
     * checked.
     */
    fun validateFullData() {
        if (backgroundPath.isEmpty()) {
            throw Exception("backgroundPath is empty")
        }
        if (lockPath.isNullOrEmpty()) {
            throw Exception("lockPath is empty")
        }
        if (itemPath.isNullOrEmpty()) {
            throw Exception("itemPath is empty")
        }
        if (botLeftPath.isNullOrEmpty()) {
            throw Exception("botLeftPath is empty")
        }
        if (botRightPath.isNullOrEmpty()) {
            throw Exception("botRightPath is empty")
        }
    }
}
