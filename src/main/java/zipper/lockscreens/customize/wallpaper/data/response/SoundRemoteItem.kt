/*
 * Gson model of one remote sound. Only id is non-nullable, isVip holds an Int rather than a
 * Boolean, and createdDate is a Long.
 */
package zipper.lockscreens.customize.wallpaper.data.response

import com.google.gson.annotations.SerializedName

data class SoundRemoteItem(
    @SerializedName("createdDate")
    val createdDate: Long?,

    @SerializedName("hashtag")
    val hashtag: String?,

    @SerializedName("id")
    val id: Int,

    @SerializedName("isVip")
    val isVip: Int?,

    @SerializedName("url")
    val url: String?,

    @SerializedName("name")
    val name: String?,

)
