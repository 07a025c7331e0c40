/*
 * Gives typed access to a dialog layout with a FrameLayout root, a ConstraintLayout, two title
 * texts, and Cancel and Delete text buttons. inflate builds dialog_delete_my_zip and passes its
 * root to bind. bind finds five required children in order and throws, naming the first missing
 * one. Unlike the other fields, the root is private, so callers reach it only through getRoot.
 */
package zipper.lockscreens.customize.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class DialogDeleteMyZipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleTwo;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnDelete;

  private DialogDeleteMyZipBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout constraint, @NonNull TextView tvTitle, @NonNull TextView tvTitleTwo, @NonNull TextView btnCancel, @NonNull TextView btnDelete) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.tvTitle = tvTitle;
    this.tvTitleTwo = tvTitleTwo;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteMyZipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the dialog root is created detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteMyZipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation. The addView call below attaches it when asked,
    // and throws NullPointerException if parent is null at that point.
    View root = inflater.inflate(R.layout.dialog_delete_my_zip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteMyZipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the current lookup. If tvTitle is missing, for example, the search stops there,
    // tvTitleTwo and the two buttons are skipped, and the error names tvTitle.
    missingId: {
      id = R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleTwo;
      TextView tvTitleTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTwo == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      return new DialogDeleteMyZipBinding((FrameLayout) rootView, constraint, tvTitle, tvTitleTwo, btnCancel, btnDelete);
    }
    // This is reached only when a lookup returned null. The resource name converts id into
    // readable text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
