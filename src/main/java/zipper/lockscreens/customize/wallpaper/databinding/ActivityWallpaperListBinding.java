/*
 * Gives typed access to the views of the activity_wallpaper_list layout: tabs, a list, a loading
 * view, a jump-to-top image, a title, and two included sub-layouts. inflate builds the layout and
 * passes its root to bind. bind searches nine ids in order, wraps the two included views in their
 * own binding classes as soon as each is found, and throws at the first missing id. Callers use
 * the returned instance to reach every view without their own findViewById calls.
 */
package zipper.lockscreens.customize.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import zipper.lockscreens.customize.wallpaper.R;
import zipper.lockscreens.customize.wallpaper.view.CustomLoadingView;

public final class ActivityWallpaperListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View spaceStatusBar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LayoutBannerAdsBinding bannerAd;

  @NonNull
  public final LayoutNoDataBinding layoutNoData;

  @NonNull
  public final CustomLoadingView loading;

  @NonNull
  public final ImageView imgJumpTop;

  private ActivityWallpaperListBinding(@NonNull FrameLayout rootView, @NonNull View spaceStatusBar, @NonNull ImageView btnBack, @NonNull TextView txtTitle, @NonNull TabLayout tabLayout, @NonNull RecyclerView recyclerView, @NonNull LayoutBannerAdsBinding bannerAd, @NonNull LayoutNoDataBinding layoutNoData, @NonNull CustomLoadingView loading, @NonNull ImageView imgJumpTop) {
    this.rootView = rootView;
    this.spaceStatusBar = spaceStatusBar;
    this.btnBack = btnBack;
    this.txtTitle = txtTitle;
    this.tabLayout = tabLayout;
    this.recyclerView = recyclerView;
    this.bannerAd = bannerAd;
    this.layoutNoData = layoutNoData;
    this.loading = loading;
    this.imgJumpTop = imgJumpTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallpaperListBinding inflate(@NonNull LayoutInflater inflater) {
    // This is a shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpaperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here only affects layout params. The root joins the parent only through
    // the addView call below, which fails with NullPointerException if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.activity_wallpaper_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallpaperListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Here bannerAd is searched and bound before layout_no_data, which is the reverse of the theme
    // list binding. This order decides which missing id is reported when several are absent.
    missingId: {
      id = R.id.spaceStatusBar;
      View spaceStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatusBar == null) {
        break missingId;
      }
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }
      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.bannerAd;
      View bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }
      // LayoutBannerAdsBinding.bind runs right after bannerAd is found. Any exception it throws
      // ends this method before layout_no_data, loading and imgJumpTop are searched.
      LayoutBannerAdsBinding binding_bannerAd = LayoutBannerAdsBinding.bind(bannerAd);
      id = R.id.layout_no_data;
      View layoutNoData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoData == null) {
        break missingId;
      }
      // The no-data view is wrapped the same way. The field holds the nested binding, not the raw
      // view.
      LayoutNoDataBinding binding_layoutNoData = LayoutNoDataBinding.bind(layoutNoData);
      id = R.id.loading;
      CustomLoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      id = R.id.imgJumpTop;
      ImageView imgJumpTop = ViewBindings.findChildViewById(rootView, id);
      if (imgJumpTop == null) {
        break missingId;
      }

      return new ActivityWallpaperListBinding((FrameLayout) rootView, spaceStatusBar, btnBack, txtTitle, tabLayout, recyclerView, binding_bannerAd, binding_layoutNoData, loading, imgJumpTop);
    }
    // This is reached only through a break; id then names the first absent view, and
    // getResourceName makes it readable for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
