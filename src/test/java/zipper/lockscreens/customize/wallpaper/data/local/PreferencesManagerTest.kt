/*
 * Checks that values written through the app's PreferencesManager reach storage that a fresh
 * instance reads. A Double comes back from getString as text, and saving null removes the key.
 */
package zipper.lockscreens.customize.wallpaper.data.local

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.data.model.CDPProperties

@RunWith(RobolectricTestRunner::class)
class PreferencesManagerTest {
    @Test
    fun valuesAndTheProfileOutliveTheInstanceAndNullRemoves() {
        val app = RuntimeEnvironment.getApplication() as MyApp
        val preferences = app.preferencesManager.get()
        assertNull(preferences.getCDPProfile())
        preferences.save("KEY_FLAG", true)
        preferences.save("KEY_TEXT", 12.5)
        preferences.saveCDPProfile(CDPProperties(fcmToken = "token"))

        // A new instance reads the same file.
        val again = PreferencesManager(app)
        // 12.5 was saved as a Double and comes back from getString as its text form.
        assertEquals("12.5", again.getString("KEY_TEXT"))
        assertEquals("token", again.getCDPProfile()!!.fcmToken)
        again.save("KEY_FLAG", null)
        // Read through the first instance after the second removed the key, so the default false
        // is returned.
        assertFalse(preferences.getBoolean("KEY_FLAG", false))
    }
}
