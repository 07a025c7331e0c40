package zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.permission

/**
 * A host fragment of RequestPermissionReadWrite that asks the system for storage access when the
 * user agrees.
 */
interface RequestPermissionListener {
    fun onRequestReadWritePermission()
}
