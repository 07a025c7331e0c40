package zipper.lockscreens.customize.wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import zipper.lockscreens.customize.wallpaper.view.ConstraintLayout1v2;
import zipper.lockscreens.customize.wallpaper.view.ConstraintLayout1v2Height;
import zipper.lockscreens.customize.wallpaper.view.MyTextView;

/**
 * The root is a ConstraintLayout1v2 and frameThumb is a ConstraintLayout1v2Height. Their types
 * differ, so those two arguments cannot be swapped by mistake.
 */
public final class ItemCustomMyZipListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout1v2 rootView;

  @NonNull
  public final ConstraintLayout1v2Height frameThumb;

  @NonNull
  public final View selectedBorder;

  @NonNull
  public final AppCompatImageView selectedIcon;

  @NonNull
  public final View top;

  @NonNull
  public final MyTextView tvActive;

  /**
   * selectedBorder and top are both plain View, so swapping these two arguments compiles but binds
   * each name to the other view.
   */
  public ItemCustomMyZipListBinding(@NonNull ConstraintLayout1v2 rootView,
      @NonNull ConstraintLayout1v2Height frameThumb, @NonNull View selectedBorder,
      @NonNull AppCompatImageView selectedIcon, @NonNull View top, @NonNull MyTextView tvActive) {
    this.rootView = rootView;
    this.frameThumb = frameThumb;
    this.selectedBorder = selectedBorder;
    this.selectedIcon = selectedIcon;
    this.top = top;
    this.tvActive = tvActive;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
