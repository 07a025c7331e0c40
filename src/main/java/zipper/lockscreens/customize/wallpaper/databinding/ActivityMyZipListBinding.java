/*
 * Holds typed references to the views of the activity_my_zip_list layout, including a nested
 * LayoutNoZipBinding for an included sub-layout. The inflate overloads build the tree and hand its
 * root to bind. bind resolves ten children by id in a fixed order and stops at the first one it
 * cannot find. Callers reach the root through getRoot, because the rootView field is private.
 */
package zipper.lockscreens.customize.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import zipper.lockscreens.customize.wallpaper.R;

public final class ActivityMyZipListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View spaceStatusBar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final ConstraintLayout constraintSelect;

  @NonNull
  public final ImageView icTrash;

  @NonNull
  public final ImageView icX;

  @NonNull
  public final RecyclerView rvView;

  /**
   * Holds the result of passing the view found under R.id.layoutNoZip to LayoutNoZipBinding.bind,
   * not the raw view.
   */
  @NonNull
  public final LayoutNoZipBinding layoutNoZip;

  @NonNull
  public final ImageView imgJumpTop;

  private ActivityMyZipListBinding(@NonNull ConstraintLayout rootView, @NonNull View spaceStatusBar, @NonNull ImageView backButton, @NonNull TextView tvTitle, @NonNull TextView tvSelect, @NonNull ConstraintLayout constraintSelect, @NonNull ImageView icTrash, @NonNull ImageView icX, @NonNull RecyclerView rvView, @NonNull LayoutNoZipBinding layoutNoZip, @NonNull ImageView imgJumpTop) {
    this.rootView = rootView;
    this.spaceStatusBar = spaceStatusBar;
    this.backButton = backButton;
    this.tvTitle = tvTitle;
    this.tvSelect = tvSelect;
    this.constraintSelect = constraintSelect;
    this.icTrash = icTrash;
    this.icX = icX;
    this.rvView = rvView;
    this.layoutNoZip = layoutNoZip;
    this.imgJumpTop = imgJumpTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyZipListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyZipListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps the returned view as the layout root instead of parent.
    // parent may be null only when attachToParent is false, because addView is called on it
    // otherwise.
    View root = inflater.inflate(R.layout.activity_my_zip_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyZipListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the id it is about to search for before searching. When a lookup returns
    // null and breaks out of this block, id therefore still names the missing view for the message
    // below. For example, if tvSelect is absent, the first three lookups succeed, id is
    // R.id.tvSelect, and the later views are never searched.
    missingId: {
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

      id = R.id.tvSelect;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.constraintSelect;
      ConstraintLayout constraintSelect = ViewBindings.findChildViewById(rootView, id);
      if (constraintSelect == null) {
        break missingId;
      }

      id = R.id.icTrash;
      ImageView icTrash = ViewBindings.findChildViewById(rootView, id);
      if (icTrash == null) {
        break missingId;
      }

      id = R.id.icX;
      ImageView icX = ViewBindings.findChildViewById(rootView, id);
      if (icX == null) {
        break missingId;
      }

      id = R.id.rvView;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.layoutNoZip;
      View layoutNoZip = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoZip == null) {
        break missingId;
      }
      // The included view is wrapped before imgJumpTop is looked up, so this nested bind has
      // already run even if that later lookup fails and the whole result is dropped.
      LayoutNoZipBinding binding_layoutNoZip = LayoutNoZipBinding.bind(layoutNoZip);

      id = R.id.imgJumpTop;
      ImageView imgJumpTop = ViewBindings.findChildViewById(rootView, id);
      if (imgJumpTop == null) {
        break missingId;
      }

      // Reached only after every lookup found a view; the cast needs the layout root to be a
      // ConstraintLayout.
      return new ActivityMyZipListBinding((ConstraintLayout) rootView, spaceStatusBar, backButton, tvTitle, tvSelect, constraintSelect, icTrash, icX, rvView, binding_layoutNoZip, imgJumpTop);
    }
    // getResourceName turns the numeric id into its full resource name, so the error text
    // identifies the view; it reads the resources from rootView's context.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
