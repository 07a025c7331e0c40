/*
 * Binds the six required children of the item_custom_background_behind layout, all plain views
 * with no included layouts, under a ConstraintLayout1v2 root. inflate creates the tree and passes
 * its root to bind. bind finds each child in declaration order and builds the instance only when
 * every one is present, or throws a NullPointerException naming the first missing id. The fields
 * are final, so each instance stays tied to the tree it was bound from.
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
import zipper.lockscreens.customize.wallpaper.view.MyTextView;

public final class ItemCustomBackgroundBehindBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout1v2 rootView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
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
   * Stores the references without validation; non-null values are ensured only on the bind path.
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

  @NonNull
  public static ItemCustomBackgroundBehindBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomBackgroundBehindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the return value is this layout's root; addView
    // below runs only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_custom_background_behind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomBackgroundBehindBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Because id is assigned before each lookup, a break leaves it naming the first missing view,
    // checked in the order backgroundDefault, image, imgGalary, selectedBorder, selectedIcon,
    // tvNone.
    missingId: {
      id = R.id.backgroundDefault;
      View backgroundDefault = ViewBindings.findChildViewById(rootView, id);
      if (backgroundDefault == null) {
        break missingId;
      }
      id = R.id.image;
      // A view with this id that is not an ImageView throws a ClassCastException on assignment,
      // since the lookup's type is inferred from the variable.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.imgGalary;
      ImageView imgGalary = ViewBindings.findChildViewById(rootView, id);
      if (imgGalary == null) {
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
      id = R.id.tvNone;
      MyTextView tvNone = ViewBindings.findChildViewById(rootView, id);
      if (tvNone == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout1v2; a root of another type raises a
      // ClassCastException rather than the missing-view error.
      return new ItemCustomBackgroundBehindBinding((ConstraintLayout1v2) rootView, backgroundDefault, image, imgGalary, selectedBorder, selectedIcon, tvNone);
    }
    // Converts the id into its resource name, so a missing selectedIcon produces a message ending
    // in id/selectedIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
