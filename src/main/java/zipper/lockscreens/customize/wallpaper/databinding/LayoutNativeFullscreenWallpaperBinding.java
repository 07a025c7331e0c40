/*
 * Gives typed access to the views of the R.layout.layout_native_fullscreen_wallpaper layout. The
 * root is a FrameLayout, and bind finds the NativeAdView and four other views by id beneath it.
 * inflate creates the tree, optionally attaches it, and then delegates to bind. A missing required
 * view causes a NullPointerException that names its id. The built holder is immutable.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import zipper.lockscreens.customize.wallpaper.R;

public final class LayoutNativeFullscreenWallpaperBinding implements ViewBinding {
  /**
   * The outer FrameLayout returned by getRoot. The ad view is a separate child, held in
   * nativeAdView.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final MediaView adMedia;

  /**
   * Found among the root's descendants, so it is a different object from rootView.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  public LayoutNativeFullscreenWallpaperBinding(@NonNull FrameLayout rootView, @NonNull ImageView adAppIcon, @NonNull TextView adCallToAction, @NonNull TextView adHeadline, @NonNull MediaView adMedia, @NonNull NativeAdView nativeAdView) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.nativeAdView = nativeAdView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeFullscreenWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, leaving the new root unattached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeFullscreenWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, so the inflater only derives layout params from the
    // parent. Attaching happens on the next line, and only when attachToParent is true and parent
    // is non-null.
    View root = inflater.inflate(R.layout.layout_native_fullscreen_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeFullscreenWallpaperBinding bind(@NonNull View rootView) {
    // Each lookup records its id here first, so the break path can report the exact view that is
    // missing.
    int id;
    missingId: {
      id = R.id.adAppIcon;
      ImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.adCallToAction;
      TextView adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.adHeadline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.adMedia;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      // Looked up last. The check order decides which view is named when several are absent.
      id = R.id.nativeAdView;
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      // The cast requires the root element to be a FrameLayout, and throws ClassCastException
      // otherwise.
      return new LayoutNativeFullscreenWallpaperBinding((FrameLayout) rootView, adAppIcon, adCallToAction, adHeadline, adMedia, nativeAdView);
    }
    // Only reachable through a break. With adAppIcon absent, for example, the message names
    // R.id.adAppIcon, because that is the first check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
