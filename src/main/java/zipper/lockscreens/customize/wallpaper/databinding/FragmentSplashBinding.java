/*
 * Holds typed references to the five required children of the fragment_splash layout, including a
 * Lottie animation view and an included layout held as a nested binding, under a FrameLayout root.
 * inflate builds the tree and passes it to bind, which looks each child up in order and returns an
 * instance or throws a NullPointerException naming the first absent id.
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

import com.airbnb.lottie.LottieAnimationView;

import zipper.lockscreens.customize.wallpaper.R;
import zipper.lockscreens.customize.wallpaper.view.MyTextView;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Nested binding for the included view under R.id.bannerAd, created as the first step of bind.
   */
  @NonNull
  public final LayoutBannerAdsBinding bannerAd;

  @NonNull
  public final LottieAnimationView loading;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final MyTextView tvContent;

  @NonNull
  public final MyTextView tvTitle;

  public FragmentSplashBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutBannerAdsBinding bannerAd, @NonNull LottieAnimationView loading,
      @NonNull ImageView logo, @NonNull MyTextView tvContent, @NonNull MyTextView tvTitle) {
    this.rootView = rootView;
    this.bannerAd = bannerAd;
    this.loading = loading;
    this.logo = logo;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns this layout's root; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break out of this block leaves it naming the view that
    // was not found.
    missingId: {
      id = R.id.bannerAd;
      View bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }
      LayoutBannerAdsBinding binding_bannerAd = LayoutBannerAdsBinding.bind(bannerAd);
      id = R.id.loading;
      // LottieAnimationView is the animation widget from the Lottie library; a view with this id
      // of another class fails with a ClassCastException on assignment.
      LottieAnimationView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }
      id = R.id.tvContent;
      MyTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      MyTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      // Unlike the ConstraintLayout-rooted bindings, this one casts the root to FrameLayout, and a
      // root of any other type throws a ClassCastException.
      return new FragmentSplashBinding((FrameLayout) rootView, binding_bannerAd, loading, logo,
          tvContent, tvTitle);
    }
    // For example, with logo absent the message ends in id/logo, and tvContent and tvTitle are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
