/*
 * Wraps the item_select_photo layout so callers reach its thumbnail image, selection border and
 * tick icon through typed fields instead of repeated view lookups. Both inflate overloads end in
 * bind, which finds the three required children, checks each, and builds the holder around the
 * root. A missing child stops construction with an exception naming its resource, so a returned
 * binding always has every field set.
 */
package zipper.lockscreens.customize.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import zipper.lockscreens.customize.wallpaper.R;
import zipper.lockscreens.customize.wallpaper.view.ConstraintLayout1v2;

public final class ItemSelectPhotoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout1v2 rootView;

  @NonNull
  public final ImageView imageThumb;

  @NonNull
  public final View selectedBorder;

  @NonNull
  public final ImageView imgTick;

  /**
   * Private, so instances come only from bind, and the final fields are never reassigned
   * afterwards.
   */
  private ItemSelectPhotoBinding(@NonNull ConstraintLayout1v2 rootView, @NonNull ImageView imageThumb, @NonNull View selectedBorder, @NonNull ImageView imgTick) {
    this.rootView = rootView;
    this.imageThumb = imageThumb;
    this.selectedBorder = selectedBorder;
    this.imgTick = imgTick;
  }

  @Override
  @NonNull
  public ConstraintLayout1v2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root rather than the parent, while
    // a non-null parent still supplies layout params; any attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_select_photo, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectPhotoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so leaving the block early leaves id naming the
    // first missing view; e.g. if imageThumb is found but selectedBorder is not, the message ends
    // in selectedBorder's resource name, in the form package:id/selectedBorder.
    missingId: {
      id = R.id.imageThumb;
      ImageView imageThumb = ViewBindings.findChildViewById(rootView, id);
      if (imageThumb == null) {
        break missingId;
      }
      id = R.id.selectedBorder;
      View selectedBorder = ViewBindings.findChildViewById(rootView, id);
      if (selectedBorder == null) {
        break missingId;
      }
      id = R.id.imgTick;
      ImageView imgTick = ViewBindings.findChildViewById(rootView, id);
      if (imgTick == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout1v2.
      return new ItemSelectPhotoBinding((ConstraintLayout1v2) rootView, imageThumb, selectedBorder, imgTick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
