package zipper.lockscreens.customize.wallpaper.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

import zipper.lockscreens.customize.wallpaper.view.CustomLoadingView;
import zipper.lockscreens.customize.wallpaper.view.MyTextView;

/**
 * The widest binding here, with sixteen references that are set only in the constructor. Adding a
 * view means changing the field, the parameter and the assignment together.
 */
public final class FragmentSelectBackgroundBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LayoutBannerAdsBinding bannerAd;

  @NonNull
  public final MyTextView btnApply;

  @NonNull
  public final ConstraintLayout constraintAddPhoto;

  @NonNull
  public final FrameLayout frameSelectBackground;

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
  public final TabLayout tabLayout;

  @NonNull
  public final MyTextView textViewCustom;

  @NonNull
  public final MyTextView tvDescription;

  @NonNull
  public final MyTextView tvTitle;

  /**
   * Arguments follow rootView in alphabetical order. Three MyTextView parameters, two FrameLayout
   * and two ImageView share types, so a swap among them compiles but binds names to the wrong
   * views.
   */
  public FragmentSelectBackgroundBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull LayoutBannerAdsBinding bannerAd,
      @NonNull MyTextView btnApply, @NonNull ConstraintLayout constraintAddPhoto,
      @NonNull FrameLayout frameSelectBackground, @NonNull FrameLayout frameToolbar,
      @NonNull ImageView imgJumpTop, @NonNull LayoutNoDataBinding layoutNoData,
      @NonNull CustomLoadingView loadingView, @NonNull RecyclerView rvView,
      @NonNull View spaceStatusBar, @NonNull TabLayout tabLayout,
      @NonNull MyTextView textViewCustom, @NonNull MyTextView tvDescription,
      @NonNull MyTextView tvTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bannerAd = bannerAd;
    this.btnApply = btnApply;
    this.constraintAddPhoto = constraintAddPhoto;
    this.frameSelectBackground = frameSelectBackground;
    this.frameToolbar = frameToolbar;
    this.imgJumpTop = imgJumpTop;
    this.layoutNoData = layoutNoData;
    this.loadingView = loadingView;
    this.rvView = rvView;
    this.spaceStatusBar = spaceStatusBar;
    this.tabLayout = tabLayout;
    this.textViewCustom = textViewCustom;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns rootView, the ConstraintLayout above, typed only as View.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
