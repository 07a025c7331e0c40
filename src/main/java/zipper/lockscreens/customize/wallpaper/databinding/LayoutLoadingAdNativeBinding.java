/*
 * Wraps the layout_loading_ad_native placeholder, which exposes only its root, so bind has no
 * children to look up. The native ad bindings in this package pass their skeleton child through
 * bind to get this wrapper.
 */
package zipper.lockscreens.customize.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import zipper.lockscreens.customize.wallpaper.R;

public final class LayoutLoadingAdNativeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayoutLoadingAdNativeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingAdNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingAdNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_loading_ad_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingAdNativeBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation; a null view fails here with a
    // message naming the parameter rather than later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other type throws ClassCastException, which also makes the native ad bindings
    // that wrap their skeleton view here fail.
    return new LayoutLoadingAdNativeBinding((ConstraintLayout) rootView);
  }
}
