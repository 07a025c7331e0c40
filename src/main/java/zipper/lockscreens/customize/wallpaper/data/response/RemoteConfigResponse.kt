/*
 * Gson model of the remote server configuration, holding server and storage endpoints, region
 * lists, failure URLs and several storage hosts. Its one method copies some of these values into
 * an ordered map.
 */
package zipper.lockscreens.customize.wallpaper.data.response

import com.google.gson.annotations.SerializedName

import java.util.LinkedHashMap

data class RemoteConfigResponse(
    @SerializedName("activeServer")
    val activeServer: Boolean?,

    @SerializedName("regionServers")
    val regionServers: String?,

    @SerializedName("regionStorages")
    val regionStorages: String?,

    @SerializedName("server")
    val server: String,

    @SerializedName("storage")
    val storage: String,

    @SerializedName("urlServerFailed")
    val urlServerFailed: String?,

    @SerializedName("urlStorageFailed")
    val urlStorageFailed: String?,

    @SerializedName("animUrl")
    val animUrl: String?,

    @SerializedName("firebaseHosting")
    val firebaseHosting: String?,

    @SerializedName("s3Us")
    val s3Us: String?,

    @SerializedName("s3Eu")
    val s3Eu: String?,

    @SerializedName("s3As")
    val s3As: String?,
) {

    /**
     * Builds the map field by field. Each nullable value is added only when it is non-null, so its
     * key is left out rather than stored as null. animUrl, firebaseHosting and the three s3 fields
     * are never copied.
     */
    fun toLocalMap(): LinkedHashMap<String, Any> {
        val map = LinkedHashMap<String, Any>()
        activeServer?.let { map["activeServer"] = it }
        regionServers?.let { map["regionServers"] = regionServers }
        regionStorages?.let { map["regionStorages"] = regionStorages }
        urlServerFailed?.let { map["urlServerFailed"] = urlServerFailed }
        urlStorageFailed?.let { map["urlStorageFailed"] = urlStorageFailed }
        // Storage and server are written last, in this order. Because a LinkedHashMap keeps
        // insertion order, activeServer=true with no other optional values gives
        // {activeServer=true, storage=…, server=…}.
        map["storage"] = storage
        map["server"] = server
        return map
    }
}
