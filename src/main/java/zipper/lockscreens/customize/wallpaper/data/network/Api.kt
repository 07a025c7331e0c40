package zipper.lockscreens.customize.wallpaper.data.network

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url
import zipper.lockscreens.customize.wallpaper.data.response.BackgroundBehindResponse
import zipper.lockscreens.customize.wallpaper.data.response.BackgroundResponse
import zipper.lockscreens.customize.wallpaper.data.response.CollectionResponse
import zipper.lockscreens.customize.wallpaper.data.response.LockResponse
import zipper.lockscreens.customize.wallpaper.data.response.RemoteConfigResponse
import zipper.lockscreens.customize.wallpaper.data.response.SoundResponse
import zipper.lockscreens.customize.wallpaper.data.response.WallpaperResponse
import zipper.lockscreens.customize.wallpaper.data.response.ZipperResponse
import zipper.lockscreens.customize.wallpaper.data.response.ZipperThemeResponse

/**
 * The content API. Retrofit's base url is a placeholder, so every call takes the absolute url,
 * built from ServerUrlManager.mServerBaseUrl plus the path named on each method. Pages are asked
 * by item offset; a null query value is left out of the url.
 */
interface Api {
    @Streaming
    @GET
    suspend fun downloadFileAsync(@Url url: String): Response<ResponseBody>

    /** "config" */
    @GET
    suspend fun getRemoteConfig(@Url url: String): Response<RemoteConfigResponse>

    /** "themes" */
    @GET
    suspend fun getThemes(
        @Url url: String,
        @Query("offset") offset: Int,
        @Query("hashtag") hashtag: String? = null
    ): Response<ZipperThemeResponse>

    /** "themes/similar" */
    @GET
    suspend fun getSimilarThemes(@Url url: String, @Query("id") id: String): Response<ZipperThemeResponse>

    /** "collections" */
    @GET
    suspend fun getCollections(@Url url: String, @Query("type") type: String): Response<CollectionResponse>

    /** "backgrounds" */
    @GET
    suspend fun getBackgrounds(
        @Url url: String,
        @Query("offset") offset: Int,
        @Query("hashtag") hashtag: String? = null
    ): Response<BackgroundResponse>

    /** "background-behind" */
    @GET
    suspend fun getBackgroundBehinds(@Url url: String, @Query("offset") offset: Int): Response<BackgroundBehindResponse>

    /** "zippers" */
    @GET
    suspend fun getZippers(@Url url: String, @Query("offset") offset: Int): Response<ZipperResponse>

    /** "locks" */
    @GET
    suspend fun getLocks(@Url url: String, @Query("offset") offset: Int): Response<LockResponse>

    /** "sounds" */
    @GET
    suspend fun getSounds(@Url url: String, @Query("offset") offset: Int): Response<SoundResponse>

    /** "wallpapers"; type "video" keeps only live wallpapers */
    @GET
    suspend fun getWallpapers(
        @Url url: String,
        @Query("offset") offset: Int,
        @Query("type") type: String? = null,
        @Query("hashtag") hashtag: String? = null
    ): Response<WallpaperResponse>

    /** "wallpapers/similar" */
    @GET
    suspend fun getSimilarWallpapers(@Url url: String, @Query("id") id: String): Response<WallpaperResponse>
}
