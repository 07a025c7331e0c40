/*
 * Gives typed access to the root and five required children of the request_permission_dialog
 * layout. Both inflate overloads end in bind, which fetches the children by id in declaration
 * order and throws on the first one missing. Every child field of a returned binding therefore
 * holds a view that was found.
 */
package zipper.lockscreens.customize.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import zipper.lockscreens.customize.wallpaper.R;

public final class RequestPermissionDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView tvXiaomi;

  @NonNull
  public final TextView tvDescriptionXiaomi;

  private RequestPermissionDialogBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout constraint, @NonNull TextView btnAgree, @NonNull ImageView btnClose, @NonNull TextView tvXiaomi, @NonNull TextView tvDescriptionXiaomi) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.btnAgree = btnAgree;
    this.btnClose = btnClose;
    this.tvXiaomi = tvXiaomi;
    this.tvDescriptionXiaomi = tvDescriptionXiaomi;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach; the inflated root carries no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params during inflation. Attaching happens in the next
    // step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.request_permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestPermissionDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block is left on the first null lookup, with id still set to that view's id.
    // With btnClose absent, constraint and btnAgree are found, id becomes R.id.btnClose, and
    // tvXiaomi is never searched.
    missingId: {
      id = R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }
      id = R.id.btnAgree;
      TextView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.tvXiaomi;
      TextView tvXiaomi = ViewBindings.findChildViewById(rootView, id);
      if (tvXiaomi == null) {
        break missingId;
      }
      id = R.id.tvDescriptionXiaomi;
      TextView tvDescriptionXiaomi = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionXiaomi == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout here, so binding a view of another type fails with a
      // ClassCastException even when all children exist.
      return new RequestPermissionDialogBinding((FrameLayout) rootView, constraint, btnAgree, btnClose, tvXiaomi, tvDescriptionXiaomi);
    }
    // Turns the numeric id into a resource name, such as one ending in id/btnClose, so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
