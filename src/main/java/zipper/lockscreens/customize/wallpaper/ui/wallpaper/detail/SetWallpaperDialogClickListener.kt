/*
 * Handles one dialog button, picked by classId: 0 only closes the dialog, 1 runs onClickSetWall,
 * and any other id runs onClickSetZipper. An unset callback is skipped, but the dialog is still
 * dismissed.
 */
package zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail

import android.view.View

class SetWallpaperDialogClickListener(
    private val dialog: SetWallpaperDialog,
    private val classId: Int
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when (classId) {
            0 -> {

                dialog.dismissDialog()
            }
            1 -> {
                // The callback runs before dismissDialog, so the host reacts while the dialog is
                // still open.
                val onClickSetWall: Function0<Unit>? = this.dialog.onClickSetWall;
                if (onClickSetWall != null) {
                    onClickSetWall.invoke()
                }

                dialog.dismissDialog()
            }
            else -> {
                val onClickSetZipper: Function0<Unit>? = this.dialog.onClickSetZipper;
                if (onClickSetZipper != null) {
                    onClickSetZipper.invoke()
                }

                dialog.dismissDialog()
            }
        }
    }
}
