/*
 * Binds the activity_preview_my_zip layout into typed fields, including an included banner
 * sub-layout held as a LayoutBannerAdsBinding. The inflate overloads build the tree and call bind.
 * bind looks up nine children in order, wraps the bannerAd view in its own binding, and only then
 * calls the private constructor. The root is private and is reached through getRoot.
 */
package zipper.lockscreens.customize.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import zipper.lockscreens.customize.wallpaper.R;

public final class ActivityPreviewMyZipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View spaceStatusBar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FrameLayout frameThumb;

  @NonNull
  public final ImageView imageThumb;

  @NonNull
  public final TextView tvActive;

  @NonNull
  public final LinearLayout btnEdit;

  @NonNull
  public final TextView btnApply;

  @NonNull
  public final LinearLayout btnPreview;

  /**
   * Holds the nested binding built from the bannerAd view, not the view itself.
   */
  @NonNull
  public final LayoutBannerAdsBinding bannerAd;

  private ActivityPreviewMyZipBinding(@NonNull ConstraintLayout rootView, @NonNull View spaceStatusBar, @NonNull ImageView backButton, @NonNull FrameLayout frameThumb, @NonNull ImageView imageThumb, @NonNull TextView tvActive, @NonNull LinearLayout btnEdit, @NonNull TextView btnApply, @NonNull LinearLayout btnPreview, @NonNull LayoutBannerAdsBinding bannerAd) {
    this.rootView = rootView;
    this.spaceStatusBar = spaceStatusBar;
    this.backButton = backButton;
    this.frameThumb = frameThumb;
    this.imageThumb = imageThumb;
    this.tvActive = tvActive;
    this.btnEdit = btnEdit;
    this.btnApply = btnApply;
    this.btnPreview = btnPreview;
    this.bannerAd = bannerAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewMyZipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewMyZipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the view is added by addView
    // instead, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_preview_my_zip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewMyZipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each search so the error path can report which lookup failed. For
    // instance, if frameThumb is missing, the chain stops after spaceStatusBar and backButton, and
    // id is R.id.frameThumb.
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

      id = R.id.frameThumb;
      FrameLayout frameThumb = ViewBindings.findChildViewById(rootView, id);
      if (frameThumb == null) {
        break missingId;
      }

      id = R.id.imageThumb;
      ImageView imageThumb = ViewBindings.findChildViewById(rootView, id);
      if (imageThumb == null) {
        break missingId;
      }

      id = R.id.tvActive;
      TextView tvActive = ViewBindings.findChildViewById(rootView, id);
      if (tvActive == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      LinearLayout btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnApply;
      TextView btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnPreview;
      LinearLayout btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.bannerAd;
      // Found as a plain View because it is the root of an included layout; the next step turns it
      // into a LayoutBannerAdsBinding.
      View bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }
      // Runs after the last lookup, so once it returns, the constructor call below is the only
      // step left.
      LayoutBannerAdsBinding binding_bannerAd = LayoutBannerAdsBinding.bind(bannerAd);

      // The cast needs the inflated root to be a ConstraintLayout, matching the return type of
      // getRoot.
      return new ActivityPreviewMyZipBinding((ConstraintLayout) rootView, spaceStatusBar, backButton, frameThumb, imageThumb, tvActive, btnEdit, btnApply, btnPreview, binding_bannerAd);
    }
    // Converts the numeric id left by the failed lookup into a readable resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
