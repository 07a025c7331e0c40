package zipper.lockscreens.customize.wallpaper.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import zipper.lockscreens.customize.wallpaper.view.ConstraintLayout1v2;

/**
 * Every field is final and set once. The root is a ConstraintLayout1v2, while getRoot exposes it
 * only as View.
 */
public final class ItemCustomBackgroundBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout1v2 rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View selectedBorder;

  @NonNull
  public final ImageView selectedIcon;

  /**
   * image and selectedIcon are both ImageView, so swapping them compiles but binds each name to
   * the other view.
   */
  public ItemCustomBackgroundBinding(@NonNull ConstraintLayout1v2 rootView,
      @NonNull ImageView image, @NonNull View selectedBorder, @NonNull ImageView selectedIcon) {
    this.rootView = rootView;
    this.image = image;
    this.selectedBorder = selectedBorder;
    this.selectedIcon = selectedIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
