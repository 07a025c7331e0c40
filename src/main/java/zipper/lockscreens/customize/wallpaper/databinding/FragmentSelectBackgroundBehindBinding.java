package zipper.lockscreens.customize.wallpaper.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import zipper.lockscreens.customize.wallpaper.view.CustomLoadingView;

/**
 * Every field is final and set once in the constructor. bannerAd and layoutNoData are nested
 * bindings, so their views sit one level down.
 */
public final class FragmentSelectBackgroundBehindBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LayoutBannerAdsBinding bannerAd;

  @NonNull
  public final ImageView imgJumpTop;

  @NonNull
  public final LayoutNoDataBinding layoutNoData;

  @NonNull
  public final CustomLoadingView loadingView;

  @NonNull
  public final RecyclerView rvView;

  /**
   * Arguments follow rootView in alphabetical order, and every parameter has a distinct type.
   */
  public FragmentSelectBackgroundBehindBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutBannerAdsBinding bannerAd, @NonNull ImageView imgJumpTop,
      @NonNull LayoutNoDataBinding layoutNoData, @NonNull CustomLoadingView loadingView,
      @NonNull RecyclerView rvView) {
    this.rootView = rootView;
    this.bannerAd = bannerAd;
    this.imgJumpTop = imgJumpTop;
    this.layoutNoData = layoutNoData;
    this.loadingView = loadingView;
    this.rvView = rvView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
