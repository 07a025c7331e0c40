/*
 * Formats a byte count as a short human-readable size, using 1024-based units and at most two
 * decimal places.
 */
package zipper.lockscreens.customize.wallpaper.common

import java.text.DecimalFormat

object CommonUtils {
    fun getMemorySizeHumanized(totalBytes: Long): String {
        val df = DecimalFormat("#.##")

        val totalMB = totalBytes.toDouble() / (1024 * 1024)
        val totalGB = totalBytes.toDouble() / (1024 * 1024 * 1024)
        val totalTB = totalBytes.toDouble() / (1024.0 * 1024 * 1024 * 1024)
        // Each check is strictly greater than 1, so an exact boundary falls to the smaller unit:
        // 1048576 bytes gives "1024 KB", while 1536 bytes gives "1.5 KB".
        return if (totalTB > 1) {
            df.format(totalTB).toString() + " TB"
        } else if (totalGB > 1) {
            df.format(totalGB).toString() + " GB"
        } else if (totalMB > 1) {
            df.format(totalMB).toString() + " MB"
        } else if (totalBytes.toDouble() / 1024 > 1) {
            df.format(totalBytes.toDouble() / 1024).toString() + " KB"
        } else {
            df.format(totalBytes).toString() + " Bytes"
        }
    }
}
