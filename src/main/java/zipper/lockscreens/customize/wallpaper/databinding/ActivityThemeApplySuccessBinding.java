/*
 * Maps the activity_theme_apply_success layout onto typed fields, among them a MyTextView title
 * and a CustomLayoutNativeAdBlack named layoutNative. The two inflate overloads build the tree,
 * optionally add it to a parent, and delegate to bind. bind searches for eight children in order
 * and throws as soon as one is absent, so a returned instance has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import zipper.lockscreens.customize.wallpaper.R;
import zipper.lockscreens.customize.wallpaper.view.MyTextView;
import zipper.lockscreens.customize.wallpaper.view.ads.CustomLayoutNativeAdBlack;

public final class ActivityThemeApplySuccessBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View spaceStatusBar;

  @NonNull
  public final MyTextView tvTitle;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final TextView btnPreview;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final CustomLayoutNativeAdBlack layoutNative;

  @NonNull
  public final FrameLayout previewFrame;

  private ActivityThemeApplySuccessBinding(@NonNull FrameLayout rootView, @NonNull View spaceStatusBar, @NonNull MyTextView tvTitle, @NonNull ImageView backButton, @NonNull ImageView imageBackground, @NonNull TextView btnPreview, @NonNull TextView btnDone, @NonNull CustomLayoutNativeAdBlack layoutNative, @NonNull FrameLayout previewFrame) {
    this.rootView = rootView;
    this.spaceStatusBar = spaceStatusBar;
    this.tvTitle = tvTitle;
    this.backButton = backButton;
    this.imageBackground = imageBackground;
    this.btnPreview = btnPreview;
    this.btnDone = btnDone;
    this.layoutNative = layoutNative;
    this.previewFrame = previewFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThemeApplySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached tree whose root has no LayoutParams derived from a parent; the caller
    // decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThemeApplySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view equal to the layout root. Attaching, if asked
    // for, happens through addView and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_theme_apply_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThemeApplySuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup records its id before searching, so the failure path knows which view was
    // absent. For example, if btnDone is missing, five lookups succeed first and id is
    // R.id.btnDone.
    missingId: {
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
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.imageBackground;
      ImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }
      id = R.id.btnPreview;
      TextView btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }
      id = R.id.btnDone;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }
      id = R.id.layoutNative;
      // The assignment needs the found view to be a CustomLayoutNativeAdBlack; a view of another
      // class with this id throws ClassCastException here instead of taking the missing-view path.
      CustomLayoutNativeAdBlack layoutNative = ViewBindings.findChildViewById(rootView, id);
      if (layoutNative == null) {
        break missingId;
      }
      id = R.id.previewFrame;
      FrameLayout previewFrame = ViewBindings.findChildViewById(rootView, id);
      if (previewFrame == null) {
        break missingId;
      }

      // Only reached when all eight lookups succeeded; the root must be a FrameLayout for the cast
      // to pass.
      return new ActivityThemeApplySuccessBinding((FrameLayout) rootView, spaceStatusBar, tvTitle, backButton, imageBackground, btnPreview, btnDone, layoutNative, previewFrame);
    }
    // Turns the last assigned id into its resource name, so the NullPointerException message
    // points at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
