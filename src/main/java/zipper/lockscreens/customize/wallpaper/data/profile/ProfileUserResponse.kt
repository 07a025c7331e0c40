package zipper.lockscreens.customize.wallpaper.data.profile

import com.google.gson.annotations.SerializedName

class ProfileUserResponse {

    @SerializedName("message")
    private var message: String? = null

    @SerializedName("status")
    private var status: Int? = null

    /**
     * Reading data throws if "data" was absent or null in the JSON.
     */
    @SerializedName("data")
    private lateinit var data: ProfileRemote
}
