/*
 * Keeps typed references to the root and five child views of the fragment_intro_3 layout, so
 * callers avoid repeated lookups. Both inflate overloads build the view tree and pass it to bind.
 * Bind is the one place that resolves the child views and builds an instance. Because the
 * constructor is private, bind is the only way to obtain one. Every field is final and set once,
 * so a binding stays tied to the tree it was bound to.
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

public final class FragmentIntro3Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView txtIntro;

  @NonNull
  public final TextView tvNext;

  /**
   * Private, so every instance comes from bind, which has already checked that none of these
   * arguments is null.
   */
  private FragmentIntro3Binding(@NonNull LinearLayout rootView, @NonNull ImageView img, @NonNull TextView tvStep, @NonNull TextView tvTitle1, @NonNull TextView txtIntro, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.img = img;
    this.tvStep = tvStep;
    this.tvTitle1 = tvTitle1;
    this.txtIntro = txtIntro;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntro3Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the root gets no layout params from a container and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntro3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so the parent only supplies layout params and the inflater
    // returns the layout's own root, which bind then casts. Attaching happens by hand below, which
    // means a caller passing attachToParent true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.fragment_intro_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntro3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each lookup stores its resource id in id before searching. When a view is absent, the
      // break leaves id holding exactly that id. Lookups run in field order and stop at the first
      // missing view.
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }
      id = R.id.tvStep;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }
      id = R.id.tv_title_1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }
      id = R.id.txt_intro;
      TextView txtIntro = ViewBindings.findChildViewById(rootView, id);
      if (txtIntro == null) {
        break missingId;
      }
      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // Reached only when all five views were found. The cast assumes the layout root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new FragmentIntro3Binding((LinearLayout) rootView, img, tvStep, tvTitle1, txtIntro, tvNext);
    }
    // Example: if img and tvStep exist but tv_title_1 does not, id still holds R.id.tv_title_1
    // here, and its resource name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
