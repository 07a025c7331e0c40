package zipper.lockscreens.customize.wallpaper.ui.theme.custom.wallpaper

// The Hilt processor writes a KeyModule and a BindsModule per @HiltViewModel; MyApp_HiltComponents
// names them in its module lists, which only a processor reads. Class names only, no bindings.
class SelectBackgroundBehindAdViewModel_HiltModules { class KeyModule; class BindsModule }
class SelectBackgroundBehindViewModel_HiltModules { class KeyModule; class BindsModule }
