/*
 * Binds the dialog_star_rating layout: a title text, two image views named imgNotLike and imgLike,
 * and a tvLater text view, all found by id under a LinearLayout root. inflate builds the view tree
 * and hands it to bind. bind can also be called on a tree inflated elsewhere, and then runs the
 * same checks.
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

public final class DialogStarRatingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTitleRate;

  @NonNull
  public final ImageView imgNotLike;

  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final TextView tvLater;

  private DialogStarRatingBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitleRate, @NonNull ImageView imgNotLike, @NonNull ImageView imgLike, @NonNull TextView tvLater) {
    this.rootView = rootView;
    this.tvTitleRate = tvTitleRate;
    this.imgNotLike = imgNotLike;
    this.imgLike = imgLike;
    this.tvLater = tvLater;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStarRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStarRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps one path for both cases. A
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_star_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStarRatingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups follow the order tvTitleRate, imgNotLike, imgLike, tvLater. When several are
      // missing, only the first of these is reported.
      id = R.id.tvTitleRate;
      TextView tvTitleRate = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRate == null) {
        break missingId;
      }
      id = R.id.imgNotLike;
      ImageView imgNotLike = ViewBindings.findChildViewById(rootView, id);
      if (imgNotLike == null) {
        break missingId;
      }
      id = R.id.imgLike;
      ImageView imgLike = ViewBindings.findChildViewById(rootView, id);
      if (imgLike == null) {
        break missingId;
      }
      id = R.id.tvLater;
      TextView tvLater = ViewBindings.findChildViewById(rootView, id);
      if (tvLater == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check. A tree whose root is another view type
      // makes bind throw ClassCastException even when all four children exist.
      return new DialogStarRatingBinding((LinearLayout) rootView, tvTitleRate, imgNotLike, imgLike, tvLater);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
