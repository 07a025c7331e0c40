package zipper.lockscreens.customize.wallpaper.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import zipper.lockscreens.customize.wallpaper.view.ConstraintLayout1v2Height;
import zipper.lockscreens.customize.wallpaper.view.MyTextView;

/**
 * Holds direct references to the views of one inflated preview layout. Every field is final and
 * set only by the constructor, so a binding never switches to another view tree.
 */
public final class FragmentPreviewCustomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * bannerAd is a nested binding for an included layout, not a View, so its views are reached
   * through its own fields.
   */
  @NonNull
  public final LayoutBannerAdsBinding bannerAd;

  @NonNull
  public final MyTextView btnApply;

  @NonNull
  public final ProgressBar circleProgress;

  @NonNull
  public final ConstraintLayout constraintSound;

  @NonNull
  public final ConstraintLayout1v2Height frameThumb;

  @NonNull
  public final FrameLayout frameToolbar;

  @NonNull
  public final AppCompatImageView icPause;

  @NonNull
  public final AppCompatImageView icPlay;

  @NonNull
  public final View spaceStatusBar;

  /**
   * Arguments follow rootView in alphabetical order. icPause and icPlay share a type, so swapping
   * them still compiles but wires each name to the other icon.
   */
  public FragmentPreviewCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull LayoutBannerAdsBinding bannerAd,
      @NonNull MyTextView btnApply, @NonNull ProgressBar circleProgress,
      @NonNull ConstraintLayout constraintSound, @NonNull ConstraintLayout1v2Height frameThumb,
      @NonNull FrameLayout frameToolbar, @NonNull AppCompatImageView icPause,
      @NonNull AppCompatImageView icPlay, @NonNull View spaceStatusBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bannerAd = bannerAd;
    this.btnApply = btnApply;
    this.circleProgress = circleProgress;
    this.constraintSound = constraintSound;
    this.frameThumb = frameThumb;
    this.frameToolbar = frameToolbar;
    this.icPause = icPause;
    this.icPlay = icPlay;
    this.spaceStatusBar = spaceStatusBar;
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
