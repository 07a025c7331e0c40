/*
 * Gives typed access to the fragment_intro layout, whose FrameLayout root holds a ViewPager2 and a
 * DotIndicatorView. Inflating goes through bind, which looks up the two children in order. Bind
 * constructs the binding only if both exist and throws a NullPointerException naming the first
 * absent id otherwise. The private constructor makes bind the single entry point.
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
import androidx.viewpager2.widget.ViewPager2;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import zipper.lockscreens.customize.wallpaper.R;
import zipper.lockscreens.customize.wallpaper.view.DotIndicatorView;

public final class FragmentIntroBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final DotIndicatorView dotIndicator;

  /**
   * Private so that instances are built only by bind after both child lookups have succeeded.
   */
  private FragmentIntroBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 viewPager, @NonNull DotIndicatorView dotIndicator) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.dotIndicator = dotIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and the root keeps only the layout
    // params declared in the layout.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the FrameLayout root itself. When
    // attachToParent is true, the root is added by hand and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The viewPager lookup runs first, so if both views are missing, the reported id is
      // viewPager.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      id = R.id.dotIndicator;
      DotIndicatorView dotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotIndicator == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout, which getRoot also promises to
      // callers.
      return new FragmentIntroBinding((FrameLayout) rootView, viewPager, dotIndicator);
    }
    // The id left over from the failed lookup is converted to its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
