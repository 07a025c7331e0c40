/*
 * Holds typed references to the banner ad layout: its root, the ad container and a loading
 * placeholder. inflate builds the layout and hands its root to bind, which resolves both children
 * in a fixed order and throws if either is absent, so a returned instance never holds a null
 * field.
 */
package zipper.lockscreens.customize.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zipper.lockscreens.customize.wallpaper.R;

/**
 * loadingLayout is the included banner skeleton; it is hidden once an ad loads or the last
 * attempt fails.
 */
public final class LayoutBannerAdsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutAd;

  @NonNull
  public final ConstraintLayout loadingLayout;

  /**
   * Public, so callers can also assemble a binding from views they already hold; this path checks
   * nothing.
   */
  public LayoutBannerAdsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layoutAd, @NonNull ConstraintLayout loadingLayout) {
    this.rootView = rootView;
    this.layoutAd = layoutAd;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBannerAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBannerAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so a given parent only supplies layout params; addView
    // below does any attach and needs parent non-null.
    View root = inflater.inflate(R.layout.layout_banner_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBannerAdsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_ad;
      ConstraintLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      // loadingLayout is filled from the view with id skeleton, not from an id matching its own
      // name, so renaming either side requires changing this lookup.
      id = R.id.skeleton;
      ConstraintLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      return new LayoutBannerAdsBinding((ConstraintLayout) rootView, layoutAd, loadingLayout);
    }
    // Reached only by break; id then names the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
