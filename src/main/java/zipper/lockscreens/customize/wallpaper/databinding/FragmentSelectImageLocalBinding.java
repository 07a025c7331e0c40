package zipper.lockscreens.customize.wallpaper.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import zipper.lockscreens.customize.wallpaper.view.MyTextView;

/**
 * Every field is final and set once. Unlike the other select bindings, this one has no bannerAd,
 * loading view or empty-state binding.
 */
public final class FragmentSelectImageLocalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final MyTextView btnApply;

  @NonNull
  public final FrameLayout frameToolbar;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final MyTextView tvTitle;

  /**
   * btnApply and tvTitle are both MyTextView, so a swapped argument order compiles yet binds each
   * name to the other view.
   */
  public FragmentSelectImageLocalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull MyTextView btnApply,
      @NonNull FrameLayout frameToolbar, @NonNull RecyclerView rvData,
      @NonNull MyTextView tvTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.btnApply = btnApply;
    this.frameToolbar = frameToolbar;
    this.rvData = rvData;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
