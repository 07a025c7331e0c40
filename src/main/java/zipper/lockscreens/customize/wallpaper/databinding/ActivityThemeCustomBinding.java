/*
 * Binds the activity_theme_custom layout into typed fields. These include eight MyTextView fields,
 * a ConstraintLayout1v2Height named frameThumb, two ImageViews besides the back button, a banner
 * sub-layout wrapped as LayoutBannerAdsBinding, and a FrameLayout. The inflate overloads build the
 * view tree and pass its root to bind. bind resolves sixteen children in a fixed order, wraps the
 * banner view, and only then calls the private constructor.
 */
package zipper.lockscreens.customize.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import zipper.lockscreens.customize.wallpaper.R;
import zipper.lockscreens.customize.wallpaper.view.ConstraintLayout1v2Height;
import zipper.lockscreens.customize.wallpaper.view.MyTextView;

public final class ActivityThemeCustomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View spaceStatusBar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final MyTextView tvTitle;

  @NonNull
  public final MyTextView btnPreview;

  @NonNull
  public final MyTextView btnSave;

  /**
   * Declared with the ConstraintLayout1v2Height type, so the view under R.id.frameThumb must be of
   * that class and not a plain ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout1v2Height frameThumb;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView defaultImage;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View layoutBottomView;

  @NonNull
  public final MyTextView tabBackground;

  @NonNull
  public final MyTextView tabRow;

  @NonNull
  public final MyTextView tabZipper;

  @NonNull
  public final MyTextView tabSound;

  @NonNull
  public final MyTextView tabWallpaper;

  /**
   * Holds the nested binding built from the bannerAd view, not the view itself.
   */
  @NonNull
  public final LayoutBannerAdsBinding bannerAd;

  @NonNull
  public final FrameLayout frameThemeCustom;

  private ActivityThemeCustomBinding(@NonNull ConstraintLayout rootView, @NonNull View spaceStatusBar, @NonNull ImageView backButton, @NonNull MyTextView tvTitle, @NonNull MyTextView btnPreview, @NonNull MyTextView btnSave, @NonNull ConstraintLayout1v2Height frameThumb, @NonNull ImageView image, @NonNull ImageView defaultImage, @NonNull View layoutBottomView, @NonNull MyTextView tabBackground, @NonNull MyTextView tabRow, @NonNull MyTextView tabZipper, @NonNull MyTextView tabSound, @NonNull MyTextView tabWallpaper, @NonNull LayoutBannerAdsBinding bannerAd, @NonNull FrameLayout frameThemeCustom) {
    this.rootView = rootView;
    this.spaceStatusBar = spaceStatusBar;
    this.backButton = backButton;
    this.tvTitle = tvTitle;
    this.btnPreview = btnPreview;
    this.btnSave = btnSave;
    this.frameThumb = frameThumb;
    this.image = image;
    this.defaultImage = defaultImage;
    this.layoutBottomView = layoutBottomView;
    this.tabBackground = tabBackground;
    this.tabRow = tabRow;
    this.tabZipper = tabZipper;
    this.tabSound = tabSound;
    this.tabWallpaper = tabWallpaper;
    this.bannerAd = bannerAd;
    this.frameThemeCustom = frameThemeCustom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThemeCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent; nothing is attached, and the root's layout params
    // from XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThemeCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root. If attachToParent is true,
    // the root is then added by addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_theme_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThemeCustomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // All sixteen searches share this labeled block. Each stores its id first, and a null result
    // breaks out with id naming the absent view. For instance, if tabSound is missing, twelve
    // lookups succeed, id is R.id.tabSound, and the banner is never wrapped.
    missingId: {
      id = R.id.spaceStatusBar;
      View spaceStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatusBar == null) {
        break missingId;
      }
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      MyTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.btnPreview;
      MyTextView btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }
      id = R.id.btnSave;
      MyTextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }
      id = R.id.frameThumb;
      // This is a typed assignment: a view with this id that is not a ConstraintLayout1v2Height
      // throws ClassCastException rather than being reported as missing.
      ConstraintLayout1v2Height frameThumb = ViewBindings.findChildViewById(rootView, id);
      if (frameThumb == null) {
        break missingId;
      }
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.defaultImage;
      ImageView defaultImage = ViewBindings.findChildViewById(rootView, id);
      if (defaultImage == null) {
        break missingId;
      }
      id = R.id.layoutBottomView;
      View layoutBottomView = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomView == null) {
        break missingId;
      }
      id = R.id.tabBackground;
      MyTextView tabBackground = ViewBindings.findChildViewById(rootView, id);
      if (tabBackground == null) {
        break missingId;
      }
      id = R.id.tabRow;
      MyTextView tabRow = ViewBindings.findChildViewById(rootView, id);
      if (tabRow == null) {
        break missingId;
      }
      id = R.id.tabZipper;
      MyTextView tabZipper = ViewBindings.findChildViewById(rootView, id);
      if (tabZipper == null) {
        break missingId;
      }
      id = R.id.tabSound;
      MyTextView tabSound = ViewBindings.findChildViewById(rootView, id);
      if (tabSound == null) {
        break missingId;
      }
      id = R.id.tabWallpaper;
      MyTextView tabWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (tabWallpaper == null) {
        break missingId;
      }
      id = R.id.bannerAd;
      View bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }
      // Wrapping happens before frameThemeCustom is searched, so this nested bind has already run
      // if that last lookup fails and the result is discarded.
      LayoutBannerAdsBinding binding_bannerAd = LayoutBannerAdsBinding.bind(bannerAd);
      id = R.id.frameThemeCustom;
      FrameLayout frameThemeCustom = ViewBindings.findChildViewById(rootView, id);
      if (frameThemeCustom == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast needs a ConstraintLayout root, and the
      // arguments follow the field order, with the nested banner binding in place of its view.
      return new ActivityThemeCustomBinding((ConstraintLayout) rootView, spaceStatusBar, backButton, tvTitle, btnPreview, btnSave, frameThumb, image, defaultImage, layoutBottomView, tabBackground, tabRow, tabZipper, tabSound, tabWallpaper, binding_bannerAd, frameThemeCustom);
    }
    // The failure path turns the numeric id left from the last attempt into a readable resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
