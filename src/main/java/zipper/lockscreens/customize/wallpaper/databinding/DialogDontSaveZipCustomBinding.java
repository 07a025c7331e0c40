/*
 * Gives typed access to a dialog layout with a FrameLayout root, a ConstraintLayout, a title, and
 * back and discard buttons, all of them MyTextView. inflate builds dialog_dont_save_zip_custom and
 * passes its root to bind. bind finds four required children in order and throws at the first one
 * missing. Otherwise it returns an instance whose final fields keep those views.
 */
package zipper.lockscreens.customize.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import zipper.lockscreens.customize.wallpaper.R;
import zipper.lockscreens.customize.wallpaper.view.MyTextView;

public final class DialogDontSaveZipCustomBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final MyTextView tvTitle;

  @NonNull
  public final MyTextView backButton;

  @NonNull
  public final MyTextView discardButton;

  private DialogDontSaveZipCustomBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout constraint, @NonNull MyTextView tvTitle, @NonNull MyTextView backButton, @NonNull MyTextView discardButton) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.tvTitle = tvTitle;
    this.backButton = backButton;
    this.discardButton = discardButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDontSaveZipCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent, leaving the root detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDontSaveZipCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens through addView below, which
    // throws NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_dont_save_zip_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDontSaveZipCustomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets any null lookup jump straight to the throw, with id still set to the
    // failing view. For example, a missing backButton means discard_button is never searched.
    missingId: {
      id = R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      MyTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.backButton;
      MyTextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.discard_button;
      MyTextView discardButton = ViewBindings.findChildViewById(rootView, id);
      if (discardButton == null) {
        break missingId;
      }

      return new DialogDontSaveZipCustomBinding((FrameLayout) rootView, constraint, tvTitle, backButton, discardButton);
    }
    // This is reached only through a break, and reports the resource name of the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
