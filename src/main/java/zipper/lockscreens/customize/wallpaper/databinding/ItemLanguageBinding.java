/*
 * Maps the item_language layout to typed fields: a LinearLayout root, a flag ImageView, a TextView
 * and a second ImageView. Both inflate overloads delegate to bind. Bind finds imgFlag,
 * txtCountryName and selectedItem in turn and only then calls the private constructor. As a
 * result, no returned binding has a null field, and each one stays tied to a single view tree.
 */
package zipper.lockscreens.customize.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import zipper.lockscreens.customize.wallpaper.R;

public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgFlag;

  @NonNull
  public final TextView txtCountryName;

  /**
   * An ImageView in this binding, so the selectedItem id must belong to an ImageView or subclass
   * in the layout.
   */
  @NonNull
  public final ImageView selectedItem;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ItemLanguageBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgFlag, @NonNull TextView txtCountryName, @NonNull ImageView selectedItem) {
    this.rootView = rootView;
    this.imgFlag = imgFlag;
    this.txtCountryName = txtCountryName;
    this.selectedItem = selectedItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent and false: detached, and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with false gives the root that parent's layout params while leaving it
    // detached. Passing true makes this method call addView itself, so parent must not be null.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each id is recorded before its lookup, so the first absent view is the one reported. The
      // order is imgFlag, txtCountryName, then selectedItem.
      id = R.id.imgFlag;
      ImageView imgFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgFlag == null) {
        break missingId;
      }
      id = R.id.txtCountryName;
      TextView txtCountryName = ViewBindings.findChildViewById(rootView, id);
      if (txtCountryName == null) {
        break missingId;
      }
      id = R.id.selectedItem;
      ImageView selectedItem = ViewBindings.findChildViewById(rootView, id);
      if (selectedItem == null) {
        break missingId;
      }

      // All three children exist here. The layout root must be a LinearLayout for the cast.
      return new ItemLanguageBinding((LinearLayout) rootView, imgFlag, txtCountryName, selectedItem);
    }
    // Example: if imgFlag is missing, id is R.id.imgFlag, the other two lookups never run, and the
    // message names imgFlag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
