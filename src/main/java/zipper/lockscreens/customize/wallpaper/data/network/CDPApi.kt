package zipper.lockscreens.customize.wallpaper.data.network

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url
import zipper.lockscreens.customize.wallpaper.data.model.CDPRequest
import zipper.lockscreens.customize.wallpaper.data.profile.ProfileUserResponse

/**
 * The user-profile API: "profiles" on the content server, with RetryInterceptorCDP's backup on
 * failure.
 */
interface CDPApi {
    @POST
    suspend fun uploadProfile(@Url url: String, @Body request: CDPRequest): ProfileUserResponse
}
