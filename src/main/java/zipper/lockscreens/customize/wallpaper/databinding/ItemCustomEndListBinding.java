/*
 * Wraps the childless FrameLayout root of the item_custom_end_list layout, offering a single
 * inflate method that never attaches the root to the parent.
 */
package zipper.lockscreens.customize.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zipper.lockscreens.customize.wallpaper.R;

public final class ItemCustomEndListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ItemCustomEndListBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomEndListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The parent is used only so the inflater can resolve the root's layout params; it may be
    // null.
    View root = inflater.inflate(R.layout.item_custom_end_list, parent, false);
    // Checks the inflater's result before the cast; a null root raises a NullPointerException
    // whose message is just rootView.
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout fails here with a ClassCastException.
    return new ItemCustomEndListBinding((FrameLayout) root);
  }
}
