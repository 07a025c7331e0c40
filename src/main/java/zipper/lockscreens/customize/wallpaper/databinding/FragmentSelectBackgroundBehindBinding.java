/*
 * Gives typed access to the children of the fragment_select_background_behind layout: an
 * ImageView, a CustomLoadingView, a RecyclerView and two included layouts that are each wrapped in
 * their own binding object. The inflate overloads build the tree and hand its root to bind. bind
 * looks up the five required children in order and either returns a filled instance or throws a
 * NullPointerException that names the first child it could not find.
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
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import zipper.lockscreens.customize.wallpaper.view.CustomLoadingView;

public final class FragmentSelectBackgroundBehindBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding for the included layout under R.id.bannerAd; that layout's own views are
   * reached through this object.
   */
  @NonNull
  public final LayoutBannerAdsBinding bannerAd;

  @NonNull
  public final ImageView imgJumpTop;

  /**
   * Nested binding for the layout under R.id.layout_no_data, created by LayoutNoDataBinding.bind
   * in this class's bind.
   */
  @NonNull
  public final LayoutNoDataBinding layoutNoData;

  @NonNull
  public final CustomLoadingView loadingView;

  @NonNull
  public final RecyclerView rvView;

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

  @NonNull
  public static FragmentSelectBackgroundBehindBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectBackgroundBehindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's own root as the return value; attaching, when requested,
    // happens after inflation, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_select_background_behind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectBackgroundBehindBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before every lookup, so after a break it holds exactly the id that was not
    // found.
    missingId: {
      id = R.id.bannerAd;
      View bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }
      LayoutBannerAdsBinding binding_bannerAd = LayoutBannerAdsBinding.bind(bannerAd);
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
      // The no-data layout is wrapped as soon as its root is found; if a later lookup fails, this
      // wrapper is dropped along with the exception.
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

      // Casts the root to ConstraintLayout; a different root type throws a ClassCastException, not
      // the missing-view message.
      return new FragmentSelectBackgroundBehindBinding((ConstraintLayout) rootView, binding_bannerAd, imgJumpTop, binding_layoutNoData, loadingView, rvView);
    }
    // Converts the id to its resource name for the message; if rvView is the first absent child,
    // the text ends in id/rvView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
