/*
 * Gives typed access to the activity_preview_wallpaper layout: image views, a media3 PlayerView,
 * text views, two LinearLayouts, a SwitchCompat and a CustomLoadingView. inflate creates the tree,
 * and bind resolves thirteen children by id in a fixed order. The private constructor then stores
 * them together with the FrameLayout root. Every child stored in an instance was therefore found
 * under the root.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import zipper.lockscreens.customize.wallpaper.R;
import zipper.lockscreens.customize.wallpaper.view.CustomLoadingView;

public final class ActivityPreviewWallpaperBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imgLoading;

  @NonNull
  public final ImageView wallPreview;

  @NonNull
  public final PlayerView playerView;

  /**
   * Held as a plain View, so callers that need more than View methods must cast.
   */
  @NonNull
  public final View dimView;

  @NonNull
  public final LinearLayout layoutHome;

  @NonNull
  public final TextView txtDateHome;

  @NonNull
  public final LinearLayout layoutLock;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtDateLock;

  @NonNull
  public final View spaceStatusBar;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final SwitchCompat btnSwitch;

  @NonNull
  public final CustomLoadingView loading;

  private ActivityPreviewWallpaperBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgLoading, @NonNull ImageView wallPreview, @NonNull PlayerView playerView, @NonNull View dimView, @NonNull LinearLayout layoutHome, @NonNull TextView txtDateHome, @NonNull LinearLayout layoutLock, @NonNull TextView txtTime, @NonNull TextView txtDateLock, @NonNull View spaceStatusBar, @NonNull ImageView imgBack, @NonNull SwitchCompat btnSwitch, @NonNull CustomLoadingView loading) {
    this.rootView = rootView;
    this.imgLoading = imgLoading;
    this.wallPreview = wallPreview;
    this.playerView = playerView;
    this.dimView = dimView;
    this.layoutHome = layoutHome;
    this.txtDateHome = txtDateHome;
    this.layoutLock = layoutLock;
    this.txtTime = txtTime;
    this.txtDateLock = txtDateLock;
    this.spaceStatusBar = spaceStatusBar;
    this.imgBack = imgBack;
    this.btnSwitch = btnSwitch;
    this.loading = loading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a tree with no parent and attaches nothing, so the caller must add the root to a
    // window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, when given, only shapes the root's LayoutParams. addView below
    // needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_preview_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewWallpaperBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Thirteen lookups share one labeled block. Each sets id first, searches under rootView, and
    // breaks out on null, so the code after the block runs only on failure, with id naming the
    // first absent view. For example, if layoutLock is missing, the six lookups before it succeed
    // and id equals R.id.layoutLock when the exception is built.
    missingId: {
      id = R.id.imgLoading;
      ImageView imgLoading = ViewBindings.findChildViewById(rootView, id);
      if (imgLoading == null) {
        break missingId;
      }
      id = R.id.wallPreview;
      ImageView wallPreview = ViewBindings.findChildViewById(rootView, id);
      if (wallPreview == null) {
        break missingId;
      }
      id = R.id.playerView;
      // Assigned straight to PlayerView, so a view with this id of any other class fails here with
      // ClassCastException instead of taking the missing-view path.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }
      id = R.id.dimView;
      View dimView = ViewBindings.findChildViewById(rootView, id);
      if (dimView == null) {
        break missingId;
      }
      id = R.id.layoutHome;
      LinearLayout layoutHome = ViewBindings.findChildViewById(rootView, id);
      if (layoutHome == null) {
        break missingId;
      }
      id = R.id.txtDateHome;
      TextView txtDateHome = ViewBindings.findChildViewById(rootView, id);
      if (txtDateHome == null) {
        break missingId;
      }
      id = R.id.layoutLock;
      LinearLayout layoutLock = ViewBindings.findChildViewById(rootView, id);
      if (layoutLock == null) {
        break missingId;
      }
      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }
      id = R.id.txtDateLock;
      TextView txtDateLock = ViewBindings.findChildViewById(rootView, id);
      if (txtDateLock == null) {
        break missingId;
      }
      id = R.id.spaceStatusBar;
      View spaceStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatusBar == null) {
        break missingId;
      }
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }
      id = R.id.btnSwitch;
      // The same typed assignment applies to SwitchCompat: a view of another class under this id
      // does not pass the cast.
      SwitchCompat btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }
      id = R.id.loading;
      CustomLoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, which must be the layout's top-level type; the fourteen
      // constructor arguments follow the order of the fields.
      return new ActivityPreviewWallpaperBinding((FrameLayout) rootView, imgLoading, wallPreview, playerView, dimView, layoutHome, txtDateHome, layoutLock, txtTime, txtDateLock, spaceStatusBar, imgBack, btnSwitch, loading);
    }
    // Reached only through break; resolves the failing id to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
