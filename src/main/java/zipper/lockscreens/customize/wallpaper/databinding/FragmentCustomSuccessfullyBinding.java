/*
 * Binds the fragment_custom_successfully layout, whose root is a ConstraintLayout. Its typed
 * fields hold a status bar spacer view, a back image, a title, a FrameLayout named frameThumb, and
 * preview and done text views. inflate creates the tree and delegates to bind, which finds the six
 * children by id and throws if one is missing.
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

public final class FragmentCustomSuccessfullyBinding implements ViewBinding {
  /**
   * Unlike the public child fields, the root is private and is reached only through getRoot, which
   * returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so a view of any class under spaceStatusBar satisfies the lookup.
   */
  @NonNull
  public final View spaceStatusBar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout frameThumb;

  @NonNull
  public final TextView btnPreview;

  @NonNull
  public final TextView btnDone;

  private FragmentCustomSuccessfullyBinding(@NonNull ConstraintLayout rootView, @NonNull View spaceStatusBar, @NonNull ImageView backButton, @NonNull TextView tvTitle, @NonNull FrameLayout frameThumb, @NonNull TextView btnPreview, @NonNull TextView btnDone) {
    this.rootView = rootView;
    this.spaceStatusBar = spaceStatusBar;
    this.backButton = backButton;
    this.tvTitle = tvTitle;
    this.frameThumb = frameThumb;
    this.btnPreview = btnPreview;
    this.btnDone = btnDone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomSuccessfullyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomSuccessfullyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens after inflation and only on request. With attachToParent true, a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_custom_successfully, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomSuccessfullyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Ids are checked in declaration order, from spaceStatusBar through btnDone. The first
      // absent one ends the block with id still holding its value.
      id = R.id.spaceStatusBar;
      View spaceStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatusBar == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.frameThumb;
      FrameLayout frameThumb = ViewBindings.findChildViewById(rootView, id);
      if (frameThumb == null) {
        break missingId;
      }

      id = R.id.btnPreview;
      TextView btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.btnDone;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout here. Calling bind on a tree with another root type
      // throws ClassCastException after all lookups succeed.
      return new FragmentCustomSuccessfullyBinding((ConstraintLayout) rootView, spaceStatusBar, backButton, tvTitle, frameThumb, btnPreview, btnDone);
    }
    // id names the view whose lookup failed. For example, it is R.id.frameThumb if that view is
    // absent while the three views before it exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
