/*
 * Gives typed access to the R.layout.load_more_item layout: a FrameLayout root holding one
 * LottieAnimationView found under the id footer_load_more. It has three inflate overloads, and the
 * two-argument one takes a parent for layout params but never attaches. Every overload ends in
 * bind, which requires the animation view before it builds the holder.
 */
package zipper.lockscreens.customize.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import zipper.lockscreens.customize.wallpaper.R;

public final class LoadMoreItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The animation view, always non-null once bind returns.
   */
  @NonNull
  public final LottieAnimationView footerLoadMore;

  private LoadMoreItemBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView footerLoadMore) {
    this.rootView = rootView;
    this.footerLoadMore = footerLoadMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Takes a parent but always passes false for attach. The parent is then used only for layout
    // params, and the caller must add the view to the hierarchy itself.
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static LoadMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching. An attach on request follows, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.load_more_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadMoreItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.footer_load_more;
      LottieAnimationView footerLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (footerLoadMore == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element is not a FrameLayout.
      return new LoadMoreItemBinding((FrameLayout) rootView, footerLoadMore);
    }
    // Reached only if footer_load_more is missing, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
