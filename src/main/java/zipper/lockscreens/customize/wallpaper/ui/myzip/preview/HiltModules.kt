package zipper.lockscreens.customize.wallpaper.ui.myzip.preview

// The Hilt processor writes a KeyModule and a BindsModule per @HiltViewModel; MyApp_HiltComponents
// names them in its module lists, which only a processor reads. Class names only, no bindings.
class PreviewMyZipAdViewModel_HiltModules { class KeyModule; class BindsModule }
class PreviewMyZipViewModel_HiltModules { class KeyModule; class BindsModule }
