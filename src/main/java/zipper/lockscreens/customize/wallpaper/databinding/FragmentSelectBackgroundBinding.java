/*
 * Collects typed references to the fifteen required children of the fragment_select_background
 * layout, including a Material TabLayout, a RecyclerView and two included layouts held as nested
 * bindings. Construction runs through inflate, which builds the tree and delegates to bind, or
 * through bind alone on an existing tree. bind checks each id in declaration order and builds the
 * instance only after every lookup succeeds. If any child is absent it stops at the first one and
 * throws a NullPointerException naming that id, so later children are never looked up. The root is
 * taken to be a ConstraintLayout, and the fields are final once set.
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

import com.google.android.material.tabs.TabLayout;

import zipper.lockscreens.customize.wallpaper.view.CustomLoadingView;
import zipper.lockscreens.customize.wallpaper.view.MyTextView;

public final class FragmentSelectBackgroundBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Nested binding wrapped around the included view found under R.id.bannerAd; its inner views are
   * reached through it.
   */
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

  /**
   * Nested binding for the included layout under R.id.layout_no_data, built in bind right after
   * that view is found.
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
  public final TabLayout tabLayout;

  @NonNull
  public final MyTextView textViewCustom;

  @NonNull
  public final MyTextView tvDescription;

  @NonNull
  public final MyTextView tvTitle;

  /**
   * Assigns all sixteen references without checking them; bind is the path that guarantees each
   * one is non-null and belongs to the same tree.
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

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's root instead of the
    // parent; the optional addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectBackgroundBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets every failed check jump to one shared error path; because id is set
    // before each lookup, that path always reports the view that was actually missing.
    missingId: {
      id = R.id.backButton;
      // The lookup's generic return type is inferred from this variable, so a view with the right
      // id but the wrong class throws a ClassCastException here.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.bannerAd;
      View bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }
      // The included layout is wrapped only after its root passed the null check.
      LayoutBannerAdsBinding binding_bannerAd = LayoutBannerAdsBinding.bind(bannerAd);
      id = R.id.btnApply;
      MyTextView btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }
      id = R.id.constraintAddPhoto;
      ConstraintLayout constraintAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (constraintAddPhoto == null) {
        break missingId;
      }
      id = R.id.frameSelectBackground;
      FrameLayout frameSelectBackground = ViewBindings.findChildViewById(rootView, id);
      if (frameSelectBackground == null) {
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
      // Wrapped immediately after its root is found; a failure in any of the later lookups
      // discards it.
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
      id = R.id.tabLayout;
      // TabLayout is the Material Components widget; the same rules apply, so a view with this id
      // that is not a TabLayout fails on assignment.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.textViewCustom;
      MyTextView textViewCustom = ViewBindings.findChildViewById(rootView, id);
      if (textViewCustom == null) {
        break missingId;
      }
      id = R.id.tvDescription;
      MyTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      MyTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All fifteen lookups have succeeded by this point; the root cast to ConstraintLayout throws
      // a ClassCastException if the layout's root is some other type.
      return new FragmentSelectBackgroundBinding((ConstraintLayout) rootView, backButton, binding_bannerAd, btnApply, constraintAddPhoto, frameSelectBackground, frameToolbar, imgJumpTop, binding_layoutNoData, loadingView, rvView, spaceStatusBar, tabLayout, textViewCustom, tvDescription, tvTitle);
    }
    // Reached only after a break; for example, if tvDescription is the first absent child, the
    // message ends in id/tvDescription, and tvTitle is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
