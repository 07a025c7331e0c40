package zipper.lockscreens.customize.wallpaper.ui.theme.custom.sound

// The Hilt processor writes a KeyModule and a BindsModule per @HiltViewModel; MyApp_HiltComponents
// names them in its module lists, which only a processor reads. Class names only, no bindings.
class SelectSoundStyleAdViewModel_HiltModules { class KeyModule; class BindsModule }
class SelectSoundStyleViewModel_HiltModules { class KeyModule; class BindsModule }
