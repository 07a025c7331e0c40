/*
 * Binds the fragment_home layout: a LinearLayout root holding a status bar spacer, six ImageViews,
 * two TextViews, four LinearLayouts, a CustomLayoutNativeAdHome and an included banner layout.
 * inflate creates the tree and passes it to bind. bind finds the fifteen children by id in field
 * order and returns the binding only if all exist. The banner is not stored as a raw view: bind
 * wraps it in a LayoutBannerAdsBinding held in bannerAd.
 */
package zipper.lockscreens.customize.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import zipper.lockscreens.customize.wallpaper.R;
import zipper.lockscreens.customize.wallpaper.view.ads.CustomLayoutNativeAdHome;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View spaceStatusBar;

  @NonNull
  public final ImageView btnMenu;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final ImageView imgNotify;

  @NonNull
  public final TextView numberUnRead;

  @NonNull
  public final LinearLayout btnZipTheme;

  @NonNull
  public final LinearLayout btnWallpaper;

  @NonNull
  public final LinearLayout btnMyZip;

  @NonNull
  public final LinearLayout btnCustom;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final ImageView imgRow;

  @NonNull
  public final ImageView imgZipper;

  @NonNull
  public final ImageView imgSound;

  /**
   * Typed as CustomLayoutNativeAdHome, so the view under R.id.nativeFormat must be of that class
   * for bind to succeed.
   */
  @NonNull
  public final CustomLayoutNativeAdHome nativeFormat;

  /**
   * Holds the binding that LayoutBannerAdsBinding.bind built from the view with id bannerAd, not
   * the view itself.
   */
  @NonNull
  public final LayoutBannerAdsBinding bannerAd;

  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull View spaceStatusBar, @NonNull ImageView btnMenu, @NonNull TextView txtTitle, @NonNull ImageView imgNotify, @NonNull TextView numberUnRead, @NonNull LinearLayout btnZipTheme, @NonNull LinearLayout btnWallpaper, @NonNull LinearLayout btnMyZip, @NonNull LinearLayout btnCustom, @NonNull ImageView imgBackground, @NonNull ImageView imgRow, @NonNull ImageView imgZipper, @NonNull ImageView imgSound, @NonNull CustomLayoutNativeAdHome nativeFormat, @NonNull LayoutBannerAdsBinding bannerAd) {
    this.rootView = rootView;
    this.spaceStatusBar = spaceStatusBar;
    this.btnMenu = btnMenu;
    this.txtTitle = txtTitle;
    this.imgNotify = imgNotify;
    this.numberUnRead = numberUnRead;
    this.btnZipTheme = btnZipTheme;
    this.btnWallpaper = btnWallpaper;
    this.btnMyZip = btnMyZip;
    this.btnCustom = btnCustom;
    this.imgBackground = imgBackground;
    this.imgRow = imgRow;
    this.imgZipper = imgZipper;
    this.imgSound = imgSound;
    this.nativeFormat = nativeFormat;
    this.bannerAd = bannerAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params at inflation. addView runs later and only when asked,
    // and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Fifteen lookups run in the same order as the fields. The first that returns null stops
      // binding and leaves its id in id.
      id = R.id.spaceStatusBar;
      View spaceStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatusBar == null) {
        break missingId;
      }
      id = R.id.btnMenu;
      ImageView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }
      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }
      id = R.id.imgNotify;
      ImageView imgNotify = ViewBindings.findChildViewById(rootView, id);
      if (imgNotify == null) {
        break missingId;
      }
      id = R.id.numberUnRead;
      TextView numberUnRead = ViewBindings.findChildViewById(rootView, id);
      if (numberUnRead == null) {
        break missingId;
      }
      // btnZipTheme through btnCustom are declared as LinearLayout, so the views under those ids
      // must be LinearLayouts or a subclass.
      id = R.id.btnZipTheme;
      LinearLayout btnZipTheme = ViewBindings.findChildViewById(rootView, id);
      if (btnZipTheme == null) {
        break missingId;
      }
      id = R.id.btnWallpaper;
      LinearLayout btnWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (btnWallpaper == null) {
        break missingId;
      }
      id = R.id.btnMyZip;
      LinearLayout btnMyZip = ViewBindings.findChildViewById(rootView, id);
      if (btnMyZip == null) {
        break missingId;
      }
      id = R.id.btnCustom;
      LinearLayout btnCustom = ViewBindings.findChildViewById(rootView, id);
      if (btnCustom == null) {
        break missingId;
      }
      id = R.id.imgBackground;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }
      id = R.id.imgRow;
      ImageView imgRow = ViewBindings.findChildViewById(rootView, id);
      if (imgRow == null) {
        break missingId;
      }
      id = R.id.imgZipper;
      ImageView imgZipper = ViewBindings.findChildViewById(rootView, id);
      if (imgZipper == null) {
        break missingId;
      }
      id = R.id.imgSound;
      ImageView imgSound = ViewBindings.findChildViewById(rootView, id);
      if (imgSound == null) {
        break missingId;
      }
      id = R.id.nativeFormat;
      CustomLayoutNativeAdHome nativeFormat = ViewBindings.findChildViewById(rootView, id);
      if (nativeFormat == null) {
        break missingId;
      }
      // Looked up as a plain View, since it is only handed on to LayoutBannerAdsBinding.bind below
      // and never stored directly.
      id = R.id.bannerAd;
      View bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }
      // Runs only after all fifteen lookups have passed. An exception from
      // LayoutBannerAdsBinding.bind is not caught here; it leaves this method as it is instead of
      // going through the missing-id message.
      LayoutBannerAdsBinding binding_bannerAd = LayoutBannerAdsBinding.bind(bannerAd);

      // Takes sixteen constructor arguments in field order: the root cast to LinearLayout,
      // fourteen found views and the nested banner binding.
      return new FragmentHomeBinding((LinearLayout) rootView, spaceStatusBar, btnMenu, txtTitle, imgNotify, numberUnRead, btnZipTheme, btnWallpaper, btnMyZip, btnCustom, imgBackground, imgRow, imgZipper, imgSound, nativeFormat, binding_bannerAd);
    }
    // For example, if imgSound is missing, the twelve lookups before it pass and id is
    // R.id.imgSound. The message then ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
