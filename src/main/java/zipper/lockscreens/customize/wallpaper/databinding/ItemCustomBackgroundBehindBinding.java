package zipper.lockscreens.customize.wallpaper.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import zipper.lockscreens.customize.wallpaper.view.ConstraintLayout1v2;
import zipper.lockscreens.customize.wallpaper.view.MyTextView;

/**
 * The root is a ConstraintLayout1v2. getRoot returns it as View, so callers needing that type read
 * rootView directly.
 */
public final class ItemCustomBackgroundBehindBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout1v2 rootView;

  @NonNull
  public final View backgroundDefault;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imgGalary;

  @NonNull
  public final View selectedBorder;

  @NonNull
  public final ImageView selectedIcon;

  @NonNull
  public final MyTextView tvNone;

  /**
   * backgroundDefault and selectedBorder are both View, and image, imgGalary and selectedIcon are
   * all ImageView. Argument order alone decides which view each name holds.
   */
  public ItemCustomBackgroundBehindBinding(@NonNull ConstraintLayout1v2 rootView,
      @NonNull View backgroundDefault, @NonNull ImageView image, @NonNull ImageView imgGalary,
      @NonNull View selectedBorder, @NonNull ImageView selectedIcon,
      @NonNull MyTextView tvNone) {
    this.rootView = rootView;
    this.backgroundDefault = backgroundDefault;
    this.image = image;
    this.imgGalary = imgGalary;
    this.selectedBorder = selectedBorder;
    this.selectedIcon = selectedIcon;
    this.tvNone = tvNone;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
