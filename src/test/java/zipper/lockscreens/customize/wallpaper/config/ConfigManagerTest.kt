/*
 * Checks how ConfigManager sets the server and storage base URLs, either from a config fetched
 * from the test server or from one saved in preferences. Tests save a RemoteConfigResponse as JSON
 * under KEY_REMOTE_CONFIG and call handleGetConfigInApp. They then read the static URLs on
 * ServerUrlManager, StorageManager and ConfigManager and the config-load analytics event logged
 * since the test began. pointBack runs after each test and resets the app's server address and
 * urlServerFailed; both are static, so a value left set would carry into the next test.
 */
package zipper.lockscreens.customize.wallpaper.config

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.ContentServer
import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.TestServer
import zipper.lockscreens.customize.wallpaper.data.local.PreferencesManager
import zipper.lockscreens.customize.wallpaper.data.response.RemoteConfigResponse
import zipper.lockscreens.customize.wallpaper.idleMainUntil
import zipper.lockscreens.customize.wallpaper.setOnline

@RunWith(RobolectricTestRunner::class)
class ConfigManagerTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.baseUrl
        }
    }

    private val base = TestServer.baseUrl
    /**
     * A base under the test server that the tests treat as dead; the failed-load test expects a
     * load from it to fail.
     */
    private val dead = base + "dead/"
    private val preferences get() = (RuntimeEnvironment.getApplication() as MyApp).preferencesManager.get()

    @Before
    fun online() = setOnline(true)

    @After
    fun pointBack() {
        ContentServer.pointAppAt(base)
        ConfigManager.urlServerFailed = null
    }

    private fun save(config: RemoteConfigResponse) = preferences.save(PreferencesManager.KEY_REMOTE_CONFIG, Gson().toJson(config))

    /**
     * server fills the base and its "storage/" URL; failed, when given, fills the fallback pair
     * the same way, and every other field stays null.
     */
    private fun config(active: Boolean, server: String, failed: String?) =
        RemoteConfigResponse(active, null, null, server, server + "storage/", failed, failed?.let { it + "storage/" }, null, null, null, null, null)

    /** The config-load event logged after [from], as (status, source). */
    private fun loadEventAfter(from: Int): Pair<Any?, Any?>? {
        var event: FirebaseAnalytics.LoggedEvent? = null
        // Events logged before from are dropped, so one left by an earlier test cannot end the
        // wait; the lambda returns whether a match was found.
        idleMainUntil { event = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).loggedEvents.drop(from)
            .lastOrNull { it.name == "ev2_g5_load_config" }; event != null }
        // Null when no config-load event appeared within idleMainUntil's wait.
        return event?.params?.let { it.get("tp_load_status") to it.get("tp_config_from") }
    }

    private fun eventCount() = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).loggedEvents.size

    @Test
    fun aLoadedConfigSetsTheUrlsAndIsKeptForLaterOpens() = runBlocking {
        val events = eventCount()
        ConfigManager().handleGetConfigInApp(true)
        assertEquals(base, ServerUrlManager.mServerBaseUrl)
        assertEquals(ContentServer.storageUrl(), StorageManager.mStorageBaseUrl)
        assertEquals(ContentServer.storageUrl() + "animation/zipper_animation.zip", ConfigManager.animUrl)
        assertEquals(base + "profiles", ConfigManager.cdpBackupUrl)
        assertTrue(preferences.getString(PreferencesManager.KEY_REMOTE_CONFIG)!!.contains(ContentServer.storageUrl()))
        // (1, "remote") marks a successful fetch; the failed-load test below expects (0, "local").
        assertEquals(1 to "remote", loadEventAfter(events))
    }

    @Test
    fun anInactiveSavedServerIsReplacedByItsFallbackBeforeLoading() = runBlocking {
        save(config(false, dead, base))
        ConfigManager().handleGetConfigInApp(false)
        // The saved config is inactive, so its dead server is never asked for config and the saved
        // fallback base takes its place.
        assertFalse(ContentServer.requests.contains("GET /dead/config"))
        assertEquals(base, ServerUrlManager.mServerBaseUrl)
    }

    @Test
    fun aFailedLoadKeepsTheSavedConfig() = runBlocking {
        save(config(true, dead, null))
        val events = eventCount()
        ConfigManager().handleGetConfigInApp(false)
        // After the failed load the saved URLs stay in force, both server and storage.
        assertEquals(dead, ServerUrlManager.mServerBaseUrl)
        assertEquals(dead + "storage/", StorageManager.mStorageBaseUrl)
        assertEquals(0 to "local", loadEventAfter(events))
    }
}
