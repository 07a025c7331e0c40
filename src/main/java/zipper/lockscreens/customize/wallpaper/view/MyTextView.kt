/*
 * Text view that applies the font named by its customFontFamily attribute. It takes the typeface
 * from the app-wide font preloader's map, and calls the preloader first when the map has no entry
 * for that font.
 */
package zipper.lockscreens.customize.wallpaper.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.R

class MyTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.MyTextView)
            val fontResId =
                typedArray.getResourceId(R.styleable.MyTextView_customFontFamily, -1)

            // -1 is the default that getResourceId returns when the attribute is not set.
            if (fontResId != -1) {
                val fontPreloader = MyApp.instance.fontPreloader
                val preloadedFonts = fontPreloader.preloadedFonts
                if (!preloadedFonts.containsKey(fontResId)) {
                    fontPreloader.preloadFont(fontResId)
                }
                // If the map still has no entry after the preload call, the view keeps its default
                // typeface.
                val typeface = preloadedFonts[fontResId]
                if (typeface != null) {
                    super.setTypeface(typeface)
                }
            }
            typedArray.recycle()
        }
    }
}
