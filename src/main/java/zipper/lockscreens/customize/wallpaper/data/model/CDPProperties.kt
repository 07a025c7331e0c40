/*
 * Holds the user and device properties that Gson serializes, with each JSON key fixed by
 * @SerializedName. Most defaults are read from the app instance, the device model, the default
 * locale's language, ConfigManager's country and city, the default time zone and the mobile id.
 * Because Kotlin evaluates these defaults on every construction, each new instance captures the
 * values current at that moment. The var fields, such as fcmToken, deviceId and needUpdate, can be
 * set after construction.
 */
package zipper.lockscreens.customize.wallpaper.data.model

import android.os.Build
import com.google.gson.annotations.SerializedName
import java.util.Locale
import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.common.utils.ContextExt
import zipper.lockscreens.customize.wallpaper.config.ConfigManager

/**
 * Building an instance without passing those arguments reads MyApp.instance and MyApp.context, so
 * both must be usable first. appVersion is the fixed text "1.5.3" unless a value is passed in.
 */
data class CDPProperties(
    @SerializedName("packageName")
    val packageName: String? = MyApp.instance.packageName,

    @SerializedName("mobileId")
    val mobileId: String? = ContextExt.getMobileId(MyApp.context),

    @SerializedName("deviceModel")
    val deviceModel: String? = Build.MODEL,

    @SerializedName("email")
    val email: String? = null,

    @SerializedName("displayName")
    val displayName: String? = null,

    @SerializedName("accessToken")
    val accessToken: String? = null,

    @SerializedName("fcmToken")
    var fcmToken: String? = null,

    @SerializedName("photoUrl")
    val photoUrl: String? = null,

    @SerializedName("country")
    val country: String? = ConfigManager.country,

    @SerializedName("language")
    val language: String? = Locale.getDefault().language,

    @SerializedName("city")
    val city: String? = ConfigManager.city,

    @SerializedName("ageRange")
    var ageRange: String? = null,

    @SerializedName("gender")
    val gender: String? = null,

    @SerializedName("timezone")
    val timezone: String? = ContextExt.getTimeZoneDefault(),

    @SerializedName("deviceId")
    var deviceId: String? = null,

    @SerializedName("network")
    var network: String? = null,

    @SerializedName("campaign")
    var campaign: String? = null,

    @SerializedName("firstSeen")
    var firstSeen: String? = null,

    @SerializedName("lastSeen")
    var lastSeen: String? = null,

    @SerializedName("appVersion")
    val appVersion: String? = "1.5.3",

    @SerializedName("needUpdate")
    var needUpdate: Boolean? = null
)
