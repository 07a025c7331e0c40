/*
 * Binds the full-size native ad layout, whose root is a ConstraintLayout holding a NativeAdView
 * child, a FrameLayout container, a text container and the ad's title, description, logo, media,
 * call-to-action and adtribution views. inflate passes the root to bind, which checks eleven
 * children in a fixed order and throws with the resource name of the first absent one. The
 * skeleton child is wrapped through LayoutLoadingAdNativeBinding.bind, so it must be a
 * ConstraintLayout. nativeAdView is found by id beneath the root, so it and rootView are distinct
 * views.
 */
package zipper.lockscreens.customize.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import zipper.lockscreens.customize.wallpaper.R;
import zipper.lockscreens.customize.wallpaper.view.MyTextView;

public final class LayoutNativeAdFullBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MyTextView adCallToActionFull;

  @NonNull
  public final ConstraintLayout adContents;

  @NonNull
  public final MyTextView adDescription;

  @NonNull
  public final AppCompatImageView adLogo;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final MyTextView adTitle;

  /**
   * A MyTextView found by id adtribution; it is as required as every other child.
   */
  @NonNull
  public final MyTextView adtribution;

  /**
   * ConstraintLayout found by id constraintText; bind fails if it is absent.
   */
  @NonNull
  public final ConstraintLayout constraintText;

  /**
   * A child of the root located by id, distinct from rootView.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  /**
   * FrameLayout found by id nativeFull; it is required, and a view of another type under this id
   * throws ClassCastException.
   */
  @NonNull
  public final FrameLayout nativeFull;

  @NonNull
  public final LayoutLoadingAdNativeBinding skeleton;

  public LayoutNativeAdFullBinding(@NonNull ConstraintLayout rootView, @NonNull MyTextView adCallToActionFull, @NonNull ConstraintLayout adContents, @NonNull MyTextView adDescription, @NonNull AppCompatImageView adLogo, @NonNull MediaView adMedia, @NonNull MyTextView adTitle, @NonNull MyTextView adtribution, @NonNull ConstraintLayout constraintText, @NonNull NativeAdView nativeAdView, @NonNull FrameLayout nativeFull, @NonNull LayoutLoadingAdNativeBinding skeleton) {
    this.rootView = rootView;
    this.adCallToActionFull = adCallToActionFull;
    this.adContents = adContents;
    this.adDescription = adDescription;
    this.adLogo = adLogo;
    this.adMedia = adMedia;
    this.adTitle = adTitle;
    this.adtribution = adtribution;
    this.constraintText = constraintText;
    this.nativeAdView = nativeAdView;
    this.nativeFull = nativeFull;
    this.skeleton = skeleton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeAdFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeAdFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root; attachToParent true
    // needs a non-null parent for addView below.
    View root = inflater.inflate(R.layout.layout_native_ad_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeAdFullBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each search first records its id, so leaving the block early reports exactly one child,
      // the first missing; e.g. if adtribution is absent, constraintText, nativeAdView, nativeFull
      // and skeleton are never searched.
      id = R.id.adCallToActionFull;
      MyTextView adCallToActionFull = ViewBindings.findChildViewById(rootView, id);
      if (adCallToActionFull == null) {
        break missingId;
      }

      id = R.id.adContents;
      ConstraintLayout adContents = ViewBindings.findChildViewById(rootView, id);
      if (adContents == null) {
        break missingId;
      }

      id = R.id.adDescription;
      MyTextView adDescription = ViewBindings.findChildViewById(rootView, id);
      if (adDescription == null) {
        break missingId;
      }

      id = R.id.adLogo;
      AppCompatImageView adLogo = ViewBindings.findChildViewById(rootView, id);
      if (adLogo == null) {
        break missingId;
      }

      id = R.id.adMedia;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.adTitle;
      MyTextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.adtribution;
      MyTextView adtribution = ViewBindings.findChildViewById(rootView, id);
      if (adtribution == null) {
        break missingId;
      }

      id = R.id.constraintText;
      ConstraintLayout constraintText = ViewBindings.findChildViewById(rootView, id);
      if (constraintText == null) {
        break missingId;
      }

      // Found under the root by id, so this search fails if the NativeAdView is the root itself
      // rather than a descendant.
      id = R.id.nativeAdView;
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.nativeFull;
      FrameLayout nativeFull = ViewBindings.findChildViewById(rootView, id);
      if (nativeFull == null) {
        break missingId;
      }

      id = R.id.skeleton;
      View skeleton = ViewBindings.findChildViewById(rootView, id);
      if (skeleton == null) {
        break missingId;
      }
      // The skeleton becomes this wrapper's root; a skeleton that is not a ConstraintLayout throws
      // ClassCastException here.
      LayoutLoadingAdNativeBinding binding_skeleton = LayoutLoadingAdNativeBinding.bind(skeleton);

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutNativeAdFullBinding((ConstraintLayout) rootView, adCallToActionFull, adContents, adDescription, adLogo, adMedia, adTitle, adtribution, constraintText, nativeAdView, nativeFull, binding_skeleton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
