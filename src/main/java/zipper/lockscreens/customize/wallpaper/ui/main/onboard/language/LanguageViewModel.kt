/*
 * Holds the language picker's state: a fixed list of eleven languages, the current choice in
 * selected, and the code that saves it. The initial choice is computed once, when the view model
 * is built, from the saved code and the device locale. select only changes selected.
 * saveSelectedLanguage writes KEY_LANGUAGE and then has AppConfig read it again. The preferences
 * and tracking managers are dagger Lazy values, resolved at their first get().
 */
package zipper.lockscreens.customize.wallpaper.ui.main.onboard.language

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import zipper.lockscreens.customize.wallpaper.AppConfig
import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.data.local.PreferencesManager
import zipper.lockscreens.customize.wallpaper.data.model.LanguageModel
import zipper.lockscreens.customize.wallpaper.tracking.EventTrackingManager

@HiltViewModel
class LanguageViewModel @Inject constructor(
    val preferencesManager: Lazy<PreferencesManager>,
    val eventTrackingManager: Lazy<EventTrackingManager>
) : ViewModel() {

    /**
     * Names are read through MyApp.context when the view model is constructed, in that context's
     * language at that moment. Indonesian uses "in", the legacy code that java.util.Locale reports
     * for that language.
     */
    val languages: List<LanguageModel> = listOf(
        LanguageModel(R.drawable.ic_english, MyApp.context.getString(R.string.english), "en"),
        LanguageModel(R.drawable.ic_france, MyApp.context.getString(R.string.french), "fr"),
        LanguageModel(R.drawable.ic_germany, MyApp.context.getString(R.string.german), "de"),
        LanguageModel(R.drawable.ic_hindi, MyApp.context.getString(R.string.hindi), "hi"),
        LanguageModel(R.drawable.ic_indonesia, MyApp.context.getString(R.string.indonesia), "in"),
        LanguageModel(R.drawable.ic_japan, MyApp.context.getString(R.string.japanese), "ja"),
        LanguageModel(R.drawable.ic_korea, MyApp.context.getString(R.string.korean), "ko"),
        LanguageModel(R.drawable.ic_portugal, MyApp.context.getString(R.string.portuguese), "pt"),
        LanguageModel(R.drawable.ic_spain, MyApp.context.getString(R.string.spanish), "es"),
        LanguageModel(R.drawable.ic_turkey, MyApp.context.getString(R.string.turkish), "tr"),
        LanguageModel(R.drawable.ic_vietnam, MyApp.context.getString(R.string.vietnamese), "vi"),
    )

    /** The saved language, else the device's when it is in the list, else English. */
    val selected = MutableLiveData(
        languages.firstOrNull { it.languageCode == savedLanguageCode() }
            ?: languages.firstOrNull { it.languageCode == Locale.getDefault().language }
            ?: languages.first()
    )

    /**
     * A null result falls through to the device check. With no saved code and a device language of
     * "de", German is selected. A device language outside the list, such as "zh", falls back to
     * English, the first entry.
     */
    private fun savedLanguageCode(): String? = preferencesManager.get().getString(KEY_LANGUAGE)

    /**
     * Nothing is saved here; only the tick's call to saveSelectedLanguage persists the choice.
     */
    fun select(model: LanguageModel) {
        selected.value = model
    }

    /**
     * Saves the chosen language and applies it to the app.
     */
    fun saveSelectedLanguage(): LanguageModel? {
        // Returns null and saves nothing when selected holds no value.
        val model = selected.value ?: return null
        preferencesManager.get().save(KEY_LANGUAGE, model.languageCode)
        // Runs after the save so that it reads the new code.
        AppConfig.detectAppLanguage()
        return model
    }

    fun trackingGotoScreen() {
        eventTrackingManager.get().recordGoToScreenEvent("language")
    }

    fun trackingScreenDuration(duration: Long) {
        eventTrackingManager.get().recordScreenDurationEvent("language", duration)
    }

    companion object {
        /** Preference key of the chosen language code, read by AppConfig.detectAppLanguage(). */
        const val KEY_LANGUAGE = "KEY_LANGUAGE"
    }
}
