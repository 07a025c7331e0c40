/*
 * Gives typed access to the R.layout.loading_fullscreen_dialog layout: a FrameLayout root with
 * three required descendants, which are a ConstraintLayout, a LottieAnimationView and a TextView.
 * inflate creates the tree and passes it to bind. bind checks the three ids in order and builds
 * the holder only when all are present. A failure names the first id not found.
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
import com.airbnb.lottie.LottieAnimationView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import zipper.lockscreens.customize.wallpaper.R;

public final class LoadingFullscreenDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout constraint;

  /**
   * The animation view found under R.id.loading.
   */
  @NonNull
  public final LottieAnimationView loading;

  @NonNull
  public final TextView textLoading;

  /**
   * Private, so bind is the only path to an instance, and all three views are guaranteed found.
   */
  private LoadingFullscreenDialogBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout constraint, @NonNull LottieAnimationView loading, @NonNull TextView textLoading) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.loading = loading;
    this.textLoading = textLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingFullscreenDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingFullscreenDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. An attach follows only when attachToParent
    // is true, and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.loading_fullscreen_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingFullscreenDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order constraint, loading, textLoading. If several are absent, the first
    // in this order is the one reported.
    missingId: {
      id = R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }
      id = R.id.loading;
      LottieAnimationView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      id = R.id.textLoading;
      TextView textLoading = ViewBindings.findChildViewById(rootView, id);
      if (textLoading == null) {
        break missingId;
      }

      // The root must be a FrameLayout, and any other type throws ClassCastException here.
      return new LoadingFullscreenDialogBinding((FrameLayout) rootView, constraint, loading, textLoading);
    }
    // Reached only via a break. With textLoading missing, for example, id is R.id.textLoading, and
    // the message carries its qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
