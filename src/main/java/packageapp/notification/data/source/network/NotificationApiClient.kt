package packageapp.notification.data.source.network

import packageapp.notification.NotificationConfig
import packageapp.notification.data.model.NotificationsRequest
import packageapp.notification.data.model.NotificationsResponse
import packageapp.notification.data.model.UnreadResponse
import packageapp.notification.data.model.UpdateAllStatusRequest
import packageapp.notification.data.model.UpdateStatusRequest
import packageapp.notification.data.model.UpdateStatusResponse
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The notification API, relative to NotificationConfig.BASE_URL (the user notifications path of
 * the server, ending with "/").
 */
interface NotificationApiClient {

    @POST("list")
    suspend fun getNotificationsData(@Body request: NotificationsRequest): NotificationsResponse

    @GET("unread")
    suspend fun getNotificationsUnread(
        @Query("profileId") profileId: String,
        @Query("packageName") packageName: String
    ): UnreadResponse

    @POST("status")
    suspend fun updateStatus(@Body request: UpdateStatusRequest): UpdateStatusResponse

    @POST("status/all")
    suspend fun updateAllStatus(@Body request: UpdateAllStatusRequest): UpdateStatusResponse

    companion object {
        fun create(): NotificationApiClient {
            return Retrofit.Builder()
                .baseUrl(NotificationConfig.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(NotificationApiClient::class.java)
        }
    }
}
