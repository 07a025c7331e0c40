/*
 * Gives typed access to the R.layout.no_internet_dialog layout: a FrameLayout root over a
 * LinearLayout, an ImageView and three TextViews, each found by id. inflate creates the tree,
 * optionally attaches it, and delegates to bind. bind checks the five ids in a fixed order and
 * stops at the first one that is missing. All references are final once the private constructor
 * has run.
 */
package zipper.lockscreens.customize.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class NoInternetDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The container found under R.id.layoutContent, kept apart from the outer FrameLayout root.
   */
  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ImageView imgNoInternet;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView btnOpenSettings;

  @NonNull
  public final TextView btnOpenMyZip;

  /**
   * Private, so instances exist only when bind has found every one of the five views.
   */
  private NoInternetDialogBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layoutContent, @NonNull ImageView imgNoInternet, @NonNull TextView tvTitle, @NonNull TextView btnOpenSettings, @NonNull TextView btnOpenMyZip) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.imgNoInternet = imgNoInternet;
    this.tvTitle = tvTitle;
    this.btnOpenSettings = btnOpenSettings;
    this.btnOpenMyZip = btnOpenMyZip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoInternetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoInternetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root correct layout params. The
    // addView below runs only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.no_internet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoInternetDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }
      id = R.id.imgNoInternet;
      ImageView imgNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (imgNoInternet == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.btnOpenSettings;
      TextView btnOpenSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenSettings == null) {
        break missingId;
      }
      // Checked last, so this view is reported only if the four views before it were all found.
      id = R.id.btnOpenMyZip;
      TextView btnOpenMyZip = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenMyZip == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element is not a FrameLayout.
      return new NoInternetDialogBinding((FrameLayout) rootView, layoutContent, imgNoInternet, tvTitle, btnOpenSettings, btnOpenMyZip);
    }
    // Reached only through a break. With btnOpenSettings absent, for example, the message names
    // R.id.btnOpenSettings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
