/*
 * Holds typed references to the views of the fragment_preview_custom layout, so callers reach them
 * as fields instead of repeating id lookups. An instance comes from one of the inflate overloads,
 * which build the view tree and pass its root to bind, or from calling bind directly on a tree
 * that already exists. bind resolves every required child id in a fixed order and builds the
 * object only when all of them are present. The first id it cannot find becomes a
 * NullPointerException that names that resource. Every field is final, so an instance stays tied
 * to the one tree it was built from.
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
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import zipper.lockscreens.customize.wallpaper.view.ConstraintLayout1v2Height;
import zipper.lockscreens.customize.wallpaper.view.MyTextView;

public final class FragmentPreviewCustomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * An included layout, exposed as its own binding object wrapped around the child found under
   * R.id.bannerAd rather than as a plain View.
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
   * Only stores what it is given; the NonNull annotations are not checked at runtime, so a caller
   * other than bind must supply views from the same tree itself.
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

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviewCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root is returned detached and its XML layout
    // params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here because with true the inflater would return the parent instead
    // of the layout's own root; attaching is done separately below, and then parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_preview_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviewCustomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so when a lookup returns null and breaks out of
    // this block, id still names the missing view; checks run in declaration order, so if several
    // are absent only the first is reported.
    missingId: {
      id = R.id.backButton;
      // The result type is inferred from the variable, so a view that carries this id but is not
      // an ImageView fails with a ClassCastException here instead of being reported as missing.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.bannerAd;
      View bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }
      // Wrapped only after the null check above, so the included binding always receives a
      // non-null view.
      LayoutBannerAdsBinding binding_bannerAd = LayoutBannerAdsBinding.bind(bannerAd);
      id = R.id.btnApply;
      MyTextView btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }
      id = R.id.circleProgress;
      ProgressBar circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }
      id = R.id.constraint_sound;
      ConstraintLayout constraintSound = ViewBindings.findChildViewById(rootView, id);
      if (constraintSound == null) {
        break missingId;
      }
      id = R.id.frameThumb;
      ConstraintLayout1v2Height frameThumb = ViewBindings.findChildViewById(rootView, id);
      if (frameThumb == null) {
        break missingId;
      }
      id = R.id.frameToolbar;
      FrameLayout frameToolbar = ViewBindings.findChildViewById(rootView, id);
      if (frameToolbar == null) {
        break missingId;
      }
      id = R.id.ic_pause;
      AppCompatImageView icPause = ViewBindings.findChildViewById(rootView, id);
      if (icPause == null) {
        break missingId;
      }
      id = R.id.ic_play;
      AppCompatImageView icPlay = ViewBindings.findChildViewById(rootView, id);
      if (icPlay == null) {
        break missingId;
      }
      id = R.id.spaceStatusBar;
      View spaceStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatusBar == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout; a root of another type raises a
      // ClassCastException rather than the missing-view error.
      return new FragmentPreviewCustomBinding((ConstraintLayout) rootView, backButton, binding_bannerAd, btnApply, circleProgress, constraintSound, frameThumb, frameToolbar, icPause, icPlay, spaceStatusBar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry form, so a missing icPlay yields a message ending in id/ic_play.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
