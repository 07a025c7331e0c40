/*
 * Gson model for one remote background entry, which also carries a border colour.
 */
package zipper.lockscreens.customize.wallpaper.data.response

import com.google.gson.annotations.SerializedName

/**
 * Only borderHex, id and url are public. The borderHex value is the one insertZip later stores as
 * zipBorderHex.
 */
data class BackgroundRemoteItem(
    @SerializedName("borderHex")
    val borderHex: String?,
    @SerializedName("country")
    private val country: String?,
    @SerializedName("createdDate")
    private val createdDate: Long?,
    @SerializedName("hashtag")
    private val hashtag: String?,
    @SerializedName("id")
    val id: Int,
    @SerializedName("isVip")
    private val isVip: Int?,
    @SerializedName("url")
    val url: String?
)
