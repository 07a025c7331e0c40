/*
 * Gives typed access to the layout_header_refresh view: its ConstraintLayout root and the one
 * ProgressBar inside it. bind checks for the bar and throws with its resource name if it is
 * absent.
 */
package zipper.lockscreens.customize.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zipper.lockscreens.customize.wallpaper.R;

public final class LayoutHeaderRefreshBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar footerLoadMore;

  /**
   * Public, so a binding can be built from existing views without the checks in bind.
   */
  public LayoutHeaderRefreshBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar footerLoadMore) {
    this.rootView = rootView;
    this.footerLoadMore = footerLoadMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root; with attachToParent true the
    // parent receives it through addView, and a null parent then throws.
    View root = inflater.inflate(R.layout.layout_header_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderRefreshBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child, looked up by id footer_load_more.
      id = R.id.footer_load_more;
      ProgressBar footerLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (footerLoadMore == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutHeaderRefreshBinding((ConstraintLayout) rootView, footerLoadMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
