/*
 * Gives typed access to the wallpaper_list_item layout: a FrameLayout root with two required
 * ImageViews. The inflate overloads end in bind, which fetches both by id and throws an exception
 * naming the first one that is absent.
 */
package zipper.lockscreens.customize.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import zipper.lockscreens.customize.wallpaper.R;

public final class WallpaperListItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imgThumb;

  @NonNull
  public final ImageView imageVideoType;

  private WallpaperListItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgThumb, @NonNull ImageView imageVideoType) {
    this.rootView = rootView;
    this.imgThumb = imgThumb;
    this.imageVideoType = imageVideoType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WallpaperListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WallpaperListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wallpaper_list_item, parent, false);
    // attachToParent true requires a non-null parent; the inflater call above never attaches by
    // itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallpaperListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run imgThumb, then imageVideoType. If both are missing, the message names imgThumb,
    // because the break happens at the first null.
    missingId: {
      id = R.id.imgThumb;
      ImageView imgThumb = ViewBindings.findChildViewById(rootView, id);
      if (imgThumb == null) {
        break missingId;
      }
      id = R.id.imageVideoType;
      ImageView imageVideoType = ViewBindings.findChildViewById(rootView, id);
      if (imageVideoType == null) {
        break missingId;
      }

      // Casting the root requires a FrameLayout; binding a view of another type throws here rather
      // than in the lookups.
      return new WallpaperListItemBinding((FrameLayout) rootView, imgThumb, imageVideoType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
