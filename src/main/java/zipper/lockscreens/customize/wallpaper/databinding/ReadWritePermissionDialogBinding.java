/*
 * Gives typed access to the views of the read_write_permission_dialog layout. Both inflate
 * overloads inflate that layout and pass its root to bind. bind looks up five required children by
 * id and hands them, with the root, to the private constructor. If any child is absent, bind
 * throws an exception naming its id, so every binding it returns has all of its view fields set.
 */
package zipper.lockscreens.customize.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ReadWritePermissionDialogBinding implements ViewBinding {
  /**
   * The same view that getRoot returns. bind casts whatever view it receives to FrameLayout, so
   * that view must be this layout's root.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Looked up by id beneath rootView, so it is a separate view from rootView despite the name.
   */
  @NonNull
  public final FrameLayout layoutRoot;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final TextView btnDisagree;

  private ReadWritePermissionDialogBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layoutRoot, @NonNull LinearLayout layoutContent, @NonNull TextView tvDescription, @NonNull TextView btnAgree, @NonNull TextView btnDisagree) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.layoutContent = layoutContent;
    this.tvDescription = tvDescription;
    this.btnAgree = btnAgree;
    this.btnDisagree = btnDisagree;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadWritePermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root is inflated without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadWritePermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is requested, then adds the root
    // itself; parent only supplies layout params here. A true attachToParent needs a non-null
    // parent, or addView fails.
    View root = inflater.inflate(R.layout.read_write_permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadWritePermissionDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before searching, so a break leaves id on the first view not found. If
    // btnAgree is absent, id is R.id.btnAgree and btnDisagree is never looked up.
    missingId: {
      id = R.id.layoutRoot;
      FrameLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }
      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }
      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }
      id = R.id.btnAgree;
      TextView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }
      id = R.id.btnDisagree;
      TextView btnDisagree = ViewBindings.findChildViewById(rootView, id);
      if (btnDisagree == null) {
        break missingId;
      }

      return new ReadWritePermissionDialogBinding((FrameLayout) rootView, layoutRoot, layoutContent, tvDescription, btnAgree, btnDisagree);
    }
    // Reached only through a break. The failing numeric id is turned into its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
