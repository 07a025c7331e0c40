/*
 * Binds the three required children of the item_custom_background layout under a
 * ConstraintLayout1v2 root. inflate builds the tree and calls bind, which finds image,
 * selectedBorder and selectedIcon in that order and either returns an instance or throws a
 * NullPointerException naming the first absent id.
 */
package zipper.lockscreens.customize.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import zipper.lockscreens.customize.wallpaper.R;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import zipper.lockscreens.customize.wallpaper.view.ConstraintLayout1v2;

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
   * Assigns the references as given; only bind checks them for null.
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

  @NonNull
  public static ItemCustomBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the layout root as the return value; when attachToParent is true, the addView
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_custom_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomBackgroundBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each search, so the error path after this block always names the view that
    // was missing.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.selectedBorder;
      View selectedBorder = ViewBindings.findChildViewById(rootView, id);
      if (selectedBorder == null) {
        break missingId;
      }
      id = R.id.selectedIcon;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout1v2, which throws a ClassCastException when the root is
      // another type.
      return new ItemCustomBackgroundBinding((ConstraintLayout1v2) rootView, image, selectedBorder, selectedIcon);
    }
    // If selectedBorder is the first absent child, the message ends in id/selectedBorder and
    // selectedIcon is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
