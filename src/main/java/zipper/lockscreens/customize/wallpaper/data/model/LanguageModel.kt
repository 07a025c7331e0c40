/*
 * Describes one selectable language by its flag drawable, name and code.
 */
package zipper.lockscreens.customize.wallpaper.data.model

import androidx.annotation.DrawableRes

data class LanguageModel(
    @DrawableRes val imgFlag: Int,
    val countryName: String,
    val languageCode: String
)
