/*
 * Exposes the fragment_language layout as final, typed fields: a LinearLayout root, a spacer View,
 * a title, a tick image, a RecyclerView and two ad views of different classes. The inflate
 * overloads create the tree and call bind. Bind checks six ids one after another and builds the
 * binding only when all are present. Since the constructor is private and every field is final,
 * each binding is fixed to one tree and never holds a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import zipper.lockscreens.customize.wallpaper.R;
import zipper.lockscreens.customize.wallpaper.view.ads.CustomLayoutNativeAdBlack;
import zipper.lockscreens.customize.wallpaper.view.ads.CustomLayoutNativeAdBlue;

public final class FragmentLanguageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Declared as a plain View, so any view class with this id satisfies bind.
   */
  @NonNull
  public final View spaceStatusBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView imgTick;

  @NonNull
  public final RecyclerView rcvLanguage;

  /**
   * Declared with a different class from nativeLFO2. Each id must resolve to a view of its own
   * declared type, or the assignment in bind fails.
   */
  @NonNull
  public final CustomLayoutNativeAdBlack nativeLFO1;

  @NonNull
  public final CustomLayoutNativeAdBlue nativeLFO2;

  private FragmentLanguageBinding(@NonNull LinearLayout rootView, @NonNull View spaceStatusBar, @NonNull TextView tvTitle, @NonNull ImageView imgTick, @NonNull RecyclerView rcvLanguage, @NonNull CustomLayoutNativeAdBlack nativeLFO1, @NonNull CustomLayoutNativeAdBlue nativeLFO2) {
    this.rootView = rootView;
    this.spaceStatusBar = spaceStatusBar;
    this.tvTitle = tvTitle;
    this.imgTick = imgTick;
    this.rcvLanguage = rcvLanguage;
    this.nativeLFO1 = nativeLFO1;
    this.nativeLFO2 = nativeLFO2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root uses only the layout params written in the layout
    // file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the returned view is the LinearLayout root. The parent
    // argument still lends its layout params. With attachToParent true, a null parent would throw
    // at addView.
    View root = inflater.inflate(R.layout.fragment_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups go in this order: spaceStatusBar, tvTitle, imgTick, rcvLanguage, nativeLFO1,
      // nativeLFO2. Only the first missing one is reported, because the break skips the remaining
      // lookups.
      id = R.id.spaceStatusBar;
      View spaceStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatusBar == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.imgTick;
      ImageView imgTick = ViewBindings.findChildViewById(rootView, id);
      if (imgTick == null) {
        break missingId;
      }
      id = R.id.rcvLanguage;
      RecyclerView rcvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rcvLanguage == null) {
        break missingId;
      }
      id = R.id.nativeLFO1;
      CustomLayoutNativeAdBlack nativeLFO1 = ViewBindings.findChildViewById(rootView, id);
      if (nativeLFO1 == null) {
        break missingId;
      }
      id = R.id.nativeLFO2;
      CustomLayoutNativeAdBlue nativeLFO2 = ViewBindings.findChildViewById(rootView, id);
      if (nativeLFO2 == null) {
        break missingId;
      }

      // Runs only after all six views were found. The root must be a LinearLayout for this cast to
      // succeed.
      return new FragmentLanguageBinding((LinearLayout) rootView, spaceStatusBar, tvTitle, imgTick, rcvLanguage, nativeLFO1, nativeLFO2);
    }
    // Example: with the first four views present and nativeLFO1 absent, id equals R.id.nativeLFO1
    // here, so the message names that id even if nativeLFO2 is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
