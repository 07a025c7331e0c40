/*
 * Gson model of one remote wallpaper, carrying its id, hashtag, country, url, VIP flag and type.
 */
package zipper.lockscreens.customize.wallpaper.data.response

import com.google.gson.annotations.SerializedName

/**
 * Unlike the sound and theme items, createdDate is read here as a String, not a Long.
 */
data class WallpaperRemoteItem(
    @SerializedName("id")
    val id: Int,

    @SerializedName("hashtag")
    val hashtag: String?,

    @SerializedName("country")
    val country: String?,

    @SerializedName("url")
    val url: String?,

    @SerializedName("isVip")
    val isVip: Int?,

    @SerializedName("createdDate")
    val createdDate: String?,

    @SerializedName("type")
    val type: String?,
)
