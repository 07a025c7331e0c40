package zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail

// The Hilt processor writes a KeyModule and a BindsModule per @HiltViewModel; MyApp_HiltComponents
// names them in its module lists, which only a processor reads. Class names only, no bindings.
class WallDetailViewModel_HiltModules { class KeyModule; class BindsModule }
class WallpaperDetailAdViewModel_HiltModules { class KeyModule; class BindsModule }
