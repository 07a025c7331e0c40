/*
 * Pairs an itemId with the CDPProperties sent alongside it.
 */
package zipper.lockscreens.customize.wallpaper.data.model

data class CDPRequest(
    val itemId: String,
    val properties: CDPProperties
)
