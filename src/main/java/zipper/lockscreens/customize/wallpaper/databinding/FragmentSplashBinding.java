package zipper.lockscreens.customize.wallpaper.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import zipper.lockscreens.customize.wallpaper.view.MyTextView;

/**
 * The root here is a FrameLayout, not a ConstraintLayout, so code that casts getRoot() must cast
 * to FrameLayout.
 */
public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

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

  /**
   * tvContent and tvTitle are both MyTextView, so swapping them compiles but binds each name to
   * the other text.
   */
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

}
