/*
 * Checks what the app's OkHttp clients from the Hilt graph add to content and profile calls
 * against the test server. When ConfigManager.urlServerFailed is set, a failed call is sent again
 * to that base. Every content request carries app headers. While offline, a request is served from
 * the cache or fails with 504, and none reaches the server. After each test the app's server
 * address and the fallback are reset, as both are static.
 */
package zipper.lockscreens.customize.wallpaper.data.network

import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import server.ContentServer
import zipper.lockscreens.customize.wallpaper.DaggerMyApp_HiltComponents_SingletonC
import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.TestServer
import zipper.lockscreens.customize.wallpaper.config.ConfigManager
import zipper.lockscreens.customize.wallpaper.config.ServerUrlManager
import zipper.lockscreens.customize.wallpaper.data.model.CDPProperties
import zipper.lockscreens.customize.wallpaper.data.model.CDPRequest
import zipper.lockscreens.customize.wallpaper.data.repository.ThemeRepository
import zipper.lockscreens.customize.wallpaper.setOnline

@RunWith(RobolectricTestRunner::class)
class InterceptorsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.baseUrl
        }
    }

    private val base = TestServer.baseUrl
    private val graph
        get() = (RuntimeEnvironment.getApplication() as MyApp).generatedComponent()
            as DaggerMyApp_HiltComponents_SingletonC.SingletonCImpl

    /** The content client as the graph builds it. */
    private val client get() = graph.provideRetrofitInterfaceProvider.get().callFactory() as OkHttpClient

    @Before
    fun online() = setOnline(true)

    @After
    fun pointBack() {
        ContentServer.pointAppAt(base)
        ConfigManager.urlServerFailed = null
    }

    @Test
    fun aFailedContentCallIsResentToTheFallbackServer() = runBlocking {
        val themes = ThemeRepository(graph.providePostApiProvider.get())
        ServerUrlManager.mServerBaseUrl = base + "old/"
        // With no fallback set, the 404 from the "old/" base reaches the caller as an
        // HttpException.
        val error = runCatching { themes.getList(0) }.exceptionOrNull()
        assertEquals(404, (error as HttpException).code())

        ConfigManager.urlServerFailed = base
        // The same call now succeeds after the resend; the result's third element holds the status
        // as the text "200".
        assertEquals("200", themes.getList(0).third)
        val requests = ContentServer.requests.takeLast(2)
        // Two requests: the failed "old/" path, then the same path and query on the fallback base.
        assertEquals(listOf("GET /old/themes?offset=0", "GET /themes?offset=0"), requests)
    }

    @Test
    fun aFailedProfileUploadIsResentToTheBackupUrl() = runBlocking {
        ConfigManager.urlServerFailed = base
        // The upload URL is passed per call; the "dead/profiles" request fails and is resent to
        // the fallback's profiles path, which stores p1.
        val response = graph.provideCDPApiProvider.get().uploadProfile(base + "dead/profiles", CDPRequest("p1", CDPProperties()))
        assertNotNull(response)
        assertEquals(listOf("POST /dead/profiles", "POST /profiles"), ContentServer.requests.takeLast(2))
        assertTrue(ContentServer.profiles.containsKey("p1"))
    }

    @Test
    fun contentRequestsNameTheAppAndOfflineOnesAreAnsweredFromTheCache() {
        var seen: Request? = null
        // The recording interceptor is added after the client's own, so it sees the request with
        // the headers they add.
        val watched = client.newBuilder().addInterceptor { chain -> chain.request().also { seen = it }.let(chain::proceed) }.build()
        fun get(path: String) = watched.newCall(Request.Builder().url(base + path).build()).execute()

        get("themes?offset=0").use { assertEquals(200, it.code) }
        assertEquals("zipper_lockscreen", seen!!.header("appId"))
        assertEquals(RuntimeEnvironment.getApplication().packageName, seen!!.header("packageName"))
        assertNotNull(seen!!.header("language"))

        setOnline(false)
        // The server's request count before the offline calls; the last assertion expects it
        // unchanged.
        val served = ContentServer.requests.size
        get("themes?offset=0").use {
            assertEquals(200, it.code)
            // No network response means the 200 came from the cache filled by the online call
            // above.
            assertNull(it.networkResponse)
        }
        get("themes?offset=10").use { assertEquals(504, it.code) }
        assertEquals(served, ContentServer.requests.size)
    }
}
