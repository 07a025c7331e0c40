/*
 * Holds one profile record as Gson reads it from JSON, with equality, hashing and a text form
 * based on the values of all thirty-two fields. Every field is private and nullable and has no
 * accessor, so Gson sets them by reflection and only equals, hashCode and toString read them. All
 * three methods walk the fields in the same declaration order, so a field added to the class must
 * be added to all three to keep equal objects hashing alike.
 */
package zipper.lockscreens.customize.wallpaper.data.profile

import com.google.gson.annotations.SerializedName

class ProfileRemote {
    /**
     * Each SerializedName repeats its property name, so renaming a property leaves its JSON key
     * unchanged.
     */
    @SerializedName("cmId")
    private var cmId: String? = null
    @SerializedName("cmDisplayName")
    private var cmDisplayName: String? = null
    @SerializedName("cmEmails")
    private var cmEmails: String? = null
    @SerializedName("cmMobileIds")
    private var cmMobileIds: String? = null
    @SerializedName("cmPackageNames")
    private var cmPackageNames: String? = null
    @SerializedName("cmAgeRange")
    private var cmAgeRange: String? = null
    @SerializedName("cmCountry")
    private var cmCountry: String? = null
    @SerializedName("cmLanguage")
    private var cmLanguage: String? = null
    @SerializedName("cmCity")
    private var cmCity: String? = null
    @SerializedName("cmPurchaseBehavior")
    private var cmPurchaseBehavior: String? = null
    @SerializedName("cmGender")
    private var cmGender: String? = null
    @SerializedName("id")
    private var id: String? = null
    @SerializedName("profileId")
    private var profileId: String? = null
    @SerializedName("purchasingStatus")
    private var purchasingStatus: String? = null
    /**
     * This is the only Int field, so Gson needs a number or a numeric string here, and any other
     * value makes the whole parse fail.
     */
    @SerializedName("purchasingBehavior")
    private var purchasingBehavior: Int? = null
    @SerializedName("mobileId")
    private var mobileId: String? = null
    @SerializedName("packageName")
    private var packageName: String? = null
    @SerializedName("deviceModel")
    private var deviceModel: String? = null
    @SerializedName("email")
    private var email: String? = null
    @SerializedName("displayName")
    private var displayName: String? = null
    @SerializedName("accessToken")
    private var accessToken: String? = null
    @SerializedName("fcmToken")
    private var fcmToken: String? = null
    @SerializedName("photoUrl")
    private var photoUrl: String? = null
    @SerializedName("country")
    private var country: String? = null
    @SerializedName("language")
    private var language: String? = null
    @SerializedName("city")
    private var city: String? = null
    @SerializedName("ageRange")
    private var ageRange: String? = null
    @SerializedName("gender")
    private var gender: String? = null
    @SerializedName("timezone")
    private var timezone: String? = null
    @SerializedName("deviceId")
    private var deviceId: String? = null
    @SerializedName("network")
    private var network: String? = null
    @SerializedName("campaign")
    private var campaign: String? = null
    /**
     * Two instances are equal only when all thirty-two fields match, and null matches null, so two
     * instances with no fields set are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // ProfileRemote is not open, so this check admits only this exact class and keeps equals
        // symmetric.
        if (other !is ProfileRemote) return false
        // Fields are compared in declaration order, and the first mismatch returns false at once.
        if (cmId != other.cmId) return false
        if (cmDisplayName != other.cmDisplayName) return false
        if (cmEmails != other.cmEmails) return false
        if (cmMobileIds != other.cmMobileIds) return false
        if (cmPackageNames != other.cmPackageNames) return false
        if (cmAgeRange != other.cmAgeRange) return false
        if (cmCountry != other.cmCountry) return false
        if (cmLanguage != other.cmLanguage) return false
        if (cmCity != other.cmCity) return false
        if (cmPurchaseBehavior != other.cmPurchaseBehavior) return false
        if (cmGender != other.cmGender) return false
        if (id != other.id) return false
        if (profileId != other.profileId) return false
        if (purchasingStatus != other.purchasingStatus) return false
        // On Int? the != operator calls equals, so boxed values are compared by value, not by
        // identity.
        if (purchasingBehavior != other.purchasingBehavior) return false
        if (mobileId != other.mobileId) return false
        if (packageName != other.packageName) return false
        if (deviceModel != other.deviceModel) return false
        if (email != other.email) return false
        if (displayName != other.displayName) return false
        if (accessToken != other.accessToken) return false
        if (fcmToken != other.fcmToken) return false
        if (photoUrl != other.photoUrl) return false
        if (country != other.country) return false
        if (language != other.language) return false
        if (city != other.city) return false
        if (ageRange != other.ageRange) return false
        if (gender != other.gender) return false
        if (timezone != other.timezone) return false
        if (deviceId != other.deviceId) return false
        if (network != other.network) return false
        if (campaign != other.campaign) return false
        return true
    }

    /**
     * Folds every field into one Int by multiplying the running result by 31 and adding the next
     * field's hash, with null counting as 0, and overflow wraps silently. It uses exactly the
     * fields that equals compares, so equal objects get equal hashes.
     */
    override fun hashCode(): Int {
        var result = cmId?.hashCode() ?: 0
        // For example, if cmId is "a" it hashes to 97, and a null cmDisplayName adds 0, so this
        // step gives 97 * 31 + 0 = 3007.
        result = 31 * result + (cmDisplayName?.hashCode() ?: 0)
        result = 31 * result + (cmEmails?.hashCode() ?: 0)
        result = 31 * result + (cmMobileIds?.hashCode() ?: 0)
        result = 31 * result + (cmPackageNames?.hashCode() ?: 0)
        result = 31 * result + (cmAgeRange?.hashCode() ?: 0)
        result = 31 * result + (cmCountry?.hashCode() ?: 0)
        result = 31 * result + (cmLanguage?.hashCode() ?: 0)
        result = 31 * result + (cmCity?.hashCode() ?: 0)
        result = 31 * result + (cmPurchaseBehavior?.hashCode() ?: 0)
        result = 31 * result + (cmGender?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (profileId?.hashCode() ?: 0)
        result = 31 * result + (purchasingStatus?.hashCode() ?: 0)
        // An Int's hash is its own value, so a purchasingBehavior of 5 adds 5 at this step.
        result = 31 * result + (purchasingBehavior?.hashCode() ?: 0)
        result = 31 * result + (mobileId?.hashCode() ?: 0)
        result = 31 * result + (packageName?.hashCode() ?: 0)
        result = 31 * result + (deviceModel?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (displayName?.hashCode() ?: 0)
        result = 31 * result + (accessToken?.hashCode() ?: 0)
        result = 31 * result + (fcmToken?.hashCode() ?: 0)
        result = 31 * result + (photoUrl?.hashCode() ?: 0)
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + (language?.hashCode() ?: 0)
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (ageRange?.hashCode() ?: 0)
        result = 31 * result + (gender?.hashCode() ?: 0)
        result = 31 * result + (timezone?.hashCode() ?: 0)
        result = 31 * result + (deviceId?.hashCode() ?: 0)
        result = 31 * result + (network?.hashCode() ?: 0)
        result = 31 * result + (campaign?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field by name in declaration order, shows null fields as null, and includes
     * accessToken and fcmToken.
     */
    override fun toString(): String {
        return "ProfileRemote(cmId=$cmId, cmDisplayName=$cmDisplayName, cmEmails=$cmEmails, cmMobileIds=$cmMobileIds, cmPackageNames=$cmPackageNames, cmAgeRange=$cmAgeRange, cmCountry=$cmCountry, cmLanguage=$cmLanguage, cmCity=$cmCity, cmPurchaseBehavior=$cmPurchaseBehavior, cmGender=$cmGender, id=$id, profileId=$profileId, purchasingStatus=$purchasingStatus, purchasingBehavior=$purchasingBehavior, mobileId=$mobileId, packageName=$packageName, deviceModel=$deviceModel, email=$email, displayName=$displayName, accessToken=$accessToken, fcmToken=$fcmToken, photoUrl=$photoUrl, country=$country, language=$language, city=$city, ageRange=$ageRange, gender=$gender, timezone=$timezone, deviceId=$deviceId, network=$network, campaign=$campaign)"
    }
}
