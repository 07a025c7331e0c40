/*
 * Exposes three strings produced by the native library "tokenkey" through a lazily created shared
 * instance, and supplies a wall-clock time that prefers a cached NTP reading. The companion's init
 * block loads the library when the class is first used, so the external functions work only if one
 * of its two loading attempts succeeded. The companion accessors catch any Throwable from the
 * native call and return an empty string or null instead. The MessageDigestSpi overrides hold no
 * state and produce an empty digest.
 */
package com.google.firebase

import android.content.Context
import android.os.SystemClock
import androidx.annotation.Keep
import com.getkeepsafe.relinker.ReLinker
import com.tpmonitoring.request.NtpTrustedTime
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.security.MessageDigestSpi
import zipper.lockscreens.customize.wallpaper.Logger
import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.R

class SecurityToken private constructor() : MessageDigestSpi() {
    private lateinit var cToken: String
    private lateinit var cKeyword: String
    private lateinit var cConfig: String

    external fun getCToken(): String
    external fun getCKeyword(): String
    external fun getCConfig(): String

    @Keep
    fun getContext(): Context = MyApp.getContext()
    @Keep
    fun getGKey(): String = getContext().getString(R.string.gcm_defaultSenderId)
    @Keep
    fun getServerSecondsTime() = getServerTime() / 1000

    /**
     * Returns epoch milliseconds; getServerSecondsTime divides the result by 1000 with integer
     * division, so 1_700_000_000_123 becomes 1_700_000_000.
     */
    fun getServerTime(): Long {
        val realTime: Long
        val ntpTrustedTime = NtpTrustedTime.getInstance(getContext())
        val hasCache = ntpTrustedTime.mHasCache

        // Without a cached NTP result the device clock is used and an info line is logged.
        if (!hasCache) {
            com.tpmonitoring.metrics.Logger.info("Error: get currentTimeMillis()")
            realTime = System.currentTimeMillis()
        } else {
            // cached NTP time advanced by the time elapsed since it was cached
            realTime = ntpTrustedTime.mCachedNtpTime +
                    (if (hasCache) SystemClock.elapsedRealtime() - ntpTrustedTime.mCachedNtpElapsedRealtime else 0L)
        }
        return realTime
    }

    override fun engineUpdate(input: Byte) {
    }

    override fun engineUpdate(bytes: ByteArray, offset: Int, length: Int) {
    }

    /**
     * Yields a zero-length array regardless of any earlier update calls.
     */
    override fun engineDigest(): ByteArray {
        return ByteArray(0)
    }

    override fun engineReset() {
    }

    companion object {
        const val TAG_NAME = "SecurityToken"
        private var _instance: SecurityToken? = null
        private const val ignore = false
        private const val isV2 = true

        /**
         * Runs once, when the companion is first touched; ReLinker is tried only after
         * System.loadLibrary throws UnsatisfiedLinkError, and if both fail the errors are only
         * logged, so later native calls throw and are caught by the accessors.
         */
        init {
            try {
                System.loadLibrary("tokenkey")
            } catch (e: UnsatisfiedLinkError) {
                Logger.e(TAG_NAME, "Error load library C++ by System.loadLibrary")
                try {
                    ReLinker.loadLibrary(MyApp.getContext(), "tokenkey")
                } catch (ex: Exception) {
                    Logger.e(TAG_NAME, "Error load library C++ by ReLinker.loadLibrary")
                }
            }
        }

        fun getToken(): String {
            return getToken(null, true)
        }

        /**
         * Synchronized on the companion, so concurrent callers read and close their streams one at
         * a time.
         */
        @Synchronized
        fun getToken(stream: InputStream?, first: Boolean): String {
            // The stream is read to its end and closed in finally, even after an IOException; the
            // lines read are not kept.
            if (stream != null) {
                val buf = BufferedReader(InputStreamReader(stream))
                try {
                    var nl = buf.readLine()
                    while (nl != null) {
                        val b = """
    $nl
    
    """.trimIndent()
                        nl = buf.readLine()
                    }
                    getInstance()!!.getServerSecondsTime()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                finally {
                    try {
                        stream.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
            // Any Error or Exception from the native call, such as UnsatisfiedLinkError when the
            // library did not load, yields an empty string.
            return try {
                getInstance()?.getCToken() ?: ""
            } catch (e: UnsatisfiedLinkError) {
                ""
            }
            catch (e: Error) {
                ""
            } catch (e: Exception) {
                ""
            }
        }

        /**
         * Catches the same throwables as getToken but returns null instead of an empty string.
         */
        fun getKeyword(): String? {
            return try {
                getInstance()?.getCKeyword()
            } catch (e: UnsatisfiedLinkError) {
                null
            }
            catch (e: Error) {
                null
            } catch (e: Exception) {
                null
            }
        }

        fun getConfig(): String? {
            return try {
                getInstance()?.getCConfig()
            } catch (e: UnsatisfiedLinkError) {
                null
            }
            catch (e: Error) {
                null
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Creates the shared instance on the first call and returns that same object afterwards.
         */
        fun getInstance(): SecurityToken? {
            if (_instance == null) {
                _instance = newInstance()
            }
            return _instance
        }

        /**
         * Each call replaces the shared instance, so later getInstance calls return this new
         * object.
         */
        fun newInstance(): SecurityToken? {
            _instance = SecurityToken()
            return _instance
        }

    }
}
