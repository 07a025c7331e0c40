/*
 * Gson model of one remote theme that nests background, behind-background, lock, sound and zipper
 * items alongside its own id, url and metadata.
 */
package zipper.lockscreens.customize.wallpaper.data.response

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys lock and zipper fill lockRemoteItem and zipperRemoteItem. Only id is non-nullable.
 */
data class ThemeRemoteItem(
    @SerializedName("background")
    val background: BackgroundRemoteItem?,

    @SerializedName("backgroundBehind")
    val backgroundBehind: BackgroundBehindRemoteItem?,

    @SerializedName("country")
    val country: String?,

    @SerializedName("createdDate")
    val createdDate: Long?,

    @SerializedName("hashtag")
    val hashtag: String?,

    @SerializedName("id")
    val id: Int,

    @SerializedName("isVip")
    val isVip: Int?,

    @SerializedName("lock")
    val lockRemoteItem: LockRemoteItem?,

    @SerializedName("sound")
    val sound: SoundRemoteItem?,

    @SerializedName("url")
    val url: String?,

    @SerializedName("zipper")
    val zipperRemoteItem: ZipperRemoteItem?

)
