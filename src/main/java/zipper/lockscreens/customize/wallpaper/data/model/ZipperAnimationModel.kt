/*
 * Bundles a nullable download URL with the background, row and lock asset paths.
 */
package zipper.lockscreens.customize.wallpaper.data.model

data class ZipperAnimationModel(
    val downloadUrl: String?,
    val backgroundPath: String,
    val rowPath: String,
    val lockPath: String,
)
