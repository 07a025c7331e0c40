/*
 * Gives typed access to the views of the wall_detail_item layout: an image, a Media3 PlayerView
 * and several button views under a FrameLayout root. Either inflate overload passes the inflated
 * root to bind. bind requires all six children and throws with the resource name of the first one
 * it cannot find, so a returned binding holds each of them.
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
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import zipper.lockscreens.customize.wallpaper.R;

public final class WallDetailItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imgThumb;

  /**
   * Bound by id like the other children, so the layout must contain a PlayerView or subclass under
   * this id. No player is attached to it here.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ImageView imageVideoType;

  @NonNull
  public final ImageView btnPreview;

  @NonNull
  public final TextView buttonDownload;

  @NonNull
  public final TextView buttonSetting;

  private WallDetailItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgThumb, @NonNull PlayerView playerView, @NonNull ImageView imageVideoType, @NonNull ImageView btnPreview, @NonNull TextView buttonDownload, @NonNull TextView buttonSetting) {
    this.rootView = rootView;
    this.imgThumb = imgThumb;
    this.playerView = playerView;
    this.imageVideoType = imageVideoType;
    this.btnPreview = btnPreview;
    this.buttonDownload = buttonDownload;
    this.buttonSetting = buttonSetting;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WallDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WallDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params. The explicit addView follows when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.wall_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallDetailItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup, so a break leaves it on the first missing view. For a
    // layout lacking imageVideoType, imgThumb and playerView are found, id ends as
    // R.id.imageVideoType, and the three button lookups never run.
    missingId: {
      id = R.id.imgThumb;
      ImageView imgThumb = ViewBindings.findChildViewById(rootView, id);
      if (imgThumb == null) {
        break missingId;
      }
      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }
      id = R.id.imageVideoType;
      ImageView imageVideoType = ViewBindings.findChildViewById(rootView, id);
      if (imageVideoType == null) {
        break missingId;
      }
      id = R.id.btnPreview;
      ImageView btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }
      id = R.id.buttonDownload;
      TextView buttonDownload = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownload == null) {
        break missingId;
      }
      id = R.id.buttonSetting;
      TextView buttonSetting = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetting == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a root of a different type fails here, after every child
      // was found.
      return new WallDetailItemBinding((FrameLayout) rootView, imgThumb, playerView, imageVideoType, btnPreview, buttonDownload, buttonSetting);
    }
    // Reached only by a break, so id names exactly one missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
