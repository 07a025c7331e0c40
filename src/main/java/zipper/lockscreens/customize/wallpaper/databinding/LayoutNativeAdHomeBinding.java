/*
 * Gives typed access to the views of the R.layout.layout_native_ad_home layout. Each inflate
 * overload inflates that layout and passes the root to bind, and bind can also wrap a root that
 * already exists. bind finds every required child by id, wraps the nested skeleton view in its own
 * binding, and then builds the holder. The layout's root must be a NativeAdView, and that one
 * object is stored in both rootView and nativeAdView. Every field is final and is set once in the
 * constructor.
 */
package zipper.lockscreens.customize.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import zipper.lockscreens.customize.wallpaper.R;
import zipper.lockscreens.customize.wallpaper.view.MyTextView;

public final class LayoutNativeAdHomeBinding implements ViewBinding {
  @NonNull
  public final NativeAdView rootView;

  @NonNull
  public final MyTextView adCallToActionFull;

  @NonNull
  public final ConstraintLayout adContents;

  @NonNull
  public final TextView adDescription;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final TextView adTitle;

  /**
   * Holds the same object as rootView, because bind casts the root and passes it in both places.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final LayoutLoadingAdNativeBinding skeleton;

  public LayoutNativeAdHomeBinding(@NonNull NativeAdView rootView, @NonNull MyTextView adCallToActionFull, @NonNull ConstraintLayout adContents, @NonNull TextView adDescription, @NonNull MediaView adMedia, @NonNull TextView adTitle, @NonNull NativeAdView nativeAdView, @NonNull LayoutLoadingAdNativeBinding skeleton) {
    this.rootView = rootView;
    this.adCallToActionFull = adCallToActionFull;
    this.adContents = adContents;
    this.adDescription = adDescription;
    this.adMedia = adMedia;
    this.adTitle = adTitle;
    this.nativeAdView = nativeAdView;
    this.skeleton = skeleton;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeAdHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached from the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeAdHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params from that
    // parent while leaving the view detached. The view is added in the next step only when
    // attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.layout_native_ad_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeAdHomeBinding bind(@NonNull View rootView) {
    // Each step sets id before its lookup. When a lookup returns null, the break leaves the
    // failing view's id here for the error message.
    int id;
    missingId: {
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
      TextView adDescription = ViewBindings.findChildViewById(rootView, id);
      if (adDescription == null) {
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

      id = R.id.skeleton;
      View skeleton = ViewBindings.findChildViewById(rootView, id);
      if (skeleton == null) {
        break missingId;
      }
      // The skeleton child is wrapped in its own binding only after all five views before it were
      // found.
      LayoutLoadingAdNativeBinding binding_skeleton = LayoutLoadingAdNativeBinding.bind(skeleton);

      // The root itself is the ad view, so this cast throws ClassCastException if the layout's
      // root element has another type.
      NativeAdView nativeAdView = (NativeAdView) rootView;

      return new LayoutNativeAdHomeBinding((NativeAdView) rootView, adCallToActionFull, adContents, adDescription, adMedia, adTitle, nativeAdView, binding_skeleton);
    }
    // Reached only through a break. For example, if adMedia is absent, id still holds R.id.adMedia
    // and the message names that resource. Lookups run in field order, so only the first missing
    // view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
