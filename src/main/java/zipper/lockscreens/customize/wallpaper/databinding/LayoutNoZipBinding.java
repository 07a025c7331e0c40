/*
 * Gives typed access to the R.layout.layout_no_zip layout: a LinearLayout root and the TextView
 * btnShowMore beneath it. inflate creates the tree and delegates to bind, which requires that
 * single view before building the holder. Unlike btnShowMore, the root field is private, so
 * callers reach the root only through getRoot.
 */
package zipper.lockscreens.customize.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class LayoutNoZipBinding implements ViewBinding {
  /**
   * Private, so getRoot is the only way to read the root from outside.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnShowMore;

  /**
   * Private, so only bind creates instances, and only after btnShowMore has been found.
   */
  private LayoutNoZipBinding(@NonNull LinearLayout rootView, @NonNull TextView btnShowMore) {
    this.rootView = rootView;
    this.btnShowMore = btnShowMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoZipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent or attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoZipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params in this call. The addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_no_zip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoZipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btnShowMore;
      TextView btnShowMore = ViewBindings.findChildViewById(rootView, id);
      if (btnShowMore == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new LayoutNoZipBinding((LinearLayout) rootView, btnShowMore);
    }
    // Reached only if btnShowMore is absent, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
