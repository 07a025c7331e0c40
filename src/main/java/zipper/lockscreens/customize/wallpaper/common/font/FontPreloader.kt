package zipper.lockscreens.customize.wallpaper.common.font

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps loaded fonts by resource id. The constructor reads no resource: MyApp builds this before
 * its base context is attached.
 */
class FontPreloader(private val context: Context) {

    val preloadedFonts: MutableMap<Int, Typeface> = ConcurrentHashMap()

    fun preloadFont(@FontRes fontResId: Int) {
        if (preloadedFonts.containsKey(fontResId)) return
        ResourcesCompat.getFont(context, fontResId)?.let { preloadedFonts[fontResId] = it }
    }
}
