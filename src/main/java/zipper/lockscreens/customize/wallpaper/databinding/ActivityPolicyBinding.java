/*
 * Exposes the views of the activity_policy layout as typed fields, among them a CustomLoadingView
 * and a FrameLayout named frameWeb. The inflate overloads create the tree and pass its root to
 * bind. bind is the only caller of the private constructor, so an instance exists only once all
 * five children have been found.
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
import zipper.lockscreens.customize.wallpaper.view.CustomLoadingView;

public final class ActivityPolicyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View spaceStatusBar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final CustomLoadingView loading;

  @NonNull
  public final FrameLayout frameWeb;

  private ActivityPolicyBinding(@NonNull LinearLayout rootView, @NonNull View spaceStatusBar, @NonNull ImageView btnBack, @NonNull TextView txtTitle, @NonNull CustomLoadingView loading, @NonNull FrameLayout frameWeb) {
    this.rootView = rootView;
    this.spaceStatusBar = spaceStatusBar;
    this.btnBack = btnBack;
    this.txtTitle = txtTitle;
    this.loading = loading;
    this.frameWeb = frameWeb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from XML are not turned into LayoutParams, and
    // the view is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPolicyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the same order as the fields. A null from any of them breaks to the error
    // path with id still holding the id that failed. For example, a missing loading view leaves id
    // equal to R.id.loading after three successful lookups.
    missingId: {
      id = R.id.spaceStatusBar;
      View spaceStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatusBar == null) {
        break missingId;
      }
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }
      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }
      id = R.id.loading;
      // The lookup result is assigned to CustomLoadingView, so a view with this id of a different
      // class fails with ClassCastException rather than being reported as missing.
      CustomLoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      id = R.id.frameWeb;
      FrameLayout frameWeb = ViewBindings.findChildViewById(rootView, id);
      if (frameWeb == null) {
        break missingId;
      }

      return new ActivityPolicyBinding((LinearLayout) rootView, spaceStatusBar, btnBack, txtTitle, loading, frameWeb);
    }
    // Reached only through break; the missing view's resource name is appended to the message of
    // the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
