/*
 * Binds the collapsible native ad layout, whose root is a plain ConstraintLayout and whose
 * NativeAdView is a child found by id, so here rootView and nativeAdView are different views. bind
 * checks nine children in order, from the call-to-action through the buttonHide image view and the
 * native ad view to the skeleton, and throws naming the first missing one. The skeleton child is
 * wrapped through LayoutLoadingAdNativeBinding.bind, which requires it to be a ConstraintLayout.
 */
package zipper.lockscreens.customize.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class LayoutNativeAdCollapsibleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MyTextView adCallToActionFull;

  @NonNull
  public final ConstraintLayout adContents;

  @NonNull
  public final MyTextView adDescription;

  /**
   * Named adIcon here, where the other native layouts use adLogo; both are AppCompatImageView.
   */
  @NonNull
  public final AppCompatImageView adIcon;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final MyTextView adTitle;

  @NonNull
  public final AppCompatImageView buttonHide;

  /**
   * A descendant of the root located by id nativeAdView, not the root itself.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final LayoutLoadingAdNativeBinding skeleton;

  public LayoutNativeAdCollapsibleBinding(@NonNull ConstraintLayout rootView, @NonNull MyTextView adCallToActionFull, @NonNull ConstraintLayout adContents, @NonNull MyTextView adDescription, @NonNull AppCompatImageView adIcon, @NonNull MediaView adMedia, @NonNull MyTextView adTitle, @NonNull AppCompatImageView buttonHide, @NonNull NativeAdView nativeAdView, @NonNull LayoutLoadingAdNativeBinding skeleton) {
    this.rootView = rootView;
    this.adCallToActionFull = adCallToActionFull;
    this.adContents = adContents;
    this.adDescription = adDescription;
    this.adIcon = adIcon;
    this.adMedia = adMedia;
    this.adTitle = adTitle;
    this.buttonHide = buttonHide;
    this.nativeAdView = nativeAdView;
    this.skeleton = skeleton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeAdCollapsibleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeAdCollapsibleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the ConstraintLayout root is returned; attaching via addView below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_native_ad_collapsible, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeAdCollapsibleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each search so the final handler names the first child that was not
      // found; e.g. with buttonHide absent, the message ends in buttonHide's resource name.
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

      id = R.id.adIcon;
      AppCompatImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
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

      id = R.id.buttonHide;
      AppCompatImageView buttonHide = ViewBindings.findChildViewById(rootView, id);
      if (buttonHide == null) {
        break missingId;
      }

      // Searched for under the root like the other children, so a layout that made the
      // NativeAdView its root would fail here.
      id = R.id.nativeAdView;
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.skeleton;
      View skeleton = ViewBindings.findChildViewById(rootView, id);
      if (skeleton == null) {
        break missingId;
      }
      // Throws ClassCastException rather than the missing-id message if the skeleton is not a
      // ConstraintLayout.
      LayoutLoadingAdNativeBinding binding_skeleton = LayoutLoadingAdNativeBinding.bind(skeleton);

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutNativeAdCollapsibleBinding((ConstraintLayout) rootView, adCallToActionFull, adContents, adDescription, adIcon, adMedia, adTitle, buttonHide, nativeAdView, binding_skeleton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
