/*
 * Gives typed access to the views of the R.layout.layout_native_ad_list_wallpaper layout. inflate
 * creates the view tree and delegates to bind, which looks up seven required children by id and
 * aborts on the first one that is absent. The root is cast to NativeAdView, and that one object
 * fills both rootView and nativeAdView. Callers can therefore pass the root straight to code that
 * expects the ad view. No field changes after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import zipper.lockscreens.customize.wallpaper.R;

/**
 * The root is the NativeAdView itself, so its layout params are the RecyclerView ones.
 */
public final class LayoutNativeAdListWallpaperBinding implements ViewBinding {
  /**
   * Returned by getRoot, typed as NativeAdView rather than plain View.
   */
  @NonNull
  public final NativeAdView rootView;

  @NonNull
  public final TextView adCallToActionFull;

  @NonNull
  public final TextView adDescription;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final ImageView adLogo;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final TextView adTitle;

  @NonNull
  public final ConstraintLayout constraint;

  /**
   * The same reference as rootView, because bind passes the cast root into both parameters.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  /**
   * Copies each argument into its field without validation; bind is the path that checks that
   * every view is present.
   */
  public LayoutNativeAdListWallpaperBinding(@NonNull NativeAdView rootView, @NonNull TextView adCallToActionFull, @NonNull TextView adDescription, @NonNull ImageView adIcon, @NonNull ImageView adLogo, @NonNull MediaView adMedia, @NonNull TextView adTitle, @NonNull ConstraintLayout constraint, @NonNull NativeAdView nativeAdView) {
    this.rootView = rootView;
    this.adCallToActionFull = adCallToActionFull;
    this.adDescription = adDescription;
    this.adIcon = adIcon;
    this.adLogo = adLogo;
    this.adMedia = adMedia;
    this.adTitle = adTitle;
    this.constraint = constraint;
    this.nativeAdView = nativeAdView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeAdListWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and no attach, so the root stays detached
    // and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeAdListWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root correct layout params. The
    // explicit addView that follows runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_native_ad_list_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeAdListWallpaperBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so on a failure it identifies exactly which view was not found.
    int id;
    missingId: {
      id = R.id.adCallToActionFull;
      TextView adCallToActionFull = ViewBindings.findChildViewById(rootView, id);
      if (adCallToActionFull == null) {
        break missingId;
      }

      id = R.id.adDescription;
      TextView adDescription = ViewBindings.findChildViewById(rootView, id);
      if (adDescription == null) {
        break missingId;
      }

      id = R.id.adIcon;
      ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.adLogo;
      ImageView adLogo = ViewBindings.findChildViewById(rootView, id);
      if (adLogo == null) {
        break missingId;
      }

      id = R.id.adMedia;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.adTitle;
      TextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      // The root must be a NativeAdView; any other root type fails here with ClassCastException
      // rather than with the missing-id error.
      NativeAdView nativeAdView = (NativeAdView) rootView;

      return new LayoutNativeAdListWallpaperBinding((NativeAdView) rootView, adCallToActionFull, adDescription, adIcon, adLogo, adMedia, adTitle, constraint, nativeAdView);
    }
    // Reached only by a break out of the labelled block. If adTitle were absent, for example, the
    // exception message would end with the qualified name of R.id.adTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
