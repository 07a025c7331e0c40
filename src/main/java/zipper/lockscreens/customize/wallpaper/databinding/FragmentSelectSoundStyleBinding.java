/*
 * Exposes the ten required children of the fragment_select_sound_style layout as final, typed
 * fields, with the banner and no-data areas held as nested bindings. An instance is made by
 * inflate, which builds the tree and calls bind on its root, or by bind on a tree that already
 * exists. bind resolves each id in declaration order and constructs the object only when all of
 * them are found. Otherwise it throws a NullPointerException naming the first id that was absent,
 * and does not look up the ids after it.
 */
package zipper.lockscreens.customize.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import zipper.lockscreens.customize.wallpaper.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import zipper.lockscreens.customize.wallpaper.view.CustomLoadingView;
import zipper.lockscreens.customize.wallpaper.view.MyTextView;

public final class FragmentSelectSoundStyleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Binding of the included layout under R.id.bannerAd; its own views are reached through this
   * object.
   */
  @NonNull
  public final LayoutBannerAdsBinding bannerAd;

  @NonNull
  public final MyTextView btnApply;

  @NonNull
  public final FrameLayout frameToolbar;

  @NonNull
  public final ImageView imgJumpTop;

  /**
   * Binding of the included layout under R.id.layout_no_data, made inside bind once that view is
   * found.
   */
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
   * Stores each reference unchanged; the annotations are not enforced at runtime, so non-null
   * values are guaranteed only on the bind path.
   */
  public FragmentSelectSoundStyleBinding(@NonNull ConstraintLayout rootView,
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

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectSoundStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectSoundStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it hands back this layout's root; the manual
    // addView below requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_select_sound_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectSoundStyleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Setting id before each lookup means that when a break leaves this block, id is the exact id
    // that was not found.
    missingId: {
      id = R.id.backButton;
      // Because the result type is inferred from the variable, a view with the right id but
      // another class fails here with a ClassCastException.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.bannerAd;
      View bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }
      // Wrapped only after the null check above succeeded.
      LayoutBannerAdsBinding binding_bannerAd = LayoutBannerAdsBinding.bind(bannerAd);
      id = R.id.btnApply;
      MyTextView btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }
      id = R.id.frameToolbar;
      FrameLayout frameToolbar = ViewBindings.findChildViewById(rootView, id);
      if (frameToolbar == null) {
        break missingId;
      }
      id = R.id.imgJumpTop;
      ImageView imgJumpTop = ViewBindings.findChildViewById(rootView, id);
      if (imgJumpTop == null) {
        break missingId;
      }
      id = R.id.layout_no_data;
      View layoutNoData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoData == null) {
        break missingId;
      }
      // Built as soon as its root is found; a failure in a later lookup throws this wrapper away.
      LayoutNoDataBinding binding_layoutNoData = LayoutNoDataBinding.bind(layoutNoData);
      id = R.id.loadingView;
      CustomLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      id = R.id.rvView;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }
      id = R.id.spaceStatusBar;
      View spaceStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatusBar == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      MyTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of any other type gives a ClassCastException
      // rather than the missing-view message.
      return new FragmentSelectSoundStyleBinding((ConstraintLayout) rootView, backButton, binding_bannerAd, btnApply, frameToolbar, imgJumpTop, binding_layoutNoData, loadingView, rvView, spaceStatusBar, tvTitle);
    }
    // Reached only on a break; with spaceStatusBar as the first absent child, the message ends in
    // id/spaceStatusBar and tvTitle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
