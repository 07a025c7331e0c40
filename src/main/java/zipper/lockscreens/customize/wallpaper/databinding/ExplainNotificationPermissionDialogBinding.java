/*
 * Binds the explain_notification_permission_dialog layout: a LinearLayout root, an ImageView
 * btnClose and a TextView btnAgree. Both inflate overloads build the tree and pass it to bind.
 * bind finds the two children by id and, if one is missing, fails with that id named.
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

public final class ExplainNotificationPermissionDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnAgree;

  private ExplainNotificationPermissionDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull TextView btnAgree) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnAgree = btnAgree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExplainNotificationPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExplainNotificationPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. When attachToParent is true the root is added to parent,
    // which must not be null; when it is false the caller adds getRoot later.
    View root = inflater.inflate(R.layout.explain_notification_permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExplainNotificationPermissionDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // findChildViewById returns its result typed to match the local variable. A view of a
      // different class under this id therefore fails at the assignment with ClassCastException.
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.btnAgree;
      TextView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      // Reached only when both lookups succeed, so both child fields of the result are non-null.
      return new ExplainNotificationPermissionDialogBinding((LinearLayout) rootView, btnClose, btnAgree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
