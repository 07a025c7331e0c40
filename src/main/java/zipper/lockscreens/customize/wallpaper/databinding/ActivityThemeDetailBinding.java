/*
 * Gives typed access to the views of the activity_theme_detail layout. inflate builds that layout
 * and passes its root to bind, and bind can also be called directly on a view tree that already
 * exists. bind finds five required children under the root, in a fixed order, and stops at the
 * first one that is missing. If all five are present, it stores them with the root in an instance
 * whose fields are all final, so the references never change afterwards.
 */
package zipper.lockscreens.customize.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import zipper.lockscreens.customize.wallpaper.R;
import zipper.lockscreens.customize.wallpaper.view.RecyclerViewPager;
import zipper.lockscreens.customize.wallpaper.view.ads.CustomLayoutNativeAdBottom;

public final class ActivityThemeDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View spaceStatusBar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RecyclerViewPager recyclerView;

  @NonNull
  public final CustomLayoutNativeAdBottom nativeFormat;

  @NonNull
  public final FrameLayout previewFrame;

  private ActivityThemeDetailBinding(@NonNull FrameLayout rootView, @NonNull View spaceStatusBar, @NonNull ImageView btnBack, @NonNull RecyclerViewPager recyclerView, @NonNull CustomLayoutNativeAdBottom nativeFormat, @NonNull FrameLayout previewFrame) {
    this.rootView = rootView;
    this.spaceStatusBar = spaceStatusBar;
    this.btnBack = btnBack;
    this.recyclerView = recyclerView;
    this.nativeFormat = nativeFormat;
    this.previewFrame = previewFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThemeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root gets no layout params from a parent
    // and stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThemeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that LayoutInflater can build layout params for the root; the
    // attaching itself is done by the addView call below. If attachToParent is true and parent is
    // null, that addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_theme_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThemeDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. For
    // example, if btnBack is absent, id stays R.id.btnBack, the later views are never searched,
    // and the exception names btnBack.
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
      id = R.id.recyclerView;
      RecyclerViewPager recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.nativeFormat;
      CustomLayoutNativeAdBottom nativeFormat = ViewBindings.findChildViewById(rootView, id);
      if (nativeFormat == null) {
        break missingId;
      }
      id = R.id.previewFrame;
      FrameLayout previewFrame = ViewBindings.findChildViewById(rootView, id);
      if (previewFrame == null) {
        break missingId;
      }

      return new ActivityThemeDetailBinding((FrameLayout) rootView, spaceStatusBar, btnBack, recyclerView, nativeFormat, previewFrame);
    }
    // getResourceName returns the package:type/entry form, so the exception message shows a
    // readable name instead of the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
