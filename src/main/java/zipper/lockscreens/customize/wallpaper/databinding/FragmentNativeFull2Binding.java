/*
 * Binds the fragment_native_full_2 layout, which has the same shape as fragment_native_full_1: a
 * FrameLayout root, a CustomLayoutNativeAdFull and a TextView. Both inflate overloads create the
 * tree and defer to bind. Bind finds nativeFull, then buttonSkip, and constructs the binding
 * through the private constructor. Because only ids and the root type are checked, this class and
 * the _1 binding differ only in which layout resource inflate loads.
 */
package zipper.lockscreens.customize.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import zipper.lockscreens.customize.wallpaper.R;
import zipper.lockscreens.customize.wallpaper.view.ads.CustomLayoutNativeAdFull;

public final class FragmentNativeFull2Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CustomLayoutNativeAdFull nativeFull;

  @NonNull
  public final TextView buttonSkip;

  /**
   * Only bind calls this, after both lookups have returned non-null views.
   */
  private FragmentNativeFull2Binding(@NonNull FrameLayout rootView, @NonNull CustomLayoutNativeAdFull nativeFull, @NonNull TextView buttonSkip) {
    this.rootView = rootView;
    this.nativeFull = nativeFull;
    this.buttonSkip = buttonSkip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNativeFull2Binding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so only the layout's own params apply to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNativeFull2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the FrameLayout root is returned. Attaching is manual, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_native_full_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNativeFull2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The id is stored before each search so that, after a break, it names the view that was not
      // found. For example, if nativeFull is present but buttonSkip is not, id ends as
      // R.id.buttonSkip.
      id = R.id.nativeFull;
      CustomLayoutNativeAdFull nativeFull = ViewBindings.findChildViewById(rootView, id);
      if (nativeFull == null) {
        break missingId;
      }
      id = R.id.buttonSkip;
      TextView buttonSkip = ViewBindings.findChildViewById(rootView, id);
      if (buttonSkip == null) {
        break missingId;
      }

      // Requires the layout root to be a FrameLayout for the cast to succeed.
      return new FragmentNativeFull2Binding((FrameLayout) rootView, nativeFull, buttonSkip);
    }
    // The resource name of the failing id becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
