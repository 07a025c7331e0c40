package zipper.lockscreens.customize.wallpaper.ui.theme.custom.edit_preview

// The Hilt processor writes a KeyModule and a BindsModule per @HiltViewModel; MyApp_HiltComponents
// names them in its module lists, which only a processor reads. Class names only, no bindings.
class PreviewCustomAdViewModel_HiltModules { class KeyModule; class BindsModule }
class PreviewCustomViewModel_HiltModules { class KeyModule; class BindsModule }
