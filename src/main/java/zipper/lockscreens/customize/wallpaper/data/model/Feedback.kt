/*
 * Mutable feedback record whose fields start as null and are set one at a time by the caller.
 * toString prints each field on its own line.
 */
package zipper.lockscreens.customize.wallpaper.data.model

class Feedback {
    var type: String? = null
    var country: String? = null
    var content: String? = null
    var appId: String? = null
    var email: String? = null
    var mobileId: String? = null
    var deviceInfo: String? = null
    /**
     * Defaults to 0, so an unset rating reads as zero rather than null.
     */
    var star: Int = 0
    var fCMToken: String? = null

    override fun toString(): String {
        // Null fields are concatenated as the text "null".
        return "Feedback Info: type - " + type +
                "\n country - " + country +
                "\n content - " + content +
                "\n appId - " + appId +
                "\n email - " + email +
                "\n mobileId - " + mobileId +
                "\n deviceInfo - " + deviceInfo +
                "\n star - " + star +
                "\n fcmToken - " + fCMToken +
                "\n contentType - " + null
    }
}
