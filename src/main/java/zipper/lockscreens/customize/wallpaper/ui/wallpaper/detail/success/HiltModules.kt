package zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.success

// The Hilt processor writes a KeyModule and a BindsModule per @HiltViewModel; MyApp_HiltComponents
// names them in its module lists, which only a processor reads. Class names only, no bindings.
class WallpaperSaveSuccessAdViewModel_HiltModules { class KeyModule; class BindsModule }
class WallpaperSaveSuccessViewModel_HiltModules { class KeyModule; class BindsModule }
