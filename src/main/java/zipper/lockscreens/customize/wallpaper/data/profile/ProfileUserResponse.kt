/*
 * Gson model for a profile reply, holding a message, an Int status and the profile under data.
 */
package zipper.lockscreens.customize.wallpaper.data.profile

import com.google.gson.annotations.SerializedName

class ProfileUserResponse {

    @SerializedName("message")
    var message: String? = null

    @SerializedName("status")
    var status: Int? = null

    /**
     * If the JSON has no data, reading this throws because it was never set.
     */
    @SerializedName("data")
    lateinit var data: ProfileRemote
}
