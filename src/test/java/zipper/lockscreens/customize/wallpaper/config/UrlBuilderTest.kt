/*
 * Checks that UrlBuilder turns each item model into a storage URL that the test server serves, and
 * leaves full URLs and local paths unchanged. Six variants must give six different URLs: a still
 * wallpaper, a live wallpaper with differing flags, and a zip lock. The app's own download API
 * must fetch each of them with code 200.
 */
package zipper.lockscreens.customize.wallpaper.config

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.ContentServer
import zipper.lockscreens.customize.wallpaper.DaggerMyApp_HiltComponents_SingletonC
import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.TestServer
import zipper.lockscreens.customize.wallpaper.data.model.WallpaperItemModel
import zipper.lockscreens.customize.wallpaper.data.model.ZipLockItemModel
import zipper.lockscreens.customize.wallpaper.setOnline

@RunWith(RobolectricTestRunner::class)
class UrlBuilderTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.baseUrl
        }
    }

    @Before
    fun online() = setOnline(true)

    @Test
    fun everyVariantOfAnItemIsAFileOnTheStorage() = runBlocking {
        // Taken from the generated Hilt singleton component, so downloads go through the same API
        // object the app is given.
        val api = ((RuntimeEnvironment.getApplication() as MyApp).generatedComponent()
            as DaggerMyApp_HiltComponents_SingletonC.SingletonCImpl).providePostApiProvider.get()
        val still = WallpaperItemModel("1", "wallpapers/p1.png", "image")
        val live = WallpaperItemModel("9", "videos/v1.mp4", "video")
        val urls = listOf(
            UrlBuilder.getUrl(still), UrlBuilder.getUrl(still, false),
            UrlBuilder.getUrl(live), UrlBuilder.getUrl(live, true, true), UrlBuilder.getUrl(live, false, true),
            UrlBuilder.getUrl(ZipLockItemModel("1", "locks/l1.png"))
        )
        // Six distinct entries mean no two variants or flag combinations fold into one URL.
        assertEquals(6, urls.toSet().size)
        // Each body is closed after the check, and the url is the assertion message, naming the
        // variant that failed.
        urls.forEach { url -> api.downloadFileAsync(url).also { it.body()?.close(); assertEquals(url, 200, it.code()) } }

        // A path that is already a url or a local file is used as it is.
        assertEquals("/data/x.png", UrlBuilder.getUrl(ZipLockItemModel("2", "/data/x.png")))
        val absolute = ContentServer.storageUrl() + "locks/l2.png"
        assertEquals(absolute, UrlBuilder.getUrl(ZipLockItemModel("3", absolute)))
    }
}
