package zipper.lockscreens.customize.wallpaper.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import zipper.lockscreens.customize.wallpaper.view.CustomLoadingView;
import zipper.lockscreens.customize.wallpaper.view.MyTextView;

/**
 * Same eleven views in the same order as the row and sound style bindings. Every field is final
 * and set only in the constructor.
 */
public final class FragmentSelectZipStyleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LayoutBannerAdsBinding bannerAd;

  @NonNull
  public final MyTextView btnApply;

  @NonNull
  public final FrameLayout frameToolbar;

  @NonNull
  public final ImageView imgJumpTop;

  @NonNull
  public final LayoutNoDataBinding layoutNoData;

  @NonNull
  public final CustomLoadingView loadingView;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final View spaceStatusBar;

  @NonNull
  public final MyTextView tvTitle;

  /**
   * Arguments follow rootView in alphabetical order. backButton and imgJumpTop are both ImageView,
   * and btnApply and tvTitle are both MyTextView, so a swap within either pair compiles but
   * crosses the views.
   */
  public FragmentSelectZipStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull LayoutBannerAdsBinding bannerAd,
      @NonNull MyTextView btnApply, @NonNull FrameLayout frameToolbar,
      @NonNull ImageView imgJumpTop, @NonNull LayoutNoDataBinding layoutNoData,
      @NonNull CustomLoadingView loadingView, @NonNull RecyclerView rvView,
      @NonNull View spaceStatusBar, @NonNull MyTextView tvTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bannerAd = bannerAd;
    this.btnApply = btnApply;
    this.frameToolbar = frameToolbar;
    this.imgJumpTop = imgJumpTop;
    this.layoutNoData = layoutNoData;
    this.loadingView = loadingView;
    this.rvView = rvView;
    this.spaceStatusBar = spaceStatusBar;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns rootView itself, typed as View.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
