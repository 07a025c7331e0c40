/*
 * Holds typed references to the views of the download-success layout. inflate inflates the layout
 * and hands the root to bind, which finds six child views by id and builds the object from them. A
 * missing view ends bind with a NullPointerException naming the id that failed; nothing is
 * returned half-filled.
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
import zipper.lockscreens.customize.wallpaper.view.ads.CustomLayoutNativeAdBlack;

public final class ActivityDownloadSuccessBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View spaceStatusBar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView imgDownloaded;

  @NonNull
  public final TextView btnDone;

  /**
   * The layout's view with this id must be a CustomLayoutNativeAdBlack.
   */
  @NonNull
  public final CustomLayoutNativeAdBlack layoutNative;

  private ActivityDownloadSuccessBinding(@NonNull LinearLayout rootView, @NonNull View spaceStatusBar, @NonNull ImageView btnBack, @NonNull TextView tvTitle, @NonNull ImageView imgDownloaded, @NonNull TextView btnDone, @NonNull CustomLayoutNativeAdBlack layoutNative) {
    this.rootView = rootView;
    this.spaceStatusBar = spaceStatusBar;
    this.btnBack = btnBack;
    this.tvTitle = tvTitle;
    this.imgDownloaded = imgDownloaded;
    this.btnDone = btnDone;
    this.layoutNative = layoutNative;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes of the xml root are not applied until the view is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds by hand; with attachToParent true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.activity_download_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before searching, so after a break id still names the view that was not
    // found.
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
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.imgDownloaded;
      ImageView imgDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (imgDownloaded == null) {
        break missingId;
      }
      id = R.id.btnDone;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }
      id = R.id.layoutNative;
      CustomLayoutNativeAdBlack layoutNative = ViewBindings.findChildViewById(rootView, id);
      if (layoutNative == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ActivityDownloadSuccessBinding((LinearLayout) rootView, spaceStatusBar, btnBack, tvTitle, imgDownloaded, btnDone, layoutNative);
    }
    // getResourceName gives the full package:type/name form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
