/*
 * Holds typed references to the five required children of the item_custom_my_zip_list layout under
 * a ConstraintLayout1v2 root. inflate builds the tree and hands its root to bind. bind looks up
 * each id in declaration order and constructs the instance only when all are present, otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package zipper.lockscreens.customize.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zipper.lockscreens.customize.wallpaper.R;

import zipper.lockscreens.customize.wallpaper.view.ConstraintLayout1v2;
import zipper.lockscreens.customize.wallpaper.view.ConstraintLayout1v2Height;
import zipper.lockscreens.customize.wallpaper.view.MyTextView;

public final class ItemCustomMyZipListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout1v2 rootView;

  @NonNull
  public final ConstraintLayout1v2Height frameThumb;

  @NonNull
  public final View selectedBorder;

  @NonNull
  public final AppCompatImageView selectedIcon;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View top;

  @NonNull
  public final MyTextView tvActive;

  /**
   * Stores the five references and the root unchanged; only bind guarantees they are non-null.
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

  @NonNull
  public static ItemCustomMyZipListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the full overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomMyZipListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root; if attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_custom_my_zip_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomMyZipListBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that a break leaves it holding the missing view's id.
    missingId: {
      id = R.id.frameThumb;
      // The type is inferred from this variable, so a view with this id of another class throws a
      // ClassCastException instead of being reported missing.
      ConstraintLayout1v2Height frameThumb = ViewBindings.findChildViewById(rootView, id);
      if (frameThumb == null) {
        break missingId;
      }

      id = R.id.selectedBorder;
      View selectedBorder = ViewBindings.findChildViewById(rootView, id);
      if (selectedBorder == null) {
        break missingId;
      }

      id = R.id.selectedIcon;
      AppCompatImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tvActive;
      MyTextView tvActive = ViewBindings.findChildViewById(rootView, id);
      if (tvActive == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout1v2 throws a ClassCastException when the layout root is a
      // different type.
      return new ItemCustomMyZipListBinding((ConstraintLayout1v2) rootView, frameThumb,
          selectedBorder, selectedIcon, top, tvActive);
    }
    // For example, with top absent the message ends in id/top and tvActive is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
